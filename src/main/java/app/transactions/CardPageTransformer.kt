/*
 * Gives ViewPager2 pages a carousel look: each page is shrunk vertically, pulled toward the centre
 * and faded according to how far its position is from the current page.
 */
package app.transactions

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.cyvirel.apmb.app.Global
import kotlin.math.abs

class CardPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        val pageMarginPx = Global.dpToPx(32)
        val offsetPx = Global.dpToPx(32)
        val pageWidth: Int = page.measuredWidth - page.paddingLeft - page.paddingRight
        val offset = (offsetPx + pageMarginPx).toFloat()
        val x = (page.right - (page.scrollX + page.paddingRight)).toFloat() / pageWidth
        val alpha: Float
        val scale: Float
        val translateX: Float
        scale = 1 - abs(position) * 0.15f
        alpha = abs(abs(x) - 1) + 0.5f
        page.alpha = alpha
        // offset is two 32 dp values added together, so a page at position 1 moves left by that
        // sum, which pulls the neighbouring pages into view.
        translateX = -offset * position
        page.translationX = translateX
        page.scaleY = scale
        // pages away from the center fade, but never below 0.7
        when {
            // This decides the final alpha: position 0.2 gives 0.8 and 0.5 gives 0.7, while a page
            // whose x is exactly 1 is fully opaque.
            x < 1 -> {
                page.alpha = maxOf(0.7f, 1 - abs(position))
            }
            x <= 1 -> {
                page.alpha = maxOf(1f, 1 - abs(position))
            }
            else -> {
                page.alpha = maxOf(0.7f, 1 - abs(position))
            }
        }

    }
}
