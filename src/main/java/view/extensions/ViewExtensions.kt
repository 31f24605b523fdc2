@file:JvmName("ViewUtils")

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

/** Shows the view only when visible is true (VISIBLE or GONE). */
fun View.setVisibleIf(visible: Boolean) {
    isVisible = visible
}

/** On compact screens the block takes no room; otherwise it is left as it is. */
fun View.setCompact(compact: Boolean) {
    if (compact) {
        visibility = View.GONE
    }
}

fun View.show() {
    visibility = View.VISIBLE
}

fun View.hide() {
    visibility = View.GONE
}
