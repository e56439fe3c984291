/*
 * Shows the active categories as cards with a colored title and icon taken from each category's
 * JSON style, and keeps one row highlighted as selected. A tap updates the adapter's
 * selectedPosition and pendingPosition, rebinds the old and new rows and passes the category to
 * onItemClick; onBindViewHolder paints each row by comparing its position with selectedPosition.
 * An initial selectedId preselects the matching category the first time it is bound.
 */
package app.ui.category

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.MoreDetailsItemBinding
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.GetCategoriesResponseModel
import com.cyvirel.apmb.app.ui.view.customs.CustomTextView
import org.json.JSONObject

class CategoryAdapter(
    private val categories: ArrayList<GetCategoriesResponseModel>,
    private var selectedId: Long?,
    private val onItemClick: ((category: GetCategoriesResponseModel?) -> Unit)?,
) : RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder>() {

    /**
     * Computed once at construction; later changes to categories are not seen, and every position
     * indexes into this list, not categories.
     */
    private val activeCategories = categories.filter { it.isActive == true }

    private var selectedPosition: Int = -1
    /**
     * Row last drawn as selected, kept so it can be redrawn as unselected on the next tap; -1
     * means none yet.
     */
    private var pendingPosition: Int = -1

    inner class CategoryViewHolder(
        binding: MoreDetailsItemBinding,
        onItemClick: ((category: GetCategoriesResponseModel?) -> Unit)?
    ) : RecyclerView.ViewHolder(binding.root) {

        private val card: CardView = binding.root
        private val title: CustomTextView = binding.title
        private val icon: ImageView = binding.icon
        private var category: GetCategoriesResponseModel? = null
        private var colorValue: String? = null

        init {
            card.setOnClickListener { onItemClicked(onItemClick) }
        }

        private fun onItemClicked(onItemClick: ((category: GetCategoriesResponseModel?) -> Unit)?) {
            selectedPosition = adapterPosition
            // Example: a first tap on row 2 sets both positions to 2; a tap on row 5 then rebinds
            // row 2, which no longer matches selectedPosition and turns transparent, and rebinds
            // row 5 as selected.
            pendingPosition = if (pendingPosition == -1)
                selectedPosition
            else {
                notifyItemChanged(pendingPosition)
                selectedPosition
            }
            notifyItemChanged(selectedPosition)
            onItemClick?.invoke(category)
        }

        private fun colorWithAlpha(hex: String, alpha: Float): Int {
            val c = Color.parseColor(hex)
            val r: Int = Color.red(c)
            val g: Int = Color.green(c)
            val b: Int = Color.blue(c)
            // An alpha of 0.1 gives (0.1 * 255).toInt() = 25; the red, green and blue parts stay
            // as parsed.
            val a = (alpha * 255).toInt()
            return Color.argb(a, r, g, b)
        }

        fun bind(category: GetCategoriesResponseModel) {

            this.category = category

            // Without a style, only the description is shown, with no icon and no highlight color.
            category.style?.let {
                bindStyle(it)
            } ?: run {
                title.text = category.categoryDescription
                icon.setImageDrawable(null)
                colorValue = null
            }
        }

        private fun bindStyle(style: String) {
            // The style must be JSON with string keys Color and IconName; a missing key or
            // malformed JSON throws JSONException, and an unparseable color throws
            // IllegalArgumentException, out of bind.
            val json = JSONObject(style)
            val color = json.getString("Color")
            val icon = json.getString("IconName")

            title.text = category?.categoryDescription
            title.setTextColor(Color.parseColor(color))
            colorValue = color
            this.icon.setImageResource(
                getIconResId(
                    icon,
                    this.icon.context
                )
            )

            // initial preselect
            if (selectedId != null && category?.id == selectedId) {
                // Clearing selectedId makes the preselect happen only once, so a later tap is not
                // overridden when this row is bound again.
                selectedId = null
                selectedPosition = adapterPosition
                pendingPosition = adapterPosition
                showSelected()
            }
        }

        private fun getIconResId(iconName: String, context: Context): Int {
            val resources = context.resources
            // An icon name of Food looks up ic_food; getIdentifier returns 0 when no drawable has
            // that name.
            return resources.getIdentifier(
                "ic_${iconName.lowercase()}",
                "drawable",
                context.packageName
            )
        }

        fun showSelected() {
            // Rows bound without a style have no colorValue, so they show no highlight even when
            // selected.
            colorValue?.let {
                card.setCardBackgroundColor(colorWithAlpha(it, 0.1f))
            }
        }

        fun showUnselected() {
            card.setCardBackgroundColor(Color.TRANSPARENT)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val binding = MoreDetailsItemBinding
            .inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
        return CategoryViewHolder(binding, onItemClick)

    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(activeCategories[position])
        if (position == selectedPosition) {
            holder.showSelected()
        } else {
            holder.showUnselected()
        }
    }

    override fun getItemCount() = activeCategories.size
}
