/*
 * Shows cheque signers in a RecyclerView, with each row showing only the signer's name from the
 * signer item layout. Binding resets the row, fills in the name when one is present, and then the
 * adapter hides the divider on the last row.
 */
package app.cheque

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.cyvirel.apmb.app.model.http.abpService.pichak.Signer
import app.ui.binding.ItemChequeSignerBinding
import java.util.ArrayList

class SignerAdapter(
    private val signers: ArrayList<Signer>
) : RecyclerView.Adapter<SignerAdapter.SignerViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SignerViewHolder {
        val binding = ItemChequeSignerBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return SignerViewHolder(binding)
    }

    override fun onBindViewHolder(holder: SignerViewHolder, position: Int) {
        holder.bindSigner(signers[position])

        // With 2 signers, position 1 gets GONE. A recycled row moved back to position 0 becomes
        // visible again through clearViews.
        if (position == signers.size - 1) {
            holder.rootView.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return signers.size
    }

    class SignerViewHolder(binding: ItemChequeSignerBinding) : RecyclerView.ViewHolder(binding.root) {

        private val nameView: TextView = binding.nameText
        val rootView: View = binding.divider

        fun bindSigner(signer: Signer) {
            clearViews()

            // When the name is null, the row stays blank rather than keeping a stale name from its
            // previous use.
            signer.name?.let { name -> nameView.text = name }
        }

        private fun clearViews() {
            nameView.text = ""
            rootView.visibility = View.VISIBLE
        }
    }
}
