/*
 * Fetches a customer's loan list from a service chosen by a numeric mode and shows it with
 * SamatLoansAdapter. The mode arrives as an argument, and onCreate stores it in query.
 * onViewCreated registers the activity callback and then calls launchService, which builds the
 * request, shows loading and runs a GarveMexLoader. On success the name and national code are
 * filled in and the list is shown; tapping a row comes back through onResult and opens
 * SamatDetailFragment. Empty results and errors go to showErrorDialog.
 */
package app.ui.samat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import app.sotp.BaseFragment
import app.sotp.OnResultListener
import com.bki.mobilebanking.android.R
import com.cyvirel.apmb.app.application.MyApplication
import com.cyvirel.apmb.app.model.http.abpService.samat.ILoanModelService
import com.cyvirel.apmb.app.model.http.abpService.samat.SamatGuarantorLoansInquiryRequestModel
import com.cyvirel.apmb.app.model.http.abpService.samat.SamatInquiryResponseModel
import com.cyvirel.apmb.app.model.http.abpService.samat.SamatMyLoansInquiryRequestModel
import app.ui.binding.SamatInquiryBinding
import app.dialog.AlertDialogBuilder
import app.cache.payment.CommonServiceCallback
import app.cache.payment.GarveMexLoader
import app.cache.payment.PaymentResponseHandler
import app.input.AppUtils

class SamatLoansFragment : BaseFragment(), OnResultListener {

    private var _binding: SamatInquiryBinding? = null
    private val binding get() = _binding!!

    /**
     * Mode taken from the arguments; launchService accepts only 571 and 572.
     */
    var query: Int = 0

    companion object {
        fun newInstance(mode: Int?): SamatLoansFragment {
            val samatLoansFragment = SamatLoansFragment()
            val bundle = Bundle().apply {
                // A null mode is stored as null, and Bundle.getInt then returns 0, which
                // launchService rejects.
                putSerializable("mode", mode)
            }
            samatLoansFragment.arguments = bundle
            return samatLoansFragment
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            query = it.getInt("mode")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = SamatInquiryBinding.inflate(layoutInflater)
       return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun showLoans(loans: List<SamatInquiryResponseModel.Payloads>) {
        // A new adapter is built for each result and wired to this fragment, so row taps reach
        // onResult.
        val mAdapter = SamatLoansAdapter()
        activity?.let {
            mAdapter.activity = activity
            mAdapter.callback = this@SamatLoansFragment
        }
        binding.samatRecyclerView.apply {
            adapter = mAdapter
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(true)
        }
        mAdapter.submitList(loans)
        mAdapter.notifyDataSetChanged()

    }

    private fun showDetail(detail: SamatInquiryResponseModel.Payloads) {
        SamatDetailFragment.newInstance(detail)
            .show(parentFragmentManager, "SamatDetailFragment")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupCallback()
        setupViews()
        // Called with no view or data; the request depends only on query.
        launchService(null, null)
    }

    override fun launchService(view: View?, vararg data: Any?) {
        // 571 selects SamatMyLoansInquiryRequestModel and 572 selects
        // SamatGuarantorLoansInquiryRequestModel; any other value, including the default 0, throws
        // before any request is sent.
        val request: ILoanModelService = when (query) { //TODO: Improve
            571 -> SamatMyLoansInquiryRequestModel(activity)
            572 -> SamatGuarantorLoansInquiryRequestModel(activity)
            else -> throw UninitializedPropertyAccessException("lateinit property request has not been initialized")
        }
        val mLoader: GarveMexLoader<SamatInquiryResponseModel> =
            GarveMexLoader<SamatInquiryResponseModel>(activity, request)
        mLoader.setCallback(object : CommonServiceCallback<SamatInquiryResponseModel>() {
            override fun onSuccess(
                requestId: Long?,
                result: SamatInquiryResponseModel,
                serverTime: String?,
            ) {
                // The response can arrive after the view is destroyed; touching binding then would
                // throw, so the result is dropped.
                if (_binding == null) return
                binding.txtFullName.text = result.fName + " " + result.lName
                binding.txtNationalId.text =
                    getString(R.string.national_code) + " " + result.nationalCd

                // An empty list is handled as an error, and because code stays -1 the dialog's
                // button closes the screen.
                if (result.payloads.size > 0) {
                    binding.infoContainer.visibility = View.VISIBLE
                    showLoans(result.payloads)
                } else {
                    val messageText = getString(R.string.all_nothingFound)
                    showErrorDialog(messageText)
                }
            }

            override fun onError(
                requestId: Long?,
                message: String?,
                code: Int,
                response: SamatInquiryResponseModel?,
            ) {
                message?.let { showErrorDialog(it, code) }
            }

            override fun setResult(response: SamatInquiryResponseModel?) {
                dismissLoading()
            }
        })
        AppUtils.hideCurrentKeyboard(activity)
        showLoading(MyApplication.context.getString(R.string.retrieve_data))
        mLoader.execute()
    }

    override fun onResult(code: Int?, result: Any?) {
        // The adapter passes the tapped payload as result; a null result opens nothing.
        result?.let { showDetail(it as SamatInquiryResponseModel.Payloads) }
    }

    fun showErrorDialog(message: String, code: Int = -1) {
        // Both the empty-result path and the error path reach this, so loading is dismissed here
        // too.
        dismissLoading()
        val errorDialog = AlertDialogBuilder()
            .setTitle(getString(R.string.dialog_title_global_error))
            .setMessage(message)
            .setCancelable(false)
            .setType(1)
            .setPositiveListener {
                // 403 ends the session; any other error closes the screen
                if (code == 403) {
                    PaymentResponseHandler.getInstance().logout(requireContext(), it)
                } else {
                    it.dismiss()
                    requireActivity().finish()
                }
            }
            .build(activity)
        AppUtils.showDialogOnUiThread(activity, errorDialog)
    }

    private fun setupCallback() {
        // Must run before launchService, which onViewCreated calls next.
        setCallback(requireActivity())
    }

    private fun setupViews() {

    }
}
