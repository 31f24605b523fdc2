/*
 * Builds a search screen for picking conference participants. Typing in the input or choosing a
 * chip sends the query text and a ContactsFilter to ConferenceSearchPresenter, which answers
 * through ConferenceView callbacks such as showContacts and showContactsFilter. showContacts
 * rewrites the input with the presenter's search text and fills a delegation adapter: an optional
 * NumberItem row that dials the typed text, then one Contact row per result. The text watcher and
 * chip listener are detached while the fragment writes into those views, so updates pushed by the
 * presenter do not loop back as new searches. The binding lives only from createCustomView until
 * onDestroyView.
 */
package com.gartador.sip.ui.screen.call.conference

import com.gartador.sip.R
import app.contactsync.ContactNumber
import app.contactsync.ContactsFilter
import app.contactsync.isCrmNumber
import app.binding.FilterBinding
import dialog.ToolbarFragment
import app.common.getColorCompat as color
import app.common.formatNumber
import app.common.isNumberQuery as isDialableNumber
import app.common.isNumberQuery as isNumeric
import app.common.isNumberQuery as isPhoneNumber
import ui.call.conference.ConferenceView
import app.resources.BuildVersion
import view.extensions.hide
import view.extensions.setVisibleIf as setVisible
import view.extensions.show
import app.rating.EditTextUtils.showKeyboard
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.chip.ChipGroup
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class ConferenceSearchFragment : ToolbarFragment(), ConferenceView {

    companion object {
        /**
         * Key under which the presenter's Params travel in the fragment arguments.
         */
        private const val ARG_PARAMS = "args_params"

        /**
         * Params must arrive through this factory, because the lazy params property fails with a
         * NullPointerException when the arguments or this entry are missing.
         */
        fun newInstance(params: ConferenceSearchPresenter.Params): Fragment =
            ConferenceSearchFragment().apply {
                arguments = Bundle().apply { putParcelable(ARG_PARAMS, params) }
            }
    }

    @InjectPresenter
    lateinit var presenter: ConferenceSearchPresenter
    /**
     * On Android 13 and later this uses the typed getParcelable; older versions use the deprecated
     * untyped call with a safe cast. A missing entry or a wrong type therefore ends at the !! as a
     * NullPointerException.
     */
    private val params by lazy {
        arguments?.let {
            if (BuildVersion.INSTANCE.isAndroid13OrLater())
                it.getParcelable(ARG_PARAMS, ConferenceSearchPresenter.Params::class.java)
            else
                @Suppress("DEPRECATION")
                it.getParcelable<Parcelable>(ARG_PARAMS) as? ConferenceSearchPresenter.Params
        }!!
    }

    /**
     * Moxy calls this to build the presenter, so the arguments are first read at that moment.
     */
    @ProvidePresenter
    fun createPresenter() = ConferenceSearchPresenter(params)

    private val layoutId = R.layout.conference_search_authorized_layout
    private val contentId = R.id.container

    private var binding: FilterBinding? = null
    /**
     * Throws IllegalStateException if touched before createCustomView or after onDestroyView.
     */
    private val viewBinding: FilterBinding
        get() = binding ?: error("view binding is not created")

    // Reacts to chip selection; detached while the filter is set from the presenter
    private var checkedStateListener: ((ChipGroup, List<Int>) -> Unit)? = null

    override fun isStatusBarTransparent(): Boolean
        = true

    override fun getLayoutRes() = layoutId

    override fun getToolbarId() = contentId

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        toolbarHelper.setTitle(getString(R.string.conference_search_hint))
        // The adapter starts empty. Contact taps go to callContact, and taps on the number row go
        // to callNumber with the current search text.
        viewBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        viewBinding.recyclerView.adapter = SearchAdapter(
            emptyList(),
            requireContext(),
            layoutInflater,
            { presenter.callContact(it) },
            { presenter.callNumber(it) },
        )
        viewBinding.searchInput.addTextChangedListener(searchWatcher)
        // An empty checkedIds list, meaning no chip is selected, falls back to chipInternal and so
        // to ContactsFilter.ALL, the same default the text watcher uses.
        checkedStateListener = { _, checkedIds ->
            val id = checkedIds.firstOrNull() ?: R.id.chipInternal

            presenter.updateSearch(
                viewBinding.searchInput.text.toString(), when (id) {
                    R.id.chipInternal -> ContactsFilter.ALL
                    R.id.chipCrm -> ContactsFilter.CRM
                    R.id.chipMobile -> ContactsFilter.MOBILE
                    else -> ContactsFilter.ALL
                }
            )
        }
        // The lambda is kept in checkedStateListener so showContactsFilter can detach it and later
        // reattach the same behaviour.
        viewBinding.chipGroup.setOnCheckedStateChangeListener(
            checkedStateListener?.let { ChipGroup.OnCheckedStateChangeListener(it) }
        )
    }

    /**
     * Initialized when the fragment is constructed, so it already exists when onViewCreated and
     * showContacts add or remove it.
     */
    private val searchWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        // Every edit starts a search. When no chip is checked, checkedChipId is View.NO_ID, which
        // falls through to ALL.
        override fun afterTextChanged(editable: Editable?) {
            val type = when (viewBinding.chipGroup.checkedChipId) {
                R.id.chipInternal -> ContactsFilter.ALL
                R.id.chipCrm -> ContactsFilter.CRM
                R.id.chipMobile -> ContactsFilter.MOBILE
                else -> ContactsFilter.ALL
            }
            presenter.updateSearch(editable.toString(), type)
        }
    }

    override fun showContactsFilter(contactsFilter: ContactsFilter) {
        // Without detaching, check() would fire the chip listener and send a new updateSearch for
        // a filter the presenter just set.
        viewBinding.chipGroup.setOnCheckedStateChangeListener(null)
        when (contactsFilter) {
            ContactsFilter.ALL -> viewBinding.chipGroup.check(R.id.chipInternal)
            ContactsFilter.MOBILE -> viewBinding.chipGroup.check(R.id.chipMobile)
            ContactsFilter.CRM -> viewBinding.chipGroup.check(R.id.chipCrm)
        }
        viewBinding.chipGroup.setOnCheckedStateChangeListener(
            checkedStateListener?.let { ChipGroup.OnCheckedStateChangeListener(it) }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * The list stays hidden until the first contacts arrive.
     */
    override fun showLoading() {
        // The list stays hidden until showContacts makes it visible again.
        viewBinding.recyclerView.hide()
    }

    override fun showContacts(contacts: List<ContactNumber>, search: String) {
        viewBinding.apply {
            recyclerView.show()
            searchInput.apply {
                // Removing the watcher keeps clear() and append() from firing afterTextChanged
                // twice, once with an empty query and once with the full one. append() also leaves
                // the cursor at the end of the text.
                removeTextChangedListener(searchWatcher)
                text?.clear()
                append(search)
                showKeyboard(this)
                addTextChangedListener(searchWatcher)
            }
            // The searchText setter pushes the term into both delegates before
            // notifyDataSetChanged, so rebound rows highlight the new term.
            with(recyclerView.adapter as SearchAdapter) {
                setItems(buildItems(contacts, search))
                searchText = search
                notifyDataSetChanged()
            }
            // The chip group is only ever shown here, never hidden. It appears once any result is
            // a CRM number.
            if (contacts.any { it.isCrmNumber() })
                chipGroup.show()
        }
    }

    /**
     * Asks the presenter to search again without passing the current input or chip.
     */
    override fun clearSearch() {
        presenter.search()
    }

    override fun createCustomView(inflater: LayoutInflater, parent: ViewGroup?): ConstraintLayout =
        FilterBinding.inflate(inflater, parent, false)
            .apply { binding = this }.root

    /**
     * Back is always consumed here, and the presenter decides where to navigate.
     */
    override fun handlesBack(): Boolean {
        presenter.goBack()
        return true
    }

    /**
     * If the query passes isDialableNumber, the list starts with the NumberItem row. For example,
     * three contacts and a dialable query give four items, while a non-dialable query gives three.
     */
    fun buildItems(list: List<ContactNumber>, s: String): List<SearchItem> = buildList<SearchItem> {
        if (s.isDialableNumber()) add(SearchItem.NumberItem)
        addAll(list.map { SearchItem.Contact(it) })
    }.toList()

    /**
     * Combines the contact and number delegates. It exposes one searchText that both delegates
     * bind with.
     */
    class SearchAdapter(
        items: List<SearchItem>,
        context: Context,
        layoutInflater: LayoutInflater,
        contactClick: (ContactNumber) -> Unit,
        numberCLick: (String) -> Unit,
    ) : com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter<List<SearchItem>>() {

        // The setter copies the value into both delegates, because they bind rows from their own
        // copy and not from the adapter.
        var searchText: String = ""
            set(value) {
                contactAdapter.searchText = value
                numberAdapter.searchText = value
                field = value
            }

        private val contactAdapter = ContactAdapter(context, layoutInflater, contactClick)
        private val numberAdapter = NumberAdapter(layoutInflater, numberCLick)

        init {
            // Each item is routed to the delegate whose isForViewType accepts it. Contact items go
            // to contactAdapter and NumberItem goes to numberAdapter.
            delegatesManager.addDelegate(contactAdapter)
            delegatesManager.addDelegate(numberAdapter)
            setItems(items)
        }
    }

    class ContactAdapter(
        private val context: Context,
        private val layoutInflater: LayoutInflater,
        private val click: (ContactNumber) -> Unit
    ) : com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate<SearchItem.Contact, SearchItem, ContactViewHolder>() {

        var searchText: String = ""

        override fun isForViewType(item: SearchItem, items: List<SearchItem>, position: Int) =
            item is SearchItem.Contact

        override fun onCreateViewHolder(parent: ViewGroup): ContactViewHolder {
            val view = layoutInflater.inflate(R.layout.conference_contact_list_item, parent, false)
            return ContactViewHolder(view, context, click)
        }

        override fun onBindViewHolder(
            item: SearchItem.Contact,
            viewHolder: ContactViewHolder,
            payloads: MutableList<Any>,
        ) {
            // Payloads are ignored, so every bind redraws the whole row with the current search
            // term.
            viewHolder.bind(item, searchText)
        }

    }

    class NumberAdapter(
        private val layoutInflater: LayoutInflater,
        private val click: (String) -> Unit
    ) : com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate<SearchItem.NumberItem, SearchItem, NumberViewHolder>() {

        var searchText: String = ""

        override fun isForViewType(item: SearchItem, items: List<SearchItem>, position: Int) =
            item is SearchItem.NumberItem

        override fun onCreateViewHolder(parent: ViewGroup): NumberViewHolder {
            val view = layoutInflater.inflate(R.layout.conference_manual_number_item, parent, false)
            return NumberViewHolder(view, click)
        }

        override fun onBindViewHolder(
            item: SearchItem.NumberItem,
            viewHolder: NumberViewHolder,
            payloads: MutableList<Any>,
        ) {
            // NumberItem carries no data, so the row shows, and on tap dials, the search text that
            // was current at bind time.
            viewHolder.bind(searchText)
        }
    }

    data class NumberViewHolder(
        private val view: View,
        private val click: (String) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        private val textView = view.findViewById<TextView>(R.id.searched_part)

        fun bind(searchText: String) {
            textView.text = searchText
            view.setOnClickListener {
                click(searchText)
            }
        }
    }

    data class ContactViewHolder(
        private val view: View,
        private val context: Context,
        private val click: (ContactNumber) -> Unit
    ) : RecyclerView.ViewHolder(view) {

        private val avatar = view.findViewById<ImageView>(R.id.avatar)
        private val callIcon = view.findViewById<ImageView>(R.id.icon)
        private val typeIcon = view.findViewById<ImageView>(R.id.type_icon)
        private val textPlaceholder = view.findViewById<TextView>(R.id.text_placeholder)
        private val addIcon = view.findViewById<ImageView>(R.id.add)
        private val crmIcon = view.findViewById<ImageView>(R.id.crm_icon)
        private val name = view.findViewById<TextView>(R.id.name)
        private val searchedPart = view.findViewById<TextView>(R.id.searched_part)
        private val label = view.findViewById<TextView>(R.id.label)

        /**
         * Used only for contacts without a photo. A name that fails isNumeric shows the text
         * placeholder and the type icon. A numeric name shows the call and add icons instead. The
         * avatar stays hidden in both cases.
         */
        private fun bindView(contact: ContactNumber) {
            if (!contact.name.isNumeric()) {
                textPlaceholder.text = contact.textPlaceholder
                callIcon.hide()
                addIcon.hide()
                avatar.hide()
                typeIcon.show()
                textPlaceholder.show()
            } else {
                callIcon.show()
                addIcon.show()
                avatar.hide()
                typeIcon.hide()
                textPlaceholder.hide()
            }
        }

        /**
         * Shows only the avatar and loads the photo through Glide with a circle crop.
         */
        private fun loadAvatar(contact: ContactNumber) {
            textPlaceholder.hide()
            callIcon.hide()
            addIcon.hide()
            avatar.show()
            typeIcon.hide()
            val uri = contact.photoUri
            if (uri != null) {
                Glide.with(context)
                    .load(uri)
                    .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                    .into(avatar)
            }
        }

        fun bind(item: SearchItem.Contact, searchText: String) {
            val contact = item.contact
            // Holders are recycled, so each branch sets the visibility of every icon itself rather
            // than trusting what an earlier contact left behind.
            if (contact.photoUri != null) {
                loadAvatar(contact)
            } else bindView(contact)
            // For a phone-like query the number is shown formatted and nothing is highlighted.
            // Otherwise both the name and the raw number are highlighted against the term.
            if (searchText.isPhoneNumber()) {
                name.text = contact.name
                searchedPart.text = contact.number.formatNumber()
            } else {
                name.setText(highlightMatch(contact.name, searchText), TextView.BufferType.SPANNABLE)
                searchedPart.setText(highlightMatch(contact.number, searchText), TextView.BufferType.SPANNABLE)
            }
            label.text = contact.contactType.getLocalizedLabel(context)
            crmIcon.setVisible(contact.isCrmNumber())
            view.setOnClickListener { click(contact) }
        }

        /**
         * Colours only the first case-insensitive match in red. For example, target "Conference
         * Room" with term "room" gives start 11 and end 15, so "Room" is coloured. Without a match
         * the text comes back unstyled.
         */
        private fun highlightMatch(target: String, term: String): Spannable {
            val highlighted = SpannableString(target)
            val start = target.indexOf(term, 0, ignoreCase = true)
            if (start != -1) {
                val end = start + term.length
                val color = ForegroundColorSpan(context.color(R.color.red))
                highlighted.setSpan(color, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            return highlighted
        }
    }

    /**
     * The two row kinds the adapter can show: the single manual-number row and one row per
     * contact.
     */
    sealed class SearchItem {
        object NumberItem : SearchItem()
        data class Contact(val contact: ContactNumber) : SearchItem()
    }
}
