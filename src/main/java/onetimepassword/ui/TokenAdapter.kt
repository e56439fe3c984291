/*
 * Shows each Token as a row with a channel title and a decrypted login ID, and passes three row
 * clicks to callbacks supplied by the owner. `items` is the owner's own list, so the owner edits
 * it and calls the notify methods. Each view holder sets its listeners once, when it is created.
 * bind records the current token and position, and the click handlers read those fields. A click
 * before the first bind would therefore fail on the null token.
 */
package onetimepassword.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.payment.PaymentMethod
import app.security.keystore.TokenCipherHelper
import app.ui.binding.ItemOtpTokenBinding
import com.cyvirel.apmb.app.syncdb.dto.otp.Token
import com.cyvirel.apmb.app.syncdb.dto.otp.TokenDatabase

class TokenAdapter(
    private val items: ArrayList<Token>,
    private val context: Context,
    private val onGetTokenClick: ((Token) -> Unit)?,
    private val onDetailsClick: ((Token) -> Unit)?,
    private val onDeleteClick: ((Token, Int) -> Unit)?) :
    RecyclerView.Adapter<TokenAdapter.TokenViewHolder>() {
    private val database = TokenDatabase(context)

    private fun decrypt(value: String?): String? {
        return TokenCipherHelper().decrypt(context, value)
    }

    override fun onBindViewHolder(holder: TokenViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): TokenViewHolder {
        return TokenViewHolder(
            ItemOtpTokenBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), onGetTokenClick, onDetailsClick, onDeleteClick
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }
    /**
     * Declared inner so it can call the adapter's decrypt. Listeners are attached once here
     * instead of on every bind.
     */
    inner class TokenViewHolder(
        binding: ItemOtpTokenBinding, onGetTokenClick: ((Token) -> Unit)?,
        onDetailsClick: ((Token) -> Unit)?, onDeleteClick: ((Token, Int) -> Unit)?
    ) :
        RecyclerView.ViewHolder(binding.root) {
        private val channelName = binding.textViewOtpTokenItemChannelName
        private val userCode = binding.textViewOtpTokenItemUserCode
        private val deleteLayout = binding.linearLayoutOtpTokenItemDelete
        private val detailsLayout = binding.linearLayoutOtpTokenItemDetails
        private val getTokenButton = binding.buttonOtpTokenItemGetToken
        private var token: Token? = null
        private var position: Int = 0

        init {
            setGetTokenListener(onGetTokenClick)
            setDeleteListener(onDeleteClick)
            setDetailsListener(onDetailsClick)
        }

        fun bind(item: Token){
            // The position is taken from adapterPosition only at bind time, so it stays stale
            // until the row is rebound. The owner relies on notifyItemRangeChanged after a removal
            // for this.
            position = adapterPosition
            token = item
            // The decrypted channelId must parse as an Int or this throws. A null value, or a code
            // matching no PaymentMethod, leaves the title null.
            val channelId = decrypt(item.channelId)?.toInt()
            val channelName = PaymentMethod.values().firstOrNull { it.code == channelId }?.title
            val userCode = decrypt(item.loginId)
            this.channelName.setText(channelName)
            this@TokenViewHolder.userCode.setText(userCode)
        }

        private fun setDeleteListener(onDeleteClick: ((Token, Int) -> Unit)?) {
            this.deleteLayout
                .setOnClickListener {
                    // Passes a new Token with null as its first constructor argument and the same
                    // four encrypted fields, along with the position recorded at bind time.
                    val token = Token(
                        null,
                        this.token!!.activationCode,
                        this.token!!.channelId,
                        this.token!!.loginId,
                        this.token!!.tokenSerialNo
                    )
                    onDeleteClick?.invoke(token, this.position)
                }
        }

        private fun setDetailsListener(onDetailsClick: ((Token) -> Unit)?) {
            this.detailsLayout.setOnClickListener {
                // Hands over the bound Token instance itself.
                onDetailsClick?.invoke(
                    this.token!!
                )
            }
        }
        private fun setGetTokenListener(onGetTokenClick: ((Token) -> Unit)?) {
            this.getTokenButton.setOnClickListener {
                // Also passes the bound instance; this button's callback is the first constructor
                // lambda.
                onGetTokenClick?.invoke(
                    this.token!!
                )
            }
        }
    }
}
