/*
 * Shows a loan report: billing date and customer name above a two-page pager of loan details and
 * installment inquiry. newInstance writes the arguments, onCreate reads them back into the public
 * fields, and onViewCreated passes them to LoanPagerAdapter. Two cards act as tabs. Tapping a card
 * moves the pager, and a page-change callback recolors both cards, so swipes and taps give the
 * same highlight. The binding exists only between onCreateView and onDestroyView.
 */
package app.loan.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.viewpager2.widget.ViewPager2
import app.sotp.BaseFragment
import app.ui.binding.FragmentElmetraReportsBinding
import com.bki.mobilebanking.android.R
import com.cyvirel.apmb.app.model.http.abpService.elmetra.InquiryLoanDetailsResponseModel
import androidx.core.content.ContextCompat

class LoanReportsFragment : BaseFragment() {

    /**
     * Stays null when the fragment has no arguments; then the header values are not set and the
     * pager gets a null loan list.
     */
    var response: InquiryLoanDetailsResponseModel? = null
    var datePosted: String = ""
    var timePosted: String = ""
    var loanAccount: String = ""
    var selectedAccount: String? = null

    private var _binding: FragmentElmetraReportsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null then.
     */
    private val binding: FragmentElmetraReportsBinding get() = _binding!!

    companion object {
        /**
         * The bundle keys here must match those read in onCreate.
         */
        fun newInstance(
            response: InquiryLoanDetailsResponseModel,
            datePosted: String,
            timePosted: String,
            loanAccount: String,
            selectedAccount: String?
        ): LoanReportsFragment {
            val fragment = LoanReportsFragment()
            val bundle = Bundle()
            bundle.putSerializable("response", response)
            bundle.putString("date_posted", datePosted)
            bundle.putString("time_posted", timePosted)
            bundle.putString("loan_account", loanAccount)
            bundle.putString("selected_account", selectedAccount)
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun bindListeners() {
        setLoanDetailsClickListener()
        setInstallmentClickListener()
        setPageChangeListener()
    }

    private fun initViews() {
        super.setCallback(requireActivity())
        setupAdapter()
        bindBillingDate()
        bindCustomerName()
    }

    private fun setupAdapter() {
        // Uses childFragmentManager and the view lifecycle, so the page fragments belong to this
        // fragment and follow its view, which is rebuilt after onDestroyView.
        binding.pager.adapter = LoanPagerAdapter(
            childFragmentManager,
            viewLifecycleOwner.lifecycle,
            response?.loanInfo,
            datePosted,
            timePosted,
            loanAccount,
            selectedAccount
        )
    }

    private fun bindBillingDate() {
        response?.let { binding.invoiceDateView.setValue(it.billingDate) }
    }

    private fun bindCustomerName() {
        response?.let { binding.customerNameView.setValue(it.customerName) }
    }

    private fun setInstallmentClickListener() {
        binding.inquiryInstallmentCard.setOnClickListener { view -> onInstallmentTabClick(view) }
    }

    private fun onInstallmentTabClick(view: View) {
        // When the page actually changes, onPageSelected also fires and applies the same colors
        // again.
        binding.pager.setCurrentItem(1, true)
        selectTab(binding.inquiryInstallmentCard, binding.inquiryInstallmentText)
        deselectTab(binding.loanDetailsCard, binding.loanDetailsText)
    }

    private fun setLoanDetailsClickListener() {
        binding.loanDetailsCard.setOnClickListener { view -> onLoanDetailsTabClick(view) }
    }

    private fun onLoanDetailsTabClick(view: View) {
        binding.pager.setCurrentItem(0, true)
        selectTab(binding.loanDetailsCard, binding.loanDetailsText)
        deselectTab(binding.inquiryInstallmentCard, binding.inquiryInstallmentText)
    }

    /**
     * A selected tab gets a primary-color card with white text. deselectTab reverses this: a
     * hint-colored card with primary-colored text.
     */
    private fun selectTab(view: CardView, textView: TextView) {
        view.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.thm_dark_color_primary))
        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
    }

    private fun deselectTab(view: CardView, textView: TextView) {
        view.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.thm_dark_hint_text_color))
        textView.setTextColor(ContextCompat.getColor(requireContext(), R.color.thm_dark_color_primary))
    }

    // Keeps the tab highlight in step with the page shown by the pager.
    private fun setPageChangeListener() {
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Other positions leave the colors as they are; the adapter has only these two.
                when (position) {
                    0 -> {
                        selectTab(binding.loanDetailsCard, binding.loanDetailsText)
                        deselectTab(binding.inquiryInstallmentCard, binding.inquiryInstallmentText)
                    }
                    1 -> {
                        selectTab(binding.inquiryInstallmentCard, binding.inquiryInstallmentText)
                        deselectTab(binding.loanDetailsCard, binding.loanDetailsText)
                    }
                }
                super.onPageSelected(position)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // Throws if the arguments lack this key, because the cast of a null result is to a
            // non-null type.
            response = getSerializable("response") as InquiryLoanDetailsResponseModel
            datePosted = getString("date_posted", "")
            timePosted = getString("time_posted", "")
            loanAccount = getString("loan_account", "")
            // Bundle.getString with a default also returns "" when null was stored under the key.
            // So a null selectedAccount passed to newInstance arrives here as "", not null.
            selectedAccount = getString("selected_account", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentElmetraReportsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the destroyed view hierarchy is not held while the fragment instance lives
        // on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here because both steps need binding and viewLifecycleOwner, which exist only once
        // the view is created.
        initViews()
        bindListeners()
    }
}
