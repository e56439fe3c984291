/*
 * Shows a per-category breakdown of deposit or withdrawal totals for one account over a date
 * range. newInstance packs the inquiry response, type, category list, dates and account number
 * into the fragment arguments, and onResume reads them back into fields. updateEmptyState then
 * toggles the empty message and, when a response exists, populateList builds a CategoryAdapter,
 * drops items whose total for the chosen type is zero, fills the total amount label and attaches
 * the adapter. A row click reaches requestAction with code 10 and the stored account, dates, type
 * and category id. The view binding is usable only between onCreateView and onDestroyView.
 */
package app.ui.accounting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.sotp.BaseFragment
import app.ui.binding.AccountingDetailsBinding
import app.ui.ext.hide
import app.ui.ext.show
import com.bki.mobilebanking.android.R
import com.cyvirel.apmb.app.Global
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.GetCategoriesResponseModel
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.InquiryTotalAmountsOfDepositAndEnduranceResponseModel

class AccountingDetailsFragment(val listener: (Int) -> Unit = {}) : BaseFragment() {

    companion object Factory {
        fun newInstance(
            model: InquiryTotalAmountsOfDepositAndEnduranceResponseModel?,
            type: String,
            categories: ArrayList<GetCategoriesResponseModel>,
            toDate: String,
            fromDate: String,
            accountNumber: String
        ): AccountingDetailsFragment {
            // All state travels through the arguments bundle, so the fragment itself gets only an
            // empty listener.
            val fragment = AccountingDetailsFragment {}
            val bundle = Bundle()
            // These keys must match the ones read back in onResume.
            bundle.putSerializable("data", model)
            bundle.putString("type", type)
            bundle.putSerializable("categories", categories)
            bundle.putString("to_date", toDate)
            bundle.putString("from_date", fromDate)
            bundle.putString("account_number", accountNumber)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var _binding: AccountingDetailsBinding? = null
    // Throws IllegalStateException if read before onCreateView or after onDestroyView.
    val binding: AccountingDetailsBinding get() = checkNotNull(_binding)

    // Each of these fields stays null or empty until onResume copies it from the arguments.
    private var inquiryResponse: InquiryTotalAmountsOfDepositAndEnduranceResponseModel? = null
    private var type: String? = null
    private var adapter: CategoryAdapter? = null
    private var categories = ArrayList<GetCategoriesResponseModel>()
    private var toDate: String? = null
    private var fromDate: String? = null
    private var accountNumber: String? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        AccountingDetailsBinding.inflate(layoutInflater)
            .also { _binding = it }
            .root

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here lets the view hierarchy be released while the fragment
        // instance lives on.
        _binding = null
    }

    override fun onResume() {
        // Runs on every resume, so the list is rebuilt each time the screen comes back; without
        // arguments the fields keep their previous values.
        arguments?.let { bundle ->
            inquiryResponse = bundle.getSerializable("data") as InquiryTotalAmountsOfDepositAndEnduranceResponseModel?
            type =  bundle.getString("type", null)
            // The same category list serves row titles and icons and is sent back to requestAction
            // on a click.
            categories = bundle.getSerializable("categories") as ArrayList<GetCategoriesResponseModel>
            toDate =  bundle.getString("to_date", null)
            fromDate =  bundle.getString("from_date", null)
            accountNumber =  bundle.getString("account_number", null)
        }
        // onResume always follows onViewCreated, so the binding exists here.
        updateEmptyState()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady()
    }

    fun onViewReady() {

    }

    private fun hideEmptyMessage() = binding.noTransactionFoundTextView.hide()

    private fun showEmptyMessage() = binding.noTransactionFoundTextView.show()

    private fun updateEmptyState() {
        // The empty check looks at all items, before the per-type zero filter. populateList runs
        // whenever a response is present, so the adapter is then attached.
        if (inquiryResponse?.items.isNullOrEmpty()) showEmptyMessage() else hideEmptyMessage()
        if (inquiryResponse != null) populateList()
    }

    private fun populateList() {
        binding.transactionsRecyclerView.let { recyclerView ->
            val type = type!!
            adapter = CategoryAdapter(
                categories = categories,
                type = type,
                itemClickListener = { categoryId, type ->
                    requestAction(
                        10,
                        categories,
                        accountNumber,
                        toDate,
                        fromDate,
                        type,
                        categoryId
                    )
                }
            )

            // Only "deposit" and "withdrawal" fill the adapter; any other type skips both
            // branches.
            if (type == "deposit") {
                // Example: deposit totals of 500, 0 and 300 leave two rows, 500 and 300.
                val filteredDepositItems = inquiryResponse!!.items
                    .filterTo(ArrayList()) {
                        it.totalDepositBaseCategory != 0L
                    }
                // The label shows the response's overall deposit total, formatted with the Rial
                // string.
                binding.totalAmountKeyValueView.setValue(
                    getString(
                        R.string.amountWithRial,
                        Global.formatAmount(inquiryResponse?.totalDeposit.toString())
                    )
                )

                // totalAmount becomes the denominator for each row's percentage.
                adapter!!.submitData(
                    data = filteredDepositItems,
                    totalAmount = inquiryResponse?.totalDeposit!!
                )
            }
            else if (type == "withdrawal") {
                val filteredEnduranceItems = inquiryResponse!!.items
                    .filterTo(ArrayList()) {
                        it.totalEnduranceBaseCategory != 0L
                    }
                binding.totalAmountKeyValueView.setValue(
                    getString(
                        R.string.amountWithRial,
                        Global.formatAmount(inquiryResponse?.totalEndurance.toString())
                    )
                )

                adapter!!.submitData(
                    data = filteredEnduranceItems,
                    totalAmount = inquiryResponse?.totalEndurance!!
                )
            }
            recyclerView.adapter = adapter
            // Forces decorations to be measured again for the freshly attached adapter.
            recyclerView.invalidateItemDecorations()
        }
    }

}
