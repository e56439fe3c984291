/*
 * Shows one account's number with its available and current balances as a single page. create()
 * stores a pair of the account number and the inquiry result under "data". Every onResume reads
 * that argument again and rebinds, so swapping the arguments and then resuming the fragment
 * refreshes the numbers it shows.
 */
package app.transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.sotp.BaseFragment
import app.ui.binding.FragmentAccountBinding
import app.ui.ext.setAmountOrBlank
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.InquiryLastFiveTransactionResponseModel

class LastTransactionFragment : BaseFragment() {

    private var _binding: FragmentAccountBinding? = null

    private val binding get() = _binding!!

    private var transactionData: Pair<String, InquiryLastFiveTransactionResponseModel>? = null

    fun initListeners() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAccountBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    @Suppress("UNCHECKED_CAST")
    override fun onResume() {
        arguments?.let {
            // as? yields null for a missing or mismatched value, and the page then shows empty
            // fields; the generic types are erased, so only the Pair type is checked.
            transactionData = it.getSerializable("data") as? Pair<String, InquiryLastFiveTransactionResponseModel>
        }
        // Binds before super.onResume so the views already hold the latest arguments when the
        // fragment resumes.
        bindBalances()
        super.onResume()
    }

    fun initViews() {
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initListeners()
    }

    private fun bindBalances() {
        // A null pair gives the TextView null text, which it shows as empty.
        binding.keyValueViewLastFiveTransactionAccountItemAccountNumber.text = transactionData?.first
        binding.keyValueViewLastFiveTransactionAccountItemAvailableBalance.setAmountOrBlank(transactionData?.second?.availableBalance?.toString())
        binding.keyValueViewLastFiveTransactionAccountItemCurrentBalance.setAmountOrBlank(transactionData?.second?.currentBalance?.toString())
    }

    companion object {
        fun create(transactionData: Pair<String, InquiryLastFiveTransactionResponseModel?>?): LastTransactionFragment {
            return LastTransactionFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("data", transactionData)
                }
            }
        }
    }
}
