/*
 * Shows a list of bounced cheques in a RecyclerView, where an item whose idCheque is null is drawn
 * as a load-more button instead of cheque data. The ListAdapter takes the list and diffs it with
 * the nested callback, and each inner view holder fills its row from one ItemModel, looking up the
 * bank logo and name in Global by the bank code. Clicks go back through the OnResultListener given
 * to setCallback: code 10 with the stored request code for load-more, and code 20 with the item
 * for a detail click.
 */
package app.ui.bouncedcheque

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.sotp.OnResultListener
import app.ui.binding.ItemBouncedChequeBinding
import com.cyvirel.apmb.app.Global
import com.cyvirel.apmb.app.model.http.abpService.mybouncedcheque.ItemModel

class BouncedChequeAdapter :
    ListAdapter<ItemModel, BouncedChequeAdapter.BouncedChequeViewHolder>(BouncedChequeDiffCallback()) {
    /**
     * Clicks do nothing until setCallback supplies a listener.
     */
    private var callback: OnResultListener? = null
    /**
     * Sent back with result code 10 when a load-more row is clicked, so the receiver can tell
     * whose request it is.
     */
    private var requestCode: Int = 1

    /**
     * The click handlers read these fields when the click happens, not at bind time, so a new
     * listener or code applies to rows that are already bound.
     */
    fun setCallback(callbackRequest: OnResultListener, requestCode: Int){
        this.callback = callbackRequest
        this.requestCode = requestCode
    }

    fun getCallback() = callback
    fun getRequestCode() = requestCode

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BouncedChequeViewHolder {
        // attachToRoot is false because RecyclerView adds the row view to the parent itself.
        val binding = ItemBouncedChequeBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return BouncedChequeViewHolder(binding)
    }

    override fun onBindViewHolder(holder: BouncedChequeViewHolder, position: Int) {
        val detail = getItem(position)
        holder.bind(detail)
    }

    class BouncedChequeDiffCallback : DiffUtil.ItemCallback<ItemModel>() {
        override fun areItemsTheSame(oldItem: ItemModel, newItem: ItemModel): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: ItemModel, newItem: ItemModel): Boolean {
            return oldItem.idCheque == newItem.idCheque
        }
    }

    /**
     * Inner so the click handlers can reach the adapter's callback and requestCode.
     */
    inner class BouncedChequeViewHolder(val binding: ItemBouncedChequeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(detail: ItemModel) {
            prepareBinding(binding)

            // Both branches set the visibility of both views because holders are recycled: a
            // holder that showed a load-more row and is reused for a cheque must show its data
            // container again.
            if (detail.idCheque == null)
                binding.apply {
                    dataContainer.visibility = View.GONE
                    btnLoadMore.visibility = View.VISIBLE
                    btnLoadMore.setOnClickListener {
                        onNoChequeClick()
                    }
                }
            else {
                binding.apply {
                    dataContainer.visibility = View.VISIBLE
                    btnLoadMore.visibility = View.GONE
                    imageViewBouncedChequeItemBankIcon.setImageResource(
                        Global.getBankLogoByShortCode(detail.bankCode.toString())
                    )
                    btnBouncedchequeitemGotodetail.setOnClickListener {
                        onDetailClick(detail)
                    }
                    // If a field is null, toString shows the text "null" in the row.
                    keyValueViewBouncedChequeItemChequeNumber.setValue(detail?.idCheque.toString())
                    keyValueViewBouncedChequeItemAmount.setValue(detail?.amount.toString())
                    keyValueViewBouncedChequeItemDate.setValue(detail?.bouncedDate.toString())
                    customTextViewBouncedChequeItemBankName.setText(
                        Global.getBankNameResId(
                            detail.bankCode.toString()
                        )
                    )
                }
            }
        }

        private fun onNoChequeClick(){
            callback?.let{
                // 10 marks a load-more request, and the stored requestCode is passed as the
                // payload.
                it.onResult(10, requestCode)
            }
        }

        private fun onDetailClick(detail: ItemModel) {
            callback?.let {
                // 20 marks a detail request, and the clicked item is passed as the payload.
                it.onResult(20, detail)
            }
        }
    }

    fun prepareBinding(binding: ItemBouncedChequeBinding) {

    }
}
