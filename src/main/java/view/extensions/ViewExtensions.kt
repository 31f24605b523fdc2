@file:JvmName("ViewUtils")

package view.extensions

import android.content.Context
import android.graphics.Outline
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewOutlineProvider
import android.view.inputmethod.InputMethodManager
import com.gartador.sip.R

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

/** VISIBLE. */
fun View.show() {
    visibility = View.VISIBLE
}

/** INVISIBLE: keeps its room. */
fun View.hide() {
    visibility = View.INVISIBLE
}

/** GONE: takes no room. */
fun View.gone() {
    visibility = View.GONE
}

/** Hidden (INVISIBLE) while hidden is true, shown otherwise. */
fun View.hideIf(hidden: Boolean) {
    if (hidden) hide() else show()
}

/** Rounds the view's corners by the radius in pixels (clips it to a rounded outline). */
var View.cornerRadius: Float
    get() = (getTag(R.id.corner_radius) as? Float) ?: 0f
    set(value) {
        setTag(R.id.corner_radius, value)
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, value)
            }
        }
        clipToOutline = true
    }

/** VISIBLE when true, GONE when false (the same as isVisible). */
var View.visible: Boolean
    @JvmName("getShown") get() = isVisible
    @JvmName("setShown") set(value) {
        isVisible = value
    }

/** Closes the soft keyboard this view's window shows. */
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.hideSoftInputFromWindow(windowToken, 0)
}

/** Visible when the flag is set, gone (taking no room) otherwise. */
@JvmName("setVisibleOrGone")
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Visible when the flag is set, invisible (keeping its room) otherwise. */
fun View.setVisibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

/** Under a header photo the list does not drive the app bar's collapse. */
fun RecyclerView.adjustForPhoto(withPhoto: Boolean) {
    isNestedScrollingEnabled = !withPhoto
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/** A view that is not interactive takes no touches and no focus. */
fun View.setInteractive(interactive: Boolean) {
    isEnabled = interactive
    isClickable = interactive
    alpha = if (interactive) 1f else 0.5f
}

fun android.widget.EditText.moveCursorToEnd() {
    setSelection(text.length)
}
