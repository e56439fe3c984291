/*
 * Shows the result of a cheque inquiry. newInstance stores the cheque data in the arguments,
 * onCreate reads it back, and onViewCreated copies its fields into labels and its holders and
 * signers into two lists. The share card opens a popup whose image options request a storage or
 * media permission with a request code. When that permission is granted,
 * onRequestPermissionsResult captures the root view as a bitmap and either shares it or saves it.
 * The binding exists only between onCreateView and onDestroyView, so every method that uses
 * getBinding must run inside that window.
 */
package app.cheque

import android.Manifest
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.calendar.PersianCalendar
import app.input.AppUtils
import app.sotp.BaseFragment
import app.ui.binding.InqueryDetailsBinding
import com.bki.mobilebanking.android.R
import com.cyvirel.apmb.app.Global
import com.cyvirel.apmb.app.model.http.abpService.pichak.Holder
import com.cyvirel.apmb.app.model.http.abpService.pichak.Signer
import com.cyvirel.apmb.app.model.http.abpService.pichak.inquirycheck.AskInquiryChequeResponseModel
import com.cyvirel.apmb.app.ui.view.MHPopupListWindow
import com.cyvirel.apmb.app.ui.view.PopupItem

class ChequeInfoFragment : BaseFragment() {

    /**
     * Stays null until onCreate reads the arguments; while it is null, bindChequeInfo leaves every
     * label at its layout default and both lists without an adapter.
     */
    var chequeInformation: AskInquiryChequeResponseModel.ChequeInformation? = null

    /**
     * Set in onCreateView and cleared in onDestroyView so the fragment keeps no views after they
     * are destroyed; getBinding throws if it is read outside that window.
     */
    private var binding: InqueryDetailsBinding? = null
    private var popupWindow: MHPopupListWindow? = null
    private val getBinding get() = binding!!

    /**
     * Used between a caption and its value, and after each value, when the share text is built.
     */
    private val separator = ": "
    private val newLine = "\n"

    /**
     * Each call puts a new adapter on the first list, replacing any earlier one.
     */
    private fun populateHolders(holders: ArrayList<Holder>) {
        val adapter = HolderAdapter(holders)
        getBinding.recyclerView1.adapter = adapter
    }

    private fun populateSigners(signers: ArrayList<Signer>) {
        val adapter = SignerAdapter(signers)
        getBinding.recyclerView2.adapter = adapter
    }

    /**
     * Fills the labels straight from chequeInformation; series and serial are joined with a slash
     * (series "12" and serial "345" show as "12/345"), and the amount is formatted by
     * Global.formatAmount and followed by the rial string.
     */
    private fun bindChequeInfo() {
        val persianCalendar = PersianCalendar()
        persianCalendar.set(1400, 12, 12)

        chequeInformation?.let {
            getBinding.label29.text = it.belnotixId
            getBinding.label30.text = it.seriesNo + "/" + it.serialNo
            getBinding.customLabel.text = "${Global.formatAmount(it.amount)} " + getString(R.string.rial)
            getBinding.label28.text = it.dueDate
            getBinding.label27.text = it.description
            getBinding.label26.text = it.branchCode
            getBinding.label32.text = it.chequeStatusDescription
            getBinding.label25.text = it.blockStatusDescription
            getBinding.label31.text = it.fromIban

            // With no reason, label33 and label22 are both hidden instead of leaving an empty
            // value on screen.
            if (it.reasonDescription != null) {
                getBinding.label33.text = it.reasonDescription
            } else {
                getBinding.label33.visibility = View.GONE
                getBinding.label22.visibility = View.GONE
            }

            getBinding.label8.text = it.chequeTypeDescription
            getBinding.label1.text = it.currencyDescription
            getBinding.label5.text = it.chequeMediaDescription
            getBinding.label12.text = it.issueDate
            getBinding.label10.text = it.guaranteeStatusDescription

            // A null list skips populate, so that list keeps no adapter and shows no rows.
            it.holders?.apply {
                populateHolders(this)
            }

            it.signers?.apply {
                populateSigners(this)
            }
        }
    }

    /**
     * Called from onViewCreated after bindChequeInfo, when the binding already exists.
     */
    private fun initViews() {
        setupBackClick()
        setupShareClick()
    }

    private fun setupBackClick() {
        // The back card uses the activity's own back handling instead of popping the fragment
        // directly.
        getBinding.cardView3.setOnClickListener {
            requireActivity().onBackPressed()
        }
    }

    private fun setupShareClick() {
        getBinding.cardView4.setOnClickListener {
            showSharePopup3()
        }
    }

    /**
     * The items are added in a fixed order, and the position passed to the callback follows that
     * order: 0 is share text, 1 is share image, 2 is save to gallery.
     */
    private fun showSharePopup3() {
        val items = ArrayList<PopupItem>()

        items.add(PopupItem(getString(R.string.share_text), R.drawable.ic_share))
        items.add(PopupItem(getString(R.string.share_image), R.drawable.ic_share))
        items.add(PopupItem(getString(R.string.save_gallery), R.drawable.ic_share))

        // Kept in a field so the item callback can dismiss it and so it can be shown after
        // creation.
        popupWindow = MHPopupListWindow(activity, items) { _, _, position, _ ->
            when (position) {
                0 -> {
                    // Copies the property into a local so the let block works on a single value.
                    val chequeInformation = this.chequeInformation

                    chequeInformation?.let {
                        // Each line is built as caption, separator, value, newline; several lines
                        // carry only the separator in front of the value.
                        val shareBody = (
                                getString(R.string.idCheque) + separator + it.belnotixId + newLine +
                                        getString(R.string.series_serial_txt) + separator + it.seriesNo + "/" + it.serialNo + newLine +
                                        separator + it.chequeStatusDescription + newLine +
                                        separator + it.blockStatusDescription + newLine +
                                        getString(R.string.cheque_amout) + separator + Global.formatAmount(it.amount) + " " + getString(R.string.rial) + newLine +
                                        separator + it.dueDate + newLine +
                                        getString(R.string.cheque_des_txt) + separator + it.description + newLine +
                                        getString(R.string.res_txt) + separator + it.reasonDescription + newLine +
                                        getString(R.string.branch_txt) + separator + it.branchCode + newLine +
                                        separator + it.fromIban + newLine +
                                        separator + it.chequeTypeDescription + newLine +
                                        separator + it.currencyDescription + newLine +
                                        separator + it.chequeMediaDescription + newLine +
                                        separator + it.issueDate + newLine +
                                        separator + it.guaranteeStatusDescription + newLine
                                )
                        it.holders?.apply {
                            if (this.isNotEmpty()) {
                                this.forEach { holder ->
                                    val holdersInfo = separator + holder.name + newLine +
                                            separator + holder.idCode + newLine +
                                            separator + holder.idTypeDescription
                                }
                            }
                        }
                        it.signers?.apply {
                            if (this.isNotEmpty()) {
                                val holdersInfo2 = separator
                                this.forEach { signer ->
                                    holdersInfo2 + signer.name
                                }
                            }
                        }
                        // The dismiss sits inside the let, so this branch closes the popup only
                        // when cheque information is present.
                        popupWindow!!.dismiss()
                    }
                }
                1 -> {
                    // Below Android 13 (TIRAMISU) it asks for external storage write access, and
                    // from 13 on for READ_MEDIA_IMAGES; request code 12976 sends the grant to the
                    // sharing branch of onRequestPermissionsResult.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        requestPermissions(
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            12976
                        )
                    } else {
                        requestPermissions(
                            arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
                            12976
                        )
                    }
                }
                // Uses the same permission choice as option 1, but request code 13232 sends the
                // grant to the saving branch.
                2 -> {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                        requestPermissions(
                            arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                            13232
                        )
                    } else {
                        requestPermissions(
                            arrayOf(Manifest.permission.READ_MEDIA_IMAGES),
                            13232
                        )
                    }
                }
            }
        }

        // The popup is anchored to the fragment's root view.
        popupWindow!!.showAsPopup(view)
    }

    /**
     * Turns on the drawing cache, builds it and copies it into a new Bitmap, then turns the cache
     * off again so only the copy is returned; the view's background is left white afterwards.
     */
    fun getScreenBitmap(v: View): Bitmap {
        v.isDrawingCacheEnabled = true
        v.setDrawingCacheEnabled(true)
        v.buildDrawingCache()
        v.setBackgroundColor(Color.WHITE)
        val b = Bitmap.createBitmap(v.getDrawingCache())

        v.isDrawingCacheEnabled = false
        return b
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The non-null cast throws if the arguments are present but have nothing under this
            // key.
            chequeInformation = it.getSerializable("cheque_information") as AskInquiryChequeResponseModel.ChequeInformation
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without attaching to the container, because the fragment manager attaches the
        // returned root itself.
        binding = InqueryDetailsBinding.inflate(layoutInflater)
        return getBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Labels are filled before the click listeners are set; both need the binding made in
        // onCreateView.
        bindChequeInfo()
        initViews()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Acts only when the first result is granted (0); a denied or empty result does nothing.
        // Only index 0 is checked because each request asks for a single permission.
        if (grantResults.isNotEmpty() && grantResults[0] == 0) {
            when (requestCode) {
                12976 -> {
                    // From API 29 the bitmap goes to AppUtils.shareBitmap, and on earlier versions
                    // it goes through a JPEG file.
                    if (Build.VERSION.SDK_INT >= 29) {
                        AppUtils.shareBitmap(getScreenBitmap(getBinding.root))
                    } else {
                        AppUtils.shareJpegViaFile(getScreenBitmap(getBinding.root), true)
                    }
                }
                13232 -> {
                    // From API 29 the bitmap is saved through the MediaStore, and on earlier
                    // versions as a JPEG in Pictures.
                    if (Build.VERSION.SDK_INT >= 29) {
                        AppUtils.saveBitmapToMediaStore(getScreenBitmap(getBinding.root))
                    } else {
                        AppUtils.saveJpegToPictures(getScreenBitmap(getBinding.root), true)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Stores the data under "cheque_information", the same key onCreate reads, so
         * ChequeInformation must be Serializable.
         */
        fun newInstance(
            chequeInformation: AskInquiryChequeResponseModel.ChequeInformation,
        ): ChequeInfoFragment {
            return ChequeInfoFragment().apply {
                val args = Bundle()
                args.putSerializable("cheque_information", chequeInformation)
                this.arguments = args
            }
        }
    }
}
