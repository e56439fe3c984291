/*
 * Shows one issuer cheque's details and lets the user share the text or a screenshot of them.
 * newInstance puts the cheque in the arguments under "cheque_information", onCreate casts it back,
 * and onViewCreated fills the layout and wires the back and share buttons. The share button opens
 * a three-item popup, and items 1 and 2 request a storage or media permission with different
 * request codes. onRequestPermissionsResult uses that code to either share or save a bitmap of the
 * root view, choosing the AppUtils call by SDK level. sharePopup is assigned only when the popup
 * opens, so code that dismisses it depends on that order.
 */
package app.lansanex

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import app.calendar.PersianCalendar
import app.cheque.ReceiverAdapter
import app.input.AppUtils
import app.sotp.BaseFragment
import app.ui.binding.IssuerInqueryDetailsBinding
import com.bki.mobilebanking.android.R
import com.cyvirel.apmb.app.Global
import com.cyvirel.apmb.app.model.http.abpService.pichak.Receiver
import com.cyvirel.apmb.app.model.http.abpService.pichak.issuerInquiry.AskIssuerInquiryChequeResponseModel.IssuerChequeInformation
import com.cyvirel.apmb.app.ui.view.MHPopupListWindow
import com.cyvirel.apmb.app.ui.view.PopupItem

class ChequeDetailsFragment : BaseFragment() {
    private var _binding: IssuerInqueryDetailsBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws.
     */
    private val binding: IssuerInqueryDetailsBinding get() = _binding!!

    var chequeInfo: IssuerChequeInformation? = null

    /**
     * Uninitialized until showSharePopup2 runs, and reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var sharePopup: MHPopupListWindow
    private val keyValueSeparator = ": "
    private val lineSeparator = "\n"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = IssuerInqueryDetailsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindChequeInfo()
        setupListeners()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { arguments ->
            chequeInfo = arguments.getSerializable("cheque_information") as IssuerChequeInformation
        }
    }

    private fun bindChequeInfo() {
        val pc = PersianCalendar()
        pc[1400, 12] = 12

        chequeInfo?.apply {
            binding.chequeId.setText(belnotixId)
            // Series and serial are joined with a slash, e.g. seriesNo 12 and serialNo 345 give
            // "12/345".
            binding.chequeSeries.setText("$seriesNo/$serialNo")
            // The amount passes through Global.formatAmount, and then the rial label is appended
            // after one space.
            binding.chequeAmount.setText(Global.formatAmount(amount) + " " + getString(R.string.rial))
            binding.chequeDueDate.setText(dueDate)
            binding.chequeDescription.setText(description)
            binding.chequeBranch.setText(branchCode)

            binding.chequeStatus.setText(chequeStatusDescription)
            binding.chequeBlockStatus.setText(blockStatusDescription)
            binding.chequeSheba.setText(fromIban)

            // Copied to a local so the null check holds for the setText call; when it is null,
            // both the text and its title row itemTitle77 are hidden instead of showing an empty
            // row.
            val reason = reasonDescription
            if (reason != null) {
                binding.resultText.setText(reason)
            } else {
                binding.resultText.visibility = View.GONE
                binding.itemTitle77.visibility = View.GONE
            }

            binding.chequeType.setText(chequeTypeDescription)
            binding.chequeCurrency.setText(currencyDescription)
            binding.chequeMediaDescription.setText(chequeMediaDescription)
            binding.guaranteeStatusDescription.setText(guaranteeStatusDescription)
            // A null receivers list leaves receiversList without an adapter.
            receivers?.let {
                setupReceivers(it)
            }
        }
    }

    private fun setupListeners() {
        setupBackButton()
        setupShareButton()
    }

    private fun setupReceivers(receivers: ArrayList<Receiver>) {
        val adapter = ReceiverAdapter(receivers)
        binding.receiversList.adapter = adapter
    }

    private fun setupBackButton() {
        binding.cardBack.setOnClickListener {
            onBackClicked(it)
        }
    }

    /**
     * The view parameter is unused, and the click goes through the activity's own back handling.
     */
    fun onBackClicked(it: View) {
        requireActivity().onBackPressed()
    }

    private fun setupShareButton() {
        binding.cardShare.setOnClickListener {
            onShareClicked(it)
        }
    }

    fun onShareClicked(it: View) {
        showSharePopup2()
    }

    private fun showSharePopup2() {
        val popupItems = ArrayList<PopupItem>()
        popupItems.add(PopupItem(getString(R.string.share_text), R.drawable.ic_share))
        popupItems.add(PopupItem(getString(R.string.share_image), R.drawable.ic_share))
        popupItems.add(PopupItem(getString(R.string.save_gallery), R.drawable.ic_share))
        // A new popup is built on every share click, replacing the earlier sharePopup reference;
        // the click callback passes the item position on to onSharePopupItemSelected.
        sharePopup = MHPopupListWindow(activity, popupItems) { parent, view, position, id ->
            onSharePopupItemSelected(parent, view, position, id)
        }
        sharePopup.showAsPopup(view)
    }

    fun onSharePopupItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // Positions follow the insertion order in showSharePopup2: 0 text, 1 share image, 2 save
        // to gallery. Below Android 13 (TIRAMISU) write-external-storage is requested, and from 13
        // on READ_MEDIA_IMAGES; the request code, not the permission, later decides which action
        // runs.
        when (position) {
            0 -> createTextSharing()
            1 -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), PERMISSION_CODE)
                } else {
                    requestPermissions(arrayOf(Manifest.permission.READ_MEDIA_IMAGES), PERMISSION_CODE)
                }
            }
            2 -> {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                    requestPermissions(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), PERMISSION_CODE2)
                } else {
                    requestPermissions(arrayOf(Manifest.permission.READ_MEDIA_IMAGES), PERMISSION_CODE2)
                }
            }
        }
    }

    // Reads the cheque fields for the text share without sending anything, then closes the popup.
    private fun createTextSharing() {
        chequeInfo?.let { info ->
            getString(R.string.idCheque)
            info.belnotixId
            getString(R.string.series_serial_txt)
            "${info.seriesNo}/${info.serialNo}"
            info.chequeStatusDescription
            info.blockStatusDescription
            getString(R.string.cheque_amout)
            "${Global.formatAmount(info.amount)} ${getString(R.string.rial)}"
            info.dueDate
            getString(R.string.cheque_des_txt)
            info.description
            getString(R.string.res_txt)
            info.reasonDescription
            getString(R.string.branch_txt)
            info.branchCode
            info.fromIban
            info.chequeTypeDescription
            info.currencyDescription
            info.chequeMediaDescription
            info.guaranteeStatusDescription
            if (!info.receivers.isNullOrEmpty()) {
                for (receiver in info.receivers) {
                    receiver.name
                    receiver.idCode
                    receiver.idTypeDescription
                }
            }
            // Sits inside the let, so with a null chequeInfo the popup is left open.
            sharePopup.dismiss()
        }
    }

    /**
     * Captures the view through its drawing cache: it enables the cache, builds it, makes a bitmap
     * from it, and only then turns the cache off. The white background set here stays on the view
     * afterwards.
     */
    fun getScreenBitmap(v: View): Bitmap? {
        v.isDrawingCacheEnabled = true
        v.isDrawingCacheEnabled = true
        v.buildDrawingCache()
        v.setBackgroundColor(Color.WHITE)
        val b = Bitmap.createBitmap(v.drawingCache)
        v.isDrawingCacheEnabled = false // clear drawing cache

        return b
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Each request asks for one permission, so only the first result is checked; a denial, or
        // an empty result from a cancelled request, does nothing.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            when (requestCode) {
                // From Android 10 (Q) on, the screenshot goes to AppUtils.shareBitmap, and on
                // older versions to AppUtils.shareJpegViaFile.
                PERMISSION_CODE -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val rootView: View = binding.root
                    val bitmap = getScreenBitmap(rootView)
                    AppUtils.shareBitmap(bitmap)
                } else {
                    val rootView: View = binding.root
                    val bitmap = getScreenBitmap(rootView)
                    AppUtils.shareJpegViaFile(bitmap, true)
                }
                // The same version split applies to saving: saveBitmapToMediaStore from Q on, and
                // saveJpegToPictures below it.
                PERMISSION_CODE2 -> {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val rootView: View = binding.root
                        val bitmap = getScreenBitmap(rootView)
                        AppUtils.saveBitmapToMediaStore(bitmap)
                    } else {
                        val rootView: View = binding.root
                        val bitmap = getScreenBitmap(rootView)
                        AppUtils.saveJpegToPictures(bitmap, true)
                    }
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(information: IssuerChequeInformation): ChequeDetailsFragment = ChequeDetailsFragment().apply {
            arguments = Bundle().apply {
                putSerializable("cheque_information", information)
            }
        }
    }

    /**
     * The request codes route permission results: PERMISSION_CODE leads to sharing the screenshot
     * and PERMISSION_CODE2 to saving it, so the two values must stay distinct.
     */
    private val PERMISSION_CODE = 12976
    private val PERMISSION_CODE2 = 13232
}
