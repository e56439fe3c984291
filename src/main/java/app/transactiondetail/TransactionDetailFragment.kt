/*
 * Shows one bank transaction's details and lets the user pick a category and note for it, then
 * sends that choice to the server. The companion create packs the transaction, its matching key,
 * the category list and the account number into arguments, which onCreate reads back. After the
 * view is made, bindPayload fills the screen from the payload, and both detail cards open a
 * CategoryBottomSheet. Results from the sheet's callback, or from a fragment result under
 * "payload", go to submitCategoryAndNote. On success it updates the shared BankStatementFragment
 * list, the local payload, the history screen and this view.
 */
package app.transactiondetail

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.DrawableRes
import app.bankstatement.ui.BankStatementFragment
import app.cache.payment.BankStatementCall
import app.cache.payment.PaymentResponseHandler
import app.cache.payment.ServiceCallback
import app.dialog.AlertDialogBuilder
import app.input.AppUtils
import androidx.core.content.ContextCompat
import app.sotp.BaseFragment
import app.transactions.TransactionHistoryFragment
import app.ui.binding.LastFiveTransactionDetailsBinding
import app.ui.category.CategoryBottomSheet
import app.ui.ext.makeInvisible
import app.ui.ext.setAmountWithPrefix
import app.ui.ext.show
import com.bki.mobilebanking.android.R
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.GetCategoriesResponseModel
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.Payload
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.StoreCategoryAndNoteRequestModel
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.StoreCategoryAndNoteResponseModel
import org.json.JSONObject

class TransactionDetailFragment : BaseFragment() {

    //region properties
    private var binding: LastFiveTransactionDetailsBinding? = null

    /**
     * The transaction shown here, changed in place once a save succeeds.
     */
    private var payload: Payload? = null
    /**
     * Matched against each cached row's balance followed by its journal number to find this
     * transaction in the shared list.
     */
    private var uniqueAmount: String = ""
    /**
     * Every category is searched by id when binding, and the list is passed to the bottom sheet.
     */
    private var categories = arrayListOf<GetCategoriesResponseModel>()
    /**
     * Key into BankStatementFragment.lastFiveTransactions for this account's rows.
     */
    private var accountNumber: String = ""

    //region lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These keys must match the ones written by create; when arguments are absent, the fields
        // keep their defaults.
        arguments?.let { bundle ->
            payload = bundle.getSerializable("payload") as? Payload
            uniqueAmount = bundle.getString("unique_amount", "")
            categories = bundle.getSerializable("categories") as ArrayList<GetCategoriesResponseModel>
            accountNumber = bundle.getString("account_number", "")
        }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding stays non-null from here until onDestroyView, so requireBinding is only
        // valid in that window.
        binding = LastFiveTransactionDetailsBinding.inflate(layoutInflater)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Binding must come first so the screen shows data before the click and result handlers
        // are live.
        initialBind()
        setupView()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so network callbacks that arrive after the view is gone can see binding == null
        // and skip rebinding.
        binding = null
    }
    //endregion

    //region Logic
    private fun setupView() {
        setupNoteClick()
        setupCategoryClick()
        registerResultListener()
    }

    private fun setupCategoryClick(){
        // Both this card and the category card open the same category dialog.
        requireBinding().cardViewLastFiveTransactionDetailsFragmentAddNote.setOnClickListener {
            openCategoryDialog()
        }
    }
    private fun setupNoteClick(){
        requireBinding().cardViewLastFiveTransactionDetailsFragmentCategory.setOnClickListener {
            openCategoryDialog()
        }
    }
    private fun registerResultListener(){
        // Scoped to viewLifecycleOwner, so the listener is dropped with the view. The result
        // bundle must hold a StoreCategoryAndNoteRequestModel under "payload".
        parentFragmentManager.setFragmentResultListener("payload", viewLifecycleOwner) { _, bundle ->
            val result =
                bundle.getSerializable("payload") as StoreCategoryAndNoteRequestModel
            submitCategoryAndNote(result)
        }
    }

    private fun openCategoryDialog(){
        // Does nothing while payload is null, for example when arguments lacked a Payload.
        payload?.let { CategoryBottomSheet(it, categories, accountNumber) {
            saveCategoryAndNote(it)
        }.show(parentFragmentManager, "") }
    }

    private fun initialBind() {
        bindPayload()
    }
    private fun saveCategoryAndNote(requestModel: StoreCategoryAndNoteRequestModel){
        // The local copy changes only on success, when the screen is rebound, so on failure the
        // view keeps the old values.
        submitCategoryAndNote(requestModel)
    }
    private fun submitCategoryAndNote(requestModel: StoreCategoryAndNoteRequestModel){
        // Each save builds a new call. showLoading runs before execute and is dismissed from
        // onComplete, onSuccess or the error dialog.
        val call = BankStatementCall<StoreCategoryAndNoteResponseModel>(requireContext(), requestModel)
        call.setCallback(object : ServiceCallback<StoreCategoryAndNoteResponseModel> {
            override fun onError(requestId: Long?, message: String?, statusCode: Int, response: StoreCategoryAndNoteResponseModel?) {
                showErrorDialog(message!!, statusCode)

            }

            override fun onComplete(response: StoreCategoryAndNoteResponseModel?) {
                hideLoading()
            }

            override fun onSuccess(requestId: Long?, response: StoreCategoryAndNoteResponseModel?) {
                // Success updates the shared cache first, then the local payload, then the history
                // screen, and finally this view.
                updatePayloadCategory(requestModel)
                payload?.categoryId = requestModel.categoryId
                payload?.note = requestModel.note
                resumeListFragment()
                // The callback can arrive after onDestroyView, so rebinding is skipped once the
                // view is gone to keep requireBinding from throwing.
                if (binding != null) bindPayload()
                hideLoading()
            }
        })
        showLoading(getString(R.string.retrieve_data))
        call.execute()
    }
    private fun bindCategory(category: GetCategoriesResponseModel) {
        val binding = requireBinding()
        // style holds JSON with "Color" and "IconName" keys, for example
        // {"Color":"#FF9800","IconName":"Food"}.
        val styleObject = JSONObject(category.style!!)
        val color = styleObject.getString("Color")
        val icon = styleObject.getString("IconName")
        //set Category details
        binding.customTextViewLastFiveTransactionDetailsFragmentCategoryTitle.text = category.categoryDescription

        // Color.parseColor accepts forms such as "#RRGGBB", so the style's Color value must use
        // one of them.
        binding.customTextViewLastFiveTransactionDetailsFragmentCategoryTitle.setTextColor(Color.parseColor(color))
        // Id 0 always gets the help icon instead of the icon named in the style.
        if ("${category.id}" == "0"){
            binding.imageViewLastFiveTransactionDetailsFragmentCategoryIcon.setImageResource(R.drawable.help_icon)
        } else {
            binding.imageViewLastFiveTransactionDetailsFragmentCategoryIcon.setImageResource(icon.iconResId())
        }
    }
    /**
     * Turns an icon name into a drawable id by prefixing "ic_" and lowercasing, so "Food" looks up
     * R.drawable.ic_food. getIdentifier returns 0 when no such drawable exists.
     */
    @DrawableRes
    private fun String.iconResId(): Int =
        resources.getIdentifier(
            "ic_${this.lowercase()}",
            "drawable",
            requireContext().packageName
        )
    private fun bindPayload() {
        val binding = requireBinding()

        payload?.let {

            // region withdraw deposit visuals
            if (it.isDeposit!!.not()) {
                // Only withdrawals change these views. Deposits keep the layout's own title,
                // colour and icon.
                binding.customTextViewLastFiveTransactionDetailsFragmentAmountTitle.text = getString(R.string.withdrawal)
                binding.customTextViewLastFiveTransactionDetailsFragmentAmount.setTextColor(ContextCompat.getColor(requireContext(), R.color.red_accent))
                binding.imageViewLastFiveTransactionDetailsFragmentTransactionStatusIcon.setImageResource(R.drawable.ic_withdraw)
                // The withdraw icon is turned upside down.
                binding.imageViewLastFiveTransactionDetailsFragmentTransactionStatusIcon.rotation = 180f
            }
            // endregion

            // region main data binding
            binding.customTextViewLastFiveTransactionDetailsFragmentAmount.setAmountWithPrefix(it.amount.toString())
            binding.customTextViewLastFiveTransactionDetailsFragmentDate.text = "${it.tranDate} - ${it.tranTime}"
            binding.customTextViewLastFiveTransactionDetailsFragmentDescription.text = it.description
            binding.customTextViewLastFiveTransactionDetailsFragmentIndicator.text = it.indicator
            // Blank parts are dropped. For name "Central" and code "12" this gives "Central - 12",
            // and with only a name it gives "Central " with a trailing space.
            binding.customTextViewLastFiveTransactionDetailsFragmentBranch.text = "${it.branchName.takeIf { !it.isNullOrBlank() } ?: ""} " +
                    (if (!it.branchCode.isNullOrBlank()) "- ${it.branchCode}" else "")
            binding.customTextViewLastFiveTransactionDetailsFragmentJournalNumber.text = it.journalNum
            // endregion

            //region Note and Category
            if (!it.note.isNullOrBlank()) {
                binding.customTextViewLastFiveTransactionDetailsFragmentNote.text = it.note
                binding.customTextViewLastFiveTransactionDetailsFragmentNote.show()
            } else binding.customTextViewLastFiveTransactionDetailsFragmentNote.makeInvisible()
            // When categoryId is null, the category views keep whatever they showed before.
            if (it.categoryId != null)
                // Each category whose id matches is bound in turn, so with duplicate ids the last
                // one wins.
                categories.forEach {category->
                if (it.categoryId == category.id){
                    bindCategory(category)
                }
                }
            // endregion


            // region extra fields
            binding.customTextViewLastFiveTransactionDetailsFragmentCommunicationChannel.text = it.communicationChannel.takeIf { !it.isNullOrBlank() } ?: ""
            // Blank or null values show as empty text rather than "null".
            binding.customTextViewLastFiveTransactionDetailsFragmentOperationType.text = it.operationType.takeIf { !it.isNullOrBlank() } ?: ""
            // endregion
        }
    }

    private fun updatePayloadCategory(requestModel: StoreCategoryAndNoteRequestModel) {
        // This list is shared with BankStatementFragment, so edits here are visible to screens
        // that read it.
        var list = BankStatementFragment.lastFiveTransactions
        val payload = list?.get(accountNumber)?.payload
        payload!!.forEach {
            // The row key is balance then journal number joined as text. Balance 1500 with journal
            // "J42" gives "1500J42", which must equal uniqueAmount for the row to change.
            var balance = "${it.balance}${it.journalNum}"
            if (uniqueAmount == balance){
                it.categoryId = requestModel.categoryId
                it.note = requestModel.note
            }
        }
    }
    private fun resumeListFragment() {
        val tag = TransactionHistoryFragment::class.java.simpleName
        val fm = requireActivity().supportFragmentManager
        // The history screen is found by its class's simple name as tag, so it must have been
        // added with that tag. Calling onResume directly lets it reload without a lifecycle
        // change.
        fm.fragments.firstOrNull { it.tag == tag }?.onResume()
    }
    private fun hideLoading() {
        dismissLoading()
    }

    private fun showErrorDialog(message: String, responseCode: Int) {

        // Loading is dismissed here because the error path does not pass through onSuccess.
        dismissLoading()
        val dialog = AlertDialogBuilder()
            .setTitle(getString(R.string.dialog_title_global_error))
            .setMessage(message)
            .setCancelable(false)
            .setType(1)
            .setPositiveListener { dialog ->
                if (responseCode == 403) {
                    PaymentResponseHandler.getInstance().logout(requireContext(), dialog)
                } else {
                    dialog.dismiss()
                }
            }
            .setNegativeListener { dialog -> dialog.dismiss() }
            .build(activity)


        AppUtils.showDialogOnUiThread(activity, dialog)
    }

    /**
     * Throws when called outside the onCreateView to onDestroyView window.
     */
    private fun requireBinding(): LastFiveTransactionDetailsBinding = binding!!
    //endregion

    companion object {
        /**
         * Putting the values in arguments lets them survive fragment recreation, and onCreate
         * reads them back with the same keys.
         */
        fun create(
            payload: Payload,
            uniqueAmount: String,
            categories: ArrayList<GetCategoriesResponseModel>,
            accountNumber: String): TransactionDetailFragment {
            val fragment = TransactionDetailFragment()
            val bundle = Bundle().apply {
                putSerializable("payload", payload)
                putString("unique_amount", uniqueAmount)
                putSerializable("categories", categories)
                putString("account_number", accountNumber)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
