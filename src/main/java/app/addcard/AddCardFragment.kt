/*
 * Shows a dialog form that collects a card number, CVV2, expiry date and second password, checks
 * them, and then either submits an add-card request or asks for a dynamic password. Views are
 * reached through a binding that exists only between onCreateView and onDestroyView. The confirm
 * button checks all four fields and sends an AddCardAndAccountCall. The dynamic-pass button skips
 * the password and passes the card number to launchServiceFromButton. Progress and outcome go to
 * the parent fragment manager as fragment results under one key, and the bundle key (show_loading,
 * hide_loading, data or error) tells the listener which event happened.
 */
package app.addcard

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import app.cache.payment.AddCardAndAccountCall
import app.cache.payment.ServiceCallback
import app.input.InputValidator
import app.ui.binding.AddNewCardDialogBinding
import app.ui.ext.launchServiceFromButton
import com.cyvirel.apmb.app.application.MyApplication
import com.cyvirel.apmb.app.model.http.abpService.account.AddCardRequestModel
import com.cyvirel.apmb.app.model.http.abpService.account.AddCardResponseModel

class AddCardFragment : DialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView. Reading requireBinding while this is null
     * throws a NullPointerException.
     */
    private var binding: AddNewCardDialogBinding? = null
    private val requireBinding: AddNewCardDialogBinding
        get() = binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A theme argument of zero keeps the default dialog theme for the chosen style.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = AddNewCardDialogBinding.inflate(layoutInflater)
        return requireBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupDialog()
        // Listeners are attached only once the view exists, because every setup method reads
        // requireBinding.
        setupListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun setupDialog() { adjustDialogSize() }

    private fun setupListeners() {
        setupCancelButton()
        setupSubmitButton()
        setupSourceCardButton()
    }

    private fun setupCancelButton() {
        requireBinding.cancelButton.setOnClickListener { dismiss() }
    }

    private fun setupSubmitButton() {
        // Passing the confirm button id makes validateInputs check the password as well.
        requireBinding.confirmButton.setOnClickListener { submitIfValid(requireBinding.confirmButton.id) }
    }

    private  fun setupSourceCardButton() {
        requireBinding.dynamicPassButton.setOnClickListener {
            // The text is read before validation and passed on untrimmed, together with two empty
            // strings and a fixed string argument.
            val sourceCard = requireBinding.cardNumberEdit.text.toString()
            if(validateInputs(requireBinding.dynamicPassButton.id)) {
                launchServiceFromButton(it as Button,
                    sourceCard, "", "", "5653;")
            }
        }
    }

    /**
     * Sizes the dialog root to 80% of the display width and 70% of its height; on a 1080x1920
     * display that is 864 wide and 1344 high.
     */
    private fun adjustDialogSize() {
        val windowManager = MyApplication.appContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = windowManager.defaultDisplay
        val size = Point()
        display.getSize(size)
        val width = size.x
        val height = size.y

        requireBinding.root.layoutParams.height = (height * 0.7).toInt()
        requireBinding.root.layoutParams.width = (width * 0.8).toInt()
    }

    private fun submitIfValid(buttonId: Int) {
        if (validateInputs(buttonId))
            submitAddCard()
    }

    // The second password is not required when requesting a dynamic password
    private fun validateInputs(buttonId: Int): Boolean {
        // The checks run in a fixed order and stop at the first failure, so at most one field gets
        // an error per click. The emptiness rule itself lives in InputValidator.
        if (!InputValidator.validateNonZeroValue(requireBinding.cardNumberEdit)) return false
        if (!InputValidator.validateNonZeroValue(requireBinding.cvv2NumberEdit)) return false
        if (!InputValidator.validateNonZeroValue(requireBinding.expireDateEdit)) return false
        // For any id other than the dynamic-pass button, including the confirm button, the
        // password must be present and at least five characters after trimming.
        if (buttonId != requireBinding.dynamicPassButton.id)
            if (!InputValidator.validateNonZeroValue(requireBinding.passwordEdit)) return false
        if (buttonId != requireBinding.dynamicPassButton.id)
            if (requireBinding.passwordEdit.text.toString().trim().length < 5) {
                requireBinding.passwordEdit.error = "رمز دوم کارت صحیح نمی باشد"
                return false
            }
        // Only a lower bound is checked: a 15-digit entry fails here, while 16 or more passes.
        if (requireBinding.cardNumberEdit.text.toString().trim().length < 16) {
            requireBinding.cardNumberEdit.error = "شماره کارت صحیح نمی باشد"
            return false
        }
        // The prefix is tested after trimming, so a number typed with leading spaces still passes.
        if (!requireBinding.cardNumberEdit.text.toString().trim().startsWith("603770")) {
            requireBinding.cardNumberEdit.error =
                "شماره کارت متعلق به بانک کشاورزی نمی باشد"
            return false
        }
        // The expiry date needs at least four characters after trimming, so 0312 passes and 312
        // fails; the format is not parsed.
        if (requireBinding.expireDateEdit.text.toString().trim().length < 4) {
            requireBinding.expireDateEdit.error = "تاریخ انقضاء صحیح نمی باشد"
            return false
        }
        return true
    }

    private fun submitAddCard() {
        // Fields are sent exactly as typed, without the trimming used during validation.
        val cardNumber = requireBinding.cardNumberEdit.text.toString()
        val cvv2 = requireBinding.cvv2NumberEdit.text.toString()
        val expireDate = requireBinding.expireDateEdit.text.toString()
        val password = requireBinding.passwordEdit.text.toString()

        val request = AddCardRequestModel(
            cardNumber = cardNumber,
            cvv2 = cvv2,
            expireDate = expireDate,
            password = password
        )

        val call = AddCardAndAccountCall<AddCardResponseModel>(requireContext(), request)
        // The manager is captured here because the callbacks may run after the fragment is
        // detached, when reading parentFragmentManager would throw IllegalStateException.
        val resultManager = parentFragmentManager

        call.setCallback(object : ServiceCallback<AddCardResponseModel> {
            override fun onComplete(result: AddCardResponseModel?) {
                // The value is an empty string; only the bundle key marks the event.
                resultManager.setFragmentResult("request_key", bundleOf("hide_loading" to ""))
            }

            override fun onError(requestId: Long?, message: String?, errorCode: Int, result: AddCardResponseModel?) {
                resultManager.setFragmentResult("request_key", bundleOf("error" to message))
            }

            override fun onSuccess(requestId: Long?, result: AddCardResponseModel?) {
                resultManager.setFragmentResult("request_key", bundleOf("data" to result))
                // Only the success path calls dismiss(). After an error the form stays as entered.
                if (isAdded) dismiss()
            }
        })

        // show_loading is sent before execute, so the listener sees it before any result from the
        // callback.
        parentFragmentManager.setFragmentResult("request_key", bundleOf("show_loading" to ""))
        call.execute()
    }

    companion object
}
