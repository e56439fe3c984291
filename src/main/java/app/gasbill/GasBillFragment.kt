/*
 * Shows the result of a last-gas-bill inquiry and passes it on to the payment screen. create()
 * puts the response model and pay mode into the arguments, and onCreate reads them back along with
 * a source card from the host activity's intent. onViewCreated fills the detail rows through
 * bindBillDetails and makes a tap on the header call onPayClicked. onPayClicked turns the response
 * into a single BillInfo and swaps in PayBillSubmitFragment.
 */
package app.gasbill

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.sotp.BaseFragment
import app.cardtype.BillType
import app.ui.binding.GasBillDetailsBinding
import selnorel.PayBillSubmitFragment
import com.bki.mobilebanking.android.R
import com.cyvirel.apmb.app.Global
import com.cyvirel.apmb.app.model.http.abpService.bill.InquiryLastGasBillResponseModel
import com.cyvirel.apmb.app.model.other.BillInfo
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard
import com.cyvirel.apmb.app.ui.fragment.payment.bills.BillActivity

class GasBillFragment : BaseFragment() {

    /**
     * Set only between onCreateView and onDestroyView; reading binding outside that window throws
     * NullPointerException.
     */
    private var _binding: GasBillDetailsBinding? = null
    private val binding get() = _binding!!
    var responseModel: InquiryLastGasBillResponseModel? = null
    var payMode: Int = 0
    var sourceCard: SecureAccountCard? = null

    fun initViews() {
        bindBillDetails()
    }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)

        val arguments = arguments
        if (arguments != null) {
            // The unchecked cast to a non-null type throws when the key is absent, so instances
            // must come from create().
            responseModel = arguments.getSerializable("response_model") as InquiryLastGasBillResponseModel
            payMode = arguments.getInt("PAY_MODE")
            // Comes from the activity's intent, not the fragment arguments, and is kept only when
            // it is a SecureAccountCard; otherwise sourceCard stays null.
            val source = requireActivity().intent.getSerializableExtra("source")
            if (source is SecureAccountCard) {
                sourceCard = source
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = GasBillDetailsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListeners()
    }

    fun initListeners() {
        binding.header.setOnClickListener {
            onPayClicked(it)
        }
    }

    fun bindBillDetails() {
        // The !! throws if onCreate found no arguments.
        val responseModel = responseModel!!
        binding.name.setValue(responseModel.name)
        binding.cityName.setValue(responseModel.cityName)
        binding.serialNumber.setValue(responseModel.serialNo)
        binding.kind.setValue(responseModel.kind)
        // Splits a six-character date into three two-character pairs, so "021231" becomes
        // "02/12/31"; a string shorter than six characters makes substring throw
        // StringIndexOutOfBoundsException.
        binding.previousDate.setValue("${responseModel.prevDate.substring(0, 2)}/${responseModel.prevDate.substring(2, 4)}/${responseModel.prevDate.substring(4, 6)}")
        binding.currentDate.setValue("${responseModel.currDate.substring(0, 2)}/${responseModel.currDate.substring(2, 4)}/${responseModel.currDate.substring(4, 6)}")
        binding.standardConsumption.setValue(responseModel.standardConsumption)
        binding.gasPrice.setValue("${Global.formatAmount(responseModel.gasPriceValue)} ${getString(R.string.rial)}")
        binding.abonman.setValue("${Global.formatAmount(responseModel.abonnmanValue)} ${getString(R.string.rial)}")
        binding.tax.setValue("${Global.formatAmount(responseModel.tax)} ${getString(R.string.rial)}")
        binding.notMovingAmount.setValue("${Global.formatAmount(responseModel.notMovingAmount)} ${getString(R.string.rial)}")
        binding.notPayedBills.setValue(responseModel.notPayedBills)
        binding.payAmount.setValue("${Global.formatAmount(responseModel.payAmount)} ${getString(R.string.rial)}")
        binding.payTimeoutDate.setValue("${responseModel.payTimeoutDate.substring(0, 2)}/${responseModel.payTimeoutDate.substring(2, 4)}/${responseModel.payTimeoutDate.substring(4, 6)}")
        binding.bankPayId.setValue(responseModel.bankPayId)
        binding.bankBillId.setValue(responseModel.bankBillId)
    }

    fun onPayClicked(view: View) {
        val responseModel = responseModel!!
        // The bill id, pay id and pay amount all come straight from the inquiry response, and the
        // same pay amount is set again as the bill amount.
        val billInfo = BillInfo.Builder(
            responseModel.bankBillId,
            responseModel.bankPayId,
            responseModel.payAmount
        )
            .setBillType(getString(R.string.bill_gas))
            .setBillAmount(responseModel.payAmount)
            .setDualData("")
            .setOtherData(getString(R.string.bill_gas))
            .setPayMode(payMode)
            .setSelectedToPay(true)
            .setBillLogoResId(BillType.GAS_PAY.getIconResId())
            .setPhoneNumber(null as String?)
            .build()

        val billInfoList = ArrayList<BillInfo>()
        billInfoList.add(billInfo)

        val bundle = Bundle()
        bundle.putSerializable(
            BillActivity.SOURCE_KEY,
            sourceCard
        )
        bundle.putSerializable(
            BillActivity.BILLS_KEY,
            billInfoList
        )

        // The pay mode and bill go in directly, so the payment screen gets them from create() and
        // not from a bundle.
        val fragment = PayBillSubmitFragment.create(payMode, billInfo)
        val transaction = parentFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, fragment)
        // Adding the transaction to the back stack means Back returns to this details screen.
        transaction.addToBackStack("BillPaymentFragment")
        transaction.commit()
    }

    companion object {
        @JvmStatic
        fun create(
            responseModel: InquiryLastGasBillResponseModel,
            payMode: Int
        ): GasBillFragment {
            return GasBillFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("response_model", responseModel)
                    putInt("PAY_MODE", payMode)
                }
            }
        }
    }
}
