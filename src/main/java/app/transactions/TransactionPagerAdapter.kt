package app.transactions

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.InquiryLastFiveTransactionResponseModel

class TransactionPagerAdapter(
    private val fragmentManager: FragmentManager,
    private val lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {

    private var pages: List<Pair<String, InquiryLastFiveTransactionResponseModel?>>? = null

    override fun getItemCount(): Int {
        // A null or empty page list both give zero pages.
        return pages?.takeUnless { it.isEmpty() }?.size ?: 0
    }

    override fun createFragment(position: Int): Fragment {
        // Position indexes pages, which is non-null whenever the count is above zero.
        return LastTransactionFragment.create(pages?.get(position))
    }

    fun submitData(input: Map<String, InquiryLastFiveTransactionResponseModel?>?) {
        // Page order follows the map's iteration order; each entry becomes an account-to-result
        // pair.
        pages = input?.toList()
        notifyDataSetChanged()
    }

    fun updatePageBalances(position: Int, data: InquiryLastFiveTransactionResponseModel?) {
        // Updates the model held in pages in place, so the same object is sent to the page below.
        pages?.get(position)?.second?.availableBalance = data?.availableBalance
        pages?.get(position)?.second?.currentBalance = data?.currentBalance
        // ViewPager2 tags its page fragments "f" + position
        val fragment = fragmentManager.findFragmentByTag("f$position")
        // A page that has not been created yet gives null, and only the stored data changes; an
        // existing page whose state is not saved gets new arguments and rebinds through onResume.
        if (fragment?.isStateSaved == false) fragment.arguments = Bundle().apply {
            putSerializable("data", pages?.get(position))
        }
        fragment?.onResume()
        notifyItemChanged(position)
    }
}
