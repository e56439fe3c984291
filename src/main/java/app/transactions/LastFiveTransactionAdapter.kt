/*
 * Renders one bank-statement transaction as a list row and fills in its category label and icon
 * from a shared category list. The payload passed to the Item base is read back as content.
 * bindView first resets the recycled holder to defaults, then writes the type, amount, date and
 * balance, and applies the category's style when a category id matches. The view holder keeps the
 * bound payload and an id string, so its two click listeners can pass them to the callbacks given
 * to the adapter. For diffing, rows are compared by balance joined with journal number, and the
 * new payload is handed over as a change bundle.
 */
package app.transactions

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.ext.setAmountWithPrefix
import app.ui.list.Diffable
import app.ui.list.Item
import app.ui.list.ItemViewHolder
import com.bki.mobilebanking.android.R
import com.cyvirel.apmb.app.Global
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.GetCategoriesResponseModel
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.Payload
import java.util.ArrayList
import java.util.Locale
import org.json.JSONObject

class LastFiveTransactionAdapter(
    private val categories: ArrayList<GetCategoriesResponseModel>,
    payload: Payload,
    private val onIconClick: ((Payload?, categoryId: String) -> Unit)?,
    private val onRootClick: ((Payload?, categoryId: String) -> Unit)?
) :
    Item<Payload, LastFiveTransactionAdapter.TransactionViewHolder>(payload), Diffable<Payload> {

    companion object {

    }

    /**
     * Two payloads count as the same when the balance text followed by the journal number matches;
     * for example, balance 1500 and journal "42" both give "150042". No other fields are compared.
     */
    override fun isSameContent(newItem: Payload): Boolean {
        return content.balance.toString() + content.journalNum == newItem.balance.toString() + newItem.journalNum
    }

    /**
     * The new payload is serialized into a Bundle under the key "payload".
     */
    override fun getChangePayload(newItem: Payload): Any =
        Bundle().apply { putSerializable("payload", newItem) }

    override fun getLayoutRes(): Int = R.layout.item_last_five_transaction

    class TransactionViewHolder(
        view: View,
        onIconClick: ((Payload?, categoryId: String) -> Unit)?,
        onRootClick: ((Payload?, categoryId: String) -> Unit)?
    ) : ItemViewHolder(view) {

        /**
         * bindView writes these two fields and the listeners read them at click time, so a click
         * reports the row's current binding. After resetHolder they are null and empty.
         */
        var payload: Payload? = null
        var categoryId: String = ""

        val categoryIcon = itemView.findViewById<ImageView>(
            R.id.imageView_lastFiveTransactionItem_categoryIcon
        )
        val titleView = itemView.findViewById<TextView>(
            R.id.textView_lastFiveTransactionItem_transactionStatusTitle
        )
        val amountView = itemView.findViewById<TextView>(
            R.id.textView_lastFiveTransactionItem_transactionStatusAmount
        )
        val categoryTitleView = itemView.findViewById<TextView>(
            R.id.textView_lastFiveTransactionItem_categoryTitle
        )
        val dateView = itemView.findViewById<TextView>(
            R.id.textView_lastFiveTransactionItem_date
        )
        val balanceView = itemView.findViewById<TextView>(
            R.id.textView_lastFiveTransactionItem_balance
        )
        val rootLayout = itemView.findViewById<ConstraintLayout>(
            R.id.constraintLayout_lastFiveTransactionItem_root
        )

        /**
         * The listeners are set once per holder, not on each bind, and the callbacks may be null,
         * in which case clicks do nothing.
         */
        init {
            categoryIcon.setOnClickListener {
                onIconClick?.invoke(payload, categoryId)
            }
            rootLayout.setOnClickListener {
                onRootClick?.invoke(payload, categoryId)
            }
        }
    }

    override fun bindView(
        holder: TransactionViewHolder,
        position: Int,
        context: Context,
        extra: Any?
    ) {
        // reset view holder
        resetHolder(holder)

        // prepare data
        holder.categoryId = content.balance.toString() + content.journalNum
        // The holder's categoryId is the same balance-plus-journal string used for diffing, not
        // the payload's categoryId.
        holder.payload = content

        // isDeposit, amount and balance are unwrapped with !!, so a payload missing any of them
        // throws during binding. Withdrawals get the red accent on the title and amount, and
        // deposits get the primary colour.
        if (!content.isDeposit!!) {
            holder.titleView.text = holder.titleView.context.getString(R.string.withdrawal)
            holder.amountView.setTextColor(
                ContextCompat.getColor(holder.titleView.context, R.color.red_accent)
            )
            holder.titleView.setTextColor(
                ContextCompat.getColor(holder.titleView.context, R.color.red_accent)
            )
        } else {
            holder.titleView.text = holder.titleView.context.getString(R.string.deposit)
            holder.amountView.setTextColor(
                ContextCompat.getColor(holder.titleView.context, R.color.colorPrimary)
            )
            holder.titleView.setTextColor(
                ContextCompat.getColor(holder.titleView.context, R.color.colorPrimary)
            )
        }
        holder.amountView.setAmountWithPrefix(
            Global.formatAmount(content.amount!!.toString())
        )
        // The text has the form "<label>: <date> - <time>", using the raw strings from the
        // payload.
        holder.dateView.text = "${holder.dateView.context.getString(
            R.string.dateTime)}: " +
                "${content.tranDate} - ${content.tranTime}"

        holder.balanceView.setAmountWithPrefix(
            Global.formatAmount(content.balance!!.toString()),
            holder.balanceView.context.getString(R.string.remaining),
            ": "
        )

        // Every category whose id equals the payload's is bound in turn, so with duplicate ids the
        // last match wins. With no match, the placeholder title and help icon set by resetHolder
        // stay in place.
        if (content.categoryId != null) {
            categories.forEach {
                if (content.categoryId == it.id) {
                    bindCategory(it, holder)
                }
            }
        }
    }

    override fun createViewHolder(
        parent: ViewGroup,
        cellView: View
    ) = TransactionViewHolder(
        view = cellView,
        onIconClick = onIconClick,
        onRootClick = onRootClick
    )

    /**
     * The reset is needed because holders are reused; without it, a row with no matching category
     * would keep the previous row's title, colour and icon.
     */
    private fun resetHolder(holder: TransactionViewHolder) {
        holder.categoryId = ""
        holder.payload = null
        holder.titleView.text = holder.titleView.context.getString(R.string.deposit)
        holder.amountView.setTextColor(ContextCompat.getColor(holder.titleView.context, R.color.colorPrimary))
        holder.titleView.setTextColor(ContextCompat.getColor(holder.titleView.context, R.color.colorPrimary))
        holder.amountView.text = ""
        holder.dateView.text = ""
        holder.balanceView.text = ""

        // category
        holder.categoryTitleView.text = holder.categoryTitleView.context.getString(
            R.string.lastFiveTransactionItem_categoryTitle
        )
        holder.categoryTitleView.setTextColor(
            ContextCompat.getColor(holder.categoryTitleView.context, R.color.text_color)
        )
        holder.categoryIcon.setImageResource(
            getDrawableId(
                "help_icon",
                    holder.categoryIcon.context
            )
        )
    }

    /**
     * The style string must be JSON holding "Color" and "IconName", or JSONObject or getString
     * throws. Color must be a format that Color.parseColor accepts, such as "#FF5722". IconName
     * "Food" resolves to the drawable named "ic_food".
     */
    private fun bindCategory(model: GetCategoriesResponseModel, holder: TransactionViewHolder) {
        // parse style
        val style = JSONObject(model.style!!)
        val color = style.getString("Color")
        val icon = style.getString("IconName")
        // set category title and color
        holder.categoryTitleView.text = model.categoryDescription
        holder.categoryTitleView.setTextColor(
            Color.parseColor(color)
        )
        // check if category default set default icon
        if ("${model.id}" == "0") {
            // Id 0 always gets the help icon whatever IconName says, but its title and colour have
            // already been applied above.
            holder.categoryIcon.setImageResource(R.drawable.help_icon)
            return
        }
        // set category icon
        holder.categoryIcon.setImageResource(
            getDrawableId(
                "ic_${icon.lowercase(Locale.ROOT)}",
                holder.categoryIcon.context
            )
        )
    }

    /**
     * Looks up the drawable by name at runtime; getIdentifier returns 0 when no resource has that
     * name.
     */
    private fun getDrawableId(name: String, context: Context) = context.resources.getIdentifier(
        name,
        "drawable",
        context.packageName
    )
}
