/*
 * Untyped row delegate: subclasses test any item in isForViewType and cast it themselves in
 * bindViewHolder, while the two adapter callbacks just forward to createViewHolder and
 * bindViewHolder.
 */
package app.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * An untyped row delegate for a CompositeAdapterDelegate list: isForViewType claims an item,
 * createViewHolder and bindViewHolder draw it.
 */
abstract class AdapterDelegate : AbsListItemAdapterDelegate<Any, Any, RecyclerView.ViewHolder>() {

    abstract override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean

    abstract fun bindViewHolder(item: Any, viewHolder: RecyclerView.ViewHolder, payloads: List<Any>)

    abstract fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = createViewHolder(parent)

    /**
     * The payloads arrive mutable but reach bindViewHolder typed as a read-only List.
     */
    override fun onBindViewHolder(item: Any, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) =
        bindViewHolder(item, holder, payloads)
}
