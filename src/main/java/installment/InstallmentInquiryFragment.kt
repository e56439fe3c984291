/*
 * Shows a paged list of loan installments for one loan account, fetched from the server page by
 * page. newInstance stores the inquiry parameters in the arguments, and onCreate reads them back.
 * onViewCreated sends the first request and installs a load-more listener on the installment list.
 * Each successful response yields a continuation model that is sent with the next request, plus a
 * flag for whether more pages exist. The flags loading and hasNext together decide when load-more
 * may fire. Bills are appended to the list, an empty result with no model shows the no-transaction
 * view, and errors open a dialog that logs out on code 403.
 */
package installment

import app.ui.list.Toggleable
import app.dialog.AlertDialogBuilder
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.sotp.BaseFragment
import com.bki.mobilebanking.android.R
import com.cyvirel.alertdialog.AlertDialogController
import com.cyvirel.apmb.app.model.http.abpService.elmetra.BillModel
import com.cyvirel.apmb.app.model.http.abpService.elmetra.ContinueInstallmentModel
import com.cyvirel.apmb.app.model.http.abpService.elmetra.InquiryInstallmentRequestModel
import com.cyvirel.apmb.app.model.http.abpService.elmetra.InquiryInstallmentResponseModel
import app.ui.binding.InstallmentFragmentBinding
import app.ui.ext.hide
import app.ui.ext.show
import app.input.AppUtils
import app.cache.payment.MorabehServiceCall
import app.cache.payment.PaymentResponseHandler
import app.cache.payment.ServiceCallback
import java.util.ArrayList

class InstallmentInquiryFragment : BaseFragment() {

    companion object {

        /**
         * selectedAccount may be null, and onCreate then reads it back as "". The three other
         * values are always stored as given.
         */
        fun newInstance(
                datePosted: String,
                loanAccount: String,
                timePosted: String,
                selectedAccount: String?
        ): InstallmentInquiryFragment {
            val fragment = InstallmentInquiryFragment()

            val bundle = Bundle()
            bundle.putString("date_posted", datePosted)
            bundle.putString("time_posted", timePosted)
            bundle.putString("loan_account", loanAccount)
            bundle.putString("selected_account", selectedAccount)
            fragment.arguments = bundle

            return fragment
        }
    }

    /**
     * This is nulled in onDestroyView, so the binding!! accesses are valid only between
     * onCreateView and onDestroyView.
     */
    private var binding: InstallmentFragmentBinding? = null
    /**
     * This is the paging cursor. It is null on the first request and is replaced by values from
     * each successful response.
     */
    var continueInstallment: ContinueInstallmentModel? = null
    var datePosted: String? = null
    var timePosted: String? = null
    var loanAccount: String? = null
    var selectedAccount: String? = null

    /**
     * It starts true so load-more cannot fire before the first response. Only onSuccess clears it,
     * so after an error load-more stays blocked.
     */
    private var loading: Boolean = true
    private var hasNext = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A missing key falls back to "" rather than null, so the request receives empty strings
        // instead.
        arguments?.let { bundle ->
            datePosted = bundle.getString("date_posted", "")
            timePosted = bundle.getString("time_posted", "")
            loanAccount = bundle.getString("loan_account", "")
            selectedAccount = bundle.getString("selected_account", "")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // The binding is inflated without a parent, and the fragment's container parameter is not
        // used.
        binding = InstallmentFragmentBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initData()
        initLoadMore()
    }

    private fun initLoadMore() {
        // The list asks isChecked whether more pages exist and calls toggle to load them. toggle
        // is ignored while a request is outstanding.
        binding!!.installmentList.setOnLoadMoreListener(object : Toggleable {
            override fun isChecked(): Boolean {
                return hasNext
            }

            override fun toggle() {
                if (!loading) {
                    requestInstallments()

                    // Set after the call is queued, so repeated toggles before the response are
                    // ignored.
                    loading = true
                }
            }
        })
    }

    private fun initData() {
        // The host activity is assigned to the inherited callback before the first request is
        // sent.
        callback = requireActivity()

        requestInstallments()
    }

    private fun requestInstallments() {
        // On the first call continueInstallment is null. Later calls pass the cursor built from
        // the previous page's response.
        val request = InquiryInstallmentRequestModel(continueInstallment, datePosted, loanAccount, timePosted)

        request.registeredAccount = selectedAccount

        val serviceCall = MorabehServiceCall<InquiryInstallmentResponseModel>(
                requireContext(), request
        )

        serviceCall.setServiceCallback(object : ServiceCallback<InquiryInstallmentResponseModel> {
            override fun onComplete(model: InquiryInstallmentResponseModel?) {
                hideProgress()
            }

            override fun onError(
                    requestId: Long?,
                    message: String?,
                    code: Int,
                    model: InquiryInstallmentResponseModel?
            ) {
                // The loading flag is left unchanged here, so no further page is requested after
                // an error.
                showErrorDialog(message!!, code)
            }

            override fun onSuccess(requestId: Long?, model: InquiryInstallmentResponseModel?) {
                loading = false

                // A null response ends paging for good. The no-transaction view is shown and no
                // bills are added.
                if (model == null) {
                    showNoTransactionFound()

                    hasNext = false
                    return
                }

                // Only paging and rollover totals are carried forward. The bills themselves are
                // not part of the cursor.
                continueInstallment = ContinueInstallmentModel(
                        model.billingDate,
                        model.billingDueDate,
                        model.customerNumber,
                        model.hasNext,
                        model.lastDueDate,
                        model.lastInstallment,
                        model.totalRolloverGP,
                        model.totalRolloverInterest,
                        model.totalRolloverLI,
                        model.totalRolloverPrincipal,
                        model.totalRolloverTot
                )

                // When the server reports false, isChecked returns false and the list stops asking
                // for more pages.
                hasNext = model.hasNext!!

                hideNoTransactionFound()
                // Bills are appended, so earlier pages stay in the list.
                populateBills(model.bills)
            }
        })

        // The progress indicator shown here is dismissed in onComplete or in showErrorDialog.
        showLoading(getString(R.string.retrieve_data))
        serviceCall.execute()
    }

    private fun populateBills(list: ArrayList<BillModel>?) {
        val items = ArrayList<InstallmentItem>()

        // A null or empty bill list adds nothing, and the no-transaction view stays hidden because
        // the model itself was non-null.
        if (!list.isNullOrEmpty()) {
            list.forEach {
                items.add(InstallmentItem(it))
            }

            binding!!.installmentList.addCells(items)
        }
    }

    private fun hideProgress() {
        dismissLoading()
    }

    private fun hideNoTransactionFound() {
        binding!!.noTransactionFound.hide()
    }

    private fun showNoTransactionFound() {
        binding!!.noTransactionFound.show()
    }

    private fun showErrorDialog(message: String, code: Int) {
        dismissLoading()

        val dialog = AlertDialogBuilder()
                .setTitle(getString(R.string.dialog_title_global_error))
                .setMessage(message)
                .setCancelable(false)
                .setType(1)
                .setPositiveListener { dialog: AlertDialogController ->
                    // 403 means the session is no longer valid
                    if (code == 403) {
                        // A 403 code runs the payment handler's logout with this dialog. Any other
                        // code only dismisses the dialog.
                        PaymentResponseHandler.getInstance().logout(
                                requireContext(), dialog
                        )
                    } else {
                        dialog.dismiss()
                    }
                }
                .build(activity)
        // The dialog is shown through the helper on the UI thread, since this is called from a
        // service callback.
        AppUtils.showDialogOnUiThread(activity, dialog)
    }
}
