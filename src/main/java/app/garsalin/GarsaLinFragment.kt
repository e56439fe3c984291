/*
 * Search screen for history entries, filtered by an id field, a date range and an account. The
 * user picks dates and an account through pickers that write into the view fields, then presses
 * search. loadHistoryPage checks the dates, builds a request from the fields and sends it through
 * ChequeRequestManager. When the reply arrives, the page is merged into historyModel, a
 * placeholder row is added while entries remain, and the list is rebound. Clicking that
 * placeholder in the adapter calls onLoadMore, which asks for the next page with the id saved at
 * search time.
 */
package app.garsalin

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.sotp.BaseFragment
import app.bank.AccountSelectAdapter
import app.bank.SelectModel
import app.cache.payment.ChequeCallback
import app.cache.payment.ChequeRequestManager
import app.cache.payment.PaymentResponseHandler
import app.calendar.PersianCalendar
import app.callback.OnLoadMoreListener
import app.dialog.AlertDialogBuilder
import app.input.AppUtils
import app.input.DatePickerHelper
import app.ui.binding.GarsaLinBinding
import com.bki.mobilebanking.android.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.cyvirel.apmb.app.application.MyApplication
import com.cyvirel.apmb.app.model.http.abpService.account.ChequeAccountInfoResponse
import com.cyvirel.apmb.app.model.http.abpService.pichak.garsaLin.GarsaLinRequestModel
import com.cyvirel.apmb.app.model.http.abpService.pichak.garsaLin.GarsaLinResponseModel

class GarsaLinFragment : BaseFragment(R.layout.fragment_belnotix_history), View.OnClickListener,
    OnLoadMoreListener {
    /**
     * Dropping the binding here lets the reply callback see that the view is gone and skip
     * touching it.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    lateinit var historyAdapter: GarsaLinAdapter
    private var _binding: GarsaLinBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, so late callbacks must check
     * _binding first.
     */
    private val binding get() = _binding!!
    /**
     * Holds every page loaded so far. Later pages are appended to the list kept here, and page 1
     * replaces it.
     */
    var historyModel: GarsaLinResponseModel = GarsaLinResponseModel()
    /**
     * Passed as is to every request. Nothing in this class changes it.
     */
    var searchKey: String = ""
    /**
     * First taken from the arguments, then replaced with the field text on each search. Load-more
     * requests reuse it.
     */
    private var belnotixId: String? = null
    private var accountInfo: ChequeAccountInfoResponse? = null
    var accountItems: ArrayList<SelectModel> = arrayListOf()

    companion object {
        // The argument keys must match the ones read in onCreate.
        fun newInstance(accountInfo: ChequeAccountInfoResponse, belnotixId: String) =
            GarsaLinFragment().apply {
                arguments = Bundle().apply {
                    putSerializable("account_info", accountInfo)
                    putString("belnotix_id", belnotixId)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            accountInfo =
                it.getSerializable("account_info") as? ChequeAccountInfoResponse
            belnotixId = it.getString("belnotix_id")
        }
        // Turns each account into a selectable row holding its account number and branch number,
        // for the bottom-sheet selector.
        accountItems =
            accountInfo?.accounts?.mapTo(ArrayList()) { SelectModel(it.accountNo, it.branchNo) } as ArrayList<SelectModel>
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with the fragment's own inflater. The binding is kept in _binding so
        // onDestroyView can clear it.
        _binding = GarsaLinBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        AppUtils.hideKeyboardImplicit(activity, view)
        bindListeners(view)
    }

    private fun bindListeners(view: View) {
        binding.garsaLinButtonSearch.setOnClickListener(this)
        binding.editTextStartDate.setOnClickListener(this)
        binding.editTextEndDate.setOnClickListener(this)
        binding.selectAccount.setOnClickListener(this)
    }

    /**
     * The chosen account number is written into the selectAccount view, whose text becomes the
     * account argument of the next request.
     */
    @SuppressLint("InflateParams")
    private fun showAccountSelector() {
        val sheetDialog = BottomSheetDialog(requireContext())
        val sheetView: View =
            layoutInflater.inflate(R.layout.dialog_select, null)
        sheetDialog.setContentView(sheetView)
        val selectList: RecyclerView? = sheetDialog.findViewById<RecyclerView?>(R.id.selectList)
        selectList?.adapter = AccountSelectAdapter(accountItems) {
            binding.selectAccount.text = it.accountNo
            sheetDialog.dismiss()
        }
        sheetDialog.show()
    }

    private fun showEndDatePicker() {
        // Only the slash-free date string is written. That exact text is later stripped to digits
        // by validateDates and sent as a date filter.
        DatePickerHelper.showDatePicker(
            requireContext(),
            (PersianCalendar().year + 30)
        ) { dateStringWithoutSlash, dateStringWithSlash, day, month, year, date, dayOfYear ->
            binding.editTextEndDate.setText(dateStringWithoutSlash)
        }
    }

    private fun showStartDatePicker() {
        // Mirrors the end-date picker but fills the start field.
        DatePickerHelper.showDatePicker(
            requireContext(),
            (PersianCalendar().year + 30)
        ) { dateStringWithoutSlash, dateStringWithSlash, day, month, year, date, dayOfYear ->
            binding.editTextStartDate.setText(dateStringWithoutSlash)
        }
    }

    /**
     * Dates are compared as integers after every non-digit is removed from the fields' text, which
     * the pickers write. If either field is empty, the check passes.
     */
    private fun validateDates(): Boolean {
        val startDate =
            binding.editTextStartDate.text?.toString()
                ?.replace("[^0-9]".toRegex(), "")?.toIntOrNull()
        val endDate =
            binding.editTextEndDate.text?.toString()
                ?.replace("[^0-9]".toRegex(), "")?.toIntOrNull()
        // A field with no digits, or with too many digits to fit an Int, yields null and skips the
        // check. For example, start digits 500 against end digits 400 fails, because 500 > 400.
        if (startDate != null && endDate != null) {
            if (startDate > endDate) {
                binding.editTextStartDate.error = "تاریخ شروع باید کمتر از پایان باشد"
                binding.editTextEndDate.error = "تاریخ شروع باید کمتر از پایان باشد"
                return false
            }
        }
        return true
    }

    /**
     * Requests one page of history for the given id. A pageIndex of "1" starts a new result set,
     * and any other value extends the loaded one.
     */
    private fun loadHistoryPage(sayaId: String, pageIndex: String) {
        // When validation fails, the field errors are already set and no request or loading
        // indicator is started.
        if (!validateDates()) return
        val garsaLinRequestModel =
            GarsaLinRequestModel(
                activity,
                sayaId,
                searchKey,
                binding.selectAccount.text.toString()
            )
        // The page index and both date filters are sent as raw strings, exactly as the fields and
        // caller give them.
        garsaLinRequestModel.pageIndex = pageIndex
        garsaLinRequestModel.fromDateTime = binding.editTextStartDate.text.toString()
        garsaLinRequestModel.toDateTime = binding.editTextEndDate.text.toString()
        try {
            val chequeRequestManager = ChequeRequestManager<GarsaLinResponseModel>(
                activity,
                garsaLinRequestModel
            )
            // The replies call back into this fragment, and onComplete does all of the list
            // handling.
            chequeRequestManager.setListener(object : ChequeCallback<GarsaLinResponseModel?> {
                override fun onError(
                    requestId: Long?,
                    message: String?,
                    statusCode: Int,
                    data: GarsaLinResponseModel?,
                ) {
                    showErrorDialog(message!!, statusCode)
                }

                override fun onData(data: GarsaLinResponseModel?) {
                    dismissLoading()
                }

                override fun onComplete(requestId: Long?, data: GarsaLinResponseModel?) {
                    // The view may be destroyed before the reply arrives. In that case the data is
                    // ignored.
                    if (_binding == null) return
                    if (data != null) {
                        historyModel.count = data.count
                        historyModel.message = data.message
                        historyModel.statusCode = data.statusCode
                        // Starting a new list on page 1 means a fresh search drops the pages from
                        // the earlier search.
                        if (pageIndex == "1") {
                            historyModel.data = ArrayList()
                        } else {
                            // Drop the load-more placeholder of the previous page
                            historyModel.data.removeLast()
                        }
                        if (data.data != null) {
                            historyModel.data.addAll(data.data!!)
                        }
                        // Adds a placeholder only while fewer entries are held than the server's
                        // count. For example, with count 25, holding 20 adds the button row, and
                        // holding 25 adds none.
                        if (historyModel.data.size < historyModel.count!!.toInt()) {
                            val historyData =
                                GarsaLinResponseModel.HistoryData(-1000)
                            historyModel.data.add(historyData)
                        }
                        // A new adapter is created and attached on every reply, then given the
                        // whole list together with the page just loaded.
                        historyAdapter = GarsaLinAdapter()
                        binding.historyRecyclerView.adapter = historyAdapter
                        binding.historyRecyclerView.layoutManager =
                            LinearLayoutManager(requireContext())
                        binding.historyRecyclerView.setHasFixedSize(true)
                        historyAdapter.submitList(historyModel.data)
                        // Passing this page number makes the next button click arrive in
                        // onLoadMore with it, and onLoadMore requests the page after it.
                        historyAdapter.setLoadMoreListener(
                            this@GarsaLinFragment,
                            Integer.parseInt(pageIndex)
                        )
                        historyAdapter.notifyDataSetChanged()
                    } else {
                        showErrorDialog(getString(R.string.error_in_reposne))
                    }
                }

                override fun onExhausted(requestId: Long?) {
                }
            })
            // The callback and loading message are set before the fetch starts, so the loading
            // indicator shows while the request is running.
            setCallback(MyApplication.getCurrentActivity())
            showLoading(MyApplication.context.getString(R.string.retrieve_data))
            chequeRequestManager.fetchRequestData()
        } catch (_: Exception) {
        }
    }

    /**
     * For example, a click after page 2 requests page "3". Nothing happens until a search or the
     * arguments have set belnotixId.
     */
    override fun onLoadMore(currentPage: Int?) {
        if (belnotixId != null && currentPage != null)
            // This uses the belnotixId saved by the last search, not whatever the field holds now.
            loadHistoryPage(belnotixId!!, (currentPage + 1).toString())
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.belnotix_history_button_Search -> {
                // Saved so that load-more requests keep using this id even if the field is edited
                // later.
                belnotixId = binding.editTextBelnotix.text.toString()
                loadHistoryPage(binding.editTextBelnotix.text.toString(), "1")
            }

            R.id.edit_text_start_date -> showStartDatePicker()
            R.id.edit_text_end_date -> showEndDatePicker()
            // Matched by the view's runtime id rather than a constant resource id.
            binding.selectAccount.id -> showAccountSelector()
        }
    }

    /**
     * A 403 status logs out when the button is pressed. Any other code, including the default -1,
     * calls popBackStack on the parent fragment manager and closes the dialog.
     */
    fun showErrorDialog(message: String?, statusCode: Int = -1) {
        // Clears any loading indicator first, so the dialog is not shown on top of it.
        dismissLoading()
        val globalErrorDialog =
            AlertDialogBuilder()
                .setTitle(
                    getString(R.string.dialog_title_global_error)
                )
                .setMessage(message)
                .setCancelable(false)
                .setType(1)
                .setPositiveListener { controller ->
                    if (statusCode == 403) {
                        PaymentResponseHandler.getInstance().logout(requireContext(), controller)
                    } else {
                        parentFragmentManager.popBackStack()
                        controller.dismiss()
                    }
                }
                .build(activity)
        // The dialog is shown on the UI thread, because network callbacks may call this method.
        AppUtils.showDialogOnUiThread(activity, globalErrorDialog)
    }
}
