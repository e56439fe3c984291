/*
 * Extensions that put an amount into a KeyValueView's value through Global.formatAmount and the
 * amountWithRial string, differing only in what missing input and failures show.
 */
package app.ui.ext

import com.bki.mobilebanking.android.R
import com.cyvirel.apmb.app.Global
import com.cyvirel.apmb.app.ui.view.KeyValueView

fun KeyValueView.setAmountOrZero(amount: String?) {
    try {
        // Null, the literal text "null" and the empty string all count as no amount and show as
        // zero.
        setValue(
            context.getString(
                R.string.amountWithRial,
                if (amount == null || amount == "null" || amount == "") "0" else
                    Global.formatAmount(amount)
            )
        )
    } catch (ex: Exception) {
        // Any exception thrown above falls back to showing zero.
        setValue(context.getString(R.string.amountWithRial, "0"))
    }
}

fun KeyValueView.setAmountOrBlank(amount: String?) =
    try {
        // No amount leaves the value blank; if formatting throws, setValue is never reached and
        // the view keeps its old value.
        setValue(
            if (amount == null || amount == "null" || amount == "")
                ""
            else
                context.getString(
                    R.string.amountWithRial,
                    Global.formatAmount(amount)
                )
        )
    } catch (ex: Exception) {
    }
