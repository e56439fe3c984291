package app.input

import app.cardtype.ProductType
import com.bki.mobilebanking.android.R
import com.cyvirel.apmb.app.AppSettings

object BillTypeMapper {

    fun getBillTypeLabel(billType: Int): Int {
        return when (billType) {
            ProductType.BILL.id -> R.string.bill
            ProductType.ACCOUNT.id -> R.string.account
            ProductType.CARD.id -> R.string.card_number
            ProductType.LOAN.id -> R.string.loan_number
            ProductType.MOBILE.id -> R.string.phone_number
            ProductType.IBAN.id -> R.string.shaba
            else -> 0
        }
    }

    fun isBillTypeEnabled(billType: Int): Boolean {
        return when (billType) {
            ProductType.BILL.id -> AppSettings.getIsBillIdMustSave()
            ProductType.ACCOUNT.id -> AppSettings.getIsAccountMustSave()
            ProductType.CARD.id -> AppSettings.getIsCardMustSave()
            ProductType.LOAN.id -> AppSettings.getIsLoanMustSave()
            ProductType.MOBILE.id -> AppSettings.getIsPhoneMustSave()
            ProductType.IBAN.id -> AppSettings.getIsShabaMustSave()
            else -> false
        }
    }
}
