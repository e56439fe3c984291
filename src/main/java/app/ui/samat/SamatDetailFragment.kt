/*
 * Shows one loan payload in a bottom sheet as a read-only detail view. newInstance stores the
 * payload as a Serializable argument, onCreate reads it back into data, and onViewCreated copies
 * its fields into the inflated layout. Amount fields go through setAmountWithPrefix and the rest
 * are set as plain text. The binding is valid only between onCreateView and onDestroyView.
 */
package app.ui.samat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.cyvirel.apmb.app.model.http.abpService.samat.SamatInquiryResponseModel
import app.ui.binding.DialogSamatMoreInfoBinding
import app.ui.ext.setAmountWithPrefix

class SamatDetailFragment : BottomSheetDialogFragment() {

    private var _binding: DialogSamatMoreInfoBinding? = null
    /**
     * Non-null view of _binding; it throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    lateinit var data: SamatInquiryResponseModel.Payloads

    companion object {
        fun newInstance(info: SamatInquiryResponseModel.Payloads): SamatDetailFragment {
            val detailFragment = SamatDetailFragment()
            val bundle = Bundle().apply {
                // This key must match the one read in onCreate, or data stays uninitialized.
                putSerializable("moreInfo", info)
            }
            detailFragment.arguments = bundle
            return detailFragment
        }
    }

    private fun bindDetails() {
        binding.apply {
            loanAmount.setAmountWithPrefix(data.amOriginal)
            loanBranchName.setText(data.shobeName)
            loanDate.text = data.date
            loanRemaining.setAmountWithPrefix(data.amBedehiKol)
            loanBenefit.setAmountWithPrefix(data.amBenefit)
            loanDueDate.text = data.dateSarResid
            loanCurrency.text = data.arzCode
            loanLatePayed.setAmountWithPrefix(data.amDirkard)
            loanNotPayed.setAmountWithPrefix(data.amMoavagh)
            loanAfterDueDate.setAmountWithPrefix(data.amSarResid)
            loanDoutedToPay.setAmountWithPrefix(data.amMashkuk)
            loanPenalty.setAmountWithPrefix(data.amEltezam)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments data is never set, so bindDetails would throw; create instances
        // through newInstance.
        arguments?.let {
            data = it.getSerializable("moreInfo") as SamatInquiryResponseModel.Payloads
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = DialogSamatMoreInfoBinding.inflate(layoutInflater)
        return binding.root

    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs after onCreateView, so binding is already inflated here.
        bindDetails()
    }
}
