/*
 * Shows a list of reasons by name in a RecyclerView and reports a tapped row's ReasonModel to the
 * optional onItemClick. onCreateViewHolder inflates a row and onBindViewHolder fills it by
 * position. Because each position returns its own view type, every position gets a separate
 * holder.
 */
package app.cheque

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ReasonItemBinding

/**
 * When onItemClick is null, tapping a row does nothing.
 */
class ReasonAdapter(
        var reasons: List<ReasonModel>,
        var onItemClick: ((ReasonModel) -> Unit)?,
) : RecyclerView.Adapter<ReasonAdapter.ReasonViewHolder>() {

        init {
                setHasStableIds(true)
        }

        inner class ReasonViewHolder(val binding: ReasonItemBinding) :
                RecyclerView.ViewHolder(binding.root) {
                fun bind(item: ReasonModel) {
                        binding.reasonText.text = item.name
                        // The listener is set again on every bind, so a rebound row reports the
                        // item it currently shows.
                        binding.reasonLayout.setOnClickListener {
                                onItemClick?.invoke(item)
                        }
                }
        }

        override fun onBindViewHolder(holder: ReasonViewHolder, position: Int) {
                holder.bind(reasons[position])
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReasonViewHolder {
                // The parent supplies layout params only; the item is not attached here, as
                // RecyclerView adds it itself.
                return ReasonViewHolder(
                        ReasonItemBinding.inflate(
                                LayoutInflater.from(parent.context),
                                parent,
                                false,
                        )
                )
        }

        override fun getItemCount(): Int = reasons.size

        /**
         * Returning the position gives each row its own view type, so a holder is never reused for
         * another position; five reasons give five types.
         */
        override fun getItemViewType(position: Int): Int {
                return position
        }
}
