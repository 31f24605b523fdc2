/*
 * Shows a searchable list of transfer targets for a call and forwards the user's choices to a
 * TransferPresenter. The fragment is built through newInstance, and its Params are read lazily and
 * passed to the presenter. Typing in the search field or switching the filter chips calls
 * presenter.search with the query and filter. The presenter answers through loadNumbers, which
 * turns the data into SearchItems with filterItems and hands them to SearchAdapter; the adapter
 * routes each item to one of three delegate and view holder pairs, and a tap calls
 * presenter.transferTo. Presenter-driven setters detach their listeners while they change a
 * widget, so the change does not feed back into the presenter.
 */
package com.gartador.sip.ui.screen.call.transfer

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate as AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter as CompositeAdapterDelegate
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.android.material.chip.ChipGroup
import com.gartador.sip.R
import com.gartador.sip.network.dto.InternalNumber
import app.common.AccountLookup
import app.common.PhoneNumberValidator
import app.common.isNumberQuery
import text.TextChecks
import app.common.getColorCompat
import app.contactsync.ContactNumber
import app.contactsync.ContactsFilter
import app.contactsync.isCrmNumber
import app.binding.ChipFilterBinding
import dialog.ToolbarFragment
import app.rating.EditTextUtils as KeyboardUtils
import view.extensions.hide
import view.extensions.setVisibleIf as setVisible
import view.extensions.show
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.resources.BuildVersion
import app.transfer.TransferView
import java.util.Objects

class TransferFragment : ToolbarFragment(), TransferView {

    companion object {
        private const val ARG_PARAMS = "args_params"

        /**
         * Params travel in the arguments bundle under ARG_PARAMS, which the lazy args property
         * reads back, so they outlive the system re-creating the fragment with its no-argument
         * constructor.
         */
        fun newInstance(params: TransferPresenter.Params): Fragment =
            TransferFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_PARAMS, params)
                }
            }
    }

    /**
     * Assigned by the Moxy binder's bind; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var presenter: TransferPresenter

    @ProvidePresenter
    fun createPresenter(): TransferPresenter {
        // Touching args here forces the lazy read, so a fragment not created through newInstance
        // fails at presenter creation.
        val args: TransferPresenter.Params = args
        return TransferPresenter(args)
    }

    /**
     * Non-null only between createCustomView and onDestroyView. The text watcher and chip listener
     * both go through requireBinding, so they throw IllegalStateException if they fire outside
     * that window.
     */
    private var binding: ChipFilterBinding? = null
    val requireBinding: ChipFilterBinding get() = checkNotNull(binding) { "view binding is not created" }

    override fun getLayoutRes() = R.layout.chip_filter

    override fun getToolbarId(): Int = R.id.toolbar_wrapper

    override fun isStatusBarTransparent(): Boolean = true

    /**
     * Read once. On Android 13 and later the typed getParcelable is used; earlier versions use the
     * untyped call with a safe cast. The !! throws NullPointerException when the arguments are
     * missing or hold another type.
     */
    val args: TransferPresenter.Params by lazy {
        val args = arguments
        (
            if (BuildVersion.INSTANCE.isAndroid13OrLater()) {
                args?.getParcelable(ARG_PARAMS, TransferPresenter.Params::class.java)
            } else {
                @Suppress("DEPRECATION")
                args?.getParcelable(ARG_PARAMS) as? TransferPresenter.Params
            }
        )!!
    }


    override fun initUi() {
        setupToolbar()
        setupViews()
    }

    /**
     * Kept so setContactsFilter can reattach the same lambda after checking a chip. It stays null
     * until setupViews runs, and a filter set before that leaves the group with no listener.
     */
    private var chipListener: ((ChipGroup, List<Int>) -> Unit)? = null

    override fun createCustomView(inflater: LayoutInflater, container: ViewGroup?): ConstraintLayout {
        binding = ChipFilterBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    /**
     * The listener is removed while isChecked is set, so a value pushed by the presenter does not
     * return to it as a setEnabled call.
     */
    override fun setPreliminaryTalk(isEnabled: Boolean) {
        with(requireBinding.toggleSwitch) {
            setOnCheckedChangeListener(null)
            isChecked = isEnabled
            setOnCheckedChangeListener(::onSwitchCheckedChanged)
        }
    }

    override fun setContactsFilter(filter: ContactsFilter) {
        // Detached first, because checking a chip would otherwise fire chipListener and start
        // another presenter.search for a filter the presenter already chose.
        requireBinding.chipGroup.setOnCheckedStateChangeListener(null)

        // Uses the same filter-to-chip mapping that searchWatcher and chipListener read back: ALL
        // to chipAll, MOBILE to chipMobile, CRM to chipContacts.
        when (filter) {
            ContactsFilter.ALL -> {
                requireBinding.chipGroup.check(R.id.chipAll)
            }
            ContactsFilter.MOBILE -> {
                requireBinding.chipGroup.check(R.id.chipMobile)
            }
            ContactsFilter.CRM -> {
                requireBinding.chipGroup.check(R.id.chipContacts)
            }
        }

        with(requireBinding.chipGroup) {
            setOnCheckedStateChangeListener(
                if (Objects.nonNull(chipListener)) {
                    // Each call wraps chipListener in a new ChipGroup listener object. The !!
                    // follows the nonNull check just above.
                    ChipGroup.OnCheckedStateChangeListener(chipListener!!)
                } else {
                    null
                }
            )
        }
    }

    override fun loadNumbers(
        internalNumbers: List<InternalNumber>,
        listContactDto: List<ContactNumber>,
        search: String
    ) {
        (requireBinding.recyclerView.adapter as SearchAdapter).run {
            val items = filterItems(internalNumbers, listContactDto, search)
            setItems(items)
            setSearchText(search)
            notifyDataSetChanged()
            // The chip group is only ever shown here, never hidden in this file. A contact list
            // with at least one CRM number reveals it, while an empty list or a list of only
            // non-CRM numbers leaves it as it was.
            if (Objects.nonNull(listContactDto) && listContactDto.isEmpty()) {
                return@run
            }
            val hasCrmNumbers = listContactDto.any { it.isCrmNumber() }
            if (hasCrmNumbers) {
                requireBinding.chipGroup.show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared after super so the binding is not held past the view's lifetime; later
        // requireBinding calls throw.
        binding = null
    }

    override fun handlesBack(): Boolean {
        // Closing is left to the presenter, and the method always reports the back press as
        // handled.
        presenter.close()
        return true
    }

    /**
     * One shared instance, so setSearchText can remove and re-add exactly this watcher. The filter
     * comes from the checked chip, and any other id, including none checked, falls back to ALL.
     */
    private val searchWatcher: TextWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            val filter = when (requireBinding.chipGroup.checkedChipId) {
                R.id.chipAll -> ContactsFilter.ALL
                R.id.chipMobile -> ContactsFilter.MOBILE
                R.id.chipContacts -> ContactsFilter.CRM
                else -> ContactsFilter.ALL
            }
            presenter.search(s.toString(), filter)
        }
    }

    /**
     * Called by the presenter. The watcher is removed around setText so that writing the text does
     * not trigger another search. The keyboard is shown on every call.
     */
    override fun setSearchText(text: String) {
        with(requireBinding.searchInput) {
            removeTextChangedListener(searchWatcher)
            setText(text)
            KeyboardUtils.showKeyboard(this)
            addTextChangedListener(searchWatcher)
        }
    }

    /**
     * The adapter starts empty and is filled by loadNumbers. The watcher is attached here, so it
     * is active from then on, not only once setSearchText runs.
     */
    private fun setupViews() {
        requireBinding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        requireBinding.recyclerView.adapter =
            SearchAdapter(
                emptyList(),
                requireContext(),
                layoutInflater,
                ::onNumberPicked
            )

        requireBinding.searchInput.addTextChangedListener(searchWatcher)
        // With no chip checked, the empty checkedIds list falls back to chipAll, so the search
        // still runs, with ALL.
        chipListener = { _: ChipGroup, checkedIds: List<Int> ->
            val filter: ContactsFilter = when (checkedIds.firstOrNull() ?: R.id.chipAll) {
                R.id.chipAll -> ContactsFilter.ALL
                R.id.chipMobile -> ContactsFilter.MOBILE
                R.id.chipContacts -> ContactsFilter.CRM
                else -> ContactsFilter.ALL
            }
            presenter.search(requireBinding.searchInput.text.toString(), filter)
        }


        with(requireBinding.chipGroup) {
            setOnCheckedStateChangeListener(
                if (Objects.nonNull(chipListener)) {
                    ChipGroup.OnCheckedStateChangeListener(chipListener!!)
                } else {
                    null
                }
            )
        }
    }

    fun setupToolbar() {
        getToolbarHelperRef().setTitle(getString(R.string.transfer_title))
        // The toolbar back button closes through the presenter, the same as handlesBack.
        getToolbarHelperRef().setBackClickListener { presenter.close() }
    }

    /**
     * Its signature matches CompoundButton.OnCheckedChangeListener, so setPreliminaryTalk can pass
     * it as ::onSwitchCheckedChanged.
     */
    private fun onSwitchCheckedChanged(button: CompoundButton, checked: Boolean) {
        presenter.setEnabled(checked)
    }

    /**
     * Receives (number, name) from the view holders. A Number row sends the typed text twice, an
     * internal row sends its number and name, and a contact row sends its number and displayName.
     */
    private fun onNumberPicked(number: String, name: String) {
        presenter.transferTo(number, name)
    }

    /**
     * Only internal numbers are filtered, by case-sensitive substring on number or name; contacts
     * are kept as given. Result order is the optional Number item, then internal numbers, then
     * contacts. For example, query "12" with internals {"1012","Ann"} and {"200","Bob"} keeps only
     * the first. An empty query keeps all internals, because contains("") is true.
     */
    fun filterItems(
        internalNumbers: List<InternalNumber>,
        contacts: List<ContactNumber>,
        query: String
    ): List<TransferFragment.SearchItem> {
        val numbers = internalNumbers.filter {
            it.number.contains(query) || it.name.contains(
                query
            )
        }
        val internalNumberItems: List<SearchItem> = numbers.map(SearchItem::InternalNumber)
        val contactsItems: List<SearchItem> =
            contacts.map(SearchItem::Contact)
        var filtered = internalNumberItems + contactsItems

        // A typed number that looks dialable is offered as its own first item
        return if (TextChecks.isNotEmpty(query) && PhoneNumberValidator.isValid(query)) {
            listOf(SearchItem.Number) + filtered
        } else {
            filtered
        }
    }

    /**
     * Each subtype is accepted by exactly one delegate. Number holds no data, and its row shows
     * the delegate's searchText.
     */
    sealed class SearchItem {

        data class Contact(
            val contact: ContactNumber
        ) : SearchItem()

        data class InternalNumber(
            val number: com.gartador.sip.network.dto.InternalNumber
        ) : SearchItem()

        data object Number : SearchItem()
    }

    /**
     * Because each delegate accepts a single SearchItem subtype, every item matches exactly one
     * delegate. The items passed in are installed through setItems in init.
     */
    class SearchAdapter(
        items: List<SearchItem>,
        context: Context,
        layoutInflater: LayoutInflater,
        click: (String, String) -> Unit,
    ) : CompositeAdapterDelegate<List<SearchItem>>() {

        val contactDelegate = ContactDelegate(context, layoutInflater, click)
        val numberDelegate = NumberDelegate(layoutInflater, click)
        val internalNumberDelegate = InternalNumberDelegate(layoutInflater, click)

        init {
            delegatesManager.addDelegate(numberDelegate)
            delegatesManager.addDelegate(internalNumberDelegate)
            delegatesManager.addDelegate(contactDelegate)
            setItems(items)
        }

        private var searchText: String = ""

        /**
         * Copies the query into all three delegates. Rows already on screen keep their old
         * highlight until they are rebound, which is why loadNumbers follows with
         * notifyDataSetChanged.
         */
        fun setSearchText(value: String) {
            contactDelegate.searchText = value
            numberDelegate.searchText = value
            internalNumberDelegate.searchText = value
            searchText = value
        }
    }

    /**
     * Inflates item_search_contact and binds each row with the query current at bind time.
     */
    class ContactDelegate(
        val context: Context,
        val layoutInflater: LayoutInflater,
        val clickListener: (String, String) -> Unit
    ) : AdapterDelegate<SearchItem.Contact, SearchItem, ContactViewHolder>() {

        override fun isForViewType(
            item: SearchItem,
            items: List<SearchItem>,
            i: Int
        ): Boolean = item is SearchItem.Contact

        /**
         * Read only in onBindViewHolder, so a change affects rows bound afterwards.
         */
        var searchText: String = ""

        override fun onBindViewHolder(
            item: SearchItem.Contact,
            viewHolder: ContactViewHolder,
            payloads: List<Any>,
        ): Unit = viewHolder.bind(item, searchText)

        override fun onCreateViewHolder(parent: ViewGroup): ContactViewHolder {
            val view = layoutInflater.inflate(R.layout.item_search_contact, parent, false)
            return ContactViewHolder(view, context, clickListener)
        }
    }

    /**
     * Inflates item_search_internal for internal-number items and binds them with the current
     * query.
     */
    class InternalNumberDelegate(
        val layoutInflater: LayoutInflater,
        val clickListener: (String, String) -> Unit
    ) : AdapterDelegate<SearchItem.InternalNumber, SearchItem, InternalNumberViewHolder>() {

        override fun isForViewType(
            item: SearchItem,
            items: List<SearchItem>,
            i: Int
        ): Boolean = item is SearchItem.InternalNumber

        var searchText: String = ""

        override fun onBindViewHolder(
            item: SearchItem.InternalNumber,
            viewHolder: InternalNumberViewHolder,
            payloads: List<Any>,
        ): Unit = viewHolder.bind(item, searchText)

        override fun onCreateViewHolder(parent: ViewGroup): InternalNumberViewHolder {
            val view = layoutInflater.inflate(R.layout.item_search_internal, parent, false)
            return InternalNumberViewHolder(view, clickListener)
        }
    }

    /**
     * Inflates item_search_number for the single Number item.
     */
    class NumberDelegate(
        val layoutInflater: LayoutInflater,
        val clickListener: (String, String) -> Unit
    ) : AdapterDelegate<SearchItem.Number, SearchItem, NumberViewHolder>() {

        override fun isForViewType(
            item: SearchItem,
            items: List<SearchItem>,
            i: Int
        ): Boolean = item is SearchItem.Number

        var searchText: String = ""

        override fun onBindViewHolder(
            item: SearchItem.Number,
            viewHolder: NumberViewHolder,
            payloads: List<Any>,
        ): Unit = viewHolder.bind(searchText)

        override fun onCreateViewHolder(parent: ViewGroup): NumberViewHolder {
            val view = layoutInflater.inflate(R.layout.item_search_number, parent, false)
            return NumberViewHolder(view, clickListener)
        }
    }

    /**
     * Shows a typed number. A tap sends it as both the number and the name.
     */
    data class NumberViewHolder(
        val view: View,
        val click: (String, String) -> Unit,
    ) : RecyclerView.ViewHolder(view) {
        private val textView: TextView = view.findViewById(R.id.numberText)

        fun bind(number: String) = with(view) {
            textView.text = number
            setOnClickListener {
                click(number, number)
            }
        }
    }

    /**
     * Row for an internal number, with highlighted name and number and the shared click callback.
     */
    data class InternalNumberViewHolder(
        val view: View,
        val click: (String, String) -> Unit,
    ) : RecyclerView.ViewHolder(view) {

        private val iconView: ImageView = view.findViewById(R.id.typeIcon)

        private val titleView: TextView = view.findViewById(R.id.companyText)
        private val leftIcon: ImageView = view.findViewById(R.id.mobileIcon)
        private val rightIcon: ImageView = view.findViewById(R.id.crmIcon)

        private val nameText: TextView = view.findViewById(R.id.nameText)
        private val subtitleText: TextView = view.findViewById(R.id.numberText)

        /**
         * Every branch sets the visibility of all four views, because recycled holders may still
         * show the previous row's state. An empty or number-like name shows the two icons; any
         * other name shows the type icon and the formatted name as the title.
         */
        fun bindNumber(number: InternalNumber) {
            if (TextChecks.isEmpty(number.name) || number.name.isNumberQuery()) {
                rightIcon.show()
                leftIcon.show()
                iconView.hide()
                titleView.hide()
                return
            }

            with(titleView) {
                text =
                    AccountLookup.formattedNumber(if (TextChecks.isNotEmpty(number.name)) number.name else number.number)
            }
            rightIcon.hide()
            leftIcon.hide()
            iconView.show()
            titleView.show()
        }

        fun bind(item: SearchItem.InternalNumber, searchText: String) =
            with(view) {
                val number = item.number
                bindNumber(number)

                // With an empty query the plain strings are shown; otherwise both texts get the
                // first case-insensitive match coloured.
                if (TextChecks.isEmpty(searchText)) {
                    nameText.text = number.name
                    subtitleText.text = number.number
                } else {
                    nameText.setText(number.name.highlightMatch(searchText), TextView.BufferType.SPANNABLE)
                    subtitleText.setText(number.number.highlightMatch(searchText), TextView.BufferType.SPANNABLE)
                }

                setOnClickListener { onItemClick(number, it) }
            }


        /**
         * Only the first case-insensitive occurrence is coloured with colorAccent. For example,
         * "Anna" with match "an" colours indices 0 to 2. With no match the text stays plain.
         */
        private fun String.highlightMatch(match: String): Spannable {
            val spannable = SpannableString(this)
            val fIndex = this.indexOf(match, 0, true)
            if (fIndex != -1) {
                val color = view.context.getColorCompat(R.color.colorAccent)
                spannable.setSpan(
                    ForegroundColorSpan(color),
                    fIndex,
                    fIndex + match.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return spannable
        }

        /**
         * Sends the number and name; the view argument is not used.
         */
        private fun onItemClick(item: InternalNumber, view: View) {
            click(item.number, item.name)
        }
    }

    /**
     * Row for a phone contact: avatar or placeholder, highlighted name and number, type label and
     * CRM star.
     */
    data class ContactViewHolder(
        val view: View,
        val context: Context,
        val click: (String, String) -> Unit
    ) : RecyclerView.ViewHolder(view) {
        private val avatarView: ImageView = view.findViewById(R.id.avatarView)
        private val typeIcon: ImageView = view.findViewById(R.id.typeIcon)
        private val companyText: TextView = view.findViewById(R.id.companyText)
        private val mobileIcon: ImageView = view.findViewById(R.id.mobileIcon)
        private val crmIcon: ImageView = view.findViewById(R.id.crmIcon)
        private val starIcon: ImageView = view.findViewById(R.id.starIcon)
        private val nameText: TextView = view.findViewById(R.id.nameText)
        private val numberText: TextView = view.findViewById(R.id.numberText)
        private val typeText: TextView = view.findViewById(R.id.typeText)

        fun bind(item: SearchItem.Contact, searchText: String) {
            val contact = item.contact
            // A contact with a photo gets the Glide avatar; otherwise bindCompany picks the
            // placeholder icons.
            if (contact.photoUri != null) {
                loadAvatar(contact)
            } else {
                bindCompany(contact)
            }

            if (TextChecks.isEmpty(searchText)) {
                nameText.text = contact.name
                numberText.text = AccountLookup.formattedNumber(contact.number)
            } else {
                nameText.setText(contact.name.highlightMatch(searchText), TextView.BufferType.SPANNABLE)
                numberText.setText(contact.number.highlightMatch(searchText), TextView.BufferType.SPANNABLE)
            }

            typeText.text = contact.contactType.getLocalizedLabel(context)
            // The star is visible only for CRM numbers, and set on each bind so recycled rows stay
            // correct.
            starIcon.setVisible(contact.isCrmNumber())
            view.setOnClickListener { onItemClick(contact, it) }
        }


        /**
         * Same first-match colouring as in InternalNumberViewHolder, with the colour taken from
         * the holder's context.
         */
        private fun String.highlightMatch(match: String): Spannable {
            val spannable = SpannableString(this)
            val fIndex = this.indexOf(match, 0, true)
            if (fIndex != -1) {
                val color = context.getColorCompat(R.color.colorAccent)
                spannable.setSpan(
                    ForegroundColorSpan(color),
                    fIndex,
                    fIndex + match.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            return spannable
        }

        /**
         * The avatar is hidden in both branches. A number-like name shows the CRM and mobile
         * icons; otherwise textPlaceholder fills companyText, with the type icon shown.
         */
        private fun bindCompany(contact: ContactNumber) {
            return when (contact.name.isNumberQuery()) {
                true -> {
                    crmIcon.show()
                    mobileIcon.show()
                    avatarView.hide()
                    typeIcon.hide()
                    companyText.hide()
                }
                false -> {
                    companyText.text = contact.textPlaceholder
                    crmIcon.hide()
                    mobileIcon.hide()
                    avatarView.hide()
                    typeIcon.show()
                    companyText.show()
                }
            }
        }

        /**
         * The placeholder views are hidden before Glide loads the circle-cropped photo, so a
         * recycled row never shows both.
         */
        private fun loadAvatar(contact: ContactNumber) {
            companyText.hide()
            crmIcon.hide()
            mobileIcon.hide()
            avatarView.show()
            typeIcon.hide()
            contact.photoUri?.let { uri ->
                Glide.with(context)
                    .load(uri)
                    .apply(com.bumptech.glide.request.RequestOptions.circleCropTransform())
                    .into(avatarView)
            }
        }

        /**
         * Sends displayName rather than name as the transfer label.
         */
        private fun onItemClick(contact: ContactNumber, v: View?) {
            click(contact.number, contact.displayName)
        }
    }
}
