/*
 * Shorthand extensions that set a View's visibility state.
 */
package app.ui.ext

import android.view.View

fun View.hide() {
    visibility = View.GONE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.show() {
    visibility = View.VISIBLE
}
