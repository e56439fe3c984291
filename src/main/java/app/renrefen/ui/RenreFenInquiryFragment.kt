/*
 * Collects a phone number and a national code, sends them as an inquiry request, and on a non-null
 * response replaces itself with a RenreFenVerifyFragment that carries that response. The confirm
 * button calls launchService, which builds the request model from the two fields, registers
 * success, error and dismiss-loading callbacks, hides the keyboard, shows loading and then sends
 * the request. An error shows a non-cancelable dialog whose button logs out on status 403 and
 * otherwise just closes. The view binding exists only between onCreateView and onDestroyView, so
 * binding may only be read in that window.
 */
package app.renrefen.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cache.payment.PaymentResponseHandler
import app.input.AppUtils
import app.sotp.BaseFragment
import app.ui.binding.RenreFenConfigureBinding
import com.bki.mobilebanking.android.R
import com.cyvirel.alertdialog.AlertDialogController
import com.cyvirel.apmb.app.application.MyApplication
import com.cyvirel.apmb.app.model.http.abpService.renreFen.RenreFenInquiryRequestModel
import com.cyvirel.apmb.app.model.http.abpService.renreFen.RenreFenInquiryResponseModel
import app.dialog.AlertDialogBuilder
import renrefen.RenreFenCallback
import renrefen.RenreFenRequester

class RenreFenInquiryFragment : BaseFragment() {

    companion object {
        fun create(): RenreFenInquiryFragment {
            return RenreFenInquiryFragment()
        }
    }

    private var _binding: RenreFenConfigureBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    val binding: RenreFenConfigureBinding get() = _binding!!

    fun setupViews() {

    }

    fun bindClickListeners() {
        binding.confirmButton.setOnClickListener { v -> onSubmitClick(v) }
    }

    private fun onSubmitClick(view: View) {
        launchService(null, null)
    }

    /**
     * Both arguments are ignored; the request values are read from the two edit fields at the
     * moment of the call.
     */
    override fun launchService(view: View?, vararg data: Any?) {
        val reqModel = RenreFenInquiryRequestModel(activity)
        reqModel.setMobileNoOTP(binding.phoneEdit.getText().toString())
        reqModel.setNationalId(binding.nationalCodeEdit.getText().toString())
        val service = RenreFenRequester<RenreFenInquiryRequestModel, RenreFenInquiryResponseModel>(activity, reqModel)
        service.setCallback(object : RenreFenCallback<RenreFenInquiryResponseModel> {
            override fun onSuccess(response: RenreFenInquiryResponseModel?, statusCode: Int) {
                // A null response yields no fragment, so the let below skips the transaction and
                // the inquiry form stays on screen.
                val confirmFragment = if (response != null)
                    RenreFenVerifyFragment.newInstance(response)
                else null
                val transaction = requireActivity().supportFragmentManager.beginTransaction()
                confirmFragment?.let {
                    // Using replace with addToBackStack lets Back return to this filled form; the
                    // back-stack entry is named "OfflineSOtpFragment".
                    transaction.replace(R.id.fragment_container, it)
                        .addToBackStack("OfflineSOtpFragment")
                        .commit()
                }
            }

            override fun onError(message: String?, statusCode: Int, response: RenreFenInquiryResponseModel?) {
                showErrorDialog(message!!, statusCode)
            }

            override fun onDismissLoading(response: RenreFenInquiryResponseModel?) {
                dismissLoading()
            }
        })
        AppUtils.hideCurrentKeyboard(activity)
        setCallback(MyApplication.getCurrentActivity())
        // Loading is shown before sendRequest, so it is already up when onDismissLoading or
        // showErrorDialog later calls dismissLoading.
        showLoading(MyApplication.context.getString(R.string.retrieve_data))
        service.sendRequest()
    }

    fun showErrorDialog(message: String, statusCode: Int) {
        // Loading is dismissed here too, so the error dialog does not depend on onDismissLoading
        // having run first.
        dismissLoading()
        val alertDialog = AlertDialogBuilder()
            .setTitle(getString(R.string.dialog_title_global_error))
            .setMessage(message)
            .setCancelable(false)
            .setType(1)
            .setPositiveListener { dialog -> onErrorDialogClick(statusCode, dialog) }
            .build(activity)
        AppUtils.showDialogOnUiThread(activity, alertDialog)
    }

    private fun onErrorDialogClick(statusCode: Int, dialog: AlertDialogController) {
        // Status 403 passes the dialog to PaymentResponseHandler's logout; any other code, for
        // example 500, only closes the dialog and leaves the form as typed.
        when (statusCode) {
            403 -> {
                PaymentResponseHandler.getInstance().logout(requireContext(), dialog)
            }
            else -> {
                dialog.dismiss()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflates with the fragment's own layoutInflater rather than the parameter, and does not
        // attach to container.
        _binding = RenreFenConfigureBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy; after this the binding
        // accessor throws.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        bindClickListeners()
    }

}
