/*
 * Shows the contacts tab: a contact list with a sticky letter index, a fast scroller, filter
 * chips, search inside an action mode, and the selected account's avatar and registration icon.
 * Clicks, chip changes and search text are passed to the presenter as calls. The presenter calls
 * back through the view methods to fill the list, set the filter, set the search text or switch
 * search mode. Both bindings exist only from createCustomView until onDestroyView. Outside that
 * window, the accessors at the bottom throw. Injection in onAttach must come first, because
 * onViewCreated uses the injected adapter and disposable.
 */
package com.gartador.sip.ui.screen.tab.contacts

import adapters.ContactsAdapter
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import binding.ContactsTabBinding
import app.binding.StickyContactsBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.chip.ChipGroup
import com.gartador.sip.R
import com.gartador.sip.ZApp
import com.gartador.sip.data.profile.AccountRecord
import com.gartador.sip.ui.SipHome
import app.contacts.ContactsTabView
import app.contactsync.Contact
import app.contactsync.ContactsFilter
import app.contactsync.ContactExtensionsKt
import dialog.ToolbarFragment
import view.extensions.attachOffsetListener
import view.extensions.hide
import view.extensions.invisible
import view.extensions.moveCursorToEnd
import view.extensions.setDragEnabled
import view.extensions.setInteractive
import view.extensions.setVisible
import view.extensions.show
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import java.io.File
import javax.inject.Inject
import app.rating.EditTextUtils
import app.messaging2.ApiGateway
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.permission.PermissionManager
import model.RegistrationStatus
import app.account.gateway.AccountRepository
import app.ui.base.ResultListener
import accounts.selector.AccountSelectorDialogListener
import accounts.selector.AccountSelectorController
import settings.SettingsGateway
import app.common.AccountLookup
import app.common.PhoneNumberValidator

class ContactsTabFragment :
    ToolbarFragment(),
    ContactsTabView,
    AccountSelectorDialogListener,
    Toolbar.OnMenuItemClickListener,
    ActionMode.Callback,
    ResultListener {

    // MARK: - Properties
    private var viewBinding: ContactsTabBinding? = null
    /**
     * Bound to the same root view as viewBinding, so both bindings refer to one view hierarchy.
     */
    private var contentBinding: StickyContactsBinding? = null
    @Inject
    lateinit var adapter: ContactsAdapter
    /**
     * Holds the subscriptions made in setupViews. It is cleared in onDestroyView, so a recreated
     * view subscribes again without keeping old subscriptions alive.
     */
    @Inject
    lateinit var disposable: CompositeDisposable
    @Inject
    lateinit var permissionHolder: PermissionManager
    @Inject
    lateinit var apiGateway: ApiGateway
    @Inject
    lateinit var accountRepository: AccountRepository
    @Inject
    lateinit var settingsGateway: SettingsGateway
    /**
     * Set only when the search action mode inflates its view. Until then it is null, and
     * onFilterChecked searches with empty text.
     */
    private var searchEditText: EditText? = null
    /**
     * Kept as a field so setContactsFilter can detach the chip listener and then attach the same
     * function again.
     */
    private var checkedChangeListener: ((ChipGroup, List<Int>) -> Unit)? = null

    override fun getToolbarId() = R.id.toolbar
    override fun getLayoutRes() = R.layout.contacts_tab

    @InjectPresenter
    lateinit var presenter: ContactsTabPresenter

    // MARK: - Dependency injection
    @ProvidePresenter
    fun providePresenter() = ContactsTabPresenter()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onViewCreated, so the injected adapter, disposable and permission manager
        // are ready when setupViews uses them.
        ZApp.appComponent.inject(this)
    }

    // MARK: - Account selector
    private val accountSelector = AccountSelectorController()

    override fun showProfileSelector(accounts: List<AccountRecord>) {
        accountSelector.showAccounts(this, accounts)
    }

    override fun updateAccounts(accounts: List<AccountRecord>) {
        accountSelector.updateAccounts(this, accounts)
    }

    override fun updateSelectedProfile(account: AccountRecord) {
        // When the image value passes the validator, it is loaded as a file with a circular crop
        // and the initials are hidden. Otherwise the avatar is hidden and the initials of the
        // account name are shown over their background.
        if (PhoneNumberValidator.isValid(account.image)) {
            requireViewBinding.profileAvatar.show()
            requireViewBinding.profileAvatar.show()
            requireViewBinding.profileFirstLettersBg.hide()
            requireViewBinding.profileFirstLetters.hide()
            Glide.with(requireContext())
                .load(File(account.image))
                .apply(RequestOptions.circleCropTransform())
                .into(requireViewBinding.profileAvatar)
        } else {
            requireViewBinding.profileAvatar.hide()
            requireViewBinding.profileFirstLetters.show()
            requireViewBinding.profileFirstLettersBg.show()
            requireViewBinding.profileFirstLetters.text = AccountLookup.firstLetters(account.accountName)
        }
    }

    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // The view is inflated without a parent because the action mode hosts it as its custom
        // view.
        val customView = layoutInflater.inflate(R.layout.toolbar_search, null)
        mode?.customView = customView
        searchEditText = customView.findViewById(R.id.search_view)
        // The watcher is attached here, so from now on each edit runs a search. setSearchText
        // detaches and reattaches this same watcher.
        searchEditText?.addTextChangedListener(searchWatcher)
        searchEditText?.requestFocus()
        EditTextUtils.showKeyboard(customView.findViewById(R.id.search_view))
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        // Returning true keeps the action mode open. The action mode has no item actions;
        // onActionItemClicked reports each click as handled.
        return true
    }

    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean {
        return true
    }

    override fun onDestroyActionMode(mode: ActionMode?) {
        // Closing the search bar in any way ends the search in the presenter and hides the
        // keyboard.
        presenter.stopSearch()
        EditTextUtils.hideKeyboard(requireActivity())
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The offset listener is attached first, then the list and click handlers are set up, and
        // then the toolbar menu is inflated.
        requireViewBinding.appBar.attachOffsetListener()
        setupViews()
        setupToolbar()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposes the subscriptions but keeps the container usable, because setupViews adds new
        // ones when the view is created again.
        disposable.clear()
        viewBinding = null
        contentBinding = null
    }

    override fun createCustomView(inflater: LayoutInflater, container: ViewGroup?): CoordinatorLayout {
        val binding = ContactsTabBinding.inflate(inflater, container, false)
        viewBinding = binding
        // viewBinding is assigned just before, so the accessor does not throw here.
        contentBinding = StickyContactsBinding.bind(requireViewBinding.root)
        return binding.root
    }

    override fun setSearchMode(enabled: Boolean) {
        // App bar dragging follows the flag, and list interaction is the opposite, so the list
        // cannot be touched while searching.
        requireViewBinding.appBar.setDragEnabled(enabled)
        requireContentBinding.recyclerView.setInteractive(!enabled)
        if (enabled) {
            // The action mode is started only when search is turned on. The host activity must be
            // a SipHome, otherwise the cast throws.
            toolbarHelper.startActionMode(this)
        }
        (requireActivity() as SipHome).onSearchModeChanged(enabled)
    }

    // MARK: - Permissions
    fun requestContactsPermission() {
        // Only the granted callback is passed; the denied one keeps its default
        permissionHolder.requestContactsReadWrite({
            // Once access is granted, the cache is cleared first, and then contacts are synced and
            // reloaded.
            presenter.clearCache()
            presenter.syncAndReload()
        }, {})
    }

    override fun requestPermissions() {
        // If the default permissions are already held, the presenter starts at once. Otherwise it
        // starts when the request is granted and navigates back when the request is denied.
        if (permissionHolder.hasDefaultPermissions()) {
            presenter.initialize()
        } else {
            permissionHolder.requestDefaultPermissions(
                { presenter.initialize() },
                { presenter.goBack() }
            )
        }
    }

    // MARK: - ResultListener
    override fun onAccepted() {
        // An accepted result only hides the toolbar progress. A declined result does nothing.
        toolbarHelper.hideProgress()
    }

    override fun onDeclined() {}

    // MARK: - Toolbar
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Only the search item starts the search. Every item click is reported as handled.
        if (item?.itemId == R.id.search) {
            presenter.startSearch()
        }
        return true
    }

    // MARK: - View setup
    private fun setupViews() {
        requireContentBinding.recyclerView.layoutManager =
            LinearLayoutManager(requireActivity().applicationContext)
        requireContentBinding.recyclerView.adapter = adapter

        setupStickyIndex()

        // Each contact click hides the keyboard before the presenter opens the contact. The
        // subscription is disposed in onDestroyView.
        adapter
            .contactClicks()
            .subscribeBy { contact ->
                EditTextUtils.hideKeyboard(requireActivity())
                presenter.openContact(contact)
            }
            .addTo(disposable)

        requireViewBinding.accountListButton.setOnClickListener(::onAccountListClicked)
        requireContentBinding.fab.setOnClickListener(::onAddContactClicked)
        requireContentBinding.tvGrantPermissionCaption.setOnClickListener(::onContactsPermissionClicked)
        requireContentBinding.tvPrivacy.setOnClickListener(::onPrivacyClicked)
        requireContentBinding.tvTerms.setOnClickListener(::onTermsClicked)
        // A function reference is stored so the listener can be registered here and registered
        // again in setContactsFilter.
        checkedChangeListener = ::onFilterChecked
        requireContentBinding.contactsChipGroup.setOnCheckedStateChangeListener(
            checkedChangeListener?.let { ChipGroup.OnCheckedStateChangeListener(it) },
        )
    }

    private val searchWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(c: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun onTextChanged(c: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // The filter comes from the checked chip. If no chip is checked, ChipGroup returns
            // View.NO_ID, and that case, like any unknown id, falls to ALL.
            val filter =
                when (requireContentBinding.contactsChipGroup.checkedChipId) {
                    R.id.contacts_list_filter_all -> ContactsFilter.ALL
                    R.id.contacts_list_filter_crm -> ContactsFilter.CRM
                    R.id.contacts_list_filter_mobile -> ContactsFilter.MOBILE
                    else -> ContactsFilter.ALL
                }
            presenter.search(s.toString(), filter)
        }
    }

    private fun setupToolbar() {
        requireViewBinding.toolbar.setTitle(getString(R.string.tab_contacts))
        toolbarHelper.setBackButtonVisible(false)
        // The fragment is passed as the click listener, so toolbar menu clicks reach
        // onMenuItemClick.
        toolbarHelper.inflateMenu(R.menu.dialer, this)
    }

    private fun onPrivacyClicked(view: View) = presenter.openHelp()
    private fun onTermsClicked(view: View) = presenter.openInvite()
    private fun onContactsPermissionClicked(view: View) = requestContactsPermission()
    private fun onAccountListClicked(view: View) = presenter.loadAccountList()
    private fun onAddContactClicked(view: View) = presenter.openAddContact()

    private fun onFilterChecked(group: ChipGroup, ids: List<Int>) {
        // Only the first checked id counts. An empty list, for example when the last chip is
        // unchecked, is treated as the ALL chip.
        val element = ids.firstOrNull() ?: R.id.contacts_list_filter_all
        val filter =
            when (element) {
                R.id.contacts_list_filter_all -> ContactsFilter.ALL
                R.id.contacts_list_filter_crm -> ContactsFilter.CRM
                R.id.contacts_list_filter_mobile -> ContactsFilter.MOBILE
                else -> ContactsFilter.ALL
            }
        // Keeps the current search text when the filter changes. If the search bar has never been
        // opened, an empty string is used.
        presenter.search(searchEditText?.text?.toString().orEmpty(), filter)
    }

    fun setupStickyIndex() {
        // The sticky index and the fast scroller both follow the scrolling of the same list.
        requireContentBinding.stickyIndex.subscribeForScrollEvents(requireContentBinding.recyclerView)
        requireContentBinding.fastScroller.subscribeForScrollEvents(requireContentBinding.recyclerView)
    }

    // MARK: - Registration status icon
    fun showRegisteredIcon() {
        requireViewBinding.ivRegStatus.show()
        requireViewBinding.ivRegStatus.setImageResource(R.drawable.ic_reg_status_ok)
    }

    fun hideStatusIcon() {
        requireViewBinding.ivRegStatus.hide()
    }

    fun showUnregisteredIcon() {
        requireViewBinding.ivRegStatus.show()
        requireViewBinding.ivRegStatus.setImageResource(R.drawable.ic_reg_status_fail)
    }

    // MARK: - ContactsTabView
    override fun updateRegistrationStatus(
        account: AccountRecord,
        regStatus: RegistrationStatus
    ) {
        when {
            // Order matters here. A red account status shows the fail icon whatever regStatus is.
            // Only then does the default status hide the icon, and any other status shows OK or
            // fail according to isRegistered.
            account.redStatus() -> showUnregisteredIcon()
            regStatus == RegistrationStatus.Companion().default -> hideStatusIcon()
            regStatus.isRegistered() -> showRegisteredIcon()
            !regStatus.isRegistered() -> showUnregisteredIcon()
            else -> {}
        }
    }

    override fun loadContacts(
        contacts: List<Contact>,
        indexList: CharArray,
        contactsFilter: ContactsFilter,
        searchText: String
    ) {
        // The list and the index letters are updated before the layout branch, so they are current
        // in both layouts.
        adapter.submitContacts(contacts)
        requireContentBinding.stickyIndex.refresh(indexList)

        val hasPermission = permissionHolder.hasReadContacts()
        val isEmpty = contacts.isEmpty()
        val isSearchingAll = contactsFilter == ContactsFilter.ALL
        val userDidSearch = searchText.isNotEmpty()

        // The placeholder appears only with no contacts, the ALL filter and no search text. For
        // example, an empty result for CRM, or for the text "ab", still shows the list layout, so
        // the chips and search stay usable.
        if (isEmpty && isSearchingAll && !userDidSearch) {
            // Empty state layout
            requireContentBinding.emptyPlaceholder.show()
            requireContentBinding.recyclerView.invisible()
            requireContentBinding.stickyIndex.hide()
            requireContentBinding.fastScroller.hide()
            requireContentBinding.contactsChipGroup.hide()

            // With read access, the placeholder offers adding a contact and shows the FAB. Without
            // it, the placeholder offers the permission prompt with the terms and privacy links,
            // and the FAB is hidden.
            if (hasPermission) {
                // Contacts can be read: offer to add a contact
                requireContentBinding.tvAddContactCaption.show()
                requireContentBinding.tvGrantPermissionCaption.hide()
                requireContentBinding.tvTerms.hide()
                requireContentBinding.tvPrivacy.hide()
                requireContentBinding.contactsChipGroup.hide()
                // Cast to View so the visibility extension runs instead of the FAB's own show()
                (requireContentBinding.fab as View).show()
            } else {
                // Contacts cannot be read: offer to grant the permission
                requireContentBinding.tvAddContactCaption.hide()
                requireContentBinding.tvGrantPermissionCaption.show()
                requireContentBinding.tvTerms.show()
                requireContentBinding.tvPrivacy.show()
                requireContentBinding.contactsChipGroup.hide()
                // Cast to View so the visibility extension runs instead of the FAB's own hide()
                (requireContentBinding.fab as View).hide()
            }
        } else {
            // List contacts layout
            requireContentBinding.emptyPlaceholder.hide()
            requireContentBinding.recyclerView.show()
            // When a search or filter gives no contacts, the index and the scroller are hidden
            // while the empty list stays shown.
            requireContentBinding.stickyIndex.setVisible(!isEmpty)
            requireContentBinding.fastScroller.setVisible(!isEmpty)

            // The chips are shown only if at least one contact is a CRM contact. Otherwise their
            // visibility is not changed in this branch.
            contacts.find(ContactExtensionsKt::isCrmContact)?.let {
                requireContentBinding.contactsChipGroup.show()
            }
        }
    }

    override fun setContactsFilter(contactsFilter: ContactsFilter) {
        // The listener is removed while the chip is checked from code, so setting the filter does
        // not call onFilterChecked and start another search.
        requireContentBinding.contactsChipGroup.setOnCheckedStateChangeListener(null)
        when (contactsFilter) {
            ContactsFilter.ALL -> requireContentBinding.contactsChipGroup.check(R.id.contacts_list_filter_all)
            ContactsFilter.MOBILE -> requireContentBinding.contactsChipGroup.check(R.id.contacts_list_filter_mobile)
            ContactsFilter.CRM -> requireContentBinding.contactsChipGroup.check(R.id.contacts_list_filter_crm)
        }
        requireContentBinding.contactsChipGroup.setOnCheckedStateChangeListener(checkedChangeListener?.let { ChipGroup.OnCheckedStateChangeListener(it) })
    }

    override fun onAccountChosen(id: String) {
        // The account selector's callbacks pass the account id on to the matching presenter call.
        presenter.switchAccount(id)
    }

    override fun onAddAccount() {
        presenter.openProfiles()
    }

    override fun onAccountEnabledChanged(id: String, enabled: Boolean) {
        presenter.setAccountEnabled(id, enabled)
    }

    override fun onAccountSettings(id: String) {
        presenter.openProfile(id)
    }

    override fun setSearchText(str: String) {
        // The watcher is detached so that setting the text does not start a search
        searchEditText?.removeTextChangedListener(searchWatcher)
        // The text is cleared and then appended, and the cursor is moved to the end, so typing
        // continues after the new text.
        searchEditText?.text?.clear()
        searchEditText?.append(str)
        searchEditText?.moveCursorToEnd()
        searchEditText?.addTextChangedListener(searchWatcher)
    }

    // MARK: - Auto-accessors

    private val requireViewBinding: ContactsTabBinding
        get() =
            viewBinding
                ?: throw IllegalStateException("view binding is not created")

    /**
     * Like the view binding accessor, this throws IllegalStateException when called before
     * createCustomView or after onDestroyView.
     */
    private val requireContentBinding: StickyContactsBinding
        get() =
            contentBinding
                ?: throw IllegalStateException("view binding is not created")
}
