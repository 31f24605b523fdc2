/*
 * Scrolls to the last adapter position; throws without an adapter.
 */
package view.extensions

import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.scrollToLastItem() {
    this.scrollToPosition(adapter!!.itemCount - 1)
}
