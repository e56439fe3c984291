/*
 * Shows one account's transactions under a pager of account cards, in one of two modes chosen by
 * the flag argument: "1" fetches the recent transactions, and "2" pages through a statement for a
 * chosen date range. Responses are kept in the shared map
 * BankStatementFragment.lastFiveTransactions, keyed by account. selectedIndex picks an entry by
 * its position in that map's toList(), so pager positions follow the map's order. Each request
 * runs through BankStatementCall: onSuccess stores the rows and rebuilds the list, onError shows a
 * dialog and onComplete hides the loading dialog. Category edits come back through
 * SaveCategoryCallback into applyCategoryAndNote.
 */
package app.transactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.viewpager2.widget.ViewPager2
import app.bankstatement.ui.BankStatementFragment
import app.sotp.BaseFragment
import app.calendar.PersianCalendar
import app.ui.category.CategoryBottomSheet
import com.bki.mobilebanking.android.R
import com.jaychang.srv.SimpleRecyclerView
import com.jaychang.srv.decoration.SectionHeaderProvider
import app.ui.list.Toggleable
import com.cyvirel.alertdialog.AlertDialogController
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.GetCategoriesResponseModel
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.InquiryBankStatementRequestModel
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.InquiryLastFiveTransactionRequestModel1
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.InquiryLastFiveTransactionResponseModel
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.Payload
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.StoreCategoryAndNoteRequestModel
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.StoreCategoryAndNoteResponseModel
import com.cyvirel.apmb.app.model.persistent.AccCard
import app.ui.binding.LastFiveTransactionBinding
import persiandate.PersianDateFormatter
import app.transactiondetail.TransactionDetailFragment
import app.dialog.AlertDialogBuilder
import app.ui.ext.hide
import app.ui.ext.show
import app.input.AppUtils
import app.input.DatePickerHelper
import app.input.InputValidator
import app.input.ToastHelper
import app.cache.payment.BankStatementCall
import app.cache.payment.PaymentResponseHandler
import app.cache.payment.ServiceCallback
import app.ui.base.BaseActivity
import java.util.Date

/**
 * Expects its activity to be a BaseActivity, because initialize casts it to set the title.
 * selectedIndex is first taken from the accounts list and then used as a position in the shared
 * map, so both must list the accounts in the same order.
 */
class TransactionHistoryFragment : BaseFragment() {

    companion object {
        /**
         * Packs the arguments that onCreate reads back. flag should be "1" or "2": with any other
         * value, initialize runs neither mode's setup and the load button does nothing.
         */
        fun newInstance(
            account: ArrayList<AccCard>?,
            accountId: String?,
            flag: String,
            categories: ArrayList<GetCategoriesResponseModel>,
        ): TransactionHistoryFragment {
            val fragment = TransactionHistoryFragment()
            val args = Bundle()

            args.putSerializable("ACCOUNTS", account)
            args.putString("ACCOUNT", accountId)
            args.putString("flag", flag)
            // categories must not be null, because onCreate casts it back without a null check.
            args.putSerializable("categories", categories)
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; requireBinding throws outside that span.
     */
    private var _binding: LastFiveTransactionBinding? = null

    private var accounts: ArrayList<AccCard>? = null

    private var accountId: String? = null

    /**
     * Position of the shown account, both in the pager and in lastFiveTransactions.toList();
     * onPageSelected keeps it in step with the pager.
     */
    private var selectedIndex: Int = 0

    /**
     * Position that initialize moves the pager to once, after a short delay.
     */
    private var initialIndex: Int = 0

    // ViewPager2
    private var viewPager: ViewPager2? = null
    /**
     * Recreated on every setupViewPager call and fed the whole shared map by
     * bindTransactionResponse.
     */
    private var pagerAdapter: TransactionPagerAdapter? = null

    //RecyclerView
    private var recyclerView: SimpleRecyclerView? = null

    private val requireBinding get() = _binding!!

    /**
     * Handed to every list cell, to the category sheet and to the detail screen.
     */
    private var categories: ArrayList<GetCategoriesResponseModel> = arrayListOf()

    // Pagination support (per account)
    private var pageCounts: MutableMap<String, Int> = mutableMapOf("" to 1)
    /**
     * Paging state per account number, with "" as a default key. It is read by the load-more
     * listener's isChecked, set to false when a page comes back empty, and set back to true by
     * resetPaginationState or when a swiped-to account has no data.
     */
    private var hasMoreByAccount: MutableMap<String, Boolean> = mutableMapOf("" to true)
    /**
     * Keeps one account from running overlapping page requests. toggle sets it, and it is cleared
     * by fetchBankStatement's onSuccess and onError, or by loadPageIfValid when the dates fail.
     */
    private var loadingByAccount: MutableMap<String, Boolean> = mutableMapOf("" to false)
    /**
     * Account key used for requests and as the key of the per-account maps. It starts as the
     * accountId argument and is replaced in onPageSelected by the key at the selected map
     * position.
     */
    private var accountNumber = ""
    /**
     * Set from a cell's uniqueAmount when its icon is tapped. applyCategoryAndNote compares it
     * with each row's balance text directly followed by its journalNum.
     */
    private var transactionKey = ""

    // Flag to distinguish between "recent" (last five) mode and "filter by date" mode
    // "1": last five transactions, "2": account report by date range
    private var flag: String = ""

    // Track current page number separately
    private var currentPage: Int = 1

    /**
     * Reads the arguments. categories uses a non-null cast, so a bundle without that entry makes
     * this throw.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            accounts = bundle.getSerializable("ACCOUNTS") as? ArrayList<AccCard>
            accountId = bundle.getString("ACCOUNT")
            flag = bundle.getString("flag", "")
            categories =
                bundle.getSerializable("categories") as ArrayList<GetCategoriesResponseModel>
        }
        // indexOfFirst gives -1 when no account matches; the first account is used then, as it is
        // when accounts is null.
        selectedIndex = accounts?.indexOfFirst { it.id == accountId }?.coerceAtLeast(0) ?: 0
        // Kept apart from selectedIndex, which the pager callback overwrites, so that initialize
        // can still move the pager to the starting account.
        initialIndex = accounts?.indexOfFirst { it.id == accountId }?.coerceAtLeast(0) ?: 0
        // Until a page is selected, requests use this argument id, even when indexOfFirst fell
        // back to position 0.
        accountNumber = accountId ?: ""

    }

    /**
     * Inflates without attaching to container; the binding stays alive until onDestroyView.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = LastFiveTransactionBinding.inflate(layoutInflater)
        return requireBinding.root
    }

    /**
     * Resets paging while the binding still exists, because resetPaginationState shows the empty
     * view through requireBinding; clearing _binding first would make it throw. It also replaces
     * the selected account's cached payload in the shared map with an empty list. Nulling
     * recyclerView and viewPager makes ensureRecyclerView and setupViewPager bind the next view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        resetPaginationState()
        _binding = null
        recyclerView = null
        viewPager = null
    }

    /**
     * Rebuilds the cells from the shared map on every resume, so the list shows whatever the map
     * holds at that moment.
     */
    override fun onResume() {
        super.onResume()
        buildItemList()
        recyclerView?.adapter?.notifyDataSetChanged()
    }

    /**
     * Returns today, or tomorrow when addOneDay is true, as a Persian calendar date formatted with
     * the pattern Y/m/d and English digits. initialize uses the pair as the default range.
     */
    private fun formatPersianDate(addOneDay: Boolean): String {
        val calendar = PersianCalendar(Date())
        if (addOneDay) {
            calendar.addDays(1)
        }
        val formatter =
            PersianDateFormatter("Y/m/d", PersianDateFormatter.Language.ENGLISH)
        return formatter.format(calendar)
    }

    /**
     * initialize must run before setupListeners, because setupLoadMoreListener attaches to
     * recyclerView, which ensureRecyclerView sets. If recyclerView were still null, the safe call
     * would attach nothing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initialize()
        setupListeners()
    }


    /**
     * Sets up the list and the pager, then either shows cached rows for the selected account or
     * runs the setup of the current mode.
     */
    private fun initialize() {
        setCallback(requireActivity())
        fromDate = formatPersianDate(false)
        toDate = formatPersianDate(true)
        // The list must exist before bindTransactionResponse and buildItemList, which skip a null
        // recyclerView.
        ensureRecyclerView()
        setupViewPager()
        // Cached rows here means the selected map position already holds a non-empty payload. When
        // the map exists, toList().get throws if selectedIndex is past its end, so the map must
        // have an entry at the account's position.
        if (BankStatementFragment.lastFiveTransactions?.toList()
                ?.get(selectedIndex)?.second?.payload.isNullOrEmpty().not()
        ) {
            hideNoTransactionView()
            // In mode "1", storeModelIfAbsent leaves this slot alone, because it already holds a
            // response.
            bindTransactionResponse(
                BankStatementFragment.lastFiveTransactions?.toList()?.get(selectedIndex)?.second
            )
        } else {
            // With no cached rows, every account still gets a map slot, null until fetched, so the
            // pager has one page per account.
            bindTransactionResponse(null)
            if (flag == "1") {
                (activity as BaseActivity).setTitleText(getString(R.string.bankStatementFragment_lastFiveTransactions))
                viewPager?.let {
                    // Delayed by 100 ms, after which the pager moves to the starting account and
                    // loadLastFive fetches for accountNumber, the argument id.
                    it.postDelayed({
                        requireBinding.accountPager.setCurrentItem(initialIndex)
                        loadLastFive(accountNumber)
                    }, 100)
                }
            } else if (flag == "2") {
                (activity as BaseActivity).setTitleText(getString(R.string.bankStatementFragment_accountReport))
                // Initialize date range UI
                requireBinding.dateToEditText.silentSetText(fromDate)
                // Defaults to a one-day range: today in dateToEditText and tomorrow in
                // fromDateEditText.
                requireBinding.fromDateEditText.silentSetText(toDate)
                requireBinding.dateToLayout.show()
                requireBinding.fromDateLayout.show()
                // No request starts here; the first page comes from the load card or from
                // load-more.
                requireBinding.loadDataCard.show()
                viewPager?.let {
                    it.postDelayed({
                        requireBinding.accountPager.setCurrentItem(initialIndex)
                    }, 100)
                }
            }
        }
    }

    /**
     * Binds the list and its sticky date headers once per view; onDestroyView nulls recyclerView
     * so that a recreated view gets them again.
     */
    private fun ensureRecyclerView() {
        if (recyclerView == null) {
            recyclerView = requireBinding.transactionList
            requireBinding.transactionList.invalidateItemDecorations()
            setupSectionHeader()
        }
    }

    /**
     * Builds a fresh TransactionPagerAdapter on every call, tied to this fragment's child fragment
     * manager and lifecycle. offscreenPageLimit 1 keeps one page on each side of the current one
     * built.
     */
    private fun setupViewPager() {
        if (viewPager == null) viewPager = requireBinding.accountPager

        pagerAdapter = TransactionPagerAdapter(childFragmentManager, lifecycle)
        viewPager?.let {
            it.adapter = pagerAdapter
            it.setPageTransformer(CardPageTransformer())
            it.offscreenPageLimit = 1
        }

    }

    /**
     * Makes sure every account has a key in the shared map. In mode "1" it then stores the
     * response for the selected account if that slot is empty. Finally it hands the whole map to
     * the pager adapter and refreshes the balances of the selected page.
     */
    private fun bindTransactionResponse(response: InquiryLastFiveTransactionResponseModel?) {
        //prepare transaction map for ViewPager2
        accounts?.forEach {
            // Missing accounts get a null slot and a page count of 1; the else branch runs only
            // while the map itself is null. Example: accounts A and B with no map: A creates the
            // map {A: null} and replaces pageCounts with {A: 1}, and B is then added by put with
            // page 1.
            if (BankStatementFragment.lastFiveTransactions?.containsKey(it.id) == false) {
                BankStatementFragment.lastFiveTransactions?.put(it.id, null)
                pageCounts[it.id] = 1
            } else if (BankStatementFragment.lastFiveTransactions == null) {
                BankStatementFragment.lastFiveTransactions = mutableMapOf(it.id to null)
                pageCounts = mutableMapOf(it.id to 1)
            }
        }
        // Only mode "1" stores here; mode "2" adds rows through appendTransactions before calling
        // this.
        if (flag == "1") {
            storeModelIfAbsent(response)
        }
        pagerAdapter?.let { adapter ->
            adapter.submitData(BankStatementFragment.lastFiveTransactions)
            BankStatementFragment.lastFiveTransactions?.toList()?.get(selectedIndex)?.second?.let {
                adapter.updatePageBalances(selectedIndex, it)
            }
        }
    }

    private fun setupListeners() {
        setupPagerListener()
        bindEndDateClick()
        bindStartDateClick()
        setupLoadMoreListener()
        bindLoadButton()
    }

    /**
     * Fetches the recent transactions of one account. onSuccess fills the shared map through
     * bindTransactionResponse and redraws the list; onError empties the list and shows a dialog.
     */
    private fun loadLastFive(accountId: String) {
        val request = InquiryLastFiveTransactionRequestModel1(requireContext()).apply {
            sourceAccount = accountId
        }
        val call = BankStatementCall<InquiryLastFiveTransactionResponseModel>(
            requireContext(), request
        ).apply {
            setCallback(object : ServiceCallback<InquiryLastFiveTransactionResponseModel> {
                override fun onSuccess(id: Long?, body: InquiryLastFiveTransactionResponseModel?) {
                    hideNoTransactionView()
                    bindTransactionResponse(body)
                    ensureRecyclerView()
                    // A slot can hold a response whose payload is empty, for example after
                    // resetPaginationState replaced it. In that case the new rows are copied into
                    // it, because storeModelIfAbsent only fills null slots.
                    if (BankStatementFragment.lastFiveTransactions?.toList()
                            ?.get(selectedIndex)?.second?.payload.isNullOrEmpty() && body != null
                    ) {
                        BankStatementFragment.lastFiveTransactions?.toList()
                            ?.get(selectedIndex)?.second?.payload?.addAll(body.payload)

                    }
                    buildItemList()
                }

                override fun onError(
                    id: Long?,
                    message: String?,
                    errorType: Int,
                    errorResponse: InquiryLastFiveTransactionResponseModel?
                ) {
                    showNoTransactionView()
                    recyclerView?.removeAllCells()
                    // message must be non-null here, or !! throws.
                    showErrorDialog(message!!, errorType)
                }

                override fun onComplete(response: InquiryLastFiveTransactionResponseModel?) {
                    hideLoadingDialog()
                }
            })
        }
        showLoading(getString(R.string.retrieve_data))
        call.execute()
    }

    /**
     * Range sent by fetchBankStatement. It starts as today and tomorrow in initialize and is
     * replaced by handleDateFieldClick: fromDate is picked through dateToEditText and toDate
     * through fromDateEditText.
     */
    private var fromDate: String = ""
    private var toDate: String = ""


    private fun bindLoadButton() {
        requireBinding.loadDataCard.setOnClickListener { onLoadButtonClick(it) }
    }

    private fun setupLoadMoreListener() {
        if (flag == "2") {
            // Load-more is used only in date-range mode. isChecked() reports whether more pages exist. toggle()
            // starts at most one request at a time; fetchBankStatement's onSuccess or onError, or a
            // failed date check, clears the loading flag.
            recyclerView?.setOnLoadMoreListener(object : Toggleable {
                override fun isChecked(): Boolean = hasMoreByAccount[accountNumber] ?: true

                override fun toggle() {
                    // A missing entry counts as not loading, so the first load-more on a new
                    // account starts a request.
                    val loading = loadingByAccount[accountNumber] ?: false
                    if (!loading) {
                        loadingByAccount[accountNumber] = true
                        loadPageIfValid()
                    }
                }
            })
        }
    }

    private fun showNoTransactionView() {
        requireBinding.noTransactionText.show()
    }

    private fun hideNoTransactionView() {
        requireBinding.noTransactionText.hide()
    }

    /**
     * Only in mode "1" does the card follow the data; in mode "2" it stays visible as the
     * date-range load button.
     */
    private fun showLoadDataCard() {
        if (flag == "1") requireBinding.loadDataCard.show()
    }

    private fun hideLoadDataCard() {
        if (flag == "1") requireBinding.loadDataCard.hide()
    }

    private fun bindEndDateClick() {
        requireBinding.dateToEditText.setOnClickListener { onEndDateClick(it) }
    }

    private fun onEndDateClick(view: View) {
        handleDateFieldClick(view)
    }

    private fun bindStartDateClick() {
        requireBinding.fromDateEditText.setOnClickListener { onStartDateClick(it) }
    }

    private fun onStartDateClick(view: View) {
        handleDateFieldClick(view)
    }

    /**
     * Mode "1" refetches the recent transactions of the shown account. Mode "2" clears the rows,
     * the page count and the flags, then requests page 1 of the chosen range if the dates pass.
     */
    private fun onLoadButtonClick(v: View) {
        when (flag) {
            "1" -> loadLastFive(accountId = accountNumber)
            "2" -> {
                resetPaginationState()
                loadPageIfValid()
            }
        }
    }

    private fun onErrorDialogDismiss(alertDialogController: AlertDialogController) {
        alertDialogController.dismiss()
    }


    /**
     * The error type arrives as code. 403 logs the user out through PaymentResponseHandler, which
     * is handed the dialog; any other code just closes the dialog.
     */
    private fun onErrorDialogAction(code: Int, alertDialogController: AlertDialogController) {
        if (code == 403) {
            PaymentResponseHandler.getInstance().logout(requireContext(), alertDialogController)
        } else {
            alertDialogController.dismiss()
        }
    }

    /**
     * Dismisses the loading dialog first, then builds a non-cancelable dialog of type 1 and shows
     * it with AppUtils.showDialogOnUiThread.
     */
    private fun showErrorDialog(error: String, code: Int) {
        dismissLoading()
        val dialog = AlertDialogBuilder().setTitle(getString(R.string.dialog_title_global_error))
            .setMessage(error).setCancelable(false).setType(1)
            .setPositiveListener { onErrorDialogAction(code, it) }
            .setNegativeListener { onErrorDialogDismiss(it) }.build(this.activity)
        AppUtils.showDialogOnUiThread(this.activity, dialog)
    }

    /**
     * Strips the slashes and compares the dates as whole numbers. This orders year/month/day
     * strings correctly only when month and day have the same number of digits in both fields.
     */
    private fun validateDateRange(): Boolean {
        // the pairing of initialize and handleDateFieldClick: dateToEditText holds fromDate
        val fromDate = requireBinding.dateToEditText.text?.replace("/".toRegex(), "")
        val toDate = requireBinding.fromDateEditText.text?.replace("/".toRegex(), "")
        // Both fields must pass validateNonZeroValue before parsing. toInt below needs each text
        // to be digits only once the slashes are gone, or it throws.
        if (!InputValidator.validateNonZeroValue(requireBinding.fromDateEditText)) return false
        else if (!InputValidator.validateNonZeroValue(requireBinding.dateToEditText)) return false
        else if (fromDate!!.toInt() > toDate!!.toInt()) {
            ToastHelper.show(
                getString(R.string.selectedDateIsNotCorrect), Toast.LENGTH_SHORT,
            )
            return false
        }
        return true
    }

    private fun hideLoadingDialog() {
        dismissLoading()
    }

    /**
     * Requests one page of the statement for accountNumber between the two dates. In mode "2", a
     * non-empty page is appended and the page count moves forward; an empty page marks the account
     * as having no more pages.
     */
    private fun fetchBankStatement(fromDate: String, toDate: String) {
        // In mode "2" the page number is kept per account, starting at 1.
        val pageNumber = when (flag) {
            "1" -> currentPage
            "2" -> pageCounts.getOrPut(accountNumber) { 1 }
            else -> 0
        }
        val request = InquiryBankStatementRequestModel(
            sourceAccount = accountNumber, fromDate = fromDate, toDate = toDate, pageNumber = pageNumber
        )
        val call = BankStatementCall<InquiryLastFiveTransactionResponseModel>(
            requireContext(), request
        ).apply {
            setCallback(object : ServiceCallback<InquiryLastFiveTransactionResponseModel> {
                override fun onSuccess(id: Long?, body: InquiryLastFiveTransactionResponseModel?) {
                    loadingByAccount[accountNumber] = false
                    if (body?.payload.isNullOrEmpty()
                            .not()
                    ) {

                        hideNoTransactionView()
                        when (flag) {
                            "1" -> {
                                // Mode "1" only counts pages here; its rows reach the map through
                                // storeModelIfAbsent inside bindTransactionResponse.
                                currentPage++
                            }

                            "2" -> {
                                // Appends before bindTransactionResponse so the pager sees the
                                // longer list. Example: after page 1 succeeds the count moves from
                                // 1 to 2, so the next load-more asks for page 2.
                                appendTransactions(body)
                                incrementPageCount()
                            }
                        }
                        bindTransactionResponse(body)
                        buildItemList()
                    } else {
                        // An empty page keeps the rows already shown; isChecked now reports false,
                        // and onComplete still hides the loading dialog.
                        hasMoreByAccount[accountNumber] = false
                    }
                }

                override fun onError(
                    id: Long?,
                    message: String?,
                    errorType: Int,
                    errorResponse: InquiryLastFiveTransactionResponseModel?
                ) {
                    loadingByAccount[accountNumber] = false
                    showErrorDialog(message!!, errorType)
                }

                override fun onComplete(response: InquiryLastFiveTransactionResponseModel?) {
                    hideLoadingDialog()
                }
            })
        }

        showLoading(getString(R.string.retrieve_data))
        call.execute()
    }

    /**
     * An empty slot takes the whole response, stored under accountNumber; otherwise the new rows
     * are added to the payload at the selected position. This needs accountNumber and
     * selectedIndex to name the same account, and the !! throws if that payload is null.
     */
    private fun appendTransactions(response: InquiryLastFiveTransactionResponseModel?) {
        if (response != null) {
            val current =
                BankStatementFragment.lastFiveTransactions?.toList()?.get(selectedIndex)?.second
            if (current == null) {
                BankStatementFragment.lastFiveTransactions?.put(accountNumber, response)
            } else {
                val newItems = response.payload
                BankStatementFragment.lastFiveTransactions?.toList()?.get(selectedIndex)?.second?.payload!!
                    .addAll(newItems)
            }
        }
    }

    /**
     * Stores the response under accountNumber only when the key at the selected position is
     * non-blank and its slot is still null, so an existing response is never replaced here.
     */
    private fun storeModelIfAbsent(response: InquiryLastFiveTransactionResponseModel?) {
        if (response != null) {
            val suit = BankStatementFragment.lastFiveTransactions?.toList()?.get(selectedIndex)
            val key = suit?.first
            if (!key.isNullOrBlank() && suit?.second == null) {
                BankStatementFragment.lastFiveTransactions?.put(accountNumber, response)
            }
        }
    }

    /**
     * In mode "2", the getOrPut in fetchBankStatement has already created the entry; an account
     * without an entry is left unchanged.
     */
    private fun incrementPageCount() {
        val current = pageCounts[accountNumber]
        if (current != null) pageCounts[accountNumber] = current + 1
    }

    /**
     * Resets only existing entries; an account without one starts at 1 anyway through getOrPut.
     */
    private fun resetPageCount() {
        if (pageCounts[accountNumber] != null) pageCounts[accountNumber] = 1
    }

    /**
     * Returns the current account to page 1 with an empty list: cells removed, more pages allowed,
     * not loading, and the empty view shown. The selected slot's payload becomes a new empty list
     * so later pages append into it, while a null slot stays null.
     */
    private fun resetPaginationState() {
        recyclerView?.removeAllCells()
        hasMoreByAccount[accountNumber] = true
        loadingByAccount[accountNumber] = false
        showNoTransactionView()
        BankStatementFragment.lastFiveTransactions?.toList()?.get(selectedIndex)?.second?.payload =
            ArrayList()
        resetPageCount()
    }


    /**
     * Sends the category and note after applyCategoryAndNote has already changed the cached row;
     * onError shows a dialog but leaves that local change in place.
     */
    private fun saveCategoryAndNote(model: StoreCategoryAndNoteRequestModel) {
        val call = BankStatementCall<StoreCategoryAndNoteResponseModel>(
            requireContext(), model
        ).apply {
            setCallback(object : ServiceCallback<StoreCategoryAndNoteResponseModel> {
                override fun onSuccess(id: Long?, body: StoreCategoryAndNoteResponseModel?) {
                    // Redraws so the cells pick up the new category; onComplete hides the loading
                    // dialog as well.
                    recyclerView?.adapter?.notifyDataSetChanged()
                    hideLoadingDialog()
                }

                override fun onError(
                    id: Long?,
                    message: String?,
                    errorType: Int,
                    errorResponse: StoreCategoryAndNoteResponseModel?
                ) {
                    showErrorDialog(message!!, errorType)
                }

                override fun onComplete(response: StoreCategoryAndNoteResponseModel?) {
                    hideLoadingDialog()
                }
            })
        }
        showLoading(getString(R.string.retrieve_data))
        call.execute()
    }

    /**
     * Clears the loading flag when the dates fail, because no callback will run to clear it, and
     * toggle would otherwise refuse every later load-more.
     */
    private fun loadPageIfValid() {
        if (validateDateRange()) fetchBankStatement(fromDate, toDate)
        else loadingByAccount[accountNumber] = false
    }


    private fun setupPagerListener() {
        requireBinding.accountPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // -2 matches no ViewPager2 scroll state, so a selection counts as settling only after
            // a real state has been reported.
            var lastScrollState = -2
            override fun onPageScrollStateChanged(state: Int) {
                lastScrollState = state
                super.onPageScrollStateChanged(state)
            }

            override fun onPageSelected(position: Int) {
                selectedIndex = position
                // Keys come from the shared map in its iteration order, so pager positions must
                // match that order; the !! throws if the map or the key is null.
                accountNumber = BankStatementFragment.lastFiveTransactions!!.toList()[position].first!!
                // State 2 is ViewPager2.SCROLL_STATE_SETTLING. The list is redrawn only when that
                // was the last reported state; any other selection just updates selectedIndex and
                // accountNumber.
                if (lastScrollState == 2) {
                    val payloadList =
                        BankStatementFragment.lastFiveTransactions?.toList()?.get(position)?.second
                    // A null slot means the account has never been fetched: the load card is shown
                    // in mode "1", the cells are cleared and load-more is allowed again.
                    if (payloadList == null) {
                        showLoadDataCard()
                        recyclerView?.removeAllCells()
                        hasMoreByAccount[accountNumber] = true
                    } else {
                        // Writes the range back into the fields in the same crossed layout that
                        // initialize uses.
                        requireBinding.fromDateEditText.setText(toDate)
                        requireBinding.dateToEditText.setText(fromDate)
                        hideNoTransactionView()
                        recyclerView?.removeAllCells()
                        buildItemList()
                        hideLoadDataCard()
                    }
                }
                super.onPageSelected(position)
            }
        })
    }

    /**
     * Each pick replaces one end of the range and resets paging, so the next load starts from page
     * 1 with an empty list. The picker allows years up to 30 past the current Persian year, and a
     * null pick stores an empty string.
     */
    private fun handleDateFieldClick(view: View) {
        if (view == requireBinding.dateToEditText) {
            DatePickerHelper.showDatePicker(
                context = requireContext(),
                maxYear = PersianCalendar().year + 30,
                onDateSelected = { dateString, _, _, _, _, _, _ ->
                    requireBinding.dateToEditText.setText(dateString)
                    resetPageCount()
                    fromDate = dateString ?: ""
                    resetPaginationState()
                })
        } else if (view == requireBinding.fromDateEditText) {
            DatePickerHelper.showDatePicker(
                context = requireContext(),
                maxYear = PersianCalendar().year + 30,
                onDateSelected = { dateString, _, _, _, _, _, _ ->
                    requireBinding.fromDateEditText.setText(dateString)
                    resetPageCount()
                    toDate = dateString ?: ""
                    resetPaginationState()
                })
        }
    }


    /**
     * Puts consecutive rows with the same tranDate under one sticky header that shows the date.
     * Only neighbours are compared, so rows must arrive grouped by date to get one header per day.
     */
    private fun setupSectionHeader() {
        val sectionHeaderProvider = object : SectionHeaderProvider<Payload> {
            override fun isSameSection(item: Payload, nextItem: Payload): Boolean =
                item.tranDate == nextItem.tranDate

            override fun isSticky(): Boolean  = true

            override fun getSectionHeaderView(item: Payload, index: Int): View {
                return LayoutInflater.from(requireContext())
                    .inflate(R.layout.item_transaction_header, null, false).apply {
                        findViewById<TextView>(R.id.textView_header).text = item.tranDate
                    }
            }
        }
        recyclerView?.setSectionHeader(sectionHeaderProvider)
    }

    /**
     * Turns the selected account's cached rows into cells, then replaces all cells; with no data
     * for the account the list ends up empty.
     */
    private fun buildItemList() {
        val payload = BankStatementFragment.lastFiveTransactions?.toList()
            ?.get(selectedIndex)?.second?.payload?.apply {
                sortWith { p1, p2 -> indexOf(p1) - indexOf(p2) }
            }
        val itemList = arrayListOf<LastFiveTransactionAdapter>()
        if (payload != null) {
            // In mode "1", the load card is hidden once the account has rows.
            hideLoadDataCard()
            payload.forEach {
                itemList.add(LastFiveTransactionAdapter(categories, it,
                    onIconClick = { payload, uniqueAmount ->
                        this@TransactionHistoryFragment.transactionKey = uniqueAmount
                        payload?.let {
                            CategoryBottomSheet(
                                payload,
                                categories,
                                accountNumber,
                                SaveCategoryCallback(this@TransactionHistoryFragment)
                            ).show(parentFragmentManager, "")
                        }
                    },
                    onRootClick = { payload, uniqueAmount ->
                        payload?.let {
                            // Adds the detail screen into the activity's fragment_container over
                            // this one and puts it on the back stack, so Back removes it.
                            requireActivity().supportFragmentManager.beginTransaction()
                                .add(
                                    R.id.fragment_container, TransactionDetailFragment.create(
                                        payload, uniqueAmount, categories, accountNumber
                                    )
                                ).addToBackStack("")
                                .commit()
                        }
                    }))
            }
        }
        recyclerView?.removeAllCells()
        recyclerView?.addCells(itemList)
    }

    /**
     * Called through SaveCategoryCallback. Each row of the selected account whose balance text
     * followed by journalNum equals transactionKey gets the chosen category and note, and each
     * match sends its own save request with the same model. Throws if the selected slot or its
     * payload is null.
     */
    internal fun applyCategoryAndNote(model: StoreCategoryAndNoteRequestModel) {
        val payload = BankStatementFragment.lastFiveTransactions?.toList()
            ?.get(selectedIndex)?.second?.payload
        for (i in 0 until payload!!.size) {
            val key = payload[i].balance.toString() + payload[i].journalNum
            if (transactionKey == key) {
                BankStatementFragment.lastFiveTransactions?.toList()
                    ?.get(selectedIndex)?.second?.payload?.get(i)?.categoryId =
                    model.categoryId
                BankStatementFragment.lastFiveTransactions?.toList()
                    ?.get(selectedIndex)?.second?.payload?.get(i)?.note = model.note
                saveCategoryAndNote(model)
            }
        }
    }
}
