/*
 * Shows totals fetched from a bank statement service for one account and a date range, and hands
 * them to a two-page pager. onCreate reads the arguments written by newInstance; onViewCreated
 * then fills default dates (first of the current month to today), builds month shortcuts across
 * the current and previous year, and runs a first search. Each date pick, month pick and account
 * pick goes through searchIfValid, which checks the range and calls getBankReports. Its callback
 * hides the loading indicator and passes results to StatementPagerAdapter, while tab cards and
 * pager swipes keep the two tab colours in step.
 */
package ui.accounting

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.bank.AccountSelectAdapter
import app.cache.payment.BankStatementCall
import app.cache.payment.PaymentResponseHandler
import app.cache.payment.ServiceCallback
import app.calendar.PersianCalendar
import persiandate.PersianDateFormatter
import app.dialog.AlertDialogBuilder
import app.input.AppUtils
import app.input.DatePickerHelper
import app.input.InputValidator
import app.input.ToastHelper
import app.sotp.BaseFragment
import app.ui.base.BaseActivity
import app.ui.binding.FragmentAccountingBinding
import com.bki.mobilebanking.android.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cyvirel.alertdialog.AlertDialogController
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.GetCategoriesResponseModel
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.InquiryTotalAmountsOfDepositAndEnduranceRequestModel
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.InquiryTotalAmountsOfDepositAndEnduranceResponseModel
import com.cyvirel.apmb.app.model.persistent.AccCard

/**
 * Fragment for the accounting screen of the bank statement.
 * 
 * Shows the total amounts of deposit and endurance for a date range and account.
 * Features date range selection, month selection and account selection.
 */
class AccountingFragment : BaseFragment() {

    companion object Factory {
        
        /**
         * Creates a new instance of AccountingFragment.
         * 
         * @param account The selected account
         * @param categories Transaction categories for filtering
         * @param accounts List of available accounts
         * @return New AccountingFragment instance
         */
        fun newInstance(account: String?, 
                        categories: ArrayList<GetCategoriesResponseModel>, 
                        accounts: ArrayList<AccCard>?): AccountingFragment {
            // The bundle keys used here must match the ones read in onCreate; account may be null,
            // and accounts may be null and is then read back as an empty list.
            val fragment = AccountingFragment()
            val args = Bundle()
            args.putString("ACCOUNT", account)
            args.putSerializable("categories", categories)
            args.putSerializable("accounts", accounts)
            fragment.arguments = args
            return fragment
        }
    }

    private var _binding: FragmentAccountingBinding? = null
    /**
     * Non-null view only between onCreateView and onDestroyView; reading it outside that window
     * throws, so async callbacks check _binding instead.
     */
    private val binding: FragmentAccountingBinding
        get() = _binding!!
    private var account: String? = null
    private var monthSpinner: Spinner? = null
    private var pagerAdapter: StatementPagerAdapter? = null
    private var selectedPage = 0
    private var categories = ArrayList<GetCategoriesResponseModel>()
    private var fromDate = ""
    private var toDate = ""
    private var selectedMonth = ""
    /**
     * Captured once when the fragment is built, so the month shortcuts and their year split stay
     * fixed for the fragment's lifetime.
     */
    private val currentYear = PersianCalendar().getYear()
    private val currentMonth = PersianCalendar().getMonth()
    private val monthItems = ArrayList<String>()
    private var accounts = ArrayList<AccCard>()
    /**
     * Persian month names keyed 1 to 12; month shortcuts are built from these names and mapped
     * back to numbers through this same table when one is picked.
     */
    private val monthNames = mapOf(
        1 to "فروردین",
        2 to "اردیبهشت",
        3 to "خرداد",
        4 to "تیر",
        5 to "مرداد",
        6 to "شهریور",
        7 to "مهر",
        8 to "آبان",
        9 to "آذر",
        10 to "دی",
        11 to "بهمن",
        12 to "اسفند"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // categories must be present in the arguments, while accounts falls back to an empty list,
        // so the account picker then shows no rows.
        arguments?.let { args ->
            account = args.getString("ACCOUNT")
            @Suppress("UNCHECKED_CAST")
            categories = args.getSerializable("categories") as ArrayList<GetCategoriesResponseModel>
            @Suppress("UNCHECKED_CAST")
            accounts = (args.getSerializable("accounts") as? ArrayList<AccCard>) ?: ArrayList()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without attaching to container; the framework attaches the returned root.
        _binding = FragmentAccountingBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the view be released while the fragment lives on, and it is
        // the signal onSuccess checks before touching views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViews()
        setListeners()
    }

    /**
     * Validates selected dates.
     * 
     * @return true if dates are valid
     */
    private fun isSelectedDateCorrect(): Boolean {
        // The local named toDate holds the start field's digits and fromDate the end field's;
        // stripping slashes turns each date into a number, so Y/mm/dd text compares correctly as
        // an integer only while month and day are zero-padded to two digits, as the month
        // shortcuts write them.
        val toDate = binding.startDateInput.text?.replace("/".toRegex(), "")
        val fromDate = binding.endDateInput.text?.replace("/".toRegex(), "")
        if (!InputValidator.validateNonZeroValue(binding.startDateInput)) return false
        if (!InputValidator.validateNonZeroValue(binding.endDateInput)) return false
        // Returns false and shows a toast when the start is later than the end; equal dates pass,
        // giving a one-day range.
        if (toDate!!.toInt() > fromDate!!.toInt()) {
            ToastHelper.show(getString(R.string.selectedDateIsNotCorrect), Toast.LENGTH_SHORT)
            return false
        }
        return true
    }

    /**
     * Fetches bank statement data.
     */
    private fun getBankReports() {
        // The request sends the raw text of both date fields plus the current account field, which
        // may be null when no account was passed or picked.
        val request = InquiryTotalAmountsOfDepositAndEnduranceRequestModel(
            binding.startDateInput.text.toString(),
            binding.endDateInput.text.toString(),
            account
        )

        val call = BankStatementCall<InquiryTotalAmountsOfDepositAndEnduranceResponseModel?>(requireContext(), request)
        call.setCallback(object : ServiceCallback<InquiryTotalAmountsOfDepositAndEnduranceResponseModel?> {
            override fun onError(requestId: Long?, message: String?, severity: Int, data: InquiryTotalAmountsOfDepositAndEnduranceResponseModel?) {
                // The loading indicator is closed inside showErrorDialog, so an error never leaves
                // it on screen.
                showErrorDialog(message!!, severity)
            }

            override fun onComplete(result: InquiryTotalAmountsOfDepositAndEnduranceResponseModel?) {
                requestFinished()
            }

            override fun onSuccess(requestId: Long?, result: InquiryTotalAmountsOfDepositAndEnduranceResponseModel?) {
                // The response can arrive after onDestroyView, so a null binding means the view is
                // gone and the result is dropped; a null result is ignored too.
                if (result == null || _binding == null) return
                displayResult(result)
            }
        })

        // Loading is shown before execute so the callback's dismiss always follows a matching
        // show.
        showLoading(getString(R.string.retrieve_data))
        call.execute()
    }

    private fun requestFinished() {
        dismissLoading()
    }

    private fun displayResult(result: InquiryTotalAmountsOfDepositAndEnduranceResponseModel) {
        // Forwards the result with the end date text first and the start date text second, and an
        // empty string in place of a null account.
        pagerAdapter?.updateData(
            result,
            binding.endDateInput.text.toString(),
            binding.startDateInput.text.toString(),
            account.orEmpty()
        )
    }

    /**
     * With true it sets the day to 1 and returns the first of the current Persian month; with
     * false it returns today, both as Y/m/d with English digits.
     */
    private fun generateDate(isStartOfMonth: Boolean): String {
        val persianCalendar = PersianCalendar()
        val persianDateFormatter = PersianDateFormatter("Y/m/d", PersianDateFormatter.Language.ENGLISH)

        // Only the start-of-month date gets setDay(1) before formatting; otherwise the calendar
        // value is formatted as is.
        if (isStartOfMonth) persianCalendar.setDay(1)

        return persianDateFormatter.format(persianCalendar)
    }

    private fun setupViews() {
        // Registers the host activity with BaseFragment before anything else runs.
        super.setCallback(requireActivity())
        setupActionBar()
        setupDate()
        // The pager adapter must exist before the first search below, since displayResult skips
        // the update when pagerAdapter is still null.
        setupTabPager()
        // Fills monthItems, which setupMonthItems then sorts and shows, so these two calls must
        // keep this order.
        setupYearSpinner()
        setupMonthItems()
        // Runs the first query with the default dates written by setupDate.
        searchIfValid()
        setupAccountSpinner()
    }

    private fun setupAccountSpinner() {
        // Only shows the account; the request reads the account field, not this text.
        binding.accountSelector.silentSetText(account)
    }

    private fun setListeners() {
        setupDatePickers()
        setupTabListeners()
        setupMonthSpinnerListener()
        setupPageChangeListener()
        setupAccountFieldListener()
    }
    /**
     * Sets up the month list, sorted by year.
     * Picking a month fills in its date range and searches.
     */
    private fun setupMonthItems() {
        val monthsRecycler = binding.recyclerViewAccountingFragmentMonth

        // Example: with current year Y and current month 3, monthItems holds Y-1, Y-2, Y-3, then
        // (Y-1)-3 up to (Y-1)-12; sorting by year alone keeps each year's order, and reversing
        // gives Y-3, Y-2, Y-1, (Y-1)-12 down to (Y-1)-3.
        if (monthItems.size > 1) {
            monthItems.sortWith(MonthComparator())
        }
        @Suppress("UNCHECKED_CAST")
        val items: ArrayList<String> = monthItems.reversed() as ArrayList<String>
        val adapter = MonthPickerAdapter(items) { item ->
            val year = item.split("-")[0]
            val month = item.split("-")[1]
            val isLeapYear = PersianCalendar().isLeap(year.toInt())
            // Stays 1 if the picked name matches no entry in monthNames.
            var monthNumber = 1
            for (monthPair in monthNames.toList()) {
                if (month == monthPair.second) {
                    monthNumber = monthPair.first
                }
            }
            val formattedNumber = monthNumber.toString().padStart(2, '0')
            var endDay = ""
            // Months 1 to 6 end on day 31 and 7 to 11 on day 30; month 12 ends on 30 when isLeap
            // is true and on 29 otherwise, so for year Y, month 12 and no leap year the range is
            // Y/12/01 to Y/12/29.
            if (monthNumber in 1..6) {
                endDay = year + "/" + formattedNumber + "/" + 31
            }
            if (monthNumber in 7..11) {
                endDay = year + "/" + formattedNumber + "/" + 30
            }
            if (monthNumber == 12 && isLeapYear) {
                endDay = year + "/" + formattedNumber + "/" + 30
            }
            if (monthNumber == 12 && !isLeapYear) {
                endDay = year + "/" + formattedNumber + "/" + 29
            }
            val startDay = year + "/" + formattedNumber + "/" + "01"
            // Both fields are written before the search, because isSelectedDateCorrect reads them
            // from the views.
            binding.endDateInput.setText(endDay)
            binding.startDateInput.setText(startDay)
            searchIfValid()
        }

        monthsRecycler.invalidateItemDecorations()
        monthsRecycler.setAdapter(adapter)
    }

    /**
     * Builds the month items: months up to the current month in the current year,
     * and months from the current month onward in the previous year.
     */
    private fun setupYearSpinner() {
        // The current month is added for both years, so the list always holds 13 items when
        // currentMonth lies in 1 to 12.
        for (i in 0..11) {
            if (currentMonth >= monthNames.toList()[i].first) {
                monthItems.add("$currentYear-" + monthNames.toList()[i].second)
            }
            if (currentMonth <= monthNames.toList()[i].first) {
                monthItems.add((currentYear - 1).toString() + "-" + monthNames.toList()[i].second)
            }
        }
    }

    private fun setupDate() {
        binding.startDateInput.setText(generateDate(true))
        binding.endDateInput.setText(generateDate(false))
    }

    private fun setupTabPager() {
        val viewPager = binding.viewPagerAccountingFragment
        pagerAdapter = StatementPagerAdapter(
            childFragmentManager,
            viewLifecycleOwner.lifecycle,
            categories
        )
        viewPager.setAdapter(pagerAdapter)
    }

    private fun setupActionBar() {
        (activity as BaseActivity).setTitleText(getString(R.string.bankStatementFragment_accounting))
    }

    /**
     * Handles tab selection events.
     * Updates tab colors and pager position.
     */
    private fun setupTabListeners() {
        binding.greenTabCard.setOnClickListener {
            // Page 1 goes with the green card and page 0 with the red one; the colours here match
            // those set in onPageSelected.
            binding.viewPagerAccountingFragment.setCurrentItem(1, true)
            binding.redTabCard.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.second_red_accent))
            binding.greenTabCard.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.green_btn_bg_color))
        }

        binding.redTabCard.setOnClickListener {
            binding.viewPagerAccountingFragment.setCurrentItem(0, true)
            binding.greenTabCard.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.green_accent_3))
            binding.redTabCard.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.red_accent))
        }
    }

    private fun setupDatePickers() {
        binding.startDateInput.setOnClickListener { v -> showDatePicker(v) }
        binding.endDateInput.setOnClickListener { v -> showDatePicker(v) }
    }

    private fun showDatePicker(view: View) {
        val currentYear = PersianCalendar().getYear()
        val previousYear = PersianCalendar().getYear() - 1

        when (view) {
            binding.startDateInput -> {
                // Both pickers receive the current and previous year; the chosen date goes
                // straight into its field and starts a search.
                DatePickerHelper.showDatePicker(requireContext(), currentYear, previousYear) { date, _, _, _, _, _, _ ->
                    binding.startDateInput.setText(date)
                    toDate = date ?: ""
                    searchIfValid()
                }
            }

            binding.endDateInput -> {
                DatePickerHelper.showDatePicker(requireContext(), currentYear, previousYear) { date, _, _, _, _, _, _ ->
                    binding.endDateInput.setText(date)
                    fromDate = date ?: ""
                    searchIfValid()
                }
            }
        }
    }
    
    private fun showAccountPicker() {
        val mBottomSheetDialog = BottomSheetDialog(requireContext())
        val sheetView = layoutInflater.inflate(R.layout.dialog_select, null)
        mBottomSheetDialog.setContentView(sheetView)

        // Picking a row updates the selector text and the account used by the next request, closes
        // the sheet, and searches again.
        val adapter = AccountSelectAdapter(accounts) { accCard ->
            binding.accountSelector.silentSetText(accCard.title)
            account = accCard.title
            mBottomSheetDialog.dismiss()
            searchIfValid()
        }
        // Looked up after setContentView so the inflated list exists; the adapter is skipped if
        // the layout has no such id.
        val recyclerView = mBottomSheetDialog.findViewById<RecyclerView>(R.id.selectList)
        recyclerView?.setAdapter(adapter)
        mBottomSheetDialog.show()
    }

    private fun setupMonthSpinnerListener() {
        monthSpinner?.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                selectedMonth = parent?.getItemAtPosition(position).toString()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    private fun setupPageChangeListener() {
        // Swipes and tab clicks both end here, so the tab colours always follow the visible page.
        binding.viewPagerAccountingFragment.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectedPage = position
                when (position) {
                    0 -> {
                        binding.greenTabCard.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.green_accent_3))
                        binding.redTabCard.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.red_accent))
                    }

                    1 -> {
                        binding.redTabCard.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.second_red_accent))
                        binding.greenTabCard.setCardBackgroundColor(ContextCompat.getColor(requireContext(), R.color.green_btn_bg_color))
                    }
                }
                super.onPageSelected(position)
            }
        })
    }

    private fun setupAccountFieldListener() {
        binding.accountSelector.setOnClickListener { v -> showAccountPicker() }
    }

    private fun showErrorDialog(message: String, severity: Int) {
        dismissLoading()
        // Not cancelable, so the user must press one of the two buttons to leave it.
        val dialog: Dialog = AlertDialogBuilder()
            .setTitle(getString(R.string.dialog_title_global_error))
            .setMessage(message)
            .setCancelable(false)
            .setType(1)
            .setPositiveListener { r ->
                onErrorRetry(severity, r)
            }
            .setNegativeListener { r -> onErrorDismiss(r) }
            .build(activity)
        // Shown through AppUtils.showDialogOnUiThread, since the error callback thread is not
        // fixed by the code shown here.
        AppUtils.showDialogOnUiThread(activity, dialog)
    }

    private fun onErrorRetry(severity: Int, r: AlertDialogController) {
        // The positive button does not resend the request: severity 403 logs the user out through
        // PaymentResponseHandler, and any other severity just closes the dialog.
        if (severity == 403) {
            PaymentResponseHandler.getInstance().logout(requireContext(), r)
        } else {
            r.dismiss()
        }
    }

    private fun onErrorDismiss(r: AlertDialogController) {
        r.dismiss()
    }
    /**
     * Single gate for every search trigger, so an invalid or reversed range never reaches the
     * service.
     */
    private fun searchIfValid() {
        if (isSelectedDateCorrect()) {
            getBankReports()
        }
    }
}
