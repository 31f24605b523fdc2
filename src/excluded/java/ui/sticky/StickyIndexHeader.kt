/*
 * Shows the first character of the top visible list item, uppercased, in a header view found in
 * the container, and styles that header. refresh reads the list's first attached child, finds its
 * first_visible_item text view and hands it to updateIndex, which sets the header text and makes
 * it visible. The list must already have a LinearLayoutManager when this is constructed.
 */
package ui.sticky

import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import index.R
import style.IndexStyle
import java.util.Locale

class StickyIndexHeader(container: RelativeLayout, private val contentList: RecyclerView) {

    private val indexView: TextView = container.findViewById(R.id.sticky_index)
    /**
     * Throws at construction if the layout manager is missing or of another type.
     */
    private val layoutManager: LinearLayoutManager = contentList.layoutManager as LinearLayoutManager
    private var enabled: Boolean = true

    fun applyStyle(style: IndexStyle) {
        // Sizes are in pixels; zero or below keeps the current size.
        if (style.textSize > 0) {
            indexView.setTextSize(TypedValue.COMPLEX_UNIT_PX, style.textSize)
        }
        // Only non-normal styles are applied, with a null family so the view's default family is
        // used in that style.
        if (style.typeface != Typeface.NORMAL) {
            indexView.setTypeface(null, style.typeface)
        }
        indexView.setTextColor(style.textColor)
    }

    private fun updateIndex(firstVisibleItem: TextView) {
        // Needs non-empty item text; for example "alice" shows "A", uppercased with the device
        // locale.
        indexView.text = firstVisibleItem.text[0].toString().uppercase(Locale.getDefault())
        indexView.visibility = View.VISIBLE
        firstVisibleItem.alpha = 1F
    }

    fun scrollToFirstChildOffset(rv: RecyclerView) {
        val topView = rv.getChildAt(0)
        if (rv.getChildAt(0) != null) {
            layoutManager.G2(
                rv.m0(topView), topView.top
            )
        }
    }

    fun refresh() {
        // With no adapter or fewer than two items the header is left as it was.
        if ((contentList.adapter?.itemCount ?: 0) < 2) return
        val firstChild = contentList.getChildAt(0) ?: return
        val topVisibleChild = firstChild.findViewById<TextView>(R.id.first_visible_item)
        updateIndex(topVisibleChild)
    }

}
