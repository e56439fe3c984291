/*
 * Collects a token serial, activation code, login id and a channel picked from a list the server
 * sends, checks them, and sends an activation request. When the activation reply succeeds, it
 * saves an encrypted copy of the fields locally and moves on to the next screen. Both the
 * channel-list request and the activation request go through sendRequest, whose success callback
 * routes the reply to a handler chosen by the request's runtime type. The channel reply fills
 * channels, the bottom sheet sets portType from the chosen entry, and validation and the request
 * then read portType. The binding is only usable between onCreateView and onDestroyView.
 */
package app.payment

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import app.cache.payment.OtpServiceCall
import app.cache.payment.PaymentResponseHandler
import app.cache.payment.ServiceCallback
import app.bank.AccountSelectAdapter
import app.dialog.AlertDialogBuilder
import app.input.AppUtils
import app.input.InputValidator
import app.otp2.ErrorCode
import app.security.keystore.TokenCipherHelper
import app.sotp.BaseFragment
import app.ui.binding.OneTimePasswordSecondStepBinding
import com.bki.mobilebanking.android.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cyvirel.apmb.app.AppSettings
import com.cyvirel.apmb.app.model.http.otp.ActiveTokenModel
import com.cyvirel.apmb.app.model.http.otp.ChannelPojoModel
import com.cyvirel.apmb.app.model.http.otp.GetChannelsInfoRequestModel
import com.cyvirel.apmb.app.model.http.otp.OneTimePasswordCommonResponseModel
import com.cyvirel.apmb.app.syncdb.dto.otp.Token
import com.cyvirel.apmb.app.syncdb.dto.otp.TokenDatabase
import onetimepassword.ui.CreatedTokensFragment
import java.util.Date
import java.util.Locale
import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class OneTimePasswordFirstStepFragment : BaseFragment() {
    private var binding: OneTimePasswordSecondStepBinding? = null
    private var channels: ArrayList<ChannelPojoModel> = ArrayList()
    private var pinValue: String = ""

    /**
     * Id of the selected channel; 0 means none is chosen, which validateInputs rejects and
     * onResume restores.
     */
    private var portType = 0
    private var tokenDatabase: TokenDatabase? = null


    /**
     * Throws outside the view lifetime, since onDestroyView sets binding to null.
     */
    private fun getBinding(): OneTimePasswordSecondStepBinding {
        return binding!!
    }

    private fun submitToken() {
        pinValue = "${getBinding().tokenSerialInput.text}000000000000"

        // US locale keeps the digits ASCII, and the fixed zone keeps the day/month/year
        // hour:minute stamp independent of device settings.
        val format = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.US)

        format.timeZone = TimeZone.getTimeZone("Asia/Tehran")
        val currentTime: String = format.format(Date())
        // Only this request gets the upper-cased serial; saveToken stores the serial as typed.
        val sendRequestModel = ActiveTokenModel(
            tokenSerialNo = "${getBinding().tokenSerialInput.text}".uppercase(Locale.US),
            appPassword = "YOUR_CHANNEL_API_KEY",
            channelId = portType,
            dateAndTime = currentTime,
            activationCode = getBinding().otpCodeInput.text.toString(),
            phoneId = getDeviceId(),
            loginId = getBinding().userNameInput.text.toString(),
        )
        sendRequest(sendRequestModel)
    }

    // Falls back to an empty string when the cipher helper yields null
    private fun String.resolveValue(): String {
        return TokenCipherHelper().encrypt(requireContext(), this) ?: ""
    }

    @SuppressLint("HardwareIds")
    private fun getAndroidId(): String {
        return Settings.Secure.getString(requireContext().contentResolver, Settings.Secure.ANDROID_ID)
    }

    private fun requestChannels() {
        val sendRequestModel = GetChannelsInfoRequestModel("YOUR_CHANNEL_API_KEY")
        sendRequest(sendRequestModel)
    }

    /**
     * Drops the manufacturer when the model already contains it, ignoring case: manufacturer
     * "Maker" with model "Maker X1" gives "Maker X1", and with model "X1" it also gives "Maker
     * X1".
     */
    private fun getDeviceName(): String {
        val manufacturer: String = Build.MANUFACTURER
        val model: String = Build.MODEL
        return if (model.lowercase(Locale.getDefault()).contains(manufacturer.lowercase(Locale.getDefault()))) {
            model
        } else {
            "$manufacturer $model"
        }
    }

    private fun getDeviceId(): String {
        val buildId = getDeviceName()
        val androidID = getAndroidId()
        // Device name and ANDROID_ID joined by a double underscore, e.g. "Maker X1__" followed by
        // the id.
        return "${buildId}__${androidID}"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here, before any view exists, so the click handlers can rely on it.
        tokenDatabase = TokenDatabase(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = OneTimePasswordSecondStepBinding.inflate(layoutInflater)
        return getBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a user who comes back to this screen sees an empty form and has
        // to pick a channel again.
        getBinding().tokenSerialInput.text?.clear()
        getBinding().otpCodeInput.text?.clear()
        getBinding().userNameInput.text?.clear()
        getBinding().portTypeInput.setText("")
        portType = 0
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each new view requests the channel list again.
        initData()
        setupListeners()
    }

    private fun handleTokenResponse(model: OneTimePasswordCommonResponseModel?) {
        dismissLoading()
        // The reply is forced non-null. On success the token is saved, which then navigates;
        // otherwise the Persian or the English server description is shown, chosen by the app
        // language.
        if (model!!.responseCode == ErrorCode.Success.code) {
            saveToken()
        } else {
            val message = if (AppSettings.getLanguage() == "fa") model.responseDescFA else model.responseDescEN
            showErrorDialog(message!!)
        }
    }

    private fun handleChannelsResponse(model: OneTimePasswordCommonResponseModel?) {
        dismissLoading()
        if (model!!.responseCode == ErrorCode.Success.code) {
            // A null list leaves the earlier channels in place.
            model.channelPojoList?.let { channelList ->
                channels = channelList
            }
        } else {
            // If no ErrorCode has the returned code, the server description or a generic text is shown.
            showErrorDialog(ErrorCode.values().firstOrNull { it.code == model.responseCode }?.message
                ?: (if (AppSettings.getLanguage() == "fa") model.responseDescFA else model.responseDescEN)
                ?: getString(R.string.dialog_title_global_error))
        }
    }

    private fun setupListeners() {
        setupPortTypeButton()
        setupSubmitButton()
    }

    private fun initData() {
        super.setCallback(requireActivity())
        requestChannels()
    }

    private fun isTokenExists(): Boolean {
        // Looks up the activation code after the same encryption that saveToken applies. A nonzero
        // count shows the already-created dialog and returns true, which blocks submission.
        return (tokenDatabase!!.tokenDao().isExist(getBinding().otpCodeInput.text.toString().resolveValue()) != 0)
            .also { exists ->
                if (exists) {
                    showErrorDialog(getString(R.string.oneTimePasswordFirstStepFragment_tokenHasBeenCreated))
                }
            }
    }

    /**
     * Hides the keyboard, shows the loading view and sends the call. onError shows the description
     * together with its code, onSuccess dispatches by request type, and onComplete hides the
     * loading view.
     */
    private fun <T : Any> sendRequest(request: T) {
        val call = OtpServiceCall(requireContext(), request).apply {
            setServiceCallback(object : ServiceCallback<OneTimePasswordCommonResponseModel> {
                override fun onError(requestId: Long?, responseDesc: String?, code: Int, data: OneTimePasswordCommonResponseModel?) {
                    showErrorDialog(responseDesc!!, code)
                }

                override fun onSuccess(requestId: Long?, data: OneTimePasswordCommonResponseModel?) {
                    dispatchResponse(request, data)
                }

                override fun onComplete(data: OneTimePasswordCommonResponseModel?) {
                    dismissLoading()
                }
            })
        }
        AppUtils.hideCurrentKeyboard(requireActivity())
        showLoading(getString(R.string.retrieve_data))
        call.sendRequest()
    }

    /**
     * Request types other than these two are ignored.
     */
    private fun <T : Any?> dispatchResponse(request: T, model: OneTimePasswordCommonResponseModel?) {
        when (request) {
            is ActiveTokenModel -> handleTokenResponse(model)
            is GetChannelsInfoRequestModel -> handleChannelsResponse(model)
        }
    }

    private fun goToSecondStep() {
        // If a fragment with this tag is already registered, going back reaches it. Otherwise the
        // container is replaced with CreatedTokensFragment.
        val found = parentFragmentManager.findFragmentByTag("OneTimePasswordSecondStepFragment") != null
        if (found) {
            parentFragmentManager.popBackStack()
        } else {
            parentFragmentManager.beginTransaction()
                .remove(this@OneTimePasswordFirstStepFragment)
                .replace(R.id.frameLayout_oneTimePasswordActivity_container, CreatedTokensFragment())
                .commit()
            onDetach()
        }
    }

    private fun saveToken() {
        // Each field is encrypted before storage, including the channel id after it is turned into
        // a string.
        val token = Token(
            tokenSerialNo = getBinding().tokenSerialInput.text.toString().resolveValue(),
            channelId = portType.toString().resolveValue(),
            activationCode = getBinding().otpCodeInput.text.toString().resolveValue(),
            loginId = getBinding().userNameInput.text.toString().resolveValue(),
        )
        // The insert runs off the main thread. The completion handler may run on that worker
        // thread, so navigation is posted to the UI thread. If the insert fails or is cancelled,
        // nothing follows.
        lifecycleScope.launch(Dispatchers.Default) {
            tokenDatabase!!.tokenDao().insert(token)
        }.invokeOnCompletion { throwable ->
            if (throwable == null) {
                requireActivity().runOnUiThread {
                    goToSecondStep()
                }
            }
        }
    }

    private fun setupSubmitButton() {
        getBinding().submitButton.setOnClickListener(::onSubmitClicked)
    }

    private fun setupPortTypeButton() {
        getBinding().portTypeInput.setOnClickListener(::onPortTypeClicked)
    }

    private fun onSubmitClicked(view: View) {
        // Short-circuits, so the duplicate check and its dialog only run after every field passes
        // validation.
        if (validateInputs() && !isTokenExists()) {
            submitToken()
        }
    }

    private fun validateInputs(): Boolean {
        // The channel is checked first. After that the three fields are checked left to right, and
        // checking stops at the first one that fails.
        if (portType == 0) {
            getBinding().portTypeInput.error = getString(R.string.oneTimePasswordFirstStepFragment_selectPortTypePlease)
            return false
        }
        return InputValidator.validateNonZeroValue(getBinding().otpCodeInput) && InputValidator.validateNonZeroValue(getBinding().userNameInput) && InputValidator.validateNonZeroValue(getBinding().tokenSerialInput)
    }

    private fun onPortTypeClicked(view: View) {
        showPortTypeSheet()
    }

    private fun showPortTypeSheet() {
        val dialog = BottomSheetDialog(requireContext())
        dialog.setContentView(layoutInflater.inflate(R.layout.dialog_select, null))
        // Built from whatever channels holds now, which is an empty list if the channel reply has
        // not arrived yet. Picking an entry shows its Persian name and stores its id.
        val adapter = AccountSelectAdapter(channels) { selectedChannel: ChannelPojoModel ->
            getBinding().portTypeInput.setText(selectedChannel.channelNameFA)
            portType = selectedChannel.channelId!!
            dialog.dismiss()
        }
        dialog.findViewById<RecyclerView>(R.id.selectList)?.adapter = adapter
        dialog.show()
    }

    /**
     * The dialog cannot be cancelled, so the user must press the button. Code 403 logs out through
     * PaymentResponseHandler, while any other code, including the default -1, only closes the
     * dialog.
     */
    private fun showErrorDialog(message: String, errorCode: Int = -1) {
        dismissLoading()
        val dialog = AlertDialogBuilder()
            .setTitle(getString(R.string.dialog_title_global_error))
            .setMessage(message)
            .setCancelable(false)
            .setType(1)
            .setPositiveListener { controller ->
                when (errorCode) {
                    403 -> {
                        PaymentResponseHandler.getInstance().logout(requireContext(), controller)
                    }
                    else -> controller.dismiss()
                }
            }
            .build(activity)
        AppUtils.showDialogOnUiThread(activity, dialog)
    }
}
