/*
 * Runs a form that issues a cheque from prefilled cheque data. It takes a cheque-info model and an
 * id from its arguments, loads issue reasons from the server, and lets the user build a list of
 * receivers before submitting. Each receiver goes through a lookup first: onAddReceiverClicked
 * leads to inquireBeneficiary, and either result of that lookup leads to addReceiver. Submitting
 * goes launchService, then validateInputs, then ChequeRequestManager.submitCheque, and the
 * ChequeCallback results turn into dialogs. The receivers list and reasonCode are shared by the
 * pickers, the receiver flow and the request builder, and the binding is only valid between
 * onCreateView and onDestroyView.
 */
package app.belnotix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bki.mobilebanking.android.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cyvirel.apmb.app.application.MyApplication
import com.cyvirel.apmb.app.model.http.abpService.pichak.IssueCheque.AskIssueChequeResponseModel
import com.cyvirel.apmb.app.model.http.abpService.pichak.IssueCheque.IssueChequeRequestModel
import com.cyvirel.apmb.app.model.http.abpService.pichak.IssueCheque.IssueReasonsRequestModel
import com.cyvirel.apmb.app.model.http.abpService.pichak.IssueCheque.IssueReasonsResponseModel
import com.cyvirel.apmb.app.model.http.abpService.pichak.Receiver
import com.cyvirel.apmb.app.model.http.abpService.pichak.beneficiaryinfo.InquiryBeneficiaryInfoRequestModel
import com.cyvirel.apmb.app.model.http.abpService.pichak.beneficiaryinfo.InquiryBeneficiaryInfoResponseModel
import com.cyvirel.apmb.app.model.http.abpService.pichak.getBelnotixInfo.BelnotixChequeInfoResponseModel

import app.bank.Bank
import app.bank.BankListAdapter
import app.bank.BanksBottomSheet
import app.bank.ReceiverListAdapter
import app.cache.payment.ChequeCallback
import app.cache.payment.ChequeRequestManager
import app.cache.payment.PaymentResponseHandler
import app.calendar.PersianCalendar
import app.cheque.ReasonAdapter
import app.cheque.ReasonModel
import app.dialog.AlertDialogBuilder
import app.input.AmountDataEvent
import app.input.AppUtils
import app.input.DatePickerHelper
import app.input.DecimalTextWatcher
import app.input.InputValidator
import app.input.NationalIdValidator
import app.sotp.BaseFragment
import app.ui.binding.BelnotixIssueBinding
import app.ui.ext.show

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * The fragment is the one click listener for all its buttons and sorts the clicks by view id in
 * onClick. It also receives bank picks from the bottom sheet and receiver taps from the list
 * adapter.
 */
class BelnotixIssueFragment : BaseFragment(R.layout.fragment_belnotix_issue),
    View.OnClickListener,
    BankListAdapter.OnBankClickListener,
    ReceiverListAdapter.OnReceiverClickListener
{
    // Set to null in onDestroyView. The binding getter below throws after that, so the network
    // callbacks check _binding before they touch views.
    private var _binding: BelnotixIssueBinding? = null
    private val binding get() = _binding!!
    // Stays null when the argument is missing or is not this model type, because of the as? cast
    // in onCreate. The prefill in onViewCreated is then skipped.
    private var belnotixChequeInfo: BelnotixChequeInfoResponseModel? = null
    private lateinit var adapter: ReceiverListAdapter
    // Built with this fragment as its bank-click listener. onBankClick dismisses it once a bank is
    // chosen.
    private val presenter = BanksBottomSheet(this)
    // The adapter and the issue request both hold this same list instance. Adds and removals are
    // made on it directly and then signalled with notifyDataSetChanged.
    private val receivers = mutableListOf<Receiver>()
    // Stays empty until a reason is picked in the reason sheet. launchService sends it as it is,
    // and validateInputs does not check it.
    private var reasonCode = ""
    // Replaced as a whole when the reasons request completes. The reason sheet reads it on each
    // tap, so it shows an empty list until loading finishes.
    private var reasons = mutableListOf<ReasonModel>()
    private var belnotixId: String = ""
    // Holds the untrimmed id text captured when a beneficiary lookup starts. addReceiver reads the
    // field again and trims it.
    private var inquiredId = ""

    // The inquiry button submits the whole cheque through launchService with no view. The date
    // field and the date button both open the same picker.
    override fun onClick(v: View) {
        when (v.id) {
            R.id.text_view_bank -> showBankPicker()
            R.id.button_inquiry -> {
                launchService(null)
            }
            R.id.edit_text_date -> {
                showDatePicker()
            }
            R.id.button_date_picker -> {
                showDatePicker()
            }
            R.id.button_add_receiver-> {
                onAddReceiverClicked()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs before any view exists. A missing id falls back to an empty string, which
        // setupViews then shows.
        arguments?.let {
            belnotixChequeInfo = it.getSerializable(RESPONSE_MODEL) as? BelnotixChequeInfoResponseModel
            belnotixId = it.getString(BELNOTIX_ID, "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater and ignores the container.
        _binding = BelnotixIssueBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with the guarded register in onViewCreated, so each created view registers once
        // and unregisters once.
        EventBus.getDefault().unregister(this)
        _binding = null
    }

    // setupViews must run first so the adapter exists before any receiver is added. The reasons
    // request starts before the prefill and the EventBus registration.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.hideKeyboardImplicit(activity, view)
        setupViews(view)
        loadIssueReasons()
        belnotixChequeInfo?.let {
            with(binding) {
                // The wage message view is only shown when the message has content. Otherwise it
                // keeps its layout visibility.
                if (!it.wageMessage.isNullOrBlank()) {
                    wageMessageText.show()
                    wageMessageText.text = it.wageMessage.toString()
                }
                branchCodeField.setText(it.branchNo.toString())
                serialField.setText(it.chequeSerial.toString())
                seriesField.setText(it.chequeSeries.toString())
                selectAccountText.text = it.accountNo
            }
        }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        setupReasonPicker()
    }

    // Wires every clickable view to onClick and attaches the receiver adapter to the shared
    // receivers list.
    private fun setupViews(view: View) = with(binding) {
        inquiryButton.setOnClickListener(this@BelnotixIssueFragment)
        bankText.setOnClickListener(this@BelnotixIssueFragment)
        dateField.setOnClickListener(this@BelnotixIssueFragment)
        addReceiverButton.setOnClickListener(this@BelnotixIssueFragment)
        amountField.addTextChangedListener(DecimalTextWatcher(binding.amountField))
        datePickerButton.setOnClickListener(this@BelnotixIssueFragment)
        belnotixIdText.text = belnotixId
        adapter = ReceiverListAdapter(this@BelnotixIssueFragment)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.setHasFixedSize(true)
        // The list given here is the same instance that later changes in place. Updates therefore
        // go through notifyDataSetChanged and not through a new submitList.
        adapter.submitList(receivers)
    }

    // Each tap builds a new bottom sheet from the current reasons. Picking a reason sets the shown
    // name and reasonCode, then closes the sheet.
    private fun setupReasonPicker() {
        binding.resultText.setOnClickListener {
            val dialog = BottomSheetDialog(requireContext())
            val view = layoutInflater.inflate(R.layout.dialog_reasons, null)
            dialog.setContentView(view)
            var adapter = ReasonAdapter(reasons) { reason ->
                binding.resultText.text = reason.name
                reasonCode = reason.code
                dialog.dismiss()
            }
            // The view is looked up on the dialog after setContentView. The !! below expects
            // dialog_reasons to contain reasonList.
            val reasonList = dialog.findViewById<RecyclerView>(R.id.reasonList)
            val layoutManager = LinearLayoutManager(requireContext(),
                RecyclerView.VERTICAL,false)
            reasonList!!.layoutManager = layoutManager
            reasonList.adapter = adapter
            dialog.show()
        }
    }

    // Only the shown bank name changes. launchService does not read bankText.
    override fun onBankClick(bank: Bank) {
        binding.bankText.text = bank.bankName
        presenter.dismiss()
    }

    // The id and the name must both be non-zero. For a non-foreign receiver, the id must also pass
    // either the national code check or the bill id check. With 10 receivers already listed, the
    // 11th is refused with a dialog before any lookup starts.
    private fun onAddReceiverClicked() : Unit {
        var canAdd = InputValidator.validateNonZeroValue(binding.receiverIdField) &&
                InputValidator.validateNonZeroValue(binding.receiverFullNameField)
        if (!binding.foreignCheck.isChecked) {
            if (!NationalIdValidator.validateNationalCode(binding.receiverIdField) &&
                !NationalIdValidator.validateBillId(binding.receiverIdField)) {
                canAdd = false
            }
        }
        if (!canAdd) {
            return
        }
        if (receivers.size >= 10) {
            val errorDialog = AlertDialogBuilder()
                .setTitle(getString(R.string.dialog_title_global_error))
                .setMessage(getString(R.string.error_overflow_receivers))
                .setCancelable(false)
                .setPositiveListener {alertController ->
                    alertController.dismiss()
                }
                .setType(1)
                .build(activity)
            AppUtils.showDialogOnUiThread(activity, errorDialog)
            return
        }
        // The receiver is not added here. The lookup callbacks add it once it finishes, whether it
        // succeeds or fails.
        inquireBeneficiary()
    }

    // Duplicates are found by comparing the trimmed id text with each stored idCode. Both lookup
    // outcomes call this method.
    fun addReceiver() {
        val existingReceiver = receivers.firstOrNull { it.idCode == binding.receiverIdField.text.toString().trim() }

        if (existingReceiver != null) {
            // Show error message for duplicate receiver
            val errorDialog = AlertDialogBuilder()
                .setTitle(getString(R.string.dialog_title_global_error))
                .setMessage(getString(R.string.error_same_exist))
                .setCancelable(false)
                .setPositiveListener { alertController ->
                    alertController.dismiss()
                }
                .setType(1)
                .build(activity)
            AppUtils.showDialogOnUiThread(activity, errorDialog)
            return
        }

        // The new receiver is built from the trimmed name and id, the code from getCustomerType,
        // and an empty fourth argument.
        val rec = Receiver(binding.receiverFullNameField.text.toString().trim(),
            binding.receiverIdField.text.toString().trim(),
            getCustomerType().code,"")
        receivers.add(rec)
        adapter.notifyDataSetChanged()
        // Resets the receiver inputs to their defaults, so the next receiver starts as real and
        // non-foreign.
        clearInputs()
    }

    // Maps two controls to four types. Foreign checked with real selected gives RealForeign,
    // foreign unchecked with legal selected gives LegalIranian, and so on.
    private fun getCustomerType(): CustomerType2 {
        val customerType = when {
            binding.foreignCheck.isChecked -> {
                if (binding.realRadio.isChecked) CustomerType2.RealForeign
                else CustomerType2.LegalForeign
            }
            else -> {
                if (binding.realRadio.isChecked) CustomerType2.RealIranian
                else CustomerType2.LegalIranian
            }
        }

        return customerType
    }

    // When the request completes with data, each payload item becomes a ReasonModel built from its
    // description and reasonCode. Null data shows an error dialog instead.
    private fun loadIssueReasons() {
        val requestModel = IssueReasonsRequestModel(requireActivity())
        try {
            val requestManager = ChequeRequestManager<IssueReasonsResponseModel>(activity, requestModel)
            requestManager.setListener(object : ChequeCallback<IssueReasonsResponseModel> {
                override fun onError(
                    requestId: Long?,
                    errorMessage: String?,
                    errorCode: Int,
                    data: IssueReasonsResponseModel?
                ) {
                    showErrorDialog(getString(R.string.error_in_reposne), errorCode)
                }

                override fun onData(data: IssueReasonsResponseModel?) {
                    // onData only closes the loading indicator. The list itself is filled in
                    // onComplete.
                    dismissLoading()
                }

                override fun onExhausted(requestId: Long?) {

                }

                override fun onComplete(
                    requestId: Long?,
                    data: IssueReasonsResponseModel?
                ) {
                    if (data != null) {
                        val reasons = data.payload.map { ReasonModel(it.description, it.reasonCode) }
                        this@BelnotixIssueFragment.reasons = reasons as MutableList<ReasonModel>
                    } else {
                        showErrorDialog(getString(R.string.error_in_reposne))
                    }
                }
            })
            // The callback is set to the current activity before the loading dialog is shown and
            // the request is sent.
            setCallback(MyApplication.getCurrentActivity())
            val loadingMessage =
                MyApplication.context.getString(R.string.retrieve_data)
            showLoading(loadingMessage)
            requestManager.fetchRequestData()
        } catch (e: Exception) {
            showErrorDialog(e.message)
        }
    }

    private fun showDatePicker() {
        // The date picker receives the current Persian year plus 30. For a current year Y, the
        // value passed is Y+30.
        val type = PersianCalendar().year + 30
        DatePickerHelper.showDatePicker(
            requireContext(),
            type,
            onDateSelected = { formattedDate, year, month, day, hours, mins, secs ->
                binding.dateField.setText(formattedDate)
            }
        )
    }

    private fun showBankPicker() {
    }

    // The lookup sends the raw id text together with the numeric customer code from the current
    // foreign and real/legal choice.
    private fun inquireBeneficiary() {
        inquiredId = binding.receiverIdField.text.toString()
        val requestModel = InquiryBeneficiaryInfoRequestModel(
            inquiredId,
            this.resolveCustomerCode()
        )
        val requestManager = ChequeRequestManager<InquiryBeneficiaryInfoResponseModel>(requireContext(), requestModel)
        try {
            requestManager.setListener(object : ChequeCallback<InquiryBeneficiaryInfoResponseModel> {
                override fun onError(requestId: Long?, errorMessage: String?, errorCode: Int, data: InquiryBeneficiaryInfoResponseModel?) {
                    // A callback can arrive after the view is destroyed. Without this check, the
                    // binding getter would throw.
                    if (_binding == null) return
                    // On failure the receiver is still added, using the name the user typed.
                    onInquiryFailed()
                }

                override fun onData(data: InquiryBeneficiaryInfoResponseModel?) {
                    // onData only hides loading. The result is applied in onComplete.
                    hideLoading()
                }

                override fun onComplete(requestId: Long?, data: InquiryBeneficiaryInfoResponseModel?) {
                    if (_binding == null) return
                    onInquirySuccess(data)
                }

                override fun onExhausted(requestId: Long?) {
                }
            })

            // Hides the keyboard, then shows loading, then sends the request, so the loading
            // dialog stays visible while the keyboard is closed.
            AppUtils.hideCurrentKeyboard(requireActivity())
            showLoading(getString(R.string.retrieve_data))
            requestManager.fetchRequestData()

        } catch (e: Exception) {
            showErrorDialog(e.message)
        }
    }

    // A non-null result overwrites the name field with the first and last name joined by a space.
    // addReceiver runs whether the result is null or not.
    private fun applyInquiryResult(model: InquiryBeneficiaryInfoResponseModel?) {
        model?.let {
            binding.receiverFullNameField.setText("${it.firstName} ${it.lastName}")
        }
        addReceiver()

    }

    // A null message shows no dialog at all, whatever the error code.
    private fun showErrorMessage(errorMessage: String?, errorCode: Int) {
        if (errorMessage != null) {
            showErrorDialog(errorMessage, errorCode, false)
        }
    }

    // Re-enables the submit button that launchService disables after it starts a submission.
    private fun resetSubmitButton() {
        dismissLoading()
        binding.inquiryButton.isEnabled = true
    }

    // On success, the confirm button closes the dialog and pops the activity's fragment back
    // stack. A null model shows nothing.
    private fun onIssueSuccess(model: AskIssueChequeResponseModel?) {
        model?.let {
            try {
                val alertDialog = AlertDialogBuilder()
                    .setTitle(getString(R.string.success))
                    .setMessage(model.message)
                    .setCancelable(false)
                    .setPositiveListener { alertController ->
                        alertController.dismiss()
                        activity?.supportFragmentManager?.popBackStack()
                    }
                    .setType(2)
                    .build(activity)
                AppUtils.showDialogOnUiThread(activity, alertDialog)
            } catch (e: Exception) {
            }
        }
    }

    private fun onInquiryFailed() {
        addReceiver()

    }

    private fun hideLoading() {
        dismissLoading()
    }

    private fun onInquirySuccess(model: InquiryBeneficiaryInfoResponseModel?) {
        applyInquiryResult(model)
    }

    // Uses the same mapping as getCustomerType but returns the numeric code. It returns 0 if
    // reading the binding throws.
    private fun resolveCustomerCode() : Int {
        var receiverType = 0
        try {
            receiverType = when (binding.foreignCheck.isChecked) {
                true ->
                    if (binding.realRadio.isChecked) CustomerType2.RealForeign.code else CustomerType2.LegalForeign.code
                false ->
                    if (binding.realRadio.isChecked) CustomerType2.RealIranian.code else CustomerType2.LegalIranian.code
            }
        } catch (e: Exception) {

        }
        return receiverType
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun changeAmount(amountDataListener : AmountDataEvent) {

    }

    // Tapping a listed receiver removes the first element equal to it and refreshes the whole
    // list.
    override fun onReceiverClick(receiver: Receiver) {
        receivers.remove(receiver)
        adapter.notifyDataSetChanged()
    }

    // The six field checks short-circuit, so checking stops at the first empty field. Once the
    // fields pass, at least one receiver is also required. Each failure shows its own dialog.
    private fun validateInputs(): Boolean {
        var isValid: Boolean = InputValidator.validateNonZeroValue(binding.branchCodeField) && InputValidator.validateNonZeroValue( binding.dateField) && InputValidator.validateNonZeroValue( binding.seriesField) && InputValidator.validateNonZeroValue( binding.serialField) && InputValidator.validateNonZeroValue( binding.amountField) && InputValidator.validateNonZeroValue( binding.descriptionField)
        if (!isValid) {
            val alertDialog  =
                AppUtils.createAlertDialog(activity, getString(R.string.dialog_title_global_error), getString(R.string.pleas_enter_all_info), 1, 0, 10)
            alertDialog!!.show()
            return isValid
        } else if (receivers.size == 0) {
            val alertDialog  =
                AppUtils.createAlertDialog(activity, getString(R.string.dialog_title_global_error), getString(R.string.define_atleast_one_reciver), 1, 0, 10)
            alertDialog!!.show()
            return false
        }
        return isValid
    }

    // The request model is created before validation, so a failed check only drops that model.
    override fun launchService(view: View?, vararg data: Any) {
        val requestModel = IssueChequeRequestModel(activity)
        if (!validateInputs()) return
        with (requestModel.issue) {

            // Every non-digit character is removed from the amount. For example, "1,250,000"
            // becomes "1250000".
            amount = binding.amountField.text.toString().replace("[^0-9]".toRegex(), "")
            belnotixId = binding.belnotixIdText.text.toString()
            branchCode = binding.branchCodeField.text.toString()
            dueDate = binding.dateField.text.toString()
            seriesNo = binding.seriesField.text.toString()
            serialNo = binding.serialField.text.toString()
            description = binding.descriptionField.text.toString()
            fromIban = ""
            // The prefix "IR" is added only when the field has text. An empty field sends an empty
            // toIban.
            toIban = if (binding.shebaField.text.toString().isNotEmpty()) "IR" + binding.shebaField.text else ""
            reason = reasonCode
            chequeMedia = 1
            chequeType = 1
            // The label picks the fragment's list over the issue object's own receivers property.
            // The same list instance is passed, not a copy.
            this.receivers = this@BelnotixIssueFragment.receivers
        }
        // Prefilled from the cheque info's accountNo in onViewCreated.
        requestModel.registeredAccount = binding.selectAccountText.text.toString()
        val requestManager: ChequeRequestManager<AskIssueChequeResponseModel>?
        try {
            requestManager = ChequeRequestManager<AskIssueChequeResponseModel>(activity, requestModel)
            requestManager.setListener(object : ChequeCallback<AskIssueChequeResponseModel> {
                override fun onError(requestId: Long?, errorMessage: String?,
                                     errorCode: Int, data: AskIssueChequeResponseModel?) {
                    // Error dialogs only appear when the manager supplies a message.
                    showErrorMessage(errorMessage, errorCode)
                }

                override fun onData(data: AskIssueChequeResponseModel?) {
                    resetSubmitButton()

                }
                // onExhausted shows a notice that the issue is still pending and does not leave
                // the screen.
                override fun onExhausted(requestId: Long?){
                    val alertDialog  =
                        AppUtils.createAlertDialog(
                            activity,
                            getString(R.string.notifications),
                            getString(R.string.issue_still_pending),
                            0,
                            0,
                            10)
                    alertDialog.show()
                }

                override fun onComplete(requestId: Long?, data: AskIssueChequeResponseModel?) {
                    onIssueSuccess(data)
                }

            })
            AppUtils.hideCurrentKeyboard(activity)
            setCallback(MyApplication.getCurrentActivity())
            val loadingMessage = MyApplication.context.getString(R.string.retrieve_data)
            showLoading(loadingMessage)
            // The issue request uses submitCheque, while the two lookup requests use
            // fetchRequestData.
            requestManager.submitCheque()
        } catch (ex: Exception) {
            showErrorDialog(ex.message)
            return
        }
        // The button is disabled only when the submission started without an exception. onData
        // re-enables it through resetSubmitButton.
        binding.inquiryButton.isEnabled = false
    }

    // Clears the id and name fields and resets the choice to real and non-foreign, the same state
    // a new receiver starts from.
    private fun clearInputs() {
        this@BelnotixIssueFragment.binding.receiverIdField.setText("")
        this@BelnotixIssueFragment.binding.receiverFullNameField.setText("")
        this@BelnotixIssueFragment.binding.legalRadio.isChecked = false
        this@BelnotixIssueFragment.binding.realRadio.isChecked = true
        this@BelnotixIssueFragment.binding.foreignCheck.isChecked = false
    }

    // Argument keys shared by newInstance and onCreate. Both sides must use the same constants.
    companion object {
        private const val RESPONSE_MODEL = "response_model"
        private const val BELNOTIX_ID = "syd_id"

        /**
         * The model may be null. onCreate then leaves belnotixChequeInfo null and skips the
         * prefill.
         */
        fun newInstance(model: BelnotixChequeInfoResponseModel?, belnotixId: String) : BelnotixIssueFragment {

            val fragment = BelnotixIssueFragment()
            val args = Bundle()
            args.putSerializable(RESPONSE_MODEL, model)
            args.putString(BELNOTIX_ID, belnotixId)
            fragment.arguments = args
            return fragment
        }
    }

    // Always closes loading first. A null or blank message falls back to the generic error text.
    private fun showErrorDialog(message: String?
                                , errorCode: Int = -1
                                , exitActivity: Boolean = false) {
        dismissLoading()

        val errorDialog = AlertDialogBuilder()
            .setTitle(getString(R.string.dialog_title_global_error))
            .setMessage(message.takeUnless { it.isNullOrBlank() }
                ?: getString(R.string.anErrorHasOccurred))
            .setCancelable(false)
            .setType(1)
            .setPositiveListener { alertController ->
                if (errorCode == 403) {
                    alertController.dismiss()
                    PaymentResponseHandler.getInstance().logout(requireContext(), alertController)
                } else {
                    alertController.dismiss()
                    if (exitActivity) {
                        parentFragmentManager.popBackStack()
                    }

                }
            }
            .build(activity)

        AppUtils.showDialogOnUiThread(activity, errorDialog)
    }
}
