/*
 * Shows a paged, date-sectioned list of transactions for one account, category, date range and
 * deposit-or-withdrawal type. newInstance packs those filters into arguments and onCreate unpacks
 * them. onViewCreated sets the title and requests page 1, then registers the load-more listener.
 * Each successful response replaces totalAmountsResponse, reattaches the sticky date headers,
 * appends its payloads as rows and advances page. The page, isLoading and hasMore fields are
 * shared between the service callback and the load-more listener. binding is non-null only between
 * onCreateView and onDestroyView.
 */
package app.categorydetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.cache.payment.BankStatementCall
import app.cache.payment.PaymentResponseHandler
import app.cache.payment.ServiceCallback
import app.input.AppUtils
import app.sotp.BaseFragment
import app.ui.binding.CategoryDetailByTransactionsBinding
import app.dialog.AlertDialogBuilder
import app.ui.ext.hide
import app.ui.ext.show
import com.bki.mobilebanking.android.R
import com.jaychang.srv.SimpleRecyclerView
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.GetCategoriesResponseModel
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.InquiryTotalAmountsBaseCategoryRequestModel
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.InquiryTotalAmountsBaseCategoryResponseModel
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.Payload
import app.ui.list.Toggleable
import app.ui.list.Item
import com.jaychang.srv.decoration.SectionHeaderProvider

class CategoryDetailByTransactionsFragment : BaseFragment() {


    /**
     * Set in onCreateView and cleared in onDestroyView, so it is null whenever no view exists; the
     * !! uses below assume a live view.
     */
    var binding: CategoryDetailByTransactionsBinding? = null
    private var transactionType: String? = null
    private var toDate: String? = null
    private var fromDate: String? = null
    private var accountNumber: String? = null
    private var categoryId: Int = 0
    private var recyclerView: SimpleRecyclerView? = null
    /**
     * Overwritten on every successful load, so it holds only the latest page while the list itself
     * accumulates all pages.
     */
    private var totalAmountsResponse: InquiryTotalAmountsBaseCategoryResponseModel? = null
    /**
     * Passed to every row so each transaction can look up its title, color and icon by categoryId.
     */
    private var categories: ArrayList<GetCategoriesResponseModel> = arrayListOf()
    /**
     * Next page to request; starts at 1 and rises by one only after a non-null response, e.g. once
     * page 1 arrives it becomes 2, so the next load-more asks for page 2.
     */
    private var page = 1
    /**
     * Starts true because loadInitialData issues the first request without going through the
     * load-more guard; onSuccess clears it.
     */
    private var isLoading = true
    /**
     * Becomes false only when a response model is null, and is reported to the list through the
     * load-more listener's isChecked.
     */
    private var hasMore = true


    private fun setupSectionHeader() {

        val sectionHeader: SectionHeaderProvider<Payload> =
            object : SectionHeaderProvider<Payload> {
                // header view showing the transaction date
                override fun getSectionHeaderView(item: Payload, position: Int): View {
                    val header: View = LayoutInflater.from(requireContext()).inflate(R.layout.item_transaction_header, null, false)
                    val headerTitle = header.findViewById<TextView>(R.id.textView_header)
                    headerTitle.text = item.tranDate
                    return header
                }

                override fun isSticky(): Boolean {
                    return true
                }

                // items of the same date share one section
                override fun isSameSection(item: Payload, nextItem: Payload): Boolean {

                    // Only adjacent items are compared, so rows of one date that are not
                    // consecutive get a separate header for each run.
                    return item.tranDate == nextItem.tranDate
                }

            }
        // Runs after every successful page, because setupRecyclerView calls this each time.
        recyclerView?.setSectionHeader(sectionHeader)

    }

    companion object CategoryDetailFactory {
        /**
         * The argument keys written here must match the keys read back in onCreate; categories
         * travels as a Serializable ArrayList.
         */
        fun newInstance(
            categories: ArrayList<GetCategoriesResponseModel>,
            accountNumber: String?,
            toDate: String?,
            fromDate: String?,
            type: String?,
            categoryId: Int,
        ): CategoryDetailByTransactionsFragment {
            val fragment = CategoryDetailByTransactionsFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            bundle.putSerializable("categories", categories)
            bundle.putString("to_date", toDate)
            bundle.putString("from_date", fromDate)
            bundle.putString("account_number", accountNumber)
            bundle.putInt("category_id", categoryId)
            fragment.arguments = bundle
            return fragment
        }
    }

    fun showTransactions() {
        val items = mutableListOf<Item<*, *>>()
        // onSuccess calls this right after storing the response, so the !! holds on that path.
        val payloads = totalAmountsResponse!!.payload


        if (payloads != null) {
            payloads.sortWith { first, second -> payloads.indexOf(first) - payloads.indexOf(second) }
            // Each payload becomes one row, with no-op click and icon handlers.
            payloads.forEach {
                items.add(
                    CategoryTransactionsAdapter(categories, it, {}, { _, _ -> })
                )
            }

            // addCells appends, so rows from earlier pages stay and each new page extends the
            // list.
            recyclerView?.addCells(items)
        }
    }

    fun loadTransactions(page: Int) {


        // The flag is true only when transactionType is exactly "deposit"; null or any other value
        // requests withdrawals.
        val request = InquiryTotalAmountsBaseCategoryRequestModel(
            toDate,
            fromDate,
            accountNumber,
            categoryId,
            transactionType == "deposit",
            page
        )
        val call = BankStatementCall<InquiryTotalAmountsBaseCategoryResponseModel>(requireContext(), request)
        call.setCallback(
            object : ServiceCallback<InquiryTotalAmountsBaseCategoryResponseModel> {
                override fun onError(
                    requestId: Long?,
                    message: String?,
                    status: Int,
                    result: InquiryTotalAmountsBaseCategoryResponseModel?,
                ) {
                    // Shows the service message; for status 403 the dialog's positive button logs
                    // the user out.
                    showErrorDialog(message!!, status)
                }

                override fun onComplete(model: InquiryTotalAmountsBaseCategoryResponseModel?) {
                    dismissLoading()

                }

                override fun onSuccess(
                    requestId: Long?,
                    model: InquiryTotalAmountsBaseCategoryResponseModel?,
                ) {

                    // Drops responses that arrive after onDestroyView, when binding is null and
                    // the views are gone.
                    if (binding == null) return
                    isLoading = false
                    // A null model is the only case that ends paging and shows the empty-state
                    // text.
                    if (model == null) {
                        showNoTransactionsMessage()
                        this@CategoryDetailByTransactionsFragment.hasMore = false
                    } else {
                        hideNoTransactionsMessage()

                        totalAmountsResponse = model
                        // Assigns recyclerView from the binding and registers the section header
                        // again on every successful page.
                        setupRecyclerView()
                        showTransactions()
                        this@CategoryDetailByTransactionsFragment.page = this@CategoryDetailByTransactionsFragment.page + 1
                    }
                }

            })
        this.showLoading(getString(R.string.retrieve_data))
        call.execute()
    }

    private fun hideNoTransactionsMessage() {

        binding!!.noTransactionFoundText.hide()
    }

    private fun setupListeners() {
        setupLoadMoreListener()
    }

    private fun setupRecyclerView() {
        recyclerView = binding!!.transactionsList
        setupSectionHeader()
    }

    /**
     * Passes the host activity to BaseFragment.setCallback before the first request, which uses
     * page 1.
     */
    private fun loadInitialData() {
        super.setCallback(requireActivity())
        loadTransactions(page)
        setTitleText()
    }

    private fun setupLoadMoreListener() {

        // Registered after the first request, so the initial load never goes through the isLoading
        // guard.
        binding!!.transactionsList.setOnLoadMoreListener(object : Toggleable {
            // whether another page may be requested
            override fun isChecked(): Boolean {
                return hasMore
            }

            // requests the next page unless one is already loading
            override fun toggle() {
                if (!isLoading) {
                    loadTransactions(page)
                    // onSuccess is what sets this back to false.
                    isLoading = true
                }
            }

        })


    }

    /**
     * Fills the title format with the deposit or withdrawal label, then fromDate and toDate; any
     * type other than "deposit", including null, gets the withdrawal label.
     */
    private fun setTitleText() {
        val record =
            getString(R.string.categoryDetailByTransactionsFragment_title,
                if (transactionType == "deposit") getString(R.string.deposit) else getString(R.string.withdrawal),
                fromDate, toDate)

        binding!!.titleText.text = record
    }

    private fun showNoTransactionsMessage() {
        binding!!.noTransactionFoundText.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            transactionType = it.getString("type", null)
            // Needs a categories entry, which newInstance always writes; if the entry were absent,
            // the cast to a non-null list would throw.
            categories = it.getSerializable("categories") as ArrayList<GetCategoriesResponseModel>
            toDate = it.getString("to_date", null)
            fromDate = it.getString("from_date", null)
            accountNumber = it.getString("account_number", null)
            categoryId = it.getInt("category_id", 0)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching to container; the returned root is attached by the fragment
        // framework.
        binding = CategoryDetailByTransactionsBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first request starts before the load-more listener exists.
        loadInitialData()
        setupListeners()
    }

    private fun showErrorDialog(message: String, statusCode: Int) {
        // Hides the loading indicator before the non-cancelable dialog is built. With status 403,
        // the positive button hands the dialog to PaymentResponseHandler.logout instead of
        // dismissing it; any other status just dismisses it.
        dismissLoading()
        val dialog = AlertDialogBuilder()
            .setTitle(getString(R.string.dialog_title_global_error))
            .setMessage(message)
            .setCancelable(false)
            .setType(1)
            .setPositiveListener {
                if (statusCode == 403) {
                    PaymentResponseHandler.getInstance().logout(requireContext(), it)
                } else {
                    it.dismiss()
                }
            }.setNegativeListener {
                it.dismiss()
            }.build(activity)
        AppUtils.showDialogOnUiThread(activity, dialog)
    }
}
