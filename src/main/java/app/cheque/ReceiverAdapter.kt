/*
 * Shows cheque receivers in a RecyclerView, reusing the holder item layout with one row per
 * Receiver. Binding writes the name, id code and id type text into the row, and the adapter then
 * hides the divider on the last row. Each bind starts by clearing the texts and making the divider
 * visible, because rows are recycled across positions.
 */
package app.cheque

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvirel.apmb.app.model.http.abpService.pichak.Receiver
import app.ui.binding.ItemHolderChequeBinding
import java.util.ArrayList

class ReceiverAdapter(private val receivers: ArrayList<Receiver>) :
    RecyclerView.Adapter<ReceiverAdapter.ReceiverViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReceiverViewHolder {
        val binding = ItemHolderChequeBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return ReceiverViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ReceiverViewHolder, position: Int) {
        holder.bindReceiver(receivers[position])

        // This compares against the current list size at bind time. With 4 receivers, only
        // position 3 loses its divider.
        if (position == receivers.size - 1) {
            holder.rootView.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return receivers.size
    }

    class ReceiverViewHolder(binding: ItemHolderChequeBinding) : RecyclerView.ViewHolder(binding.root) {

        private val nameView: TextView = binding.nameText
        private val idCodeView: TextView = binding.nationalCodeText
        private val typeView: TextView = binding.typeText
        /**
         * This holds the divider view, not the item root. Its visibility marks whether a row is
         * last.
         */
        val rootView: View = binding.divider

        fun bindReceiver(receiver: Receiver) {
            // Fields that are null leave their view untouched, so the reset keeps a recycled row
            // from showing another receiver's data.
            clearViews()

            receiver.name?.let { name -> nameView.text = name }
            receiver.idCode?.let { idCode -> idCodeView.text = idCode }
            receiver.idTypeDescription?.let { idType -> typeView.text = idType }
        }

        private fun clearViews() {
            nameView.text = ""
            idCodeView.text = ""
            typeView.text = ""
            rootView.visibility = View.VISIBLE
        }
    }
}
