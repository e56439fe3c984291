/*
 * Adapts a list of Bank values to RecyclerView rows that show the bank's name and logo, and
 * reports taps back to the listener given at construction. ListAdapter keeps the current list and
 * works out row changes through BankDiffCallback when a new list is submitted. Each holder sets
 * its click handler once, in init, and looks up the bank by its position when the row is tapped.
 */
package app.bank

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.ui.binding.ItemBankBinding

class BankListAdapter(val listener:OnBankClickListener): ListAdapter<Bank,BankListAdapter.BankViewHolder>(BankDiffCallback()){



    override fun onBindViewHolder(holder : BankViewHolder,position :Int) {
        val currentBank=getItem(position)
        holder.bind(currentBank)
    }

    override fun onCreateViewHolder(parent : ViewGroup,viewType :Int) :BankViewHolder =
        BankViewHolder(ItemBankBinding.inflate(LayoutInflater.from(parent.context),parent,false))


    inner class BankViewHolder(private val binding: ItemBankBinding): RecyclerView.ViewHolder(binding.root){

        init {
            binding.root.setOnClickListener {
                // The position is read at click time rather than captured in bind, so a recycled
                // holder reports whichever bank it shows now; NO_POSITION is skipped because the
                // row is being removed or laid out.
                val pos = adapterPosition
                if(pos!= RecyclerView.NO_POSITION){
                    val bank=getItem(pos)
                    listener.onBankClick(bank)
                }
            }
        }

        fun bind(bank: Bank){
            binding.nameText.text=bank.bankName
            binding.logoImage.setImageResource(bank.iconRes)
        }

    }


    interface OnBankClickListener{
        fun onBankClick(bank: Bank)
    }



    class BankDiffCallback: DiffUtil.ItemCallback<Bank>(){

        /**
         * Rows are matched by bankId alone, so two entries with equal ids count as the same item
         * when lists are diffed.
         */
        override fun areItemsTheSame(oldItem : Bank,newItem :Bank) :Boolean=
            oldItem.bankId==newItem.bankId

        /**
         * Data-class equality compares id, name and icon, so any change to one of them rebinds the
         * row.
         */
        override fun areContentsTheSame(oldItem : Bank,newItem :Bank) =
            oldItem==newItem
    }

}
