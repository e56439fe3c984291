/*
 * Wraps one transaction Payload as a list row that shows its amount colored by direction, its date
 * and time, and its category's title, color and icon. The list uses getLayoutRes and
 * createViewHolder to build a TransactionViewHolder, then calls bindView, which passes the wrapped
 * Payload to bind. isSameContent and getChangePayload feed the list's diffing. bind resets a
 * recycled holder before filling it, so no value from a previous row carries over. Category
 * details come from the shared categories list, matched by id, and each category's style is parsed
 * from a JSON string.
 */
package app.categorydetail

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.ext.setAmountWithPrefix
import com.bki.mobilebanking.android.R
import com.cyvirel.apmb.app.Global
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.GetCategoriesResponseModel
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.Payload
import androidx.core.content.ContextCompat
import java.util.Locale
import org.json.JSONObject
import app.ui.list.Item
import app.ui.list.ItemViewHolder
import app.ui.list.Diffable

/**
 * categories is the shared lookup table; onItemClick and onItemAction may be null, in which case
 * taps do nothing.
 */
class CategoryTransactionsAdapter(
    private val categories: ArrayList<GetCategoriesResponseModel>,
    private val totalAmountsBaseCategoryPayload: Payload,
    private val onItemClick: ((Payload?) -> Unit)?,
    private val onItemAction: ((Payload?, Int?) -> Unit)?,
) : Item<Payload, CategoryTransactionsAdapter.TransactionViewHolder>(totalAmountsBaseCategoryPayload), Diffable<Payload> {

    companion object {}

    // layout of a single row
    override fun getLayoutRes(): Int {
        return  R.layout.item_category_detail_by_transactions
    }

    // creates the row's view holder
    override fun createViewHolder(parent: ViewGroup, cellView: View): TransactionViewHolder {
        return TransactionViewHolder(cellView, onItemClick)
    }

    // binds the cell's item to the holder
    override fun bindView(holder: TransactionViewHolder, position: Int, context: Context, change: Any?) {
        holder.bind(getContent())
    }

    /**
     * Hands the new Payload to the list in a Bundle under "payload"; bindView ignores this change
     * argument and redraws the whole row from getContent.
     */
    override fun getChangePayload(newItem: Payload): Any? {
        val bundle = Bundle()
        bundle.putSerializable("payload", newItem)
        return bundle
    }

    override fun isSameContent(newItem: Payload): Boolean {
        // Compares the concatenated strings of balance and journalNum, e.g. balance 1500 with
        // journalNum 42 gives "150042"; amount and category are not compared.
        return getContent().balance.toString() + getContent().journalNum == newItem.balance.toString() + newItem.journalNum
    }

    /**
     * Inner class, so its listeners can reach the adapter's onItemAction and categories.
     */
    inner class TransactionViewHolder(view: View, onRowClick: ((Payload?) -> Unit)?) :
        ItemViewHolder(view) {

        /**
         * Read by the icon listener at click time, together with payload, so a click reports
         * whichever row was bound last.
         */
        var transactionId: Int? = 0
        val categoryIcon: ImageView = view.findViewById(R.id.imageView_categoryDetailByTransactionsItem_categoryIcon)
        val amountText: TextView = view.findViewById(R.id.textView_categoryDetailByTransactionsItem_transactionStatusAmount)
        val titleText: TextView = view.findViewById(R.id.textView_categoryDetailByTransactionsItem_categoryTitle)
        val dateText: TextView = view.findViewById(R.id.textView_categoryDetailByTransactionsItem_date)
        val rootLayout = view.findViewById<ConstraintLayout>(R.id.constraintLayout_categoryDetailByTransactionsItem_root)
        var payload: Payload? = null

        init {
            // Listeners are attached once per holder and read payload when clicked rather than
            // capturing it.
            rootLayout.setOnClickListener {
                onRowClick?.invoke(payload)
            }

            categoryIcon.setOnClickListener {

                onItemAction?.invoke(payload, transactionId)

            }


        }

        fun bind(item: Payload) {
            // Clears the previous row first; otherwise a recycled holder would keep an old
            // category title, color or icon when this item has no matching category.
            resetViews()
            // Null when the payload has no id.
            transactionId = item.id?.toInt()
            payload = item

            // isDeposit must be non-null; withdrawals are shown in red_accent and deposits in
            // colorPrimary.
            if (!item.isDeposit!!) {
                amountText.setTextColor(
                    ContextCompat.getColor(amountText.context, R.color.red_accent)
                )
            } else {
                amountText.setTextColor(
                    ContextCompat.getColor(amountText.context, R.color.colorPrimary)
                )
            }


            amountText.setAmountWithPrefix(
                amount = Global.formatAmount(item.amount.toString())
            )
            // Renders as the localized label followed by ": date - time".
            dateText.text = dateText.context.getString(R.string.dateTime) + ": " + item.tranDate + " - " + item.tranTime


            // Scans every category and calls bindCategory on each match, so with duplicate ids the
            // last match wins; with no match the reset defaults stay.
            if (item.categoryId != null) {
                for (category in categories) {
                    if (item.categoryId == category.id) {
                        bindCategory(category)
                    }

                }
            }

        }


        private fun getDrawableId(name: String, context: Context): Int {
            // getIdentifier looks up a drawable by name at runtime and returns 0 when none has
            // that name.
            return context.resources.getIdentifier(name, "drawable", context.packageName)
        }

        private fun resetViews() {
            // Restores the look of an uncategorised row, which is what remains when bind finds no
            // matching category.
            transactionId = 0
            payload = null
            amountText.setTextColor(ContextCompat.getColor(amountText.context, R.color.colorPrimary))
            amountText.text = ""

            dateText.text = ""
            titleText.text =
                titleText.context.getString(R.string.lastFiveTransactionItem_categoryTitle)

            titleText.setTextColor(ContextCompat.getColor(titleText.context, R.color.text_color))
            categoryIcon.setImageResource(
                getDrawableId("help_icon",
                    categoryIcon.context))
        }


        fun bindCategory(item: GetCategoriesResponseModel) {

            // style must be non-null JSON with string keys "Color" and "IconName"; a missing key
            // throws JSONException, and a color that Color.parseColor cannot read throws
            // IllegalArgumentException.
            val json = JSONObject(item.style!!)
            val colorName = json.getString("Color")
            val iconName = json.getString("IconName")
            titleText.text = item.categoryDescription
            titleText.setTextColor(Color.parseColor(colorName))

            // Category id 0 always uses help_icon; otherwise the icon name is lowercased with
            // Locale.ROOT and prefixed, e.g. "Food" resolves the drawable ic_food.
            if (item.id.toString() == "0") {
                categoryIcon.setImageResource(R.drawable.help_icon)
            } else {
                categoryIcon.setImageResource(
                    getDrawableId("ic_" + iconName.lowercase(Locale.ROOT),
                        categoryIcon.context))
            }
        }
    }
}
