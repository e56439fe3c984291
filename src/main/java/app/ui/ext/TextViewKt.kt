/*
 * Sets a TextView's text to prefix, separator and the rial-formatted amount, showing "0" when
 * Global.formatAmount returns null.
 */
package app.ui.ext

import android.widget.TextView
import com.bki.mobilebanking.android.R
import com.cyvirel.apmb.app.Global

/**
 * With default arguments, the text starts with one space.
 */
fun TextView.setAmountWithPrefix(amount: String?, prefix: String = "", separator: String = " ") =
    setText(
        prefix + separator +
                context.getString(
                    R.string.amountWithRial,
                    Global.formatAmount(amount) ?: "0"
                )
    )
