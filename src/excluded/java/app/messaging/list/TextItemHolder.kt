/*
 * Holds one list row and forwards any tap on the row to the adapter; the row must be a ViewGroup
 * whose first child is a TextView.
 */
package app.messaging.list

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

class TextItemHolder(itemView: View, private val adapter: ContactsAdapter) : RecyclerView.ViewHolder(
        itemView), View.OnClickListener {

    init {
        itemView.setOnClickListener(this)
    }

    val textView = (itemView as ViewGroup).getChildAt(0) as TextView

    override fun onClick(view: View) {
        adapter.onItemClick(k())
    }
}
