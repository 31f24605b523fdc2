/*
 * Typed base for list delegates: it turns the untyped AbsListItemAdapterDelegate callbacks into
 * isForItem, createViewHolder and bindItem, so subclasses only ever see items of type I.
 */
package adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Draws the items of type I in a CompositeAdapterDelegate list: isForItem claims an item,
 * createViewHolder and bindItem draw it.
 */
abstract class AdapterDelegate<I : Any, VH : RecyclerView.ViewHolder> : AbsListItemAdapterDelegate<I, Any, VH>() {

    abstract fun isForItem(item: I, items: List<I>, position: Int): Boolean

    abstract fun bindItem(item: I, viewHolder: VH, payloads: MutableList<Any>)

    abstract fun createViewHolder(parent: ViewGroup): VH

    /**
     * An item of another type fails its cast once a subclass's isForItem takes it, and the
     * ClassCastException is read as not this delegate's item.
     */
    @Suppress("UNCHECKED_CAST")
    override fun isForViewType(item: Any, items: List<Any>, position: Int): Boolean =
        try { isForItem(item as I, items as List<I>, position) } catch (e: ClassCastException) { false }

    override fun onCreateViewHolder(parent: ViewGroup): VH = createViewHolder(parent)

    override fun onBindViewHolder(item: I, holder: VH, payloads: MutableList<Any>) = bindItem(item, holder, payloads)
}
