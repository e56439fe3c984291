/*
 * Maps a numeric product type id to a string resource label and to whether app settings require
 * saving that type. Both lookups switch over the same six ProductType ids and fall back to 0 or
 * false for any other id, so callers must treat a label of 0 as having no resource.
 */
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
            ProductType.BILL.id -> AppSettings.isBillIdMustSave()
            ProductType.ACCOUNT.id -> AppSettings.isAccountMustSave()
            ProductType.CARD.id -> AppSettings.isCardMustSave()
            ProductType.LOAN.id -> AppSettings.isLoanMustSave()
            ProductType.MOBILE.id -> AppSettings.isPhoneMustSave()
            ProductType.IBAN.id -> AppSettings.isShabaMustSave()
            else -> false
        }
    }
}
