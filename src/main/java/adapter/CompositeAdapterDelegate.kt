package adapter

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

/**
 * A list adapter whose rows are drawn by the delegates added to delegatesManager; setItems
 * replaces the list.
 */
open class CompositeAdapterDelegate : ListDelegationAdapter<List<Any>>()
