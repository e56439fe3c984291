/*
 * Fetches billing reports for one loan account and date range, lists them, and on a row tap
 * fetches that row's details and opens LoanReportsFragment. onCreate restores the query from
 * arguments; onViewCreated calls setupContent, which reuses the stored response or starts
 * requestBillingReport. Both requests run through MorabehServiceCall with a callback: success
 * stores or forwards the response, errors show a dialog that pops the back stack or logs out on
 * 403, and completion dismisses the loading indicator. reportResponse is the only result kept
 * across view recreation.
 */
package app.elmetra.report

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cache.payment.MorabehServiceCall
import app.cache.payment.PaymentResponseHandler
import app.cache.payment.ServiceCallback
import app.dialog.AlertDialogBuilder
import app.input.AppUtils
import app.loan.report.LoanReportsFragment
import app.sotp.BaseFragment
import app.ui.base.BaseActivity
import app.ui.binding.FragmentElmetraInquiryResultBinding
import com.bki.mobilebanking.android.R
import com.cyvirel.apmb.app.model.http.abpService.elmetra.GetBillingReportRequestModel
import com.cyvirel.apmb.app.model.http.abpService.elmetra.GetBillingReportResponseModel
import com.cyvirel.apmb.app.model.http.abpService.elmetra.InquiryLoanDetailsRequestModel
import com.cyvirel.apmb.app.model.http.abpService.elmetra.InquiryLoanDetailsResponseModel
import com.cyvirel.apmb.app.model.http.abpService.elmetra.ReportModel

/**
 * Lists billing reports for one loan account and date range. Tapping a row fetches that row's
 * details and opens LoanReportsFragment.
 */
class BillingReportFragment : BaseFragment() {

    private var _binding: FragmentElmetraInquiryResultBinding? = null
    private var loanAccount = ""
    private var toDate = ""
    private var dateFrom = ""
    /**
     * Sent as registeredAccount in both requests; read back as an empty string when the argument
     * was null.
     */
    private var selectedAccount: String? = null

    /**
     * Held on the fragment instance, not the view, so it survives onDestroyView and lets a rebuilt
     * view skip the network call. Only set for a non-empty report list.
     */
    private var reportResponse: GetBillingReportResponseModel? = null

    private val binding get() = _binding!!


    private fun requestBillingReport() {
        MorabehServiceCall<GetBillingReportResponseModel?>(
            requireContext(),
            GetBillingReportRequestModel(dateFrom, loanAccount, toDate).apply {
                registeredAccount = selectedAccount
            }
        ).apply {
            setServiceCallback(object : ServiceCallback<GetBillingReportResponseModel?> {
                override fun onError(
                    eventID: Long?,
                    errorMessage: String?,
                    responseCode: Int,
                    response: GetBillingReportResponseModel?
                ) {
                    showErrorDialog(errorMessage!!, responseCode)
                }

                override fun onComplete(response: GetBillingReportResponseModel?) {
                    hideLoading()
                }

                override fun onSuccess(eventID: Long?, response: GetBillingReportResponseModel?) {
                    // A null or empty list is neither stored nor shown, so the list stays blank
                    // and the next view creation requests again.
                    response?.reports?.let {
                        if (it.isNotEmpty()) {
                            reportResponse = response
                            // The response can arrive after onDestroyView; the check avoids the
                            // null binding, while the stored response still fills the list when
                            // the view returns.
                            if (_binding != null) populateReports(it)
                        }
                    }
                }
            })

            showLoading(getString(R.string.retrieve_data))
            execute()
        }
    }

    private fun hideLoading() {
        dismissLoading()
    }

    private fun populateReports(reports: ArrayList<ReportModel>) {
        binding.recyclerView.apply {
            invalidateItemDecorations()
            // A new adapter is built on each call; the null check covers a holder tapped before it
            // was bound.
            adapter =
                ReportAdapter(reports) { report ->
                    if (report != null) {
                        inquireLoanDetails(report)
                    }
                }
        }
    }

    /* Content */
    private fun setupContent() {
        super.setCallback(requireActivity())
        setupToolbar()

        // Reuses the stored list when the view is rebuilt, for example on returning from
        // LoanReportsFragment via back; otherwise fetches it.
        reportResponse?.let {
            populateReports(it.reports!!)
        } ?: run {
            requestBillingReport()
        }
    }

    private fun inquireLoanDetails(report: ReportModel) {
        // The posted date and time identify the row; the request also repeats the original range
        // and loan account.
        val datePosted = report.datePosted
        val timePosted = report.timePosted

        MorabehServiceCall<InquiryLoanDetailsResponseModel?>(
            requireContext(),
            InquiryLoanDetailsRequestModel(
                datePosted,
                dateFrom,
                loanAccount,
                timePosted,
                toDate,
            ).apply {
                registeredAccount = selectedAccount
            }
        ).apply {
            setServiceCallback(object : ServiceCallback<InquiryLoanDetailsResponseModel?> {
                override fun onError(
                    eventID: Long?,
                    errorMessage: String?,
                    responseCode: Int,
                    response: InquiryLoanDetailsResponseModel?
                ) {
                    showErrorDialog(errorMessage!!, responseCode)
                }

                override fun onComplete(response: InquiryLoanDetailsResponseModel?) {
                    hideLoading()
                }

                override fun onSuccess(
                    eventID: Long?,
                    response: InquiryLoanDetailsResponseModel?
                ) {
                    openLoanDetails(response, report)
                }
            })

            showLoading(getString(R.string.retrieve_data))
            execute()
        }
    }

    private fun openLoanDetails(
        response: InquiryLoanDetailsResponseModel?,
        reportModel: ReportModel
    ) {
        // A null response is dropped without a dialog or navigation.
        if (response != null) {
            val loanDetailsFragment = LoanReportsFragment.newInstance(
                response,
                reportModel.datePosted!!,
                reportModel.timePosted!!,
                loanAccount,
                selectedAccount,
            )

            // Adds to the back stack so back returns to this list, whose view is rebuilt from
            // reportResponse.
            parentFragmentManager.beginTransaction()
                .replace(R.id.fragment_container, loanDetailsFragment)
                .addToBackStack("")
                .commit()
        }
    }

    /* UI */
    private fun setupToolbar() {
        (activity as BaseActivity).setTitleText(getString(R.string.action_elmetra))

    }

    private fun setupListeners() {

    }

    private fun showErrorDialog(errorMessage: String, responseCode: Int) {

        // Hides the loading indicator before the dialog shows, regardless of when onComplete runs.
        dismissLoading()

        AlertDialogBuilder()
            .setTitle(getString(R.string.dialog_title_global_error))
            .setMessage(errorMessage)
            .setCancelable(false)
            .setType(1)
            .setPositiveListener {
                // A 403 hands the dialog to the logout handler and returns without popping the
                // stack or dismissing here.
                if (responseCode == 403) {
                    PaymentResponseHandler.getInstance().logout(requireContext(), it)
                    return@setPositiveListener
                }
                // Any other error leaves this screen: a failed detail request never adds
                // LoanReportsFragment, so the pop removes the transaction that opened this
                // fragment.
                parentFragmentManager.popBackStack()
                it.dismiss()
            }
            .build(activity)
            .let { d ->
                AppUtils.showDialogOnUiThread(activity, d)
            }
    }

    /* ********* */
    /* overrides */
    /* ********* */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Missing keys fall back to empty strings; Bundle.getString with a default also
            // returns it for a stored null.
            loanAccount = it.getString("loan_account", "")
            toDate = it.getString("to_date", "")
            dateFrom = it.getString("date_from", "")
            selectedAccount = it.getString("selected_account", "")
        }
    }

    companion object {
        fun newInstance(
            loanAccount: String,
            toDate: String,
            dateFrom: String,
            selectedAccount: String?,
        ): BillingReportFragment {
            // These keys must match those read in onCreate.
            return BillingReportFragment().apply {
                arguments = Bundle().apply {
                    putString("loan_account", loanAccount)
                    putString("to_date", toDate)
                    putString("date_from", dateFrom)
                    putString("selected_account", selectedAccount)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentElmetraInquiryResultBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupContent()
        setupListeners()
    }

}
