/*
 * Looks up bounced cheques for one account in two server steps. A registration request returns a
 * registrationId, and then pages of cheques are requested with that id and the account. The
 * inquiry button starts the chain: isInputValid, then requestRegistrationCode, then onSuccess
 * calls requestBouncedChequePage(1), then populateList merges the page into chequeResponse and
 * rebinds the list. The adapter calls back through onResult, either to load the next page or to
 * open a cheque's details. The fields registeredAccount, registrationId, metaData and
 * chequeResponse outlive single calls, so a repeat inquiry for the same account can show the
 * stored list without a request. Each request shows a loading indicator after sending, which is
 * dismissed in onComplete or by the dialog helpers.
 */
package app.ui.bouncedcheque

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.bank.AccountItem
import app.bank.AccountSelectAdapter
import app.cache.payment.BouncedChequeServiceCall
import app.cache.payment.PaymentResponseHandler
import app.cache.payment.ServiceCallback
import app.db.dao.AccCardDao
import app.dialog.AlertDialogBuilder
import app.input.AppUtils
import app.input.InputValidator
import app.sotp.BaseFragment
import app.sotp.OnResultListener
import app.ui.binding.FragmentMyBouncedChequeBinding
import com.bki.mobilebanking.android.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cyvirel.alertdialog.AlertDialogController
import com.cyvirel.apmb.app.application.MyApplication
import com.cyvirel.apmb.app.model.http.abpService.mybouncedcheque.AskInquiryBouncedChequeRequestModel
import com.cyvirel.apmb.app.model.http.abpService.mybouncedcheque.AskInquiryBouncedChequeResponseModel
import com.cyvirel.apmb.app.model.http.abpService.mybouncedcheque.BouncedChequeRegistrationCodeResponseModel
import com.cyvirel.apmb.app.model.http.abpService.mybouncedcheque.InquiryBouncedChequeRequestModel
import com.cyvirel.apmb.app.model.http.abpService.mybouncedcheque.ItemModel
import com.cyvirel.apmb.app.model.http.abpService.mybouncedcheque.MetaDataModel
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard

/**
 * Implements OnResultListener so that BouncedChequeAdapter can report page and item events back
 * through onResult.
 */
class BouncedChequeFragment : BaseFragment(), OnResultListener {

    private var _binding: FragmentMyBouncedChequeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, and throws outside that window;
     * asynchronous callbacks read _binding instead.
     */
    private val binding get() = _binding!!

    /**
     * Stays 0 until a registration request succeeds, and is then reused for every later page
     * request and page retry.
     */
    private var registrationId: Int = 0
    /**
     * Replaced on each successful page response; currentPage is read when the stored list is
     * redisplayed.
     */
    private var metaData = MetaDataModel()
    private var sourceCard: SecureAccountCard? = null
    /**
     * Account of the last accepted inquiry; it is compared with the field text to decide whether a
     * new registration is needed.
     */
    private var registeredAccount: String = ""
    private var accounts: MutableList<AccountItem> = mutableListOf()
    private lateinit var bounceAdapter: BouncedChequeAdapter
    /**
     * Holds the items merged across pages; when the server reports more pages, the last entry is a
     * blank ItemModel.
     */
    private var chequeResponse = AskInquiryBouncedChequeResponseModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The safe cast yields null when the argument is absent or of another type, and
        // prefillAccount then uses the first loaded account.
        arguments?.let { bundle ->
            sourceCard = bundle.getSerializable(ARG_SOURCE) as? SecureAccountCard
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMyBouncedChequeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the destroyed view is not kept by the fragment.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Accounts must be loaded before the prefill and before the selection sheet reads the
        // accounts list.
        initData()
        bindListeners()
    }

    private fun initData() {
        loadAccounts()
        prefillAccount()
    }

    private fun bindListeners() {
        setAccountListener()
        setSearchListener()
    }

    private fun prefillAccount() {
        sourceCard?.let {
            // The source card's id takes precedence; otherwise the field gets the first account's
            // number.
            binding.accountNumberEditText.setText(it.id)
        } ?: binding.accountNumberEditText.setText(accounts[0].accountNumber)
    }

    private fun setSearchListener() {
        binding.inquiryButton.setOnClickListener {
            if (isInputValid()) {
                val account = binding.accountNumberEditText.text.toString()
                // Example: inquire on A, then on B, and accountChanged is true, so a new
                // registration starts; inquire on A again once items exist, and the stored list is
                // reused.
                val accountChanged = account != registeredAccount
                registeredAccount = account
                // When items are already cached for the same account, no request is sent and the
                // cached list is shown again. metaData.currentPage must then be non-null.
                if (chequeResponse.items.isEmpty() || accountChanged)
                    requestRegistrationCode()
                else
                    populateList(chequeResponse, metaData.currentPage!!, true)
            }
        }
    }

    private fun setAccountListener() {
        // Each tap builds a new bottom sheet over the current accounts; picking one only fills the
        // field and sends nothing.
        binding.accountNumberEditText.setOnClickListener {
            val dialog = BottomSheetDialog(requireContext())
            dialog.setContentView(dialog.layoutInflater.inflate(R.layout.dialog_select, null))
            val adapter = AccountSelectAdapter(accounts) {
                binding.accountNumberEditText.setText(it.accountNumber)
                dialog.dismiss()
            }
            dialog.findViewById<RecyclerView>(R.id.selectList)?.adapter = adapter
            dialog.show()
        }
    }

    private fun isInputValid(): Boolean {
        return InputValidator.validateNonZeroValue(binding.accountNumberEditText)
    }

    private fun requestRegistrationCode() {
        // The account sent is the one just stored from the field, not the value the field may hold
        // later.
        val requestModel = InquiryBouncedChequeRequestModel(requireContext()).apply {
            this.registeredAccount = this@BouncedChequeFragment.registeredAccount
        }
        val serviceCall = BouncedChequeServiceCall<InquiryBouncedChequeRequestModel, BouncedChequeRegistrationCodeResponseModel>(requireContext(), requestModel)
        serviceCall.setServiceCallback(object : ServiceCallback<BouncedChequeRegistrationCodeResponseModel> {
            override fun onError(
                requestId: Long?,
                userMessage: String?,
                errorCode: Int,
                result: BouncedChequeRegistrationCodeResponseModel?
            ) {
                // For -1, userMessage is shown only if present; 403 shows an error dialog whose
                // button logs out; any other code offers a retry that restarts from the
                // registration step.
                when (errorCode) {
                    -1 -> userMessage?.let { showErrorDialog(it) }
                    403 -> showErrorDialog(userMessage!!, errorCode)
                    else -> showRetryDialog("\u0646\u062a\u06cc\u062c\u0647 \u0627\u06cc \u062f\u0631\u06cc\u0627\u0641\u062a \u0646\u0634\u062f\u060c \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f")
                }
            }

            override fun onComplete(result: BouncedChequeRegistrationCodeResponseModel?) {
                dismissLoading()
            }

            override fun onSuccess(
                requestId: Long?,
                result: BouncedChequeRegistrationCodeResponseModel?
            ) {
                // A null result or null id leaves the fragment idle after onComplete dismisses the
                // loading indicator.
                result?.registrationId?.let {
                    registrationId = it
                    requestBouncedChequePage(1)
                }
            }
        })
        serviceCall.sendInquiry()
        showLoading(MyApplication.context.getString(R.string.retrieve_data))
    }

    private fun requestBouncedChequePage(pageNumber: Int) {
        val requestModel = AskInquiryBouncedChequeRequestModel(requireContext()).apply {
            this.registrationId = this@BouncedChequeFragment.registrationId
            this.pageNumber = pageNumber
            // Pages are requested two items at a time, so an account with five cheques takes pages
            // 1, 2 and 3.
            this.pageSize = 2
            this.registeredAccount = this@BouncedChequeFragment.registeredAccount
        }
        val serviceCall = BouncedChequeServiceCall<AskInquiryBouncedChequeRequestModel, AskInquiryBouncedChequeResponseModel>(requireContext(), requestModel)
        serviceCall.setServiceCallback(object : ServiceCallback<AskInquiryBouncedChequeResponseModel> {
            override fun onError(
                requestId: Long?,
                userMessage: String?,
                errorCode: Int,
                result: AskInquiryBouncedChequeResponseModel?
            ) {
                // Both -1 and 430 go to showErrorDialog, but handleErrorDialogResult logs out only
                // for 403, so here the button just closes the dialog.
                when (errorCode) {
                    -1 -> userMessage?.let { showErrorDialog(it) }
                    430 -> showErrorDialog(userMessage!!, errorCode)
                    else -> showPageRetryDialog("\u0646\u062a\u06cc\u062c\u0647 \u0627\u06cc \u062f\u0631\u06cc\u0627\u0641\u062a \u0646\u0634\u062f\u060c \u0644\u0637\u0641\u0627 \u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0635\u0628\u0631 \u06a9\u0646\u06cc\u062f")
                }
            }

            override fun onComplete(result: AskInquiryBouncedChequeResponseModel?) {
                dismissLoading()
            }

            override fun onSuccess(
                requestId: Long?,
                result: AskInquiryBouncedChequeResponseModel?
            ) {
                result?.let {
                    // Stored before populateList so that a later cached redisplay can read
                    // metaData.currentPage.
                    metaData = it.metaData
                    populateList(it, pageNumber, false)
                }
            }

        })
        // The page request goes out through onRetry with the stored registration id.
        serviceCall.onRetry(this.registrationId)
        showLoading(MyApplication.context.getString(R.string.retrieve_data))
    }

    private fun loadAccounts() {
        // Each stored account becomes an AccountItem whose two fields both take the account id.
        accounts = AccCardDao.getInstance().myAccounts.mapTo(mutableListOf()) {
            AccountItem(it.id, it.id)
        }
    }

    /**
     * With isItemClick true, the merge is skipped and the already stored items are rebound
     * unchanged.
     */
    private fun populateList(model: AskInquiryBouncedChequeResponseModel?, pageRequest: Int, isItemClick: Boolean) {
        model?.let { response ->
            if (isItemClick.not()) {
                // drop the trailing "load more" placeholder before appending the next page
                if (pageRequest != 1) chequeResponse.items.removeLast() else chequeResponse.items = ArrayList()
                response.items?.let { it1 -> chequeResponse.items.addAll(it1) }
                if (response.metaData.hasNext == true) chequeResponse.items.add(ItemModel())
                if (chequeResponse.items.size > 0)
                    // Only ever hidden here; an empty result leaves the "nothing found" text as it
                    // was.
                    _binding?.nothingFoundText?.visibility = View.GONE
            }
            // The response may arrive after the view is destroyed, in which case the list is not
            // rebound.
            val binding = _binding ?: return
            // A new adapter is built on every call; pageRequest is handed over so the adapter can
            // report the current page in onResult.
            bounceAdapter = BouncedChequeAdapter()
            binding.apply {
                recyclerView.adapter = bounceAdapter
                recyclerView.layoutManager = LinearLayoutManager(requireContext())
                recyclerView.setHasFixedSize(true)
                bounceAdapter.submitList(chequeResponse.items)
                bounceAdapter.setCallback(this@BouncedChequeFragment, pageRequest)
                bounceAdapter.notifyDataSetChanged()
            }
        } ?: apply {
            // A null response leads to a dialog whose button closes it and pops the back stack,
            // leaving this screen.
            AlertDialogBuilder().setTitle(getString(R.string.unsuccessful))
                .setMessage(getString(R.string.error_in_reposne))
                .setCancelable(false)
                .setPositiveListener {
                    it.dismiss()
                    activity?.supportFragmentManager?.popBackStack()
                }
                .setType(1)
                .build(activity).apply {
                    AppUtils.showDialogOnUiThread(activity, this)
                }
        }
    }

    private fun showDetailsFragment(item: ItemModel) {
        // The details screen replaces this one and is added to the back stack. On return,
        // onViewCreated runs again: it reloads accounts and prefills the field, while the stored
        // cheque fields keep their values.
        val fragment = BouncedChequeDetailFragment.newInstance(item)
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        transaction.replace(R.id.fragment_container, fragment)
        transaction.addToBackStack("MyBouncedChequeDetailsFragment").commit()
    }

    override fun onResult(requestCode: Int?, data: Any?) {
        when (requestCode) {
            // load the page after the given one
            10 -> {
                // Code 10 carries the current page number, so a value of 2 requests page 3.
                data?.let { requestBouncedChequePage(1.plus(it as Int)) }
            }
            // open the details of the selected cheque
            20 -> {
                // Code 20 carries the tapped ItemModel.
                data?.let { showDetailsFragment(it as ItemModel) }
            }
        }
    }

    private fun showRetryDialog(userMessage: String) {
        dismissLoading()
        // The positive button only closes the dialog; the negative retry button reruns the whole
        // two-step inquiry.
        AlertDialogBuilder().setTitle(getString(R.string.dialog_title_warning))
            .setMessage(userMessage)
            .setCancelable(false)
            .setPositiveText(getString(R.string.dialog_ok))
            .setNegativeText(getString(R.string.retry))
            .setType(3)
            .setPositiveListener { dismissDialog(it) }
            .setNegativeListener { retryInquiry(it) }
            .build(activity).apply { AppUtils.showDialogOnUiThread(activity, this) }
    }

    private fun retryInquiry(controller: AlertDialogController) {
        try {
            requestRegistrationCode()
        } catch (e: Exception) {
        }

        controller.dismiss()
    }

    private fun dismissDialog(controller: AlertDialogController) {
        controller.dismiss()

    }

    private fun showPageRetryDialog(userMessage: String) {
        dismissLoading()
        // Retry requests page 1 again with the stored registrationId, so populateList rebuilds the
        // list from the first page.
        AlertDialogBuilder().setTitle(getString(R.string.dialog_title_warning))
            .setMessage(userMessage)
            .setCancelable(false)
            .setPositiveText(getString(R.string.dialog_ok))
            .setNegativeText(getString(R.string.retry))
            .setType(3)
            .setPositiveListener { dismissPageDialog(it) }
            .setNegativeListener { retryPageRequest(it) }
            .build(activity).apply {
                AppUtils.showDialogOnUiThread(activity, this)
            }
    }

    private fun retryPageRequest(controller: AlertDialogController) {
        try {
            requestBouncedChequePage(1)
        } catch (e: Exception) {
        }

        controller.dismiss()
    }

    private fun dismissPageDialog(controller: AlertDialogController) {
        controller.dismiss()

    }

    /**
     * The default code -1 makes the dialog button only dismiss; callers pass a server code to
     * change that.
     */
    private fun showErrorDialog(userMessage: String, errorCode: Int = -1) {
        dismissLoading()
        AlertDialogBuilder().setTitle(getString(R.string.dialog_title_global_error))
            .setMessage(userMessage)
            .setCancelable(false)
            .setType(1)
            .setPositiveListener { handleErrorDialogResult(errorCode, it) }
            .build(activity).apply {
                AppUtils.showDialogOnUiThread(activity, this)
            }
    }

    private fun handleErrorDialogResult(errorCode: Int, controller: AlertDialogController) {
        when (errorCode) {
            403 -> {
                // For 403 the dialog controller is handed to PaymentResponseHandler's logout
                // instead of being dismissed here.
                PaymentResponseHandler.getInstance().logout(requireContext(), controller)
            }
            else -> controller.dismiss()
        }
    }

    companion object {
        private const val ARG_SOURCE = "source"

        /**
         * The card may be null; it is stored under ARG_SOURCE and read back in onCreate.
         */
        fun newInstance(sourceCard: SecureAccountCard?): BouncedChequeFragment {
            return BouncedChequeFragment().apply {
                arguments = Bundle().apply { putSerializable(ARG_SOURCE, sourceCard) }
            }
        }
    }
}
