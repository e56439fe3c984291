/*
 * Shows a bank statement menu with three buttons and sends each tap either to an SMS path or to a
 * network flow. In the network flow, a button stores a request type, and loadCategories fetches
 * the category list once per fragment instance; later taps reuse that list. It then picks an
 * account id, and openByType replaces the fragment container with a transaction history screen or
 * an accounting screen. The second button first asks for confirmation in a warning dialog.
 * Failures and missing accounts go to showErrorDialog, where an error code of 403 makes the
 * negative button log out.
 */
package app.bankstatement.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.cache.payment.BankStatementCall
import app.cache.payment.PaymentResponseHandler
import app.cache.payment.ServiceCallback
import app.dialog.AlertDialogBuilder
import app.input.AppUtils
import app.sotp.BaseFragment
import app.transactions.TransactionHistoryFragment
import app.ui.base.BaseActivity
import app.ui.binding.BankStatementBinding
import com.bki.mobilebanking.android.R
import com.cyvirel.apmb.app.AppSettings
import com.cyvirel.apmb.app.Global
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.GetCategoriesRequestModel
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.GetCategoriesResponseModel
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.InquiryLastFiveTransactionResponseModel
import com.cyvirel.apmb.app.model.persistent.AccCard
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard
import com.cyvirel.apmb.app.ui.activity.financial.accounts.AccountRollActivity
import ui.accounting.AccountingFragment

class BankStatementFragment() : BaseFragment() {
    
    /**
     * Holds the view binding only between onCreateView and onDestroyView; the listener code uses
     * !! and relies on the view existing.
     */
    private var binding : BankStatementBinding ?= null
    
    /**
     * Read from the arguments in onCreate; when account is set, its id wins over the ids in this
     * list when choosing which account to open.
     */
    var accounts: ArrayList<AccCard>? = null
    var account: SecureAccountCard? = null
    /**
     * Cached category list: once it is non-empty, loadCategories skips the network call, and the
     * list is passed to whichever screen is opened.
     */
    var listGetCategoriesResponseModel: ArrayList<GetCategoriesResponseModel> = ArrayList()
    /**
     * Set by a button before loadCategories runs: "1" and "2" open transaction history with that
     * type, and "3" opens accounting; any other value, including the initial empty string, makes
     * openByType do nothing.
     */
    var requestType = ""
    
    companion object {
        /**
         * Stores both values as serializable arguments under the keys that onCreate reads back, so
         * the fragment can be rebuilt from its arguments alone.
         */
        fun newInstance(cards: ArrayList<AccCard>?, account: SecureAccountCard?): BankStatementFragment {
            val fragment = BankStatementFragment()
            val args = Bundle()
            args.putSerializable("ACCOUNTS", cards)
            args.putSerializable("ACCOUNT", account)
            fragment.arguments = args
            return fragment
        }
        /**
         * Lives in the companion, so all instances share it; every button tap resets it to null
         * before any request starts.
         */
        var lastFiveTransactions: MutableMap<String, InquiryLastFiveTransactionResponseModel?>? = null
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The as? casts yield null when an argument is missing or has another type, so the
            // fields stay nullable.
            accounts = it.getSerializable("ACCOUNTS") as? ArrayList<AccCard>
            account = it.getSerializable("ACCOUNT") as? SecureAccountCard
        }
    }
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = BankStatementBinding.inflate(layoutInflater)
        return binding!!.root
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view be collected while the fragment sits on the back
        // stack.
        binding = null
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupTitle()
        setupListeners()
    }
    
    /* ---------------- UI SETUP ---------------- */
    
    private fun setupTitle() {
        setToolbarTitle()
    }
    
    private fun setupListeners() {
        setupFirstOptionListener()
        setupSecondOptionListener()
        setupThirdOptionListener()
    }
    
    private fun setupFirstOptionListener() {
        binding!!.lastFiveTransactionsButton.setOnClickListener {
            lastFiveTransactions = null
            // In SMS mode no categories are loaded and control passes to
            // Global.startIntentAfterCheck.
            if (AppSettings.isSmsMethod()) {
                Global.startIntentAfterCheck(requireContext(), null)
            } else {
                requestType = "1"
                loadCategories()
            }
        }
        
    }
    
    private fun setupSecondOptionListener() {
        binding!!.accountReportButton.setOnClickListener {
            lastFiveTransactions = null
            if (AppSettings.isSmsMethod()) {
                // In SMS mode this button opens the account roll screen for the selected account
                // instead.
                openAccountRoll()
            } else {
                requestType = "2"
                // Unlike the other two buttons, this one loads categories only after the user
                // confirms the warning dialog.
                showWarningDialog()
            }
        }
    }
    
    private fun setupThirdOptionListener() {
        binding!!.accountingButton.setOnClickListener {
            lastFiveTransactions = null
            if (AppSettings.isSmsMethod()) {
                Global.startIntentAfterCheck(requireContext(), null)
            } else {
                requestType = "3"
                loadCategories()
            }
        }
    }
    
    /**
     * The !! requires the host activity to be a BaseActivity; any other host or no host ends in an
     * exception.
     */
    private fun setToolbarTitle() {
        (activity as BaseActivity?)!!.setTitleText(getString(R.string.bankStatementActivity_toolbarTitle))
    }
    
    
    private fun showWarningDialog() {
        AlertDialogBuilder().setTitle(requireContext().getString(R.string.dialog_title_warning))
            .setType(3)
            .setMessage(requireContext().getString(R.string.bankStatementFragment_warning))
            .setPositiveText(requireContext().getString(R.string.confirm))
            .setPositiveListener { dialog ->
                dialog.dismiss()
                // Runs after the dialog closes, and requestType still holds the "2" set by the
                // button.
                loadCategories()
            }
            .setNegativeText(requireContext().getString(R.string.cancel))
            .setNegativeListener { it.dismiss() }
            .build(requireActivity())
            .show()
    }
    
    private fun loadCategories() {
        // Categories already loaded: open the requested screen directly
        if (listGetCategoriesResponseModel.isNotEmpty()) {
            // The single account takes priority over the list; for example, with account null and
            // accounts whose ids are null and "A1", the id is "A1", and firstNotNullOf throws if
            // every id is null.
            val firstAccount = if (account != null) account!!.id
                else if (!accounts.isNullOrEmpty()) accounts?.firstNotNullOf { it.id } else null
            if (firstAccount != null) openByType(firstAccount)
            else showErrorDialog(getString(R.string.lastFiveTransactionItem_accountNumberNotFound))
            return
        }
        // Builds the request and starts it below; the callback runs later, and onComplete hides
        // the loading indicator shown before execute.
        val requestModel = GetCategoriesRequestModel(requireContext())
        val call = BankStatementCall<ArrayList<GetCategoriesResponseModel>>(requireContext(), requestModel)
        call.setCallback(object : ServiceCallback<ArrayList<GetCategoriesResponseModel>> {
            override fun onSuccess(requestId: Long?, result: ArrayList<GetCategoriesResponseModel>?) {
                // Stores the result so later taps take the cached branch above; a non-null list is
                // expected here.
                listGetCategoriesResponseModel = result!!
                val firstAccount = if (account != null) account!!.id
                    else if (!accounts.isNullOrEmpty()) accounts?.firstNotNullOf { it.id } else null
                if (firstAccount != null) openByType(firstAccount)
                else showErrorDialog(getString(R.string.lastFiveTransactionItem_accountNumberNotFound))
            }
            override fun onError(requestId: Long?, message: String?, code: Int, result: ArrayList<GetCategoriesResponseModel>?) {
                // Expects a non-null message; the code passed along decides whether the dialog's
                // negative button logs out.
                showErrorDialog(message!!, code)
            }
            override fun onComplete(result: ArrayList<GetCategoriesResponseModel>?) {
                hideLoading()
            }
        })
        // The indicator is shown before execute, so it is already up when any callback runs.
        showLoading(getString(R.string.retrieve_data))
        call.execute()
    }

    private fun openTransactionFragment(firstAccount: String, type: String) {
        val fragment = TransactionHistoryFragment.newInstance(
            accounts,
            firstAccount,
            type,
            listGetCategoriesResponseModel
        )
        // Replaces the shared container and adds the entry to the back stack under the class's
        // simple name, so Back returns to this menu.
        parentFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment, TransactionHistoryFragment::class.java.simpleName)
            .addToBackStack(TransactionHistoryFragment::class.java.simpleName)
            .commit()
    }
    
    /* ---------------- OPEN FRAGMENTS ---------------- */
    private fun openByType(firstAccount: String) {
        // Types "1" and "2" lead to the same screen and differ only in the type string passed to
        // it.
        when (requestType) {
            "1" -> openTransactionFragment(firstAccount, requestType)
            "2" -> openTransactionFragment(firstAccount, requestType)
            "3" -> openAccountingFragment(firstAccount)
        }
    }
    
    private fun openAccountingFragment(firstAccount: String) {
        // This transaction has no tag and an empty back stack name, unlike the history
        // transaction.
        val fragment = AccountingFragment.newInstance(firstAccount, listGetCategoriesResponseModel, accounts)
        parentFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .addToBackStack("")
            .commit()
    }
    
    private fun openAccountRoll() {
        val intent = Intent(requireContext(), AccountRollActivity::class.java)
        // Only the single selected account is passed, under "source"; the accounts list is not
        // sent.
        intent.putExtra("source", account)
        startActivity(intent)
    }
    
    /* ---------------- UTILS ---------------- */
    fun showErrorDialog(message: String, code: Int = -1) {
        // Dismisses the loading indicator first; callers from the cached branch reach here without
        // any indicator showing.
        dismissLoading()
        val dialog = AlertDialogBuilder()
            .setTitle(getString(R.string.dialog_title_global_error))
            .setMessage(message)
            .setCancelable(false)
            .setType(1)
            .setNegativeListener { if (code == 403)
                // For code 403, the negative button logs out through PaymentResponseHandler
                // instead of only dismissing the dialog.
                PaymentResponseHandler.getInstance()
                    .logout(requireContext(), it)
            else it.dismiss()}
            .setPositiveListener { it.dismiss() }
            .build(activity)
        AppUtils.showDialogOnUiThread(activity, dialog)
    }
    
    /**
     * Wrapper around dismissLoading, called from the request callback's onComplete.
     */
    private fun hideLoading() {
        dismissLoading()
    }
}
