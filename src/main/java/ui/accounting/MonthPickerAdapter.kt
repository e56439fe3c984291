/*
 * Lists month strings in a RecyclerView and keeps track of one selected row. A click stores the
 * row's position and asks for both the previous and the new selected rows to be redrawn. It then
 * passes the clicked string to the optional callback. On binding, the selected row is drawn at
 * full background opacity and every other row is dimmed.
 */
package ui.accounting

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AccountingItemBinding
import java.util.ArrayList

class MonthPickerAdapter(
    private val months: ArrayList<String>,
    private val onMonthSelected: ((String) -> Unit)? = null
) :
    RecyclerView.Adapter<MonthPickerAdapter.MonthViewHolder>() {
    companion object

    /**
     * -1 means no row has been chosen yet, so every row binds as inactive.
     */
    private var selectedPosition = -1
    private var lastSelectedPosition = -1
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MonthViewHolder {
        val binding =
            AccountingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MonthViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MonthViewHolder, position: Int) {
        holder.bind(months[position])

        if (position == selectedPosition)
            holder.setActive()
        else
            holder.setInactive()

    }

    override fun getItemCount(): Int {
        return months.size
    }

    inner class MonthViewHolder(binding: AccountingItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val monthText = binding.customTextViewAccountingItemMonth
        val yearText = binding.customTextViewAccountingItemYear
        val itemLayout = binding.root
        init {
            itemLayout.setOnClickListener {
                selectedPosition = adapterPosition
                // On the first click there is no earlier row to redraw. After that, the old row is
                // redrawn so it returns to the dimmed state.
                lastSelectedPosition =
                    if (lastSelectedPosition == -1) selectedPosition
                    else {
                        notifyItemChanged(lastSelectedPosition)
                        selectedPosition
                    }
                notifyItemChanged(selectedPosition)
                onMonthSelected?.invoke(months[adapterPosition])
            }
        }
        fun bind(item: String) {
            // Each item is split on dashes, so "a-b" shows month "b" and year "a"; a string with
            // no dash throws at index 1.
            monthText.text = item.split("-")[1]
            yearText.text = item.split("-")[0]
        }

        fun setInactive() {
            // 155 of 255 leaves unselected rows partly transparent.
            itemLayout.background.alpha = 155
        }

        fun setActive() {
            itemLayout.background.alpha = 255
        }
    }
}
