/*
 * Feeds a ViewPager2 with statement detail fragments: withdrawal at position 0 and deposit at
 * position 1. Each page gets the inquiry totals, the category list, the date range and the account
 * number held here. There are no pages until updateData stores non-null inquiry data. updateData
 * saves the new values and then rewrites the arguments of any page fragments already created,
 * using the same keys and type strings. Finally it tells the pager if the page count changed.
 */
package ui.accounting

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.accounting.AccountingDetailsFragment
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.GetCategoriesResponseModel
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.InquiryTotalAmountsOfDepositAndEnduranceResponseModel
import java.util.ArrayList

class StatementPagerAdapter(
    private val fragmentManager: FragmentManager,
    private val lifecycle: Lifecycle,
    private val categories: ArrayList<GetCategoriesResponseModel>,
    private val onPageChanged: ((index: Int) -> Unit)? = null,
) : FragmentStateAdapter(fragmentManager, lifecycle) {
    companion object {
        const val WITHDRAWAL_POSITION = 0
        const val DEPOSIT_POSITION = 1
    }

    /**
     * Null means no data has arrived yet, which makes getItemCount report zero pages.
     */
    private var inquiryData: InquiryTotalAmountsOfDepositAndEnduranceResponseModel? = null
    /**
     * These stay empty until the first updateData call and are handed unchanged to every page.
     */
    private var toDate: String = ""
    private var fromDate: String = ""
    private var accountNumber = ""

    override fun getItemCount(): Int {
        // Both pages appear or vanish together, depending only on whether inquiry data is present.
        return if (inquiryData != null) 2 else 0
    }

    /**
     * Positions match WITHDRAWAL_POSITION and DEPOSIT_POSITION, and the two pages differ only in
     * their type string; any other position yields a blank Fragment.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> AccountingDetailsFragment.newInstance(
                inquiryData,
                "withdrawal",
                categories,
                toDate, fromDate, accountNumber,
            )

            1 -> AccountingDetailsFragment.newInstance(
                inquiryData,
                "deposit",
                categories,
                toDate, fromDate, accountNumber,
            )

            else -> Fragment()
        }
    }

    /**
     * Updates data and refreshes fragments
     */
    fun updateData(
        inquiryData: InquiryTotalAmountsOfDepositAndEnduranceResponseModel?,
        toDate: String,
        fromDate: String,
        accountNumber: String,
    ) {
        // The fields are set before the refreshes because both refreshes build their bundles from
        // these fields. Data arriving or going changes the page count, which the pager is told of.
        val oldCount = itemCount
        this.inquiryData = inquiryData
        this.toDate = toDate
        this.fromDate = fromDate
        this.accountNumber = accountNumber
        refreshWithdrawalFragment()
        refreshDepositFragment()
        if (itemCount != oldCount) notifyDataSetChanged()
    }

    /**
     * Refreshes deposit fragment safely
     */
    fun refreshDepositFragment() {
        // FragmentStateAdapter adds each page fragment under the tag "f" plus its item id, and by
        // default that id is the position.
        val depositFragment = fragmentManager.findFragmentByTag("f$DEPOSIT_POSITION")

        // Only a page the pager has already created is found here. If none exists, nothing is
        // rewritten, and createFragment later builds the page from the current fields.
        depositFragment?.let { fragment ->
            val args = Bundle().apply {
                // These are the same values createFragment passes to newInstance; putSerializable
                // accepts the data and the list because both types are Serializable.
                putSerializable("data", inquiryData)
                putString("type", "deposit")
                putSerializable("categories", categories)
                putString("to_date", toDate)
                putString("from_date", fromDate)
                putString("account_number", accountNumber)

            }
            fragment.arguments = args
        }

        depositFragment?.onResume()
        notifyItemChanged(WITHDRAWAL_POSITION)
    }

    /**
     * Refreshes withdrawal fragment safely
     */
    fun refreshWithdrawalFragment() {
        // This mirrors the deposit refresh, using the withdrawal tag and type string.
        val withdrawalFragment = fragmentManager.findFragmentByTag("f$WITHDRAWAL_POSITION")

        withdrawalFragment?.let { fragment ->
            val args = Bundle().apply {
                putSerializable("data", inquiryData)
                putString("type", "withdrawal")
                putSerializable("categories", categories)
                putString("to_date", toDate)
                putString("from_date", fromDate)
                putString("account_number", accountNumber)

            }
            fragment.arguments = args
        }

        withdrawalFragment?.onResume()
        notifyItemChanged(DEPOSIT_POSITION)
    }
}
