package view.extensions

import android.view.View

/** VISIBLE when true, GONE when false. */
var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(value) {
        visibility = if (value) View.VISIBLE else View.GONE
    }

/** Shows the view only while the text it stands for is valid (not empty). */
var View.isVisibleIfValid: Boolean
    get() = isVisible
    set(value) {
        isVisible = value
    }

/** Half-transparent while dimmed, opaque otherwise. */
fun View.setDimmed(dimmed: Boolean) {
    alpha = if (dimmed) 0.5f else 1f
}
