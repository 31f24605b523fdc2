/*
 * Shows a searchable contact list: every edit of the query and every change of the filter chips
 * sends the current text and a ContactsFilter to the presenter, and results come back through the
 * SearchView callbacks loadContacts and setContactsFilter. loadContacts rewrites the search field
 * with its watcher detached, rebuilds the rows (an optional number row first, then one row per
 * contact) and passes the query to SearchAdapter so rows can highlight or format matches.
 * SearchAdapter hands each row to one of two delegates by ListItem subtype. The binding exists
 * only between createCustomView and onDestroyView, and initList must run before chip changes reach
 * the presenter.
 */
package com.gartador.sip.ui.screen.messaging.search

import app.binding.SearchBinding
import app.common.PhoneNumberValidator
import app.common.formatNumber
import app.common.getColorCompat
import app.common.isEmptyName
import app.common.isNumberQuery
import app.contactsync.ContactNumber
import app.contactsync.ContactsFilter
import app.contactsync.isCrmNumber
import app.search.view.SearchView
import android.content.Context
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.chip.ChipGroup
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.gartador.sip.R
import com.gartador.sip.ui.screen.messaging.MessagingActivity
import dialog.LayoutFragment
import moxy.presenter.InjectPresenter
import view.extensions.hide
import view.extensions.hideKeyboard
import view.extensions.show
import view.extensions.visible

class SearchFragment : LayoutFragment(), SearchView {
    @InjectPresenter
    lateinit var presenter: SearchPresenter
    private var _binding: SearchBinding? = null
    /**
     * Any access outside the view's lifetime, such as after onDestroyView, throws instead of
     * returning null.
     */
    private val binding get() = _binding ?: throw IllegalStateException("view binding is not created")
    /**
     * Kept in a field so setContactsFilter can re-attach the same listener after checking a chip;
     * while initList has not run it is null, and setContactsFilter then attaches no listener.
     */
    private var chipCheckedListener: ((ChipGroup, List<Int>) -> kotlin.Unit)? = null

    override fun getLayoutRes() = R.layout.search
    override fun setContactsFilter(contactsFilter: ContactsFilter) {
        // Detach the listener so that checking a chip here does not start a new search
        binding.contactsChipGroup.setOnCheckedStateChangeListener(null)
        when (contactsFilter) {
            ContactsFilter.ALL -> binding.contactsChipGroup.check(R.id.allChip)
            ContactsFilter.MOBILE -> binding.contactsChipGroup.check(R.id.mobileChip)
            ContactsFilter.CRM -> binding.contactsChipGroup.check(R.id.crmChip)
        }
        binding.contactsChipGroup.setOnCheckedStateChangeListener(
            chipCheckedListener?.let { ChipGroup.OnCheckedStateChangeListener(it) }
        )
    }

    /**
     * Here a permission request only asks the presenter to reload.
     */
    override fun requestPermissions() {
        presenter.reload()
    }

    override fun initList() {
        getMessagingActivity().setTitle(getString(R.string.messages))
        binding.contactsRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The adapter starts with no rows; contact taps go to openChat and the number row tap goes
        // to openChatByNumber with the query text.
        binding.contactsRecyclerView.adapter = SearchAdapter(
            emptyList(),
            requireContext(),
            layoutInflater,
            { presenter.openChat(it) },
            { presenter.openChatByNumber(it) }
        )
        binding.searchEditText.addTextChangedListener(searchTextWatcher)
        // With no chip checked, checkedIds is empty and the filter falls back to ALL; only the
        // first checked id is used.
        chipCheckedListener = { _, checkedIds ->
            val id = checkedIds.firstOrNull() ?: R.id.allChip
            val filter = when (id) {
                R.id.allChip -> ContactsFilter.ALL
                R.id.mobileChip -> ContactsFilter.MOBILE
                R.id.crmChip -> ContactsFilter.CRM
                else -> ContactsFilter.ALL
            }
            presenter.search(binding.searchEditText.text.toString(), filter)
        }
        binding.contactsChipGroup.setOnCheckedStateChangeListener(
            chipCheckedListener?.let { ChipGroup.OnCheckedStateChangeListener(it) }
        )
    }

    override fun createCustomView(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ConstraintLayout {
        _binding = SearchBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun loadContacts(contacts: List<ContactNumber>, search: String) {
        binding.searchEditText.apply {
            // The watcher is removed while the text is replaced; otherwise clear and append would
            // each fire afterTextChanged and start new searches from inside a result callback.
            removeTextChangedListener(searchTextWatcher)
            text.clear()
            append(search)
            hideKeyboard()
            addTextChangedListener(searchTextWatcher)
        }

        (binding.contactsRecyclerView.adapter as SearchAdapter).apply {
            // Items and query are set before the full rebind, so every visible row binds with the
            // new query.
            setItems(buildItems(contacts, search))
            setSearchText(search)
            notifyDataSetChanged()
        }

        // The filter chips are only shown when at least one CRM contact was found
        if (contacts.isNotEmpty()) {
            // The loop stops at the first CRM contact; this method never hides the group, so it
            // stays visible on later loads without CRM results.
            for (i in contacts) {
                if (!i.isCrmNumber()) continue
                binding.contactsChipGroup.show()
                break
            }
        }
    }

    /**
     * Example: if isNumberQuery accepts the query and two contacts match, the result is
     * [NumberItem, Contact, Contact], so the number row is always at position 0.
     */
    private fun buildItems(contacts: List<ContactNumber>, search: String): List<ListItem> {
        val items = mutableListOf<ListItem>()

        if (search.isNumberQuery()) {
            items.add(ListItem.NumberItem)
        }

        items.addAll(contacts.map { ListItem.Contact(it) })
        return items.toList()
    }

    private val searchTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // When no chip is checked the id matches none of the branches and the filter is ALL.
            val filter = when (binding.contactsChipGroup.checkedChipId) {
                R.id.allChip -> ContactsFilter.ALL
                R.id.mobileChip -> ContactsFilter.MOBILE
                R.id.crmChip -> ContactsFilter.CRM
                else -> ContactsFilter.ALL
            }
            presenter.search(s.toString(), filter)
        }
    }

    /**
     * The cast throws ClassCastException if router is not a MessagingActivity.
     */
    private fun getMessagingActivity() = (router as MessagingActivity).helper

    /**
     * Views are looked up once per holder; bind sets every view it uses, because holders are
     * recycled between contacts.
     */
    data class ContactViewHolder(
        val view: View,
        val context: Context,
        val click: (ContactNumber) -> kotlin.Unit
    ) : RecyclerView.ViewHolder(view) {

        private val avatarImage: ImageView = itemView.findViewById(R.id.avatarImage)
        private val avatarPlaceholder: ImageView = itemView.findViewById(R.id.avatarPlaceholder)
        private val placeholderText: TextView = itemView.findViewById(R.id.textPlaceholder)
        private val crmIcon: ImageView = itemView.findViewById(R.id.crmIcon)
        private val phoneIcon: ImageView = itemView.findViewById(R.id.phoneIcon)
        private val crmBadge: ImageView = itemView.findViewById(R.id.crmBadge)
        private val nameText: TextView = itemView.findViewById(R.id.nameText)
        private val numberText: TextView = itemView.findViewById(R.id.numberText)
        private val typeText: TextView = itemView.findViewById(R.id.typeText)

        /**
         * With an empty name both icons are shown and all avatar views hidden; otherwise the
         * contact's text placeholder is shown over the placeholder background.
         */
        private fun bindContactName(contact: ContactNumber) {
            if (contact.name.isEmptyName()) {
                phoneIcon.show()
                crmIcon.show()

                avatarImage.hide()
                avatarPlaceholder.hide()
                placeholderText.hide()
                return
            }

            placeholderText.setText(contact.textPlaceholder)
            phoneIcon.hide()
            crmIcon.hide()
            avatarImage.hide()
            avatarPlaceholder.show()
            placeholderText.show()
        }

        /**
         * Called only when photoUri is non-null; Glide loads it into avatarImage with a circle
         * crop while the icon and placeholder views are hidden.
         */
        private fun bindAvatar(contact: ContactNumber) {
            placeholderText.hide()
            phoneIcon.hide()
            crmIcon.hide()
            avatarImage.show()
            avatarPlaceholder.hide()

            contact.photoUri?.let {
                Glide.with(context).load(it).apply(com.bumptech.glide.request.RequestOptions.circleCropTransform()).into(avatarImage)
            }
        }

        /**
         * Only the first case-insensitive occurrence is coloured; for text "Anna" and query "an"
         * the span covers indices 0 to 2. With no match the text is returned unstyled.
         */
        private fun highlightMatch(text: String, query: String): Spannable {
            val spannable = SpannableString(text)

            val startIndex = text.indexOf(query, 0, ignoreCase = true)

            if (startIndex != -1) {
                spannable.setSpan(
                    ForegroundColorSpan(context.getColorCompat(R.color.color_accent)),
                    startIndex,
                    startIndex + query.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            return spannable
        }

        fun bind(item: ListItem.Contact, searchText: String) {
            val contact = item.contact

            // Exactly one of the two binders runs, and each sets the visibility of all avatar-area
            // views, so a recycled holder shows no leftovers.
            if (contact.photoUri != null) {
                bindAvatar(contact)
            } else  {
                bindContactName(contact)
            }

            // A query that is a valid phone number shows the name plainly and the number
            // formatted; any other query highlights matches in the name and in the raw number.
            if (PhoneNumberValidator.isValid(searchText)) {
                nameText.text = contact.name
                numberText.text = contact.number.formatNumber()
            } else {
                nameText.setText(highlightMatch(contact.name, searchText), TextView.BufferType.SPANNABLE)
                numberText.setText(highlightMatch(contact.number, searchText), TextView.BufferType.SPANNABLE)
            }

            typeText.text = contact.contactType.getLocalizedLabel(context)
            crmBadge.visible = contact.isCrmNumber()

            // The listener is replaced on every bind so a recycled holder reports its current
            // contact.
            itemView.setOnClickListener { click(contact) }
        }
    }

    /**
     * Draws the single number row; searchText is written by SearchAdapter.setSearchText and read
     * at bind time.
     */
    class NumberAdapterDelegate(
        val layoutInflater: LayoutInflater,
        val click: (String) -> kotlin.Unit
    ) : AbsListItemAdapterDelegate<ListItem.NumberItem, ListItem, NumberViewHolder>() {
        var searchText = ""

        override fun isForViewType(
            item: ListItem,
            items: MutableList<ListItem>,
            position: Int
        ): Boolean = item is ListItem.NumberItem

        override fun onCreateViewHolder(parent: ViewGroup): NumberViewHolder {
            val view = layoutInflater.inflate(R.layout.item_number, parent, false)
            return NumberViewHolder(view, click)
        }

        override fun onBindViewHolder(
            item: ListItem.NumberItem,
            viewHolder: NumberViewHolder,
            payloads: MutableList<Any>
        ) {
            // NumberItem carries no data, so the row text comes from the delegate's searchText.
            viewHolder.bind(searchText)
        }
    }

    data class NumberViewHolder(
        val view: View,
        val click: (String) -> kotlin.Unit
    ) : RecyclerView.ViewHolder(view) {
        private val numberText: TextView = itemView.findViewById(R.id.numberText)

        /**
         * The click reports the query text bound here, not whatever the field holds later.
         */
        fun bind(searchText: String) {
            numberText.text = searchText
            itemView.setOnClickListener { click(searchText) }
        }
    }

    /**
     * Routes each ListItem to the delegate whose isForViewType accepts it; the constructor items
     * are set before the first bind.
     */
    class SearchAdapter(
        items: List<ListItem>,
        context: Context,
        layoutInflater: LayoutInflater,
        contactClick: (ContactNumber) -> kotlin.Unit,
        numberCLick: (String) -> kotlin.Unit
    ) : ListDelegationAdapter<List<ListItem>>() {

        private val contactAdapter = ContactAdapterDelegate(context, layoutInflater, contactClick)
        private val numberAdapter = NumberAdapterDelegate(layoutInflater, numberCLick)

        private var searchText = ""

        init {
            delegatesManager.addDelegate(contactAdapter)
            delegatesManager.addDelegate(numberAdapter)
            setItems(items)
        }

        /**
         * Both delegates get the same query, so number and contact rows bind consistently; it must
         * be called before notifyDataSetChanged to take effect on that rebind.
         */
        fun setSearchText(value: String) {
            contactAdapter.searchText = value
            numberAdapter.searchText = value
            searchText = value
        }
    }

    /**
     * Draws contact rows, passing the shared query to each ContactViewHolder.bind.
     */
    class ContactAdapterDelegate(
        val context: Context,
        val layoutInflater: LayoutInflater,
        val click: (ContactNumber) -> kotlin.Unit
    ) : AbsListItemAdapterDelegate<ListItem.Contact, ListItem, ContactViewHolder>() {
        var searchText: String = ""

        override fun isForViewType(
            item: ListItem,
            items: MutableList<ListItem>,
            position: Int
        ): Boolean = item is ListItem.Contact
        
        override fun onCreateViewHolder(parent: ViewGroup): ContactViewHolder {
            val view = layoutInflater.inflate(R.layout.item_contact, parent, false)
            return ContactViewHolder(view, context, click)
        }

        override fun onBindViewHolder(
            item: ListItem.Contact,
            viewHolder: ContactViewHolder,
            payloads: MutableList<Any>
        ) {
            viewHolder.bind(item = item, searchText = searchText)
        }
    }

    /**
     * Contact wraps one ContactNumber, while NumberItem is a single data-free object, so a list
     * holds it at most once as buildItems builds it.
     */
    sealed class ListItem {
        data class Contact(val contact: ContactNumber) : ListItem()
        object NumberItem : ListItem()
    }
}
