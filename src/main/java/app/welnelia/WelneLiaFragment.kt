/*
 * Lets the user search records for one account, filtered by date and an optional tracking code,
 * and lists the results with WelneLiaAdapter. onCreate reads the source and the tracking code from
 * the arguments built by newInstance, and onCreateView inflates the binding. onViewCreated then
 * loads the accounts, prefills the account field and wires up the buttons. The search button
 * validates the account field and calls launchService, which builds a WelneLiaRequestModel from
 * the form, shows a loading indicator and runs a ServiceRequest. Its callback either fills the
 * list through showReports or opens showErrorDialog.
 */
package app.welnelia

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sotp.BaseFragment
import app.bank.AccountSelectAdapter
import app.bank.AccountItem
import app.cache.payment.PaymentResponseHandler
import app.calendar.PersianCalendar
import app.db.dao.AccCardDao
import app.dialog.AlertDialogBuilder
import app.input.AppUtils
import app.input.DatePickerHelper
import app.input.InputValidator
import app.service.ServiceCallback
import app.service.ServiceRequest
import app.ui.binding.ItemPolHistoryBinding
import app.ui.binding.WelneLiaBinding
import com.bki.mobilebanking.android.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cyvirel.apmb.app.application.MyApplication
import com.cyvirel.apmb.app.model.http.abpService.pol.WelneLiaRequestModel
import com.cyvirel.apmb.app.model.http.abpService.pol.WelneLiaResponseModel

class WelneLiaFragment : BaseFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; getBinding throws a
     * NullPointerException outside that window.
     */
    private var binding: WelneLiaBinding? = null
    private fun getBinding() = binding!!

    /**
     * Starts as an empty string and is replaced in onCreate whenever arguments exist.
     */
    private var source: String? = ""
    private var trackingCode: String = ""
    /**
     * Filled by loadAccounts; each AccountItem uses the account id for both of its values.
     */
    private var accounts: List<AccountItem> = mutableListOf()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = WelneLiaBinding.inflate(layoutInflater)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        setupClickListeners()
    }

    /**
     * loadAccounts must run first, because fillSource falls back to the first entry of accounts.
     */
    private fun initViews() {
        loadAccounts()
        fillSource()
    }

    private fun setupClickListeners() {
        getBinding().apply {
            confirmButton.setOnClickListener { onSearchClicked(it) }
            dateEdit.setOnClickListener { onDateClicked(it) }
            accountNumberEdit.setOnClickListener { onAccountClicked(it) }
            // Prefills the tracking code field from the arguments, which makes the next search
            // send request type "2".
            trackingCodeEdit.setText(trackingCode)
        }
    }

    private fun loadAccounts() {
        accounts = AccCardDao.getInstance().myAccounts
            .map { AccountItem(it.id, it.id) }
    }

    private fun onSearchClicked(view: View) {
        if (isAccountFilled()) {
            // Both arguments are null, because launchService reads everything it needs from the
            // form fields.
            launchService(null, null)
        }
    }

    private fun onDateClicked(view: View) {
        val persianCalendar = PersianCalendar()
        // Despite its name, this holds the current Persian calendar year, so the picker allows
        // years up to 30 beyond it.
        val daysInYear = persianCalendar.year

        DatePickerHelper.showDatePicker(
            context = requireContext(),
            maxYear = daysInYear + 30,
            onDateSelected = { selectedDate, _, _, _, _, _, _ ->
                getBinding().dateEdit.setText(selectedDate)
            }
        )
    }

    private fun onAccountClicked(view: View) {
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(layoutInflater.inflate(R.layout.dialog_select, null))

        // The account list is read from AccCardDao again on every open instead of reusing
        // accounts.
        val accountList = AccCardDao.getInstance().myAccounts
            .map { AccountItem(it.id, it.id) }

        val adapter = AccountSelectAdapter(
            items = accountList,
            onItemSelected = { selectedAccount ->
                getBinding().accountNumberEdit.setText(selectedAccount.title)
                dialog.dismiss()
            }
        )
        // If the sheet layout has no selectList view, the ?. call skips setting the adapter and
        // the sheet opens without items.
        dialog.findViewById<RecyclerView>(R.id.selectList)?.adapter = adapter
        dialog.show()
    }

    private fun showReports(list: List<WelneLiaResponseModel>) {
        // A new adapter is created for each result, replacing whatever the list showed before.
        val adapter = WelneLiaAdapter { itemBinding ->
            showSharePopup(
                itemBinding.sharePolButton,
                itemBinding.rootContainer,
                buildShareText(itemBinding)
            )
        }

        getBinding().recyclerView.apply {
            this.adapter = adapter
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
        }

        adapter.submitList(list)
        adapter.notifyDataSetChanged()
    }


    /**
     * Produces one "label: value" line per field from the row's current view text, for example the
     * reference label, ": 123" and a newline, and ends with the amount line, which has no trailing
     * newline.
     */
    private fun buildShareText(item: ItemPolHistoryBinding): String {
        val reference = getString(R.string.reference_no) + ": "
        val code = item.polTrackingNumber.text.toString() + "\n"
        val iban = getString(R.string.iban_destination_paya) + ": "
        val ibanText = item.polDestinationIban.text.toString() + "\n"
        val date = getString(R.string.date) + ": "
        val dateText = item.polDate.text.toString() + "\n"
        val time = getString(R.string.time) + ": "
        val timeText = item.polTime.text.toString() + "\n"
        val type = getString(R.string.request_type) + ": "
        val typeText = item.polType.text.toString() + "\n"
        val reason = getString(R.string.reasonForDeposit) + ": "
        val reasonText = item.polReason.text.toString() + "\n"
        val amount = getString(R.string.amount) + ": "
        val amountText = item.customTextViewPolHistoryItemAmount.text.toString()

        return "$reference$code$iban$ibanText$date$dateText$time$timeText$type$typeText$reason$reasonText$amount$amountText"
    }

    private fun fillSource() {
        if (source != null) {
            // Uses source whenever it is non-null; an empty string still takes this branch.
            getBinding().accountNumberEdit.silentSetText(source!!)
        } else {
            // Only reached when source is null, and then shows the title of the first loaded
            // account.
            getBinding().accountNumberEdit.silentSetText(accounts[0].title)
        }
    }

    private fun isAccountFilled(): Boolean =
        InputValidator.validateNonZeroValue(getBinding().accountNumberEdit)

    override fun launchService(view: View?, vararg data: Any?) {
        val request = WelneLiaRequestModel(activity).apply {
            fromDate = getBinding().dateEdit.text.toString()
            accountNumber = getBinding().accountNumberEdit.text.toString()
            registrationId = getBinding().trackingCodeEdit.text.toString()
            // Selects type "2" when a tracking code was entered and "1" otherwise; for example, an
            // empty registrationId gives "1".
            type = if (registrationId.isNotEmpty()) "2" else "1"
        }

        val req = ServiceRequest<List<WelneLiaResponseModel>>(requireActivity(), request)
        req.setServiceCallback(object : ServiceCallback<List<WelneLiaResponseModel>> {
            // Only hides the loading indicator; the list itself is filled in onSuccess.
            override fun onComplete(result: List<WelneLiaResponseModel>?) {
                dismissLoading()
            }

            override fun onError(errorCode: Long?, message: String?, statusCode: Int, error: List<WelneLiaResponseModel>?) {
                // showErrorDialog also hides the loading indicator before it shows the dialog.
                showErrorDialog(message!!, statusCode)
            }

            override fun onSuccess(code: Long?, result: List<WelneLiaResponseModel>?, statusCode: Int) {
                // A null result leaves the list as it was.
                result?.let {
                    showReports(it)
                }
            }
        })

        AppUtils.hideCurrentKeyboard(activity)
        // Registers the current activity through setCallback before the loading indicator is shown
        // and the request runs.
        setCallback(MyApplication.getCurrentActivity())
        showLoading(MyApplication.appContext.getString(R.string.retrieve_data))
        req.execute()
    }

    fun showErrorDialog(message: String, status: Int) {
        dismissLoading()
        val dialog = AlertDialogBuilder()
            .setTitle(this.getString(R.string.dialog_title_global_error))
            .setMessage(message)
            .setCancelable(false)
            .setType(1)
            .setPositiveListener { dialog ->
                if (status == 403) {
                    PaymentResponseHandler.getInstance().logout(requireContext(), dialog)
                } else {
                    dialog.dismiss()
                }
            }.build(activity)

        AppUtils.showDialogOnUiThread(activity, dialog)
    }

    companion object {
        /**
         * A null trackingCode is stored as an empty string, while source is stored as it is and
         * may be null.
         */
        fun newInstance(source: String?, trackingCode: String?): WelneLiaFragment {
            val fragment = WelneLiaFragment()
            val args = Bundle().apply {
                putSerializable("source", source)
                putString("TRACKINGCODE", trackingCode.orEmpty())
            }
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reads back the two values that newInstance wrote, under the same keys.
        arguments?.let {
            source = it.getString("source")
            trackingCode = it.getString("TRACKINGCODE").toString()
        }
    }
}
