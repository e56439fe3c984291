/*
 * A fragment that collects a destination IBAN, an amount, a source account and a reason, sends an
 * IBAN inquiry, and then opens the transfer confirmation screen with the response model filled
 * from those inputs. When its view is created it prefills the source account, restores the last
 * stored IBAN and fetches the issue reasons that feed the reason field's suggestions. The chosen
 * reason is read from reasonEdit's tag into `reason`, which validation, fillModelFromInputs and
 * the 453 error path all rely on. ibanModel is shared by the inquiry callback, the offline dialog
 * and the error dialog action.
 */
package app.ui.pol

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.sotp.BaseFragment
import com.bki.mobilebanking.android.R
import com.cyvirel.alertdialog.AlertDialogController
import com.cyvirel.apmb.app.application.MyApplication
import com.cyvirel.apmb.app.model.http.abpService.pichak.IssueCheque.IssueReasonsRequestModel
import com.cyvirel.apmb.app.model.http.abpService.pichak.IssueCheque.IssueReasonsResponseModel
import com.cyvirel.apmb.app.model.http.abpService.pol.DorsaLinResponseModel
import com.cyvirel.apmb.app.model.http.abpService.pol.PolInquiryRequestModel
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard
import app.ui.binding.PolInquiryBinding
import app.db.dao.AccCardDao
import app.db.dao.UsefulInputStore
import app.dialog.AlertDialogBuilder
import inquiry.PolInquiryCallback
import inquiry.PolInquiryRequestManager
import app.cardtype.ProductType
import app.cache.payment.ChequeCallback
import app.cache.payment.ChequeRequestManager
import app.cache.payment.PaymentResponseHandler
import app.cheque.ReasonModel
import app.input.AmountInputWatcher
import app.input.AppUtils
import app.input.DecimalTextWatcher
import app.input.InputValidator

class PolInquiryFragment : BaseFragment() {

    companion object {
        /**
         * Puts the card into the arguments under "source" so it survives fragment recreation, and
         * onCreate reads it back; a null card leads prefillSourceAccount to fall back to the
         * accounts list.
         */
        fun newInstance(card: SecureAccountCard?): PolInquiryFragment {
            val fragment = PolInquiryFragment()
            val bundle = Bundle()
            bundle.putSerializable("source", card)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var _binding: PolInquiryBinding? = null
    /**
     * This accessor only works between onCreateView and onDestroyView, and any use of it outside
     * that window throws.
     */
    private val binding get() = _binding!!

    private var sourceCard: SecureAccountCard? = null
    /**
     * Holds the reason code copied from reasonEdit's tag, kept as a field so it outlives the view.
     */
    private var reason = ""
    private var reasonItems: MutableList<ReasonModel> = ArrayList()
    /**
     * Starts as an empty model and is replaced by the inquiry response in onComplete, where it may
     * become null.
     */
    private var ibanModel: DorsaLinResponseModel? = DorsaLinResponseModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater and does not attach the view to
        // container.
        _binding = PolInquiryBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The tag is read before the binding is cleared, so the chosen reason survives when the
        // view is rebuilt from the back stack; a null or blank tag leaves any earlier reason in
        // place.
        if (binding.reasonEdit.tag != null && !binding.reasonEdit.tag.toString().isBlank()) {
            reason = binding.reasonEdit.tag.toString()
        }
        _binding = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            val card = it.getSerializable("source")
            // If the key is missing or holds another type, sourceCard stays null.
            sourceCard = if (card is SecureAccountCard) card else null
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
    }

    private fun setupViews() {
        setCallback(MyApplication.getCurrentActivity())
        prefillSourceAccount()

        binding.destinationIbanContainer.ibanEdit.setDefaultEditable(false)
        requestSuggestion(binding.destinationIbanContainer.ibanEdit, null, ProductType.IBAN.id, false)
        binding.destinationIbanContainer.ibanEdit.addTextChangedListener(
            AmountInputWatcher(
                binding.destinationIbanContainer.ibanEdit,
                binding.destinationIbanContainer.ibanIcon,
                binding.destinationIbanContainer.ibanHint,
                false
            )
        )
        // The last stored IBAN becomes the field's starting text; any exception, such as nothing
        // being stored yet, is swallowed and the field keeps its current text.
        val usefulInputStore = UsefulInputStore()
        try {
            val lastStoredIban = usefulInputStore.findById(ProductType.IBAN.id)
            binding.destinationIbanContainer.ibanEdit.silentSetText(lastStoredIban.value)
        } catch (e: Exception) { }

        requestSuggestion(binding.accountNumberEdit, null, ProductType.ACCOUNT.id, true)

        binding.confirmButton.setOnClickListener { onInquiryClick() }
        fetchIssueReasons()

        // Focus goes to the amount field before its DecimalTextWatcher is attached.
        binding.amountEdit.requestFocus()
        attachAmountWatcher()
    }

    private fun onInquiryClick() {
        submitInquiry()
    }

    private fun prefillSourceAccount() {
        sourceCard?.let {
            binding.accountNumberEdit.silentSetText(it.getID())
        } ?: run {
            // With no card passed in, the first entry of myAccounts is used; a null or empty list
            // leaves the account field untouched.
            if (!AccCardDao.getInstance().myAccounts.isNullOrEmpty()) {
                val cards = AccCardDao.getInstance().myAccounts
                val bestCard = cards.first()
                binding.accountNumberEdit.silentSetText(bestCard.id)
            }
        }
    }

    private fun attachAmountWatcher() {
        binding.amountEdit.addTextChangedListener(DecimalTextWatcher(binding.amountEdit))
    }

    private fun fetchIssueReasons() {
        // A loading indicator is shown just before the fetch and dismissed in onData; any
        // exception thrown while building or starting the request is swallowed.
        val requestModel = IssueReasonsRequestModel(activity)
        try {
            val chequeRequestManager = ChequeRequestManager<IssueReasonsResponseModel>(activity, requestModel)
            chequeRequestManager.setListener(object : ChequeCallback<IssueReasonsResponseModel> {
                override fun onData(responseModel: IssueReasonsResponseModel?) {
                    dismissLoading()
                }

                override fun onComplete(messageId: Long?, responseModel: IssueReasonsResponseModel?) {
                    responseModel?.let {
                        // Maps each payload item to ReasonModel(description, reasonCode), and the
                        // result becomes the suggestion data for reasonEdit; the cast requires the
                        // list returned by map to be mutable.
                        reasonItems = it.payload.map { item ->
                            ReasonModel(item.description, item.reasonCode)
                        } as MutableList<ReasonModel>
                        requestSuggestionWithData(binding.reasonEdit, null, null, ProductType.REASON.id, true, reasonItems)
                    } ?: run {
                        // With no response model, the user can only confirm this dialog, and
                        // confirming it pops this fragment off the back stack.
                        val errorDialog = AlertDialogBuilder()
                            .setTitle(getString(R.string.unsuccessful))
                            .setMessage(getString(R.string.error_in_reposne))
                            .setCancelable(false)
                            .setPositiveListener { controller ->
                                controller.hide()
                                activity?.supportFragmentManager?.popBackStack()
                            }
                            .setType(1)
                            .build(activity)
                        AppUtils.showDialogOnUiThread(activity, errorDialog)
                    }
                }

                override fun onError(messageId: Long?, message: String?, errorCode: Int, responseModel: IssueReasonsResponseModel?) {
                    // Passes goBack as true, so confirming the error leaves the screen, because
                    // there are no reasons to pick from.
                    showErrorDialog(message!!, errorCode, true)
                }
                override fun onExhausted(messageId: Long?) { }
            })
            setCallback(MyApplication.getCurrentActivity())
            showLoading(MyApplication.context.getString(R.string.retrieve_data))
            chequeRequestManager.fetchRequestData()
        } catch (e: Exception) { }
    }

    private fun submitInquiry() {
        val inquiryRequestModel = PolInquiryRequestModel(context)
        // The tag is read again here so that a reason picked since the last click is counted
        // before validation.
        if (binding.reasonEdit.tag != null && !binding.reasonEdit.tag.toString().isBlank()) {
            reason = binding.reasonEdit.tag.toString()
        }
        if (!validateInputs()) return

        // The field holds the IBAN without its country prefix; for example, text "123" is sent as
        // "IR123".
        inquiryRequestModel.iban = "IR" + binding.destinationIbanContainer.ibanEdit.text

        val inquiryRequestManager = PolInquiryRequestManager(activity, inquiryRequestModel)
        inquiryRequestManager.setListener(object : PolInquiryCallback<DorsaLinResponseModel> {
            override fun onData(responseModel: DorsaLinResponseModel?) {
                dismissLoading()
                // The confirm button is turned back on only here; submitInquiry disables it right
                // after execute to block repeated submits.
                binding.confirmButton.isEnabled = true
            }

            override fun onError(messageId: Long?, message: String?, errorCode: Int, responseModel: DorsaLinResponseModel?) {
                showErrorDialog(message!!, errorCode)
            }

            override fun onComplete(messageId: Long, responseModel: DorsaLinResponseModel?, errorCode: Int) {
                // The response is stored first, and fillModelFromInputs then overwrites
                // fromAccountNumber, reason and amount from the current fields, so the next screen
                // sees what the user entered.
                ibanModel = responseModel
                fillModelFromInputs()
                // With code 206 the offline dialog is shown and the transfer screen is still
                // opened once the user confirms it.
                if (errorCode == 206) {
                    val offlineDialog = AlertDialogBuilder()
                        .setTitle(activity?.getString(R.string.dialog_title_global_error))
                        .setMessage(activity?.getString(R.string.check_internet_connection))
                        .setPositiveListener { controller ->
                            controller.hide()
                            openPolTransfer(ibanModel)
                        }
                        .setCancelable(false)
                        .setType(3)
                        .setPositiveText(activity?.getString(R.string.dialog_ok))
                        .build(activity)
                    AppUtils.showDialogOnUiThread(activity, offlineDialog)
                } else {
                    openPolTransfer(ibanModel)
                }
            }
        })

        AppUtils.hideCurrentKeyboard(activity)
        showLoading(MyApplication.context.getString(R.string.retrieve_data))
        inquiryRequestManager.execute()
        binding.confirmButton.isEnabled = false
    }

    private fun openPolTransfer(model: DorsaLinResponseModel?) {
        // The prefixed IBAN is set again on the model; a null model is passed on to newInstance as
        // it is.
        model?.requestedIban = "IR" + binding.destinationIbanContainer.ibanEdit.text
        val fragment = PolTransferConfirmFragment.newInstance(model)
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, fragment)
        // Replacing the container content and adding the transaction to the back stack lets Back
        // return here, and onDestroyView keeps the reason for that return.
        transaction.addToBackStack("PolTransferFragment")
        transaction.commit()
    }

    private fun fillModelFromInputs() {
        ibanModel?.fromAccountNumber = binding.accountNumberEdit.text.toString()
        ibanModel?.reason = reason
        // The amount text goes through AppUtils.filterDigits before it is stored, because the
        // field is formatted by DecimalTextWatcher.
        ibanModel?.amount = AppUtils.filterDigits(binding.amountEdit.text.toString())
    }

    private fun validateInputs(): Boolean {
        // The checks run in order and stop at the first failure, so only the first failing field
        // shows an error. reasonEdit can hold text while `reason` (taken from the tag) is still
        // blank, and the last branch catches that case and sets the error itself.
        return InputValidator.validateNonZeroValue(binding.destinationIbanContainer.ibanEdit) &&
                InputValidator.validateNonZeroValue(binding.amountEdit) &&
                InputValidator.validateNonZeroValue(binding.accountNumberEdit) &&
                InputValidator.validateNonZeroValue(binding.reasonEdit) &&
                if (reason.isBlank()) {
                    binding.reasonEdit.error = getString(R.string.empty_field_error)
                    false
                } else {
                    true
                }
    }

    /**
     * Defaults to errorCode -1 and no back navigation. Code 453 adds a cancel button that only
     * dismisses the dialog, giving the user the choice of continuing through onErrorDialogAction.
     */
    private fun showErrorDialog(message: String, errorCode: Int = -1, goBack: Boolean = false) {
        dismissLoading()
        val builder = AlertDialogBuilder()
            .setTitle(getString(R.string.dialog_title_global_error))
            .setMessage(message)
            .setCancelable(false)
            .setType(1)
            .setPositiveListener { controller -> onErrorDialogAction(errorCode, goBack, controller) }

        if (errorCode == 453) {
            builder.setNegativeText(getString(R.string.cancel))
            builder.setNegativeListener { controller -> controller.dismiss() }
        }
        AppUtils.showDialogOnUiThread(activity, builder.build(requireContext()))
    }

    private fun onErrorDialogAction(errorCode: Int, goBack: Boolean, controller: AlertDialogController) {
        controller.hide()
        // Code 403 triggers a logout and returns early, skipping both the back navigation and the
        // 453 path.
        if (errorCode == 403) {
            PaymentResponseHandler.getInstance().logout(requireContext(), controller)
            return
        }
        if (goBack) {
            activity?.supportFragmentManager?.popBackStack()
        }
        // ibanModel.reason is set only by fillModelFromInputs, which runs in the inquiry's
        // onComplete, so the 453 continue path opens the transfer only after an earlier completed
        // inquiry; otherwise the dialog just closes.
        if (errorCode == 453 && !ibanModel?.reason.isNullOrEmpty()) {
            fillModelFromInputs()
            openPolTransfer(ibanModel)
        }
    }
}
