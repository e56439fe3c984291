/*
 * Collects a loan account and a date range, checks them, and opens BillingReportFragment for that
 * query. A click on the continue card copies the loan-account text into loanAccount, then
 * submitInquiry validates and opens the report. Both date fields open the same picker, whose
 * callback writes the date into the field text and into dateFrom or toDate. Validation reads the
 * field texts but the report gets the picker-set fields, so the two must stay in step.
 */
package app.elmetra.inquiry

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.calendar.PersianCalendar
import app.input.DatePickerHelper
import app.input.InputValidator
import app.input.ToastHelper
import app.elmetra.report.BillingReportFragment
import app.sotp.BaseFragment
import app.ui.base.BaseActivity
import app.ui.binding.InquiryCardAndFacilitiesBinding
import com.bki.mobilebanking.android.R
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard

class InquiryFormFragment : BaseFragment() {

    private var _binding: InquiryCardAndFacilitiesBinding? = null
    /**
     * Copied from the field on each continue click; null until the first click.
     */
    private var loanAccount: String? = null
    /**
     * Read from the arguments in onCreate; when null, a null id is forwarded as the registered
     * account.
     */
    private var account: SecureAccountCard? = null
    /**
     * Set only by the picker callbacks; an empty string if the picker returns null.
     */
    private var dateFrom = ""
    private var toDate = ""

    /**
     * Throws unless used between onCreateView and onDestroyView, so listeners must only run while
     * the view exists.
     */
    private val binding get() = _binding!!

    private fun setupSearchButton() {
        binding.cardContinue.setOnClickListener {
            loanAccount = binding.customLoanAccount.text.toString()
            submitInquiry()
        }
    }

    private fun setupListeners() {
        setupSearchButton()
        setupFromDateField()
        setupToDateField()
    }

    private fun setupFromDateField() {
        binding.customDateFrom.setOnClickListener {
            showDatePicker(it)
        }
    }

    private fun setupToDateField() {
        binding.customToDate.setOnClickListener {
            showDatePicker(it)
        }
    }

    private fun showDatePicker(view: View) {
        val currentYear: Int = PersianCalendar().getYear()
        val currentMonth: Int = PersianCalendar().getYear() - 1

        // Compares against the binding views to pick which field and which stored date the result
        // updates; any other view is ignored.
        when (view) {
            binding.customDateFrom -> {
                DatePickerHelper.showDatePicker(requireContext(), currentYear, currentMonth) { dateString, _, _, _, _, _, _ ->
                    binding.customDateFrom.setText(dateString)
                    dateFrom = dateString ?: ""
                }
            }
            binding.customToDate -> {
                DatePickerHelper.showDatePicker(requireContext(), currentYear, currentMonth) { dateString, _, _, _, _, _, _ ->
                    binding.customToDate.setText(dateString)
                    toDate = dateString ?: ""
                }
            }
        }
    }


    private fun submitInquiry() {
        if (validateInput()) {
            openBillingReport()
        }
    }

    private fun validateInput(): Boolean {
        // Strips slashes so the dates compare as integers, e.g. 1400/02/05 becomes 14000205.
        val dateFrom = binding.customDateFrom.text?.replace(Regex("/"), "")
        val dateTo = binding.customToDate.text?.replace(Regex("/"), "")

        if (loanAccount.isNullOrBlank()) {
            InputValidator.validateNonZeroValue(binding.customLoanAccount)
            return false
        }
        if (!InputValidator.validateNonZeroValue(binding.customDateFrom)) return false
        if (!InputValidator.validateNonZeroValue(binding.customToDate)) return false

        // The start must be strictly before the end: equal dates such as 14000205 and 14000205
        // show the toast and are rejected.
        if (dateFrom?.toInt()!! >= dateTo?.toInt()!!) {
            ToastHelper.show(getString(R.string.selectedDateIsNotCorrect), 0)
            return false
        }

        return true
    }



    private fun setupContext() {
        // Registers the hosting activity before the title is set; setupToolbar's cast needs a
        // BaseActivity host.
        super.setCallback(requireActivity())
        setupToolbar()
    }


    private fun openBillingReport() {
        // loanAccount is non-blank here because submitInquiry calls this only after validateInput
        // passes.
        var billingReportFragment =
            BillingReportFragment.newInstance(loanAccount!!, toDate, dateFrom, account?.id)

        // Replaces the shared container and adds to the back stack, so back returns to this form.
        parentFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, billingReportFragment)
            .addToBackStack("")
            .commit()
    }

    /* UI */
    fun setupToolbar() {
        (activity as BaseActivity).setTitleText(getString(R.string.action_elmetra))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            account = it.getSerializable("account") as? SecureAccountCard
        }
    }

    companion object {
        fun newInstance(account: SecureAccountCard?): InquiryFormFragment {
            return InquiryFormFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("account", account)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = InquiryCardAndFacilitiesBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContext()
        setupListeners()
    }

}
