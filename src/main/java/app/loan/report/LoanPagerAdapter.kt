/*
 * Supplies the two pages of a ViewPager2 from loan data given at construction: page 0 is a
 * LoanDetailsFragment built from the loan list, and page 1 is an InstallmentInquiryFragment built
 * from the posting date, loan account, posting time and selected account. FragmentStateAdapter
 * creates these fragments and keeps them against the given manager and lifecycle.
 */
package app.loan.report

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.garvemex.LoanDetailsFragment
import com.cyvirel.apmb.app.model.http.abpService.elmetra.LoanInfoModel
import installment.InstallmentInquiryFragment

class LoanPagerAdapter(
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle,
    val loanInfos: ArrayList<LoanInfoModel>?,
    val datePosted: String,
    val timePosted: String,
    val loanAccount: String,
    val selectedAccount: String?,
) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> LoanDetailsFragment.newInstance(loanInfos)
            1 -> InstallmentInquiryFragment.newInstance(datePosted, loanAccount, timePosted, selectedAccount)
            else -> Fragment()
        }
    }

    /**
     * Must match the positions handled in createFragment, whose else branch returns a blank
     * Fragment.
     */
    override fun getItemCount(): Int {
        return 2
    }

    companion object
}
