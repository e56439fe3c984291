/*
 * Shows the first loan record from a serialized list as a set of formatted amounts. newInstance
 * stores the list in the arguments bundle under "response", and onCreate reads it back with a safe
 * cast, so a missing or differently typed value leaves the list null. onViewCreated then runs
 * initialize, which picks the first element and writes nine of its fields into the inflated
 * binding, followed by the empty onPostViewCreated hook. The binding exists only between
 * onCreateView and onDestroyView.
 */
package app.garvemex

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.sotp.BaseFragment
import app.ui.binding.InquiryLoanDetailsBinding
import app.ui.ext.setAmountOrZero
import com.cyvirel.apmb.app.model.http.abpService.elmetra.LoanInfoModel

class LoanDetailsFragment : BaseFragment() {
    private var _binding: InquiryLoanDetailsBinding? = null

    /**
     * Throws if read outside the view lifetime, because _binding is null before onCreateView and
     * after onDestroyView.
     */
    private val binding: InquiryLoanDetailsBinding
        get() = _binding!!

    var loanInfoList: ArrayList<LoanInfoModel>? = null
    var loanInfo: LoanInfoModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = InquiryLoanDetailsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
        onPostViewCreated()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { arguments ->
            loanInfoList = arguments.getSerializable("response") as? ArrayList<LoanInfoModel>
        }
    }

    /**
     * Must run after onCreateView, since bindLoanInfo writes into the binding; loading has to come
     * before binding, or loanInfo is still null and nothing is shown.
     */
    protected open fun initialize() {
        setCallback(requireActivity())
        loadLoanInfo()
        bindLoanInfo()
    }

    protected open fun onPostViewCreated() {

    }

    private fun loadLoanInfo() {
        loanInfoList?.let {
            try {
                // first() throws on an empty list, and the catch then leaves loanInfo null, so
                // bindLoanInfo writes nothing.
                loanInfo = it.first()
            } catch (e: Exception) {
            }
        }
    }

    private fun bindLoanInfo() {
        loanInfo?.let {
            binding.cardFeeValue.setAmountOrZero(it.karmozdSodorKart.toString())
            binding.remainingFeeValue.setAmountOrZero(it.karmozdMandegiri.toString())
            binding.abonmanValue.setAmountOrZero(it.abonman.toString())
            binding.commitmentBasisValue.setAmountOrZero(it.vajheEltezamMohasebeShode.toString())
            binding.sodePaidInstallmentValue.setAmountOrZero(it.sodeAghsateSarresidShode.toString())
            binding.paidInstallmentValue.setAmountOrZero(it.aslAghsateSarresidShode.toString())
            binding.facilityNameValue.setAmountOrZero(it.aslTashilateAdi.toString())
            binding.previousPurchaseValue.setAmountOrZero(it.aslKharidhayeDoreGhabl.toString())
            binding.sodePreviousPurchaseValue.setAmountOrZero(it.sodeKharidhayeDoreGhabl.toString())
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(websteps: ArrayList<LoanInfoModel>?): LoanDetailsFragment = LoanDetailsFragment().apply {
            arguments = Bundle().apply {
                putSerializable("response", websteps)
            }
        }
    }
}
