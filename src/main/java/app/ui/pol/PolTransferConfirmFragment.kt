/*
 * Carries a DorsaLinResponseModel from newInstance through the fragment arguments into onCreate,
 * shows it in onViewCreated, then runs two service calls in a fixed order. requestCode asks for a
 * code through SotpFragment.launchService, and the hash key arrives in onDataReceived, where it is
 * kept in hashKey and enables the submit button. Submit runs launchService, which validates the
 * form, builds a PolTransferRequestModel plus a ServiceDescription for the receipt, and executes a
 * ServiceRequest. Its callback either opens ReportsActivity and finishes the host activity or
 * shows an error dialog.
 */
package app.ui.pol

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cache.payment.PaymentResponseHandler
import app.cardtype.ProductType
import app.dialog.AlertDialogBuilder
import app.input.AppUtils
import app.input.InputValidator
import app.service.ServiceCallback
import app.service.ServiceRequest
import app.sotp.SotpFragment
import app.ui.base.BaseActivity
import app.ui.binding.PolTransferBinding
import com.bki.mobilebanking.android.R
import com.cyvirel.apmb.app.Global
import com.cyvirel.apmb.app.application.MyApplication
import com.cyvirel.apmb.app.model.http.abpService.pol.DorsaLinResponseModel
import com.cyvirel.apmb.app.model.http.abpService.pol.PolTransferRequestModel
import com.cyvirel.apmb.app.model.http.abpService.strongPass.StrongPassRequestModel
import com.cyvirel.apmb.app.model.other.ServiceDescription
import com.cyvirel.apmb.app.syncdb.model.FrequentlyUsed
import com.cyvirel.apmb.app.ui.activity.main.ReportsActivity

/**
 * Last step of a Pol transfer: shows the destination the IBAN inquiry found with the amount and
 * reason entered before, takes a strong-password code (op code 5220, which also supplies the hash
 * key) and sends the transfer. A completed transfer opens its receipt in ReportsActivity.
 */
class PolTransferConfirmFragment : SotpFragment(), SotpFragment.DataListener {

    companion object {
        /**
         * The model goes in as a Serializable under "iban_model", the key onCreate reads it back
         * with; a null model stays null, and onViewCreated then passes nulls to every field.
         */
        fun newInstance(model: DorsaLinResponseModel?): PolTransferConfirmFragment {
            val fragment = PolTransferConfirmFragment()
            val bundle = Bundle()
            bundle.putSerializable("iban_model", model)
            fragment.arguments = bundle
            return fragment
        }
    }

    private var _binding: PolTransferBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; reading it outside that window throws,
     * which is why the service callback goes through _binding instead.
     */
    private val binding get() = _binding!!
    private var model: DorsaLinResponseModel? = null
    /**
     * The hash key from the last code request, set by onDataReceived and copied into the transfer
     * request.
     */
    private var hashKey = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The as? cast leaves model null when the argument is missing or of another type, rather
        // than throwing.
        model = arguments?.getSerializable("iban_model") as? DorsaLinResponseModel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = PolTransferBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fromAccountNumberText.text = model?.fromAccountNumber
        binding.toAccountNumberText.text = model?.accountNumber
        binding.sourceIbanText.text = model?.requestedIban
        binding.accountStatusText.text = model?.accountStatusDescription
        binding.accountTypeText.text = model?.accountComment
        binding.amountText.text = Global.formatAmount(model?.amount) + " " + getString(R.string.rial)
        binding.destinationBankText.text = model?.destinationBank
        binding.ownerNameEditText.setText(model?.accountOwner)
        binding.paymentIdEditText.setText(model?.paymentIdentifier)
        // The payment id is asked for only when the destination requires one.
        binding.idEditText.visibility = if (model?.requiredPaymentCode == true) View.VISIBLE else View.GONE

        setOnDataListener(this)
        // Stays disabled until onDataReceived stores a hash key, so a transfer cannot be submitted
        // before a code has been requested.
        binding.submitButton.isEnabled = false
        binding.pinSection.requestButton.setOnClickListener { requestCode() }
        // launchService is this class's override and never reads its view parameter, so null only
        // fills that slot.
        binding.submitButton.setOnClickListener { launchService(null) }
        (activity as BaseActivity).setTitleText(getString(R.string.action_pol))
    }

    private fun requestCode() {
        val request = StrongPassRequestModel(requireContext())
        request.setInputAmount(model?.amount?.toLong())
        request.setItem1(model?.requestedIban)
        request.setSourceAccount(model?.fromAccountNumber)
        request.setAuthType("POL")
        // 5220 is the operation code passed to SotpFragment.launchService for the code request;
        // the hash key is expected back in onDataReceived, since setOnDataListener(this)
        // registered this fragment.
        super.launchService(binding.pinSection.requestButton, 5220, request)
    }

    /**
     * The first element is the hash key of the code request; it is sent with the transfer.
     */
    override fun onDataReceived(vararg data: Any?) {
        hashKey = data[0].toString()
        binding.submitButton.isEnabled = true
    }

    override fun launchService(view: View?, vararg data: Any?) {
        // The checks run in order and each returns early on the first failure: the stored hash
        // key, the owner name, the payment id only when the destination needs one, then the code's
        // length.
        if (!isDataSOTPExist(hashKey)) return
        if (!InputValidator.validateNonZeroValue(binding.ownerNameEditText)) return
        if (model?.requiredPaymentCode == true && !InputValidator.validateNonZeroValue(binding.paymentIdEditText)) return
        if (!InputValidator.validateBoundedLength(binding.pinSection.passwordEditText)) return

        // Amount, reason and both accounts come from the inquiry model, not from the screen; only
        // the code, owner name and payment id are read from the fields.
        val request = PolTransferRequestModel(context)
        request.code = binding.pinSection.passwordEditText.text.toString()
        // The code field is cleared as soon as it is read, so a failed transfer needs the code
        // typed again.
        binding.pinSection.passwordEditText.setText("")
        request.creditorName = binding.ownerNameEditText.text.toString()
        request.purposeCode = model?.reason
        request.amount = model?.amount?.toLong()
        // The payment id is sent whether or not its field is shown, as whatever text the field
        // holds.
        request.paymentID1 = binding.paymentIdEditText.text.toString()
        request.fromAcc = model?.fromAccountNumber
        request.creditorIBAN = model?.requestedIban
        request.hashKey = hashKey

        // Built before the call and completed in onSuccess, it becomes the single entry of the
        // receipt list.
        val description = ServiceDescription()
        description.title = getString(R.string.action_pol)
        description.source = request.fromAcc
        description.destination = request.creditorIBAN
        description.amount = request.amount.toString()
        description.others["acnt_owner"] = request.creditorName
        if (binding.addToFrequentlyUsedCheckBox.isChecked) {
            // With the box ticked the destination is saved as an IBAN entry without its IR prefix,
            // e.g. "IR12345" is stored as "12345"; removePrefix leaves a value without that prefix
            // unchanged.
            description.frequentlyUsed =
                FrequentlyUsed(ProductType.IBAN.id, request.creditorIBAN?.removePrefix("IR"), request.creditorName)
        }

        val serviceRequest = ServiceRequest<DorsaLinResponseModel>(requireContext(), request)
        serviceRequest.setServiceCallback(object : ServiceCallback<DorsaLinResponseModel> {
            override fun onComplete(result: DorsaLinResponseModel?) {
                dismissLoading()
                // Re-enables submit after a completed call; once the view is destroyed _binding is
                // null and the ?. chain does nothing.
                activity?.runOnUiThread { _binding?.submitButton?.isEnabled = true }
            }

            override fun onError(errorCode: Long?, message: String?, statusCode: Int, error: DorsaLinResponseModel?) {
                // A null message falls back to the connection error text; statusCode goes on to
                // the dialog, where 403 leads to a logout.
                activity?.runOnUiThread { showErrorDialog(message ?: getString(R.string.connection_error), statusCode) }
            }

            override fun onSuccess(code: Long?, result: DorsaLinResponseModel?, statusCode: Int) {
                description.referenceNo = result?.refrenceNumber
                description.message = result?.message
                description.status = 3
                val list = ArrayList<ServiceDescription>()
                list.add(description)
                val intent = Intent(getCallback(), ReportsActivity::class.java)
                intent.putExtra("lst_desc", list)
                // getCallback() supplies the activity that starts ReportsActivity with the
                // one-item list under "lst_desc"; that activity is then finished, so Back does not
                // return to this form.
                getCallback().startActivity(intent)
                getCallback().finish()
            }
        })
        AppUtils.hideCurrentKeyboard(activity)
        showLoading(MyApplication.context.getString(R.string.retrieve_data))
        // Submit stays disabled while the request runs; onComplete enables it again.
        binding.submitButton.isEnabled = false
        serviceRequest.execute()
    }

    private fun showErrorDialog(message: String, statusCode: Int) {
        val dialog = AlertDialogBuilder()
            .setTitle(getString(R.string.dialog_title_global_error))
            .setMessage(message)
            .setCancelable(false)
            .setType(1)
            .setPositiveListener { controller ->
                if (statusCode == 403) {
                    // Status 403 hands the dialog to PaymentResponseHandler.logout instead of
                    // dismissing it; any other status only closes the dialog.
                    PaymentResponseHandler.getInstance().logout(requireContext(), controller)
                } else {
                    controller.dismiss()
                }
            }
            .build(requireContext())
        AppUtils.showDialogOnUiThread(activity, dialog)
    }
}
