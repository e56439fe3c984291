/*
 * Shows cheque holders in a RecyclerView, one row per Holder, each inflated from the holder item
 * layout. onBindViewHolder passes the entry to the view holder, which writes its name, id code and
 * id type text, and then hides the divider on the last row. Rows are recycled, so each bind first
 * resets the texts and the divider.
 */
package app.cheque

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvirel.apmb.app.model.http.abpService.pichak.Holder
import app.ui.binding.ItemHolderChequeBinding
import java.util.ArrayList

class HolderAdapter(private val holders: ArrayList<Holder>) :
    RecyclerView.Adapter<HolderAdapter.HolderViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HolderViewHolder {
        val binding = ItemHolderChequeBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return HolderViewHolder(binding)
    }

    override fun onBindViewHolder(holder: HolderViewHolder, position: Int) {
        holder.bindHolder(holders[position])

        // Only the final row hides its divider. With 3 holders, position 2 gets GONE, while
        // positions 0 and 1 keep the VISIBLE state set by clearViews.
        if (position == holders.size - 1) {
            holder.rootView.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return holders.size
    }

    class HolderViewHolder(binding: ItemHolderChequeBinding) : RecyclerView.ViewHolder(binding.root) {

        private val nameView: TextView = binding.nameText
        private val idCodeView: TextView = binding.nationalCodeText
        private val typeView: TextView = binding.typeText
        /**
         * Despite its name, this holds the divider view, not the item root, and only its
         * visibility is changed.
         */
        val rootView: View = binding.divider

        fun bindHolder(holder: Holder) {
            // A null field is skipped below, so without this reset a recycled row would keep the
            // previous holder's text and could keep a hidden divider.
            clearViews()

            holder.name?.let { name -> nameView.text = name }
            holder.idCode?.let { idCode -> idCodeView.text = idCode }
            holder.idTypeDescription?.let { idType -> typeView.text = idType }
        }

        private fun clearViews() {
            nameView.text = ""
            idCodeView.text = ""
            typeView.text = ""
            rootView.visibility = View.VISIBLE
        }
    }
}
