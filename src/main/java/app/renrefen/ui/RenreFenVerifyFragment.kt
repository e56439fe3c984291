/*
 * Second step of the flow: reads the inquiry response from the arguments, sends its phone number,
 * national ID and hc together with the typed OTP as a verify request, and on success shows a QR
 * code and a manual entry key. onVerifySuccess stores the key and the QR bitmap in lateinit
 * fields, and the share, copy, save and permission handlers read them, so those actions expect a
 * successful verification first. Saving or sharing the image goes through a runtime permission
 * request, and onRequestPermissionsResult uses the request code to decide whether to save or
 * share. The text menu shares the key or copies it to the clipboard.
 */
package app.renrefen.ui

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import app.cache.payment.PaymentResponseHandler
import app.input.AppUtils
import app.sotp.BaseFragment
import app.ui.binding.FragmentRenreFenSotpBinding
import com.bki.mobilebanking.android.R
import com.cyvirel.alertdialog.AlertDialogController
import com.cyvirel.apmb.app.application.MyApplication
import com.cyvirel.apmb.app.model.http.abpService.renreFen.RenreFenInquiryResponseModel
import com.cyvirel.apmb.app.model.http.abpService.renreFen.RenreFenVerifyRequestModel
import com.cyvirel.apmb.app.model.http.abpService.renreFen.RenreFenVerifyResponseModel
import com.cyvirel.apmb.app.ui.view.MHPopupListWindow
import com.cyvirel.apmb.app.ui.view.PopupItem
import app.dialog.AlertDialogBuilder
import com.google.zxing.BarcodeFormat
import com.journeyapps.barcodescanner.BarcodeEncoder
import renrefen.RenreFenCallback
import renrefen.RenreFenRequester

class RenreFenVerifyFragment : BaseFragment() {

    companion object {
        fun newInstance(info: RenreFenInquiryResponseModel): RenreFenVerifyFragment {
            val fragment = RenreFenVerifyFragment()
            val bundle = Bundle()
            // onCreate reads the response back under the same "REQUESTINFO" key, so the two
            // strings must match.
            bundle.putSerializable("REQUESTINFO", info)
            fragment.setArguments(bundle)
            return fragment
        }
    }

    private var _binding: FragmentRenreFenSotpBinding? = null
    val binding: FragmentRenreFenSotpBinding get() = _binding!!
    /**
     * Assigned only when arguments are present; launchService reads it, so the fragment has to be
     * built through newInstance.
     */
    private lateinit var requestInfo: RenreFenInquiryResponseModel
    /**
     * Assigned in onVerifySuccess; the save and share-image paths read it.
     */
    private lateinit var qrBitmap: Bitmap
    /**
     * Assigned in onVerifySuccess; the text share and clipboard copy read it.
     */
    private lateinit var keyCode: String
    /**
     * Holds whichever popup was created last; each menu listener dismisses through this field.
     */
    private var popupWindow: MHPopupListWindow? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = getArguments()
        if (args != null) {
            requestInfo = args.getSerializable("REQUESTINFO") as RenreFenInquiryResponseModel
        }
    }

    fun setupViews() {

    }

    fun bindClickListeners() {
        binding.customButtonConfirm.setOnClickListener { v -> onVerifyClick(v) }
        binding.btnShare.setOnClickListener { v -> onShareClick(v) }
        binding.barcodeShare.setOnClickListener { v -> onSaveClick(v) }
    }

    private fun onVerifyClick(view: View) {
        launchService(null, null)
    }

    private fun onShareClick(view: View) {
        showShareMenu(view)
    }

    private fun onSaveClick(view: View) {
        showQrMenu(view)
    }

    override fun launchService(view: View?, vararg data: Any?) {
        val reqModel = RenreFenVerifyRequestModel(activity)
        // Phone number, national ID and hc come from the inquiry response rather than being typed
        // again; only the verification code is read from the screen.
        reqModel.setMobileNoOTP(requestInfo.getMobileNoOTP())
        reqModel.setNationalId(requestInfo.getNationalId())
        reqModel.setVerificationCode(binding.customEditTextOtp.getText().toString())
        reqModel.setHc(requestInfo.getHc())
        val service = RenreFenRequester<RenreFenVerifyRequestModel, RenreFenVerifyResponseModel>(activity, reqModel)
        service.setCallback(object : RenreFenCallback<RenreFenVerifyResponseModel> {
            override fun onSuccess(response: RenreFenVerifyResponseModel?, statusCode: Int) {
                response?.let {
                    onVerifySuccess(it)
                }
            }

            override fun onError(message: String?, statusCode: Int, response: RenreFenVerifyResponseModel?) {
                showErrorDialog(message!!, statusCode)
            }

            override fun onDismissLoading(response: RenreFenVerifyResponseModel?) {
                dismissLoading()
            }
        })
        AppUtils.hideCurrentKeyboard(activity)
        setCallback(MyApplication.getCurrentActivity())
        showLoading(MyApplication.context.getString(R.string.retrieve_data))
        service.sendRequest()
    }

    /**
     * The success dialog shows the manual entry key as its message; the screen then shows the QR
     * of the token and its key, to share or save.
     */
    fun onVerifySuccess(verifyResponseModel: RenreFenVerifyResponseModel) {
        dismissLoading()
        // A null manual entry key is replaced, so keyCode is assigned on every successful
        // verification.
        keyCode = verifyResponseModel.getManualEntryKey() ?: ""
        // Encodes the QR code string when present, otherwise the key, as a 512 by 512 QR bitmap;
        // both fields are set before the binding check, so they are filled even when the view is
        // already gone.
        qrBitmap = BarcodeEncoder().encodeBitmap(verifyResponseModel.getQrCode() ?: keyCode, BarcodeFormat.QR_CODE, 512, 512)
        // If the view was destroyed while the request ran, this returns before any view is
        // touched, and no success dialog is shown.
        if (_binding == null) return
        binding.qrCodeViewer.setImageBitmap(qrBitmap)
        binding.txtActivationCode.setText(keyCode)
        binding.resultContainer.visibility = View.VISIBLE
        val alertDialog = AlertDialogBuilder()
            .setTitle(getString(R.string.success))
            .setMessage(verifyResponseModel.getManualEntryKey())
            .setCancelable(false)
            .setType(2)
            .setPositiveListener { dialog -> onSuccessDialogClick(dialog) }
            .build(activity)
        AppUtils.showDialogOnUiThread(activity, alertDialog)
    }

    fun showErrorDialog(message: String, statusCode: Int) {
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
        // Status 403 passes the dialog to the logout handler; any other status only closes the
        // dialog so the user can retry the code.
        when (statusCode) {
            403 -> {
                PaymentResponseHandler.getInstance().logout(requireContext(), dialog)
            }
            else -> {
                dialog.dismiss()
            }
        }
    }

    private fun onSuccessDialogClick(dialog: AlertDialogController) {
        dialog.dismiss()
    }

    fun showQrMenu(anchor: View) {
        val items: MutableList<PopupItem> = ArrayList()
        items.add(
            PopupItem(
                MyApplication.context.getString(R.string.share_image),
                R.drawable.ic_share
            )
        )
        items.add(
            PopupItem(
                MyApplication.context.getString(R.string.save_gallery),
                R.drawable.ic_share
            )
        )
        val mBitmap = Bitmap.createBitmap(
            qrBitmap.getWidth(), qrBitmap.getHeight(),
            qrBitmap.getConfig()
        )
        // The listener only requests a permission; the save or share itself happens in
        // onRequestPermissionsResult, matched by request code.
        popupWindow = MHPopupListWindow(
            MyApplication.getCurrentActivity(), items
        ) { parent: AdapterView<*>?, v: View?, position: Int, id: Long ->
            when (position) {
                // Below API 33 the app asks for WRITE_EXTERNAL_STORAGE; from API 33 on it asks for
                // READ_MEDIA_IMAGES.
                1 -> if (Build.VERSION.SDK_INT < 33) {
                    requestPermissions(
                        arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                        12976
                    )
                } else {
                    requestPermissions(
                        arrayOf<String>("android.permission.READ_MEDIA_IMAGES"),
                        12976
                    )
                }

                0 -> if (Build.VERSION.SDK_INT < 33) {
                    requestPermissions(
                        arrayOf("android.permission.WRITE_EXTERNAL_STORAGE"),
                        13232
                    )
                } else {
                    requestPermissions(
                        arrayOf<String>("android.permission.READ_MEDIA_IMAGES"),
                        13232
                    )
                }
            }
            popupWindow!!.dismiss()
        }
        popupWindow!!.showAsPopup(anchor)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // Only the first result is checked, because each request asks for exactly one permission;
        // a denial or an empty result array does nothing.
        if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            when (requestCode) {
                // Code 12976 saves the image: API 29 and above go through saveBitmapToMediaStore,
                // and older versions write a JPEG to Pictures.
                12976 -> if (Build.VERSION.SDK_INT >= 29) {
                    AppUtils.saveBitmapToMediaStore(qrBitmap)
                } else {
                    AppUtils.saveJpegToPictures(qrBitmap, true)
                }

                // Code 13232 shares the image: API 29 and above use shareBitmap, and older
                // versions share through a JPEG file.
                13232 -> if (Build.VERSION.SDK_INT >= 29) AppUtils.shareBitmap(qrBitmap) else AppUtils.shareJpegViaFile(
                    qrBitmap, true
                )
            }
        }
    }

    fun showShareMenu(anchor: View) {

        val items = ArrayList<PopupItem>()
        items.add(PopupItem(getString(R.string.share_text), R.drawable.ic_share))
        items.add(PopupItem(getString(R.string.copyCode), R.drawable.ic_share))
        popupWindow = MHPopupListWindow(
            activity, items
        ) { parent: AdapterView<*>?, v: View?, position: Int, id: Long ->
            when (position) {
                // Position 0 shares keyCode as plain text, and position 1 copies it to the
                // clipboard under the label "keyCode".
                0 -> AppUtils.shareText(null, keyCode)
                1 -> {
                    val clipboardManager = requireActivity().getSystemService(
                        Context.CLIPBOARD_SERVICE
                    ) as ClipboardManager
                    val clipData = ClipData.newPlainText("keyCode", keyCode)
                    clipboardManager.setPrimaryClip(clipData)
                }
            }
            // Checked before dismissing because popupWindow is a field that either menu may have
            // replaced.
            if (popupWindow != null) {
                popupWindow!!.dismiss()
            }
        }
        popupWindow!!.showAsPopup(anchor)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and does not attach to container; the
        // binding is valid only until onDestroyView.
        _binding = FragmentRenreFenSotpBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the view; a late onVerifySuccess then stops at its
        // _binding check.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        bindClickListeners()
    }

}
