/*
 * Collects the source card or account and its confirmation code for one bill, checks the inputs,
 * sends a card or account bill-payment request, and passes the result to a report screen. payMode,
 * read from the fragment arguments in onCreate, selects the path: Global.warningStatus uses the
 * card section, the card-PIN SMS receiver and CardBillPayRequestModel, and any other value uses
 * the account section, the one-time-code receiver and AccountBillPayRequestModel. On the account
 * path the submit button stays disabled until onDataReceived stores hashKey, which the account
 * request then carries. Both payment methods show a loading dialog, open ReportsActivity and
 * finish the host on success, and show an error dialog otherwise.
 */
package selnorel

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.bki.mobilebanking.android.R
import com.cyvirel.apmb.app.AppSettings
import com.cyvirel.apmb.app.Global
import com.cyvirel.apmb.app.application.MyApplication
import com.cyvirel.apmb.app.model.http.abpService.bill.AccountBillPayRequestModel
import com.cyvirel.apmb.app.model.http.abpService.bill.AccountBillPayResponseModel
import com.cyvirel.apmb.app.model.http.abpService.bill.CardBillPayRequestModel
import com.cyvirel.apmb.app.model.http.abpService.bill.CardBillPayResponseModel
import com.cyvirel.apmb.app.model.http.abpService.strongPass.StrongPassRequestModel
import com.cyvirel.apmb.app.model.other.BillInfo
import com.cyvirel.apmb.app.model.other.DeviceIdentity
import com.cyvirel.apmb.app.model.other.ServiceDescription
import com.cyvirel.apmb.app.model.persistent.SecureAccountCard
import com.cyvirel.apmb.app.syncdb.model.FrequentlyUsed
import com.cyvirel.apmb.app.ui.activity.main.ReportsActivity

import quabevio.BillSelectionAdapter
import quabevio.BillSubmitAdapter
import app.cache.payment.BillPaymentCall
import app.cache.payment.CommonServiceCallback
import app.cache.payment.PaymentResponseHandler
import app.cardtype.ProductType
import app.db.dao.TransactionDao
import app.dialog.AlertDialogBuilder
import app.input.AppUtils
import app.input.CardNumberFormatWatcher
import app.input.FourDigitFocusWatcher
import app.input.InputValidator
import app.input.TwoDigitFocusWatcher
import app.sms.ConsentCodeListener
import app.sms.SmsCodeListener
import app.sotp.SotpFragment
import app.timesync.ServerTimeSync
import app.ui.base.BaseActivity
import app.ui.binding.BillFinalSubmitBinding
import app.ui.ext.decodeSmsBody
import app.ui.ext.extractOtpCode

class PayBillSubmitFragment() : SotpFragment(), SmsCodeListener, SotpFragment.DataListener,
    ConsentCodeListener {
    /**
     * Passed to setHelpResName each time the view is created.
     */
    private val helpResName: String = "PayBillSubmitFragment"

    /**
     * Set in onCreateView and read through getBinding, so view code must not run before the view
     * is inflated.
     */
    private var binding: BillFinalSubmitBinding? = null
    var sourceCard: SecureAccountCard? = null
    /**
     * Compared with Global.warningStatus to choose the card path, and with Global.errorStatus in
     * launchService to require one-time-code data and the bounded-length account code.
     */
    var payMode: Int = 0
    private var presenter: TransactionDao? = null

    companion object Factory {
        /**
         * The keys "BillInfo" and "PAY_MODE" must match the ones onCreate reads. Without them
         * payMode defaults to 0 and billInfo stays null.
         */
        fun create(payMode: Int, billInf: BillInfo): PayBillSubmitFragment = PayBillSubmitFragment().apply {
            arguments = Bundle().apply {
                putSerializable("BillInfo", billInf)
                putInt("PAY_MODE", payMode)
            }
        }
    }

    var billInfo: BillInfo? = null
    /**
     * Holds at most the single billInfo. launchService refuses to pay while it is empty, which
     * happens when no BillInfo argument was passed.
     */
    val bills: MutableList<BillInfo> = ArrayList()
    /**
     * Empty until onDataReceived fills it. launchService checks it with isDataSOTPExist and copies
     * it into the account request.
     */
    private var hashKey: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { b ->
            payMode = b.getInt("PAY_MODE")
            // The cast is to a nullable type, so a missing argument leaves billInfo null instead
            // of throwing.
            billInfo = b.getSerializable("BillInfo") as BillInfo?
            val deSourceCard = requireActivity().intent.getSerializableExtra("source")

            if (deSourceCard is SecureAccountCard)
                sourceCard = deSourceCard
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        setHelpResName(helpResName)
        presenter = TransactionDao()
        binding = BillFinalSubmitBinding.inflate(layoutInflater)
        // The isEmpty check stops a recreated view from adding the same bill again, because bills
        // lives as long as the fragment, not the view.
        billInfo?.let { if (bills.isEmpty()) bills.add(it) }
        return getBinding().root
    }

    fun getBinding(): BillFinalSubmitBinding {
        // The !! throws if this is called before onCreateView or when binding is null.
        return binding!!
    }

    private fun setupListeners() {
        val b = getBinding()
        b.secondPassSection.requestButton.setOnClickListener {
            // The card number is normalized in the same way launchService normalizes it before
            // payment, so the code is requested for the card that is later charged.
            val src = Global.normalizeDigits(getBinding().sourceSection.sourceCardEditText.text.toString())
            // Calls the base class launchService directly, bypassing this class's override and its
            // validation. It passes the amount text and a string built from the literal 5651 and
            // the bill type.
            super.launchService(b.secondPassSection.requestButton, src, "", billInfo?.billAmount, "5651;${billInfo?.billType};")
        }

        b.submitButton.setOnClickListener {
            // Goes through the override below, so every validation step runs before a payment
            // request is built.
            launchService(null, null)
        }

        // The month and year fields share one watcher type, built with the same two fields, so
        // typing in either can move focus between them.
        b.expDateSection.expireMonthEdit.addTextChangedListener(
                TwoDigitFocusWatcher(b.expDateSection.expireMonthEdit, b.expDateSection.expireYearEdit)
        )
        b.expDateSection.expireYearEdit.addTextChangedListener(
                TwoDigitFocusWatcher(b.expDateSection.expireMonthEdit, b.expDateSection.expireYearEdit)
        )
        // CVV2 gets its own watcher over the year, month and CVV2 fields.
        b.expDateSection.cvv2Edit.addTextChangedListener(
                FourDigitFocusWatcher(b.expDateSection.expireYearEdit, b.expDateSection.expireMonthEdit, b.expDateSection.cvv2Edit)
        )

        b.accountPinSection.requestButton.setOnClickListener {
            val model = StrongPassRequestModel(requireContext())
            // Only digits are kept before parsing. A null billInfo gives null, and an amount with
            // no digits makes toLong throw.
            model.inputAmount = billInfo?.billAmount?.replace("[^0-9]".toRegex(), "")?.toLong()
            model.item1 = billInfo?.billId
            model.item2 = billInfo?.payId
            // the account the bill is paid from, as the payment sends it
            model.sourceAccount = Global.normalizeDigits(b.sourceSection.sourceCardEditText.text.toString())
            model.authType = "GASBILL"
            // Requests the account code through the base class with the literal 5220 and the model
            // built above.
            super.launchService(b.accountPinSection.requestButton, 5220, model)
        }

        // Registers this fragment so that onDataReceived receives the hash key and enables submit.
        setOnDataListener(this)
    }

    private fun setupViews() {
        val b = getBinding()

        // The CVV2 and expiry fields are hidden unless isShetab7 is true. launchService validates
        // them only under the same condition, so hidden fields are never checked.
        if(!AppSettings.isShetab7()){
            b.expDateSection.cvv2Layout.visibility = View.GONE
            b.expDateSection.expireDateLayout.visibility = View.GONE
        }

        val billList = java.util.ArrayList<BillInfo>().apply {
            billInfo?.let {
                this.add(it)
            }
        }

        // This adapter is replaced a few lines below, so the list that stays on screen is
        // BillSelectionAdapter over bills.
        b.cardRecyclerView.adapter = BillSubmitAdapter(billList, false)

        var mLayoutManager = LinearLayoutManager(activity)
        b.cardRecyclerView.layoutManager = mLayoutManager

        b.secondPassSection.passwordEditText.setText("")


        b.cardRecyclerView.adapter = BillSelectionAdapter(bills)

        // Card path: shows the card data, hides the account code section and suggests card
        // products. Submit stays enabled here because no hash key is needed.
        if (payMode == Global.warningStatus) {
            b.cardDataContainer.visibility = View.VISIBLE
            b.accountPinContainer.visibility = View.GONE
            b.sourceSection.sourceCardEditText.addTextChangedListener(CardNumberFormatWatcher(b.sourceSection.sourceCardEditText, b.sourceSection.bankLogo))
            // The card number formatter is attached before the default card is set, so the default
            // text is formatted too.
            b.sourceSection.sourceCardEditText.setText(AppSettings.getDefaultSrcCard())
            b.sourceSection.sourceCardEditText.setHint(R.string.select_card)
            b.secondPassSection.passwordEditText.setHint(getString(R.string.card_pin2))

            requestSuggestion(
                    b.sourceSection.sourceCardEditText,
                    null,
                    ProductType.CARD.id, true
            )
        } else {
            // Account path: submit stays disabled until onDataReceived delivers the hash key.
            b.submitButton.isEnabled = false
            b.cardDataContainer.visibility = View.GONE
            b.accountPinContainer.visibility = View.VISIBLE
            b.sourceSection.sourceCardEditText.setText(AppSettings.getDefaultSrcAcnt())
            b.sourceSection.sourceCardEditText.setHint(R.string.select_account)
            requestSuggestion(
                    b.sourceSection.sourceCardEditText,
                    null,
                    ProductType.ACCOUNT.id, true
            )
        }
        // A card passed in the activity intent overrides the default card or account set in either
        // branch above.
        sourceCard?.apply {
            b.sourceSection.sourceCardEditText.silentSetText(this.id)
        }

        (activity as BaseActivity).setTitleText(getString(R.string.title_activity_pay_bill))
    }

    override fun onStart() {
        super.onStart()
        // The SMS receiver registered here must match the one onStop unregisters, and both
        // choose by the same payMode test.
        if (payMode == Global.warningStatus)
            // The listener is set before registering, so codes that arrive fill the matching field
            // through messageReceived or onCodeReceived.
            cardPinSmsReceiver.setListener(this).register(requireActivity())
        else
            sotpCodeSmsReceiver.setListener(this).register(requireActivity())
    }

    override fun onStop() {
        super.onStop()
        // unregisterReceiver throws if the receiver is not registered. Every exception is caught
        // and ignored, so onStop never fails here.
        try {
            if (payMode == Global.warningStatus)
                requireActivity().unregisterReceiver(cardPinSmsReceiver)
            else
                requireActivity().unregisterReceiver(sotpCodeSmsReceiver)
        } catch (ex: Exception) {
        }


    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupViews runs first so that the fields and the adapter exist in their final state
        // before listeners are attached.
        setupViews()
        setupListeners()
    }

    /**
     * Fills the card second-password field from an SMS code.
     */
    override fun messageReceived(receivedText: String) {
        getBinding().secondPassSection.passwordEditText.setText(receivedText)
    }

    override fun onCodeReceived(code: String?) {
        // Fills the account code field, which launchService reads when payMode is not
        // warningStatus.
        getBinding().accountPinSection.passwordEditText.setText(code)
    }

    override fun onDataReceived(vararg data: Any?) {
        // The first data item becomes the hash key. A null item becomes the text "null", and an
        // empty call throws.
        hashKey = data[0].toString()
        getBinding().submitButton.isEnabled = true
    }

    override fun launchService(view: View?, vararg data: Any?) {
        // The checks run in order and each returns early, so a request is built only if all of
        // them pass.
        if (bills.size == 0) {
            AppUtils.createAlertDialog(activity,
                    getString(R.string.dialog_title_global_error),
                    getString(R.string.there_is_no_bill_to_pay),
                    1, 0, 10)

            return
        }

        // Account payment with errorStatus stops when isDataSOTPExist rejects the stored hash key.
        if (payMode == Global.errorStatus && !isDataSOTPExist(hashKey)) {
            return
        }

        // The non-zero check is applied to the source card or account field, not to the amount.
        if (!InputValidator.validateNonZeroAmount(getBinding().sourceSection.sourceCardEditText))
            return

        if (payMode == Global.errorStatus) {
            // The account path checks the code length. The card path below checks the second
            // password and, if enabled, the card data.
            if (!InputValidator.validateBoundedLength(getBinding().accountPinSection.passwordEditText))
                return
        } else {
            if (!InputValidator.validateNonEmptyMin5(getBinding().secondPassSection.passwordEditText))
                return

            // The checks short-circuit in order. For example, month "13" passes the non-zero and
            // length checks but fails validateMaxValue with 12, so nothing is sent.
            if (AppSettings.isShetab7() && (
                            !InputValidator.validateNonZeroValue(getBinding().expDateSection.cvv2Edit) ||
                            !InputValidator.validateMaxLength(getBinding().expDateSection.cvv2Edit, 4) ||
                            !InputValidator.validateMinLength(getBinding().expDateSection.cvv2Edit, 3) ||
                            !InputValidator.validateNonZeroAmount(getBinding().expDateSection.expireMonthEdit) ||
                            !InputValidator.validateMaxLength(getBinding().expDateSection.expireMonthEdit, 2) ||
                            !InputValidator.validateMaxValue(getBinding().expDateSection.expireMonthEdit, 12) ||
                            !InputValidator.validateMaxLength(getBinding().expDateSection.expireYearEdit, 2)))
                return

        }
        // Non-digit characters are stripped before parsing, so "1,250,000" becomes 1250000. toLong
        // throws if nothing is left; the StrongPass request parses the same text the same way.
        val amount = billInfo?.billAmount?.replace("[^0-9]".toRegex(), "")?.toLong()
        // The same normalized text is sent as cardNo on the card path and as sourceAccount on the
        // account path.
        val sourceCardNum: String = Global.normalizeDigits(getBinding().sourceSection.sourceCardEditText.text.toString())

        if (payMode == Global.warningStatus) {
            val model = CardBillPayRequestModel(activity)
            model.amount = amount
            model.paymentNum = billInfo?.payId
            model.billNum = billInfo?.billId
            model.cardNo = sourceCardNum
            model.password = getBinding().secondPassSection.passwordEditText.text.toString()
            // The password is copied into the request and then cleared from the field before the
            // call starts.
            getBinding().secondPassSection.passwordEditText.setText("")

            payCardBill(model)
        } else {
            val model = AccountBillPayRequestModel(activity)
            model.inputAmount = amount
            model.paymentNum = billInfo?.payId
            model.billNum = billInfo?.billId
            model.sourceAccount = sourceCardNum
            model.code = getBinding().accountPinSection.passwordEditText.text.toString()
            model.hashKey = hashKey
            // The account code field is cleared in the same way, after being copied into the
            // model.
            getBinding().accountPinSection.passwordEditText.setText("")

            payAccountBill(model)
        }
    }

    fun payAccountBill(request: AccountBillPayRequestModel) {
        // One call object per payment. The callback set below must be in place before execute
        // runs.
        val call = BillPaymentCall<AccountBillPayRequestModel, AccountBillPayResponseModel>(requireContext(), request)
        val description = ServiceDescription()
        // Describes the payment for the report screen: bill type, bill id and otherData, which
        // also serves as the logo entry.
        description.frequentlyUsed =
            FrequentlyUsed(ProductType.BILL.id, billInfo?.billId, billInfo?.otherData)
        description.others["bil_logo"] = billInfo?.otherData
        // A null amount is stored as the text "null".
        description.amount = request.inputAmount.toString()
        description.others["bill_id"] = request.billNum
        description.others["bill_payment"] = request.paymentNum
        call.setCallback(object : CommonServiceCallback<AccountBillPayResponseModel>() {

            override fun onError(
                id: Long?,
                message: String?,
                error: Int,
                output: AccountBillPayResponseModel?
            ) {
                // A non-empty server message is shown as is. Otherwise a generic bank-connection
                // error is shown. The status code decides the logout behaviour in showErrorDialog.
                if (message != null && message.isNotEmpty())
                    showErrorDialog(message, error)
                else
                    showErrorDialog(
                        getString(R.string.ERROR_CONNECTING_BANK_SERVER_STATUS),
                        error
                    )
            }

            public override fun setResult(currentModel: AccountBillPayResponseModel?) {
                // Dismisses the loading dialog shown before execute.
                dismissLoading()
            }

            public override fun onSuccess(
                requestId: Long?,
                response: AccountBillPayResponseModel,
                serverTime: String?
            ) {
                // The server time is stored as the report's date.
                description.date = serverTime
                // The report is marked with status 3 before it is opened.
                description.status = 3
                openReport(description)
            }
        })

        AppUtils.hideCurrentKeyboard(activity)
        showLoading(MyApplication.context.getString(R.string.retrieve_data))
        call.execute()
    }

    fun payCardBill(request: CardBillPayRequestModel) {
        // Same steps as payAccountBill, but with the card request and response types.
        val call = BillPaymentCall<CardBillPayRequestModel, CardBillPayResponseModel>(requireContext(), request)

        val description = ServiceDescription()
        description.frequentlyUsed = FrequentlyUsed(ProductType.BILL.id, billInfo?.billId, billInfo?.otherData)
        description.others["bil_logo"] = billInfo?.otherData
        // Server time and request offset are read here but their results are not used
        val currentTime = ServerTimeSync.getInstance(requireContext()).serverTime2.time / 1000
        DeviceIdentity.getRequestTimeOffset()
        description.amount = request.amount.toString()
        description.others["bill_id"] = request.billNum
        description.others["bill_payment"] = request.paymentNum
        call.setCallback(object : CommonServiceCallback<CardBillPayResponseModel>() {

            override fun onError(requestId: Long?, message: String?, error: Int, output: CardBillPayResponseModel?) {
                if (message != null && message.isNotEmpty())
                    showErrorDialog(message, error)
                else
                    showErrorDialog(getString(R.string.ERROR_CONNECTING_BANK_SERVER_STATUS), error)
            }

            public override fun setResult(currentModel: CardBillPayResponseModel?) {
                dismissLoading()
            }

            public override fun onSuccess(requestId: Long?, response: CardBillPayResponseModel, serverTime: String?) {
                // The date comes from the server time given to the callback.
                description.date = serverTime
                description.status = 3
                openReport(description)
            }
        })

        AppUtils.hideCurrentKeyboard(activity)
        showLoading(MyApplication.context.getString(R.string.retrieve_data))
        call.execute()
    }

    private fun openReport(description: ServiceDescription) {
        val descriptionList = ArrayList<ServiceDescription>().apply {
            add(description)
        }

        // getCallback serves as both the Intent context and the activity that starts the report
        // and then finishes. Because of this, going back does not return to this form.
        val intent = Intent(getCallback(), ReportsActivity::class.java)
        // The report receives a list containing exactly one description.
        intent.putExtra("lst_desc", descriptionList)
        getCallback().startActivity(intent)
        getCallback().finish()
    }

    private fun showErrorDialog(message: String, statusCode: Int) {
        val dialog = AlertDialogBuilder()
                .setTitle(getString(R.string.dialog_title_global_error))
                .setMessage(message)
                .setPositiveText(getString(R.string.return_))
                .setCancelable(false)
                .setType(1)
                .setPositiveListener({ alertDialogController ->
                    if (statusCode == 403) {
                        PaymentResponseHandler.getInstance().logout(requireContext(), alertDialogController)
                    } else {
                        alertDialogController.dismiss()
                    }
                })
                .build(context)
        // Shown on the UI thread because payment callbacks may arrive on another thread.
        AppUtils.showDialogOnUiThread(activity, dialog)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 200 returns an SMS result. The card path decodes the SMS body into the
        // second-password field, and the account path extracts the one-time code into the account
        // code field.
        if (requestCode == 200) {
            if (payMode == Global.warningStatus)
                getBinding().secondPassSection.passwordEditText.setText(decodeSmsBody(data))
            else
                getBinding().accountPinSection.passwordEditText.setText(extractOtpCode(data))
        }
    }
}
