/*
 * Renders category totals as rows with an icon, a title, an amount, a progress bar and a
 * percentage of the overall total. submitData sorts the items in descending order of the amount
 * for the adapter's type and must run before the RecyclerView asks for its count, because items is
 * lateinit. Each view holder clears its views, finds the item's category by comparing ids as
 * strings, takes color and icon from that category's JSON style, and derives the percentage from
 * totalAmount. A row click passes the bound category id and the adapter type to itemClickListener.
 */
package app.ui.accounting

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.AccountingDetailsItemBinding
import app.ui.ext.setAmountWithPrefix
import com.bki.mobilebanking.android.R
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.GetCategoriesResponseModel
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.TotalAmountsOfDepositAndEnduranceModel
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView
import org.json.JSONObject

/**
 * type selects the sort, the amount field, the progress drawable and the percentage; it is also
 * passed back with each click.
 */
class CategoryAdapter(
    private val categories: ArrayList<GetCategoriesResponseModel>,
    private val type: String,
    private val itemClickListener: ((Int, String) -> Unit)?
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    private lateinit var items: List<TotalAmountsOfDepositAndEnduranceModel>
    /**
     * Denominator for each row's percentage, replaced on every submitData call.
     */
    private var totalAmount: Long = 0

    companion object {
        /**
         * Swapping o1 and o2 sorts in descending order; compareValues ranks null lowest, so 200,
         * null, 500 becomes 500, 200, null.
         */
        class DepositComparator : Comparator<TotalAmountsOfDepositAndEnduranceModel> {
            override fun compare(
                o1: TotalAmountsOfDepositAndEnduranceModel,
                o2: TotalAmountsOfDepositAndEnduranceModel
            ): Int = compareValues(o2.totalDepositBaseCategory, o1.totalDepositBaseCategory)
        }

        class EnduranceComparator : Comparator<TotalAmountsOfDepositAndEnduranceModel> {
            override fun compare(
                o1: TotalAmountsOfDepositAndEnduranceModel,
                o2: TotalAmountsOfDepositAndEnduranceModel
            ): Int = compareValues(o2.totalEnduranceBaseCategory, o1.totalEnduranceBaseCategory)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = AccountingDetailsItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun getItemCount() = items.size

    /**
     * sortedWith returns a new list, so data is left untouched; any type other than the two known
     * ones yields no rows.
     */
    fun submitData(data: ArrayList<TotalAmountsOfDepositAndEnduranceModel>, totalAmount: Long) {
        if (type == "deposit")
            items = data.sortedWith(DepositComparator())
        else if (type == "withdrawal")
            items = data.sortedWith(EnduranceComparator())
        else
            items = arrayListOf()
        this.totalAmount = totalAmount
        // Every row is rebound, because the sort and the total may have changed all of them.
        notifyDataSetChanged()
    }

    inner class CategoryViewHolder(
        binding: AccountingDetailsItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private val categoryIcon: ImageView = binding.imageViewAccountingDetailsItemCategoryIcon
        private val categoryTitleText: CustomTextView = binding.customTextViewAccountingDetailsItemCategoryTitle
        private val amountText: CustomTextView = binding.customTextViewAccountingDetailsItemAmount
        private val progressBar: ProgressBar = binding.progressBarAccountingDetailsItem
        private val percentText: CustomTextView = binding.customTextViewAccountingDetailsItemPercent
        private val rootLayout: ConstraintLayout = binding.root

        /**
         * The listener is set once per holder and reads categoryId at click time, so it always
         * reports the item bound last.
         */
        init {
            rootLayout.setOnClickListener { view ->
                handleClick(this@CategoryAdapter, this@CategoryViewHolder, view)
            }
        }

        /**
         * 0 until bound and again after resetViews.
         */
        var categoryId: Int = 0

        fun bind(item: TotalAmountsOfDepositAndEnduranceModel) {
            // Holders are recycled, so without this reset a row with no matching category would
            // keep the previous row's title and icon.
            resetViews()

            categoryId = item.categoryId
            applyProgressDrawable()
            // Ids are compared as strings, and the loop continues after a match, so the last
            // matching category wins.
            for ( cat in categories) {
                if (item.categoryId.toString() == cat.id.toString())
                    bindCategory(cat)
            }
            var percentInt = 0.0
            if (type == "deposit") {
                // Example: 250 of a 1000 total gives 25.0; a null amount gives 0.0.
                percentInt =
                    item.totalDepositBaseCategory?.let { calculatePercent(totalAmount.toDouble(), it.toDouble()) } ?: 0.0
                amountText.setAmountWithPrefix(item.totalDepositBaseCategory.toString())
            }
            else if (type == "withdrawal") {
                amountText.setAmountWithPrefix(item.totalEnduranceBaseCategory.toString())
                percentInt =  item.totalEnduranceBaseCategory?.let { calculatePercent(totalAmount.toDouble(), it.toDouble()) } ?: 0.0
            }
            // toInt truncates, so 33.7 percent fills the bar to 33.
            progressBar.progress = percentInt.toInt()
            // The format uses the default locale, so the decimal separator follows the device
            // language.
            percentText.text = "${"%.1f".format(percentInt)} %"

        }

        private fun applyProgressDrawable() {
            if (type == "deposit") {
                progressBar.progressDrawable = ResourcesCompat.getDrawable(
                    progressBar.context.resources,
                    R.drawable.bg_progressbar_deposit,
                    null
                )
            } else if (type == "withdrawal") {
                progressBar.progressDrawable = ResourcesCompat.getDrawable(
                    progressBar.context.resources,
                    R.drawable.bg_progressbar_withdrawal,
                    null
                )
            }
        }

        private fun getIconResId(iconName: String, context: Context): Int {
            // getIdentifier looks the drawable up by name at run time and returns 0 when there is
            // none.
            return context.resources.getIdentifier(iconName, "drawable", context.packageName)
        }

        private fun resetViews() {
            categoryId = 0
            amountText.text = ""
            progressBar.progress = 0
            percentText.text = "0%"
            categoryTitleText.text = ""
            // The default icon is resolved by name like the category icons.
            categoryIcon.setImageResource(getIconResId("help_icon", categoryIcon.context))
        }

        private fun bindCategory(category: GetCategoriesResponseModel) {
            try {
                // The style must be JSON with "Color" and "IconName" keys; a null style, a missing
                // key or an unparseable color ends in the catch, and the title may already be set
                // when the color fails.
                val stylesJson = JSONObject(category.style!!)
                val color = stylesJson.getString("Color")
                val iconName = stylesJson.getString("IconName")

                categoryTitleText.text = category.categoryDescription
                categoryTitleText.setTextColor(Color.parseColor(color))

                // Category id "0" always gets the help icon, whatever its style names.
                if (category.id.toString() == "0") {
                    categoryIcon.setImageResource(R.drawable.help_icon)
                } else {
                    // Example: IconName "Food" becomes "ic_food".
                    val formattedIconName = "ic_${iconName.lowercase()}"
                    categoryIcon.setImageResource(
                        getIconResId(
                            formattedIconName,
                            categoryIcon.context
                        )
                    )
                }
            } catch (e: Exception) {
                // A missing or malformed style leaves the default look in place
            }
        }

        private fun calculatePercent(total: Double, value: Double): Double {
            // A zero total gives 0.0 instead of an infinite or NaN result.
            return if (total != 0.0) (value / total) * 100.0 else 0.0
        }
    }

    /**
     * The only call site passes the enclosing adapter as self.
     */
    private fun handleClick(
        self: CategoryAdapter,
        holder: CategoryViewHolder,
        view: View
    ) {
        self.itemClickListener?.invoke(holder.categoryId, type)
    }
}
