/*
 * Shows a list of WelneLiaResponseModel records in a RecyclerView, with one ItemPolHistoryBinding
 * row for each record. ListAdapter compares each newly submitted list with the old one through
 * WelneLiaDiffCallback. Each bind first clears the row through resetViews and then writes the
 * record's fields into it. The copy button puts the tracking code on the clipboard and confirms
 * with a toast. The share button passes the whole row binding to the optional onItemClick, so the
 * caller reads the displayed text rather than the model.
 */
package app.welnelia

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.input.ToastHelper
import app.ui.binding.ItemPolHistoryBinding
import app.ui.ext.setAmountWithPrefix
import com.bki.mobilebanking.android.R
import com.cyvirel.apmb.app.Global
import com.cyvirel.apmb.app.model.http.abpService.pol.WelneLiaResponseModel

/**
 * onItemClick may be null, and the share button then does nothing.
 */
class WelneLiaAdapter(
    private val onItemClick: ((ItemPolHistoryBinding) -> Unit)?
) : ListAdapter<WelneLiaResponseModel, WelneLiaAdapter.WelneLiaViewHolder>(
    WelneLiaDiffCallback()
) {

    override fun onBindViewHolder(holder: WelneLiaViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WelneLiaViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = ItemPolHistoryBinding.inflate(inflater, parent, false)
        return WelneLiaViewHolder(binding, onItemClick)
    }

    inner class WelneLiaViewHolder(
        val binding: ItemPolHistoryBinding,
        onItemClick: ((ItemPolHistoryBinding) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(detail: WelneLiaResponseModel) {
            // Clears the previous record's values before the new ones are written;
            // polTrackingNumber is not part of the reset and is set on the next line.
            this@WelneLiaAdapter.resetViews(binding)

            binding.polTrackingNumber.text = detail.trackingCode
            binding.textStatus.text = detail.status
            binding.polDestinationIban.text = detail.ibanno
            binding.polDate.text = detail.transactionDate
            binding.polTime.text = detail.time
            binding.polType.text = detail.requestType
            binding.polReason.text = detail.narrative
            // Listeners are reassigned on every bind, so each lambda captures the current detail
            // and not the record a recycled row showed before.
            binding.copyTrackingNumberButton.setOnClickListener {
                val clipboard =
                    binding.copyTrackingNumberButton.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The copied text is the localized reference label, then ": ", then the code; for
                // code 123456 it reads as the label followed by ": 123456".
                val clip = ClipData.newPlainText(
                    "trackingCode",
                    binding.copyTrackingNumberButton.context.getString(R.string.reference_no) + ": " + detail.trackingCode
                )
                clipboard.setPrimaryClip(clip)
                // The toast reads the text back from the clipboard's first item and adds the
                // localized copied message on a new line.
                ToastHelper.show(
                    clipboard.primaryClip!!.getItemAt(0).text.toString() + "\n" + itemView.context.getString(
                        R.string.copied
                    ), 0
                )
            }
            binding.sharePolButton.setOnClickListener {
                onItemClick?.invoke(binding)
            }
            // A null or blank amount is displayed as "0", the same value resetViews sets.
            if (detail.amount.isNullOrBlank()) {
                binding.customTextViewPolHistoryItemAmount.setAmountWithPrefix("0")
            } else {
                binding.customTextViewPolHistoryItemAmount.setAmountWithPrefix(detail.amount)
            }
            binding.polName.text = detail.name
            // The bank name is looked up from the IBAN value through
            // Global.getBankNameByCardNumber.
            binding.polDestinationBank.text =
                Global.getBankNameByCardNumber(binding.polDestinationBank.context, detail.ibanno)
        }
    }

    fun resetViews(binding: ItemPolHistoryBinding) {
        binding.textStatus.text = ""
        binding.polDestinationIban.text = ""
        binding.polDate.text = ""
        binding.polTime.text = ""
        binding.polType.text = ""
        binding.polReason.text = ""
        binding.customTextViewPolHistoryItemAmount.setAmountWithPrefix("0")
        binding.polName.text = ""
        binding.polDestinationBank.text = ""
    }

    class WelneLiaDiffCallback : DiffUtil.ItemCallback<WelneLiaResponseModel>() {
        override fun areItemsTheSame(
            oldItem: WelneLiaResponseModel,
            newItem: WelneLiaResponseModel
        ): Boolean {
            // Rows are matched by trackingCode, so two records with equal codes are treated as the
            // same item, either moved or changed.
            return oldItem.trackingCode == newItem.trackingCode
        }

        override fun areContentsTheSame(
            oldItem: WelneLiaResponseModel,
            newItem: WelneLiaResponseModel
        ): Boolean {
            // Content equality relies on the model's equals; when this returns false, the row is
            // bound again.
            return oldItem == newItem
        }
    }
}
