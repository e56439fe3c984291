/*
 * Lists loan payloads in a RecyclerView and reports taps on a row's more button. ListAdapter diffs
 * each submitted list with LoanDiffCallback, and onCreateViewHolder inflates a row binding. Each
 * LoanViewHolder fills the date, branch name and amount from its payload before wiring the button.
 * The owner sets callback, which receives the tapped payload with code 0.
 */
package app.ui.samat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.sotp.OnResultListener
import com.cyvirel.apmb.app.model.http.abpService.samat.SamatInquiryResponseModel
import app.ui.binding.SamatInquiryItemBinding
import app.ui.ext.setAmountWithPrefix

class SamatLoansAdapter : ListAdapter<SamatInquiryResponseModel.Payloads, SamatLoansAdapter.LoanViewHolder>(
    SamatLoansAdapter.LoanDiffCallback()
) {


    /**
     * This is read at click time, so it may be set after rows are bound; while it is null, taps do
     * nothing.
     */
    var callback: OnResultListener? = null
    var activity: FragmentActivity? = null

    override fun onBindViewHolder(holder: LoanViewHolder, position: Int) {
        val loan = getItem(position)
        holder.bind(loan, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LoanViewHolder {
        val viewHolder =
            SamatInquiryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return LoanViewHolder(viewHolder)
    }

    /**
     * Blanks the three text fields so a recycled row shows nothing stale before the new values are
     * set.
     */
    fun clearViews(binding: SamatInquiryItemBinding) {
        binding.loanDateTextView.text = ""
        binding.branchNameTextView.text = ""
        binding.samatAmountTextView.text = ""
    }


    inner class LoanViewHolder(val binding: SamatInquiryItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(detail: SamatInquiryResponseModel.Payloads, position: Int) {
            clearViews(binding)
            binding.apply {
                loanDateTextView.text = detail.date
                branchNameTextView.text = detail.shobeName
                samatAmountTextView.setAmountWithPrefix(detail.amOriginal)
                // The listener is replaced on every bind, so a recycled row always reports the
                // payload it currently shows.
                moreButton.setOnClickListener {
                    onLoanClicked(detail, it)
                }
            }
        }

        private fun onLoanClicked(detail: SamatInquiryResponseModel.Payloads, view: View) {
            callback?.onResult(0, detail)
        }
    }


    class LoanDiffCallback : DiffUtil.ItemCallback<SamatInquiryResponseModel.Payloads>() {
        override fun areItemsTheSame(
            oldItem: SamatInquiryResponseModel.Payloads,
            newItem: SamatInquiryResponseModel.Payloads
        ): Boolean {
            // Whether two rows are the same item rests entirely on the payload's equals.
            return (oldItem.equals(newItem))
        }

        override fun areContentsTheSame(
            oldItem: SamatInquiryResponseModel.Payloads,
            newItem: SamatInquiryResponseModel.Payloads
        ): Boolean {
            // Contents match when these three fields agree, so a change in any other field alone
            // does not rebind the row.
            return (oldItem.amOriginal == newItem.amOriginal
                    && oldItem.date == newItem.date
                    && oldItem.amBedehiKol == newItem.amBedehiKol)
        }
    }
}
