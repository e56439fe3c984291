/*
 * Shows Receiver records as RecyclerView rows with a name, an id code and a type icon, and reports
 * taps on a row's delete button to the listener given at construction. ListAdapter holds the list,
 * and ReceiverDiffCallback matches old and new rows by idCode. Each holder wires its delete button
 * once, in init; bind fills in the text and the icon for whichever receiver the holder currently
 * shows.
 */
package app.bank

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bki.mobilebanking.android.R
import com.cyvirel.apmb.app.model.http.abpService.pichak.Receiver

import app.ui.binding.ItemReceiverBinding

class ReceiverListAdapter(val listener:OnReceiverClickListener): ListAdapter<Receiver,ReceiverListAdapter.ReceiverViewHolder>(ReceiverDiffCallback()){



    override fun onBindViewHolder(holder : ReceiverViewHolder, position :Int) {
        val currentReceiver=getItem(position)
        holder.bind(currentReceiver)
    }

    override fun onCreateViewHolder(parent : ViewGroup, viewType :Int) :ReceiverViewHolder =
        ReceiverViewHolder(
            ItemReceiverBinding.inflate(LayoutInflater.from(parent.context),parent,false)
        )


    inner class ReceiverViewHolder(private val binding: ItemReceiverBinding): RecyclerView.ViewHolder(binding.root){

        init {
            // Only the delete button is clickable, not the whole row; the receiver is looked up at
            // click time, so a recycled holder reports the item it is showing now.
            binding.imageButtonDelete.setOnClickListener {
                val pos = adapterPosition
                if(pos!= RecyclerView.NO_POSITION){
                    val receiver=getItem(pos)
                    listener.onReceiverClick(receiver)
                }
            }


        }

        fun bind(receiver: Receiver){
            binding.textViewName.text=receiver.name
            val idCodeText = receiver.idCode
            // Any idType above 2 gets the localized "foreign" label appended. For example, idCode
            // "123" with idType 3 is shown as "123 (label)", while idType 1 shows just "123".
            val finalIdCodeText = if (receiver.idType.toInt() > 2)
                idCodeText + " (${binding.textViewIdCode.context.getString(R.string.foreign)})"
            else
                idCodeText
            binding.textViewIdCode.text = finalIdCodeText
            // Types 1 and 3 show the person icon and types 2 and 4 show the group icon, so
            // together with the check above, 3 and 4 act as the foreign versions of 1 and 2.
            receiver.idType.let { type ->
                if(type == 1 || type == 3)
                    binding.imageType.setImageResource(R.drawable.ic_person)
                else if(type == 2 || type == 4)
                    binding.imageType.setImageResource(R.drawable.ic_group)
            }
        }

    }


    interface OnReceiverClickListener{
        fun onReceiverClick(receiver: Receiver)
    }



    class ReceiverDiffCallback: DiffUtil.ItemCallback<Receiver>(){

        /**
         * idCode serves as the row identity, so two receivers with the same idCode are treated as
         * one item when lists are diffed.
         */
        override fun areItemsTheSame(oldItem : Receiver,newItem :Receiver) :Boolean=
            oldItem.idCode==newItem.idCode

        override fun areContentsTheSame(oldItem : Receiver, newItem :Receiver) =
            oldItem==newItem
    }
}
