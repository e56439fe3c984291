/*
 * Shows one picker row per item of a generic list and hands the tapped item to onItemSelected.
 * This lets one adapter serve account items, cheque accounts, stored cards and channels.
 */
package app.bank

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.SelectedItemBinding
import com.cyvirel.apmb.app.model.http.otp.ChannelPojoModel
import com.cyvirel.apmb.app.model.persistent.AccCard

/**
 * The rows of the account picker bottom sheet (dialog_select). A tap hands the row's item to
 * onItemSelected.
 */
class AccountSelectAdapter<T>(
    private val items: List<T>,
    private val onItemSelected: (T) -> Unit
) : RecyclerView.Adapter<AccountSelectAdapter.SelectViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SelectViewHolder =
        SelectViewHolder(SelectedItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: SelectViewHolder, position: Int) {
        val item = items[position]
        // The row text depends on the item's runtime type. Any other type falls back to toString,
        // so a list of plain strings shows the strings.
        holder.binding.selectText.text = when (item) {
            is AccountItem -> item.title
            is SelectModel -> item.accountNo
            is AccCard -> item.title
            is ChannelPojoModel -> item.channelNameFA
            else -> item.toString()
        }
        // The listener captures the item bound at this position, so a reused row reports its
        // current item.
        holder.binding.root.setOnClickListener { onItemSelected(item) }
    }

    override fun getItemCount(): Int = items.size

    class SelectViewHolder(val binding: SelectedItemBinding) : RecyclerView.ViewHolder(binding.root)
}
