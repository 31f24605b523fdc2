/*
 * Shows the chat list tab, where SMS and CRM chats from the presenter are rendered in a
 * RecyclerView with filter chips, an expandable FAB menu, a toolbar that switches into a selection
 * action mode, and an account avatar with a registration status dot. User input from row clicks,
 * chips, the menu, FAB rows and account dialog callbacks is forwarded to MessagingTabPresenter,
 * which answers through the MessagingView methods to redraw the screen. Two view bindings are
 * created in createCustomView and cleared in onDestroyView, so binding and fab can only be read
 * between those calls. The nested ChatItem, UnifiedChatAdapter and ChatViewHolder turn presenter
 * data into rows, and selection is tracked by adapter position.
 */
package com.gartador.sip.ui.screen.tab.messaging

import accounts.selector.AccountSelectorController
import accounts.selector.AccountSelectorDialogListener
import app.ui.base.ResultListener
import app.binding.FabRecyclerBinding
import binding.MessagingTabBinding
import app.common.AccountLookup
import app.common.DeviceInfo
import common.FileUtils
import app.contactsync.ContactNumber
import app.contactsync.ContactsFilter
import app.contactsync.isCrmNumber
import app.chat.model.ChatMapper
import app.rating.DateFormatter
import model.RegistrationStatus
import app.messaging.RecentChat
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.afollestad.materialdialogs.MaterialDialog
import app.common.getColor2
import com.google.android.material.chip.ChipGroup
import com.gartador.sip.R
import com.gartador.sip.ZApp
import com.gartador.sip.data.profile.AccountRecord
import dialog.ToolbarFragment
import moxy.presenter.InjectPresenter
import view.extensions.attachOffsetListener
import view.extensions.hide
import view.extensions.invisible
import view.extensions.loadAvatar
import view.extensions.setDragEnabled
import view.extensions.setEnabledIf
import view.extensions.setVisibleIf
import view.extensions.show
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

class MessagingTabFragment() :
    ToolbarFragment(), MessagingView,
    AccountSelectorDialogListener,
    Toolbar.OnMenuItemClickListener, ResultListener {
    /**
     * Both bindings are null outside the view lifecycle; read them through binding and fab, which
     * throw instead of returning null.
     */
    private var messagingBinding: MessagingTabBinding? = null
    private var fabBinding: FabRecyclerBinding? = null
    /**
     * Kept in a field so this same listener instance is what the chip group holds; it maps the
     * checked chip to a ContactsFilter.
     */
    var checkedListener: ChipGroup.OnCheckedStateChangeListener? = null

    override fun getToolbarId(): Int = R.id.toolbar
    override fun getLayoutRes(): Int = R.layout.chat_list_fragment

    /**
     * Shows and refreshes the account chooser dialog; the choices made there come back through the
     * AccountSelectorDialogListener callbacks below.
     */
    val accountsDelegate = AccountSelectorController()

    /**
     * Built on first access, which needs an attached context and a layout inflater, so it must not
     * be touched before the fragment is attached; row clicks go straight to the presenter with the
     * adapter position.
     */
    val chatAdapter: UnifiedChatAdapter by lazy {
        UnifiedChatAdapter(
            emptyList(),
            requireContext(),
            layoutInflater
        ) { position, item ->
            presenter.onItemClick(position, item)
        }
    }

    init {
        // Dependency injection runs at construction, before any lifecycle callback.
        ZApp.appComponent.inject(this)
    }

    /**
     * Assigned through the presenter binder, which calls providePresenter; being lateinit, reading
     * it before that happens throws.
     */
    @InjectPresenter
    lateinit var presenter: MessagingTabPresenter

    fun providePresenter(): MessagingTabPresenter = MessagingTabPresenter()

    val binding: MessagingTabBinding
        get() = messagingBinding ?: throw IllegalStateException("view binding is not created")
    val fab: FabRecyclerBinding
        get() = fabBinding ?: throw IllegalStateException("view binding is not created")

    override fun createCustomView(
        inflater: LayoutInflater,
        group: ViewGroup?
    ): CoordinatorLayout {

        val newBinding = MessagingTabBinding.inflate(inflater, group, false)
        messagingBinding = newBinding
        // The FAB, chip group and recycler sit inside the same layout root, so a second binding is
        // bound over that root rather than inflated again.
        fabBinding = FabRecyclerBinding.bind(binding.root)

        return newBinding.root
    }

    override fun onAccepted() {
    }

    override fun onDeclined() {
        // onDeclined can arrive before the presenter is bound, so the lateinit is checked before
        // the selection is cleared.
        val presenterInstatiated = this::presenter.isInitialized

        if (presenterInstatiated) presenter.clearSelection()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.appBar.attachOffsetListener()
    }

    /**
     * Both the avatar image and its initials fallback open the profile selector, because
     * updateSelectedProfile shows only one of them at a time.
     */
    override fun initViews() {
        setupToolbar()

        fab.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        fab.recyclerView.adapter = chatAdapter

        fab.fab.setOnClickListener { presenter.onFabClick() }

        binding.secondaryFab.setOnClickListener { presenter.onNewGroupClick() }
        binding.profileAvatar.setOnClickListener { presenter.loadProfileSelector() }
        binding.profileFirstLetters.setOnClickListener { presenter.loadProfileSelector() }

        initChipListener()
        initFabListeners()
    }

    private fun setupToolbar() {
        binding.toolbar.title = getString(R.string.chats_title)
        toolbarHelper.setBackButtonVisible(false)

        // This fragment is passed as the menu listener, so taps on menu items end up in
        // onMenuItemClick.
        toolbarHelper
            .setMenu(menu = R.menu.messaging_fragment, this)
    }

    private fun showRegisteredStatus() {
        binding.ivRegStatus.show()
        binding.ivRegStatus.setImageResource(R.drawable.bg_status_green)

    }

    private fun hideRegStatus() {
        binding.ivRegStatus.hide()
    }

    private fun showUnregisteredStatus() {
        binding.ivRegStatus.show()
        binding.ivRegStatus.setImageResource(R.drawable.bg_status_red)
    }

    /**
     * A red account status wins over everything; next the default status hides the dot; otherwise
     * isRegistered picks green or red. For example, a registered status on an account whose
     * redStatus() is true still shows red.
     */
    override fun updateRegistrationStatus(
        account: AccountRecord,
        regStatus: RegistrationStatus
    ) {
        if (account.redStatus()) {
            showUnregisteredStatus()
            return
        }

        // Checked before isRegistered, so the default status shows no dot at all instead of a
        // colour.
        if (regStatus == RegistrationStatus.Companion().default) {
            hideRegStatus()
            return
        } else if (regStatus.isRegistered) {
            showRegisteredStatus()
            return
        } else if (!regStatus.isRegistered) {
            showUnregisteredStatus()
        }
    }

    override fun updateSelectedProfile(account: AccountRecord) {
        // When the image file exists it is shown cropped to a circle and the initials are hidden;
        // otherwise the image is hidden and the initials from the account name are shown over
        // their background.
        if (FileUtils.exists(account.image)) {
            binding.profileAvatar.show()
            binding.profileAvatar.show()
            binding.profileFirstLettersBg.hide()
            binding.profileFirstLetters.hide()
            Glide.with(requireContext())
                .load(File(account.image))
                .apply(RequestOptions.circleCropTransform())
                .into(binding.profileAvatar)
            return
        }
        binding.profileAvatar.hide()
        binding.profileFirstLetters.show()
        binding.profileFirstLettersBg.show()
        binding.profileFirstLetters.text = AccountLookup.firstLetters(account.accountName)
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Returns true for every item, so the click counts as handled even for an unknown id or a
        // null item.
        when (item?.itemId) {
            R.id.selectAll -> presenter.startSelectionMode()
            R.id.delete -> presenter.onDeleteClick()
        }
        return true
    }

    override fun showDeleteConfirmation(count: Int) {
        val customDialog = MaterialDialog(requireContext())
        customDialog.title(R.string.delete.toInt())
        customDialog.message(R.string.clear_chat.toInt())
        // The positive button is the only path that deletes; aborting or dismissing leaves the
        // current selection as it is.
        customDialog.positiveButton(
            R.string.clear.toInt(),
            null,
            { presenter.deleteSelectedChats() }
        )
        customDialog.negativeButton(R.string.abort_button.toInt())

        customDialog.show()
    }

    override fun showProfileSelector(accounts: List<*>) {
        // The presenter passes an untyped list; any element that is not an AccountRecord is
        // dropped silently.
        accountsDelegate.showAccounts(this, accounts.filterIsInstance<AccountRecord>())
    }

    override fun updateAccounts(accounts: List<*>) {
        accountsDelegate.updateAccounts(this, accounts.filterIsInstance<AccountRecord>())
    }

    override fun onAccountChosen(id: String) {
        // The account dialog callbacks only forward ids; switching, enabling, editing and adding
        // accounts all happen in the presenter.
        presenter.switchAccount(id)
    }

    override fun onAccountEnabledChanged(id: String, enabled: Boolean) {
        presenter.setAccountActive(id, enabled)
    }

    override fun onAccountSettings(id: String) {
        presenter.openProfileEditor(id)
    }

    override fun onAddAccount() {
        presenter.openProfiles()
    }

    fun initFabListeners() {
        // Tapping the dimmed divider closes the menu through the presenter rather than directly,
        // so the presenter's menu state stays in step with the screen.
        fab.divider.setOnClickListener { presenter.hideFabMenu() }
        fab.thirdRow.setOnClickListener { presenter.onNewGroupClick() }
        fab.secondRow.setOnClickListener { presenter.onNewMessageClick() }
    }

    fun initChipListener() {
        checkedListener = ChipGroup.OnCheckedStateChangeListener { _, checkedIds ->
            val selectedId = checkedIds.firstOrNull()
            val filter = when (selectedId) {
                R.id.firstFilterChip -> ContactsFilter.ALL
                R.id.secondFilterChip -> ContactsFilter.CRM
                R.id.thirdFilterChip -> ContactsFilter.MOBILE
                else -> ContactsFilter.ALL
            }
            presenter.setFilter(filter)
        }

        fab.chipGroup.setOnCheckedStateChangeListener(checkedListener)
    }

    /**
     * Entry point for callers outside this fragment to ask the presenter to reload CRM chats.
     */
    fun refreshChats() {
        presenter.refreshCrmChats()
    }

    override fun updateSelectedItems(items: Set<*>) {
        // Selected items are adapter positions given as Ints, and non-Int entries are dropped; the
        // whole list is redrawn because any row may have changed state.
        chatAdapter.setSelectedIds(items.filterIsInstance<Int>().toSet())
        chatAdapter.notifyDataSetChanged()
    }

    override fun updateChats(chats: List<*>) {
        (fab.recyclerView.adapter as UnifiedChatAdapter).apply {
            setItems(chats.filterIsInstance<ChatItem>())
            notifyDataSetChanged()
        }
        // An empty list swaps the recycler for the info panel, and a non-empty list swaps them
        // back.
        if (chats.isEmpty()) {
            fab.infoPanel.show()
            fab.recyclerView.hide()
        } else {
            fab.infoPanel.hide()
            fab.recyclerView.show()
        }
    }

    var selectionMode: Boolean = false
    override fun setFabMenuEnabled(enabled: Boolean) {
        selectionMode = enabled
    }

    /**
     * In selection mode the title shows the count, or a prompt while nothing is picked, and the
     * delete item is visible only for a count above zero. For example, selected=true with count=3
     * formats call_title_selected with 3 and shows delete; selected=false restores the plain chats
     * title.
     */
    override fun updateHeader(
        selected: Boolean,
        count: Int
    ) {
        when {
            selected -> {
                if (count > 0) {
                    binding.toolbar.title = getString(R.string.call_title_selected, count)
                } else {
                    binding.toolbar.title = getString(R.string.chats_select_title)
                }
                toolbarHelper.menu?.findItem(R.id.delete)?.isVisible = count > 0
            }

            else -> binding.toolbar.title = getString(R.string.chats_title)
        }
    }

    /**
     * Entering or leaving selection mode swaps the menu, shows or hides the back arrow, hides the
     * main FAB while selecting, and puts the adapter into compact mode with an empty selection.
     */
    override fun setActionMode(isActionMode: Boolean) {
        binding.appBar.setDragEnabled(isActionMode)
        fab.recyclerView.setEnabledIf(!isActionMode)

        // The delete item starts hidden in both menus; updateHeader reveals it once something is
        // selected.
        toolbarHelper.setMenu(
            if (isActionMode) R.menu.contact_action_mode else R.menu.messaging_fragment,
            this
        ) { menu ->
            menu.findItem(R.id.delete)?.isVisible = false
        }
        toolbarHelper.setBackButtonVisible(isActionMode)
        // The back listener is set in both modes, but the back button is visible only in action
        // mode, so it can only clear a selection.
        toolbarHelper.setOnBackClickListener { presenter.clearSelection() }

        setFabExpanded(!isActionMode)

        chatAdapter.apply {
            setCompactMode(isActionMode)
            // Every switch starts with no rows selected, so stale positions from the previous mode
            // are not highlighted.
            setSelectedIds(emptySet())
            notifyDataSetChanged()
        }
    }

    /**
     * Opening fades in the divider and first row over 200 ms while the row slides up by 50 px,
     * rotates the FAB to 135 degrees and blends its tint from the accent colour to red; closing
     * reverses this, with the fades shortened to 150 ms.
     */
    override fun showFabMenu(show: Boolean) {
        fun hideView(view: View) {
            view.visibility = View.GONE
        }

        fun hideLayout(layout: LinearLayout) {
            layout.visibility = View.GONE
        }

        val divider = fab.divider
        val firstRow = fab.firstRow
        val fabButton = fab.fab
        val fabColor =
            requireContext().getColor2(R.color.accent_tab)
        val fabCloseColor =
            requireContext().getColor2(R.color.accent_red)
        if (show) {
            // Made visible with alpha 0 first, so they fade in rather than appear at once.
            divider.visibility = View.VISIBLE
            firstRow.visibility = View.VISIBLE

            divider.alpha = 0f
            firstRow.alpha = 0f
            firstRow.translationY = 50f

            divider.animate()
                .alpha(1f)
                .setDuration(200)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()

            firstRow.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(200)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()

            fabButton.animate()
                .rotation(135f)
                .setDuration(200)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()

            // ArgbEvaluator blends the two colours channel by channel, and the tint is reapplied
            // on every animation frame.
            val colorAnimator = ValueAnimator.ofObject(
                ArgbEvaluator(),
                fabColor,
                fabCloseColor
            ).apply {
                duration = 200
                addUpdateListener { animator ->
                    fabButton.backgroundTintList = ColorStateList.valueOf(animator.animatedValue as Int)
                }
            }
            colorAnimator.start()

        } else {
            // Visibility becomes GONE only in the end actions, so the views vanish after the fade
            // and stop taking touches from then on.
            divider.animate()
                .alpha(0f)
                .setDuration(150)
                .withEndAction { hideView(divider) }
                .start()

            firstRow.animate()
                .alpha(0f)
                .translationY(50f)
                .setDuration(150)
                .withEndAction { hideLayout(firstRow) }
                .start()

            // The rotation back to 0 and the red-to-accent tint run for 200 ms, outlasting the 150
            // ms fades.
            fabButton.animate()
                .rotation(0f)
                .setDuration(200)
                .setInterpolator(AccelerateDecelerateInterpolator())
                .start()

            val colorAnimator = ValueAnimator.ofObject(
                ArgbEvaluator(),
                fabCloseColor,
                fabColor
            ).apply {
                duration = 200
                addUpdateListener { animator ->
                    fabButton.backgroundTintList = ColorStateList.valueOf(animator.animatedValue as Int)
                }
            }
            colorAnimator.start()
        }
    }

    fun setFabExpanded(show: Boolean) {
        if (show) fab.fab.show() else fab.fab.hide()
    }

    /**
     * Looks up the row's views once at construction; bind then fills them for either chat type and
     * applies the shared title, time, badge, click and selection state.
     */
    class ChatViewHolder(
        val rootView: View,
        private val context: Context,
        private val clickListener: (Int, ChatItem) -> Unit
    ) : RecyclerView.ViewHolder(rootView) {
        private val checkBox: CheckBox = itemView.findViewById(R.id.selection_marker)
        private val avatarImage: ImageView = itemView.findViewById(R.id.ivAvatarImage)
        private val avatarIcon: ImageView = itemView.findViewById(R.id.ivAvatar)
        private val titleText: TextView = itemView.findViewById(R.id.tvAvatarTitle)
        private val typeIcon: ImageView = itemView.findViewById(R.id.ivTypeIcon)
        private val stateIcon: ImageView = itemView.findViewById(R.id.ivState)
        private val infoIcon: ImageView = itemView.findViewById(R.id.ivInfo)
        private val secondaryIcon: ImageView = itemView.findViewById(R.id.ivSecondary)
        private val unreadIcon: ImageView = itemView.findViewById(R.id.ivUnreadIndicator)

        private val nameText: TextView = itemView.findViewById(R.id.tvName)
        private val unreadText: TextView = itemView.findViewById(R.id.tvUnread)
        private val timeText: TextView = itemView.findViewById(R.id.tvDate)
        private val badgeText: TextView = itemView.findViewById(R.id.tvCount)

        fun bind(position: Int, item: ChatItem, isSelected: Boolean, isCompactMode: Boolean) {
            // The type-specific setup runs first, so the common fields below are applied the same
            // way for SMS and CRM rows.
            when (item) {
                is ChatItem.SmsChat -> bindSmsChat(item)
                is ChatItem.CrmChatItem -> bindCrmChat(item)
            }

            // This line holds the message preview or owner title, and it is bolded while the chat
            // has unread messages.
            unreadText.text = getChatTitle(item)

            if (item.unreadCount > 0) {
                unreadText.setTypeface(null, Typeface.BOLD)
            } else {
                unreadText.setTypeface(null, Typeface.NORMAL)
            }

            timeText.text = DateFormatter.INSTANCE.formatRelativeTime(item.timestamp)

            if (item.unreadCount > 0) {
                badgeText.show()
                // Counts above nine are capped: 12 shows 9+, while 9 shows 9.
                badgeText.text = if (item.unreadCount > 9) "9+" else "${item.unreadCount}"
            } else {
                badgeText.invisible()
            }

            // Set again on every bind because holders are reused; it reports the position captured
            // at this bind.
            rootView.setOnClickListener {
                clickListener(position, item)
            }
            checkBox.setVisibleIf(isCompactMode)
            checkBox.isChecked = isSelected
            // Unselected rows get a transparent background, so a reused holder drops any highlight
            // left from another row.
            rootView.setBackgroundColor(
                if (isSelected) context.getColor2(R.color.transparent_accent_20)
                else context.getColor2(android.R.color.transparent)
            )
        }

        fun bindSmsChat(item: ChatItem.SmsChat) {
            // SMS rows hide the CRM-only icons; whether the contact has a photo URI decides
            // between the photo and the placeholder avatar.
            secondaryIcon.hide()
            unreadIcon.hide()

            if (item.contact?.photoUri != null) {
                bindContactPhoto(item.contact)
            } else {
                bindContactAvatar(item.contact)
            }

            // The contact name comes first, then the remote number; a number equal to the
            // localized anonymous string is shown as a private number.
            nameText.text = when {
                !item.contact?.name.isNullOrEmpty() -> item.contact?.name
                (item.chat.remoteNumber != context.getString(R.string.anonymous)) -> item.chat.remoteNumber
                else -> context.getString(R.string.private_number)
            }

            // The info icon appears only for read chats whose contact is a CRM number; a null
            // contact counts as not CRM.
            infoIcon.setVisibleIf(
                item.unreadCount == 0 &&
                        item.contact?.isCrmNumber() ?: false
            )
        }

        /**
         * With no contact or an empty name, a generic tinted user icon is shown; otherwise the
         * contact's text placeholder is drawn over a full user avatar.
         */
        private fun bindContactAvatar(contact: ContactNumber?) {
            stateIcon.setImageResource(R.drawable.ic_user)
            stateIcon.imageTintList = ColorStateList.valueOf(
                context.getColor2(R.color.white)
            )

            if (contact == null || contact.name.isEmpty()) {
                stateIcon.show()
                typeIcon.show()
                avatarImage.invisible()
                avatarIcon.invisible()
                titleText.invisible()
                return
            }

            titleText.text = contact.textPlaceholder
            titleText.setTextColor(
                context.getColor2(R.color.black)
            )
            avatarIcon.setImageResource(R.drawable.ic_user_full)
            stateIcon.invisible()
            typeIcon.invisible()
            avatarImage.invisible()
            avatarIcon.show()
            titleText.show()
        }

        /**
         * Only called from bindSmsChat when the photo URI is non-null, so the early return below
         * is not reached from there.
         */
        private fun bindContactPhoto(contact: ContactNumber?) {
            titleText.invisible()
            stateIcon.invisible()
            typeIcon.invisible()
            avatarImage.show()
            avatarIcon.invisible()
            val photoUri = contact?.photoUri ?: return
            Glide.with(context)
                .load(photoUri)
                .apply(RequestOptions.circleCropTransform())
                .into(avatarImage)
        }

        /**
         * Without a display name, the avatar is a CRM icon plus either a missed-call icon or the
         * chat name's initials; with one, loadAvatar is given the title view and the initials to
         * use.
         */
        fun bindCrmChat(item: ChatItem.CrmChatItem) {
            secondaryIcon.show()
            infoIcon.hide()
            unreadIcon.setVisibleIf(item.isUnread)

            nameText.text = item.chatName

            typeIcon.invisible()

            if (item.displayName.isNullOrEmpty()) {
                avatarIcon.setImageResource(R.drawable.ic_user_crm)
                avatarImage.invisible()
                avatarIcon.show()

                if (item.isMissed) {
                    titleText.invisible()
                    stateIcon.setImageResource(R.drawable.ic_phone_missed)
                    // The tint is cleared because bindContactAvatar may have tinted this reused
                    // icon white.
                    stateIcon.imageTintList = null
                    stateIcon.show()
                } else {
                    stateIcon.invisible()
                    titleText.text = AccountLookup.firstLetters(item.chatName.orEmpty())
                    titleText.setTextColor(
                        context.getColor2(R.color.light_messaging)
                    )
                    titleText.show()
                }
            } else {
                stateIcon.invisible()
                avatarIcon.invisible()
                avatarImage.loadAvatar(
                    item.displayName,
                    titleText,
                    AccountLookup.firstLetters(item.chatName.orEmpty())
                )
            }
        }

        // CRM chats bound to an owner show its title, or a label for the owner type when the title is blank
        fun getChatTitle(item: ChatItem): String {
            if (item is ChatItem.CrmChatItem) {
                val type = item.chat.owner?.type
                if (!type.isNullOrEmpty()) {
                    val title = item.title
                    if (title != null && !title.isBlank()) {
                        return title
                    }
                    // Known owner types map to fixed labels and system owners get an empty title;
                    // for example, a deal owner with a blank title returns the deal label, while
                    // an unlisted type falls back to the blank or null title.
                    when (type) {
                        "system" -> return ""
                        "deal" -> return context.getString(R.string.messaging_type_deal)
                        "file" -> return context.getString(R.string.messaging_type_file)
                        "event" -> return context.getString(R.string.messaging_type_task)
                        "customer" -> return context.getString(R.string.messaging_type_contact)
                    }
                    return item.title.orEmpty()
                }
            }
            return item.title.orEmpty()
        }
    }

    override fun showFilterChips(show: Boolean) {
        fab.chipGroup.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Common row model: timestamp feeds the relative time, title the preview line, and unreadCount
     * the bold text and the badge.
     */
    sealed class ChatItem {
        abstract val timestamp: Long
        abstract val title: String?
        abstract val unreadCount: Int

        data class SmsChat(
            val chat: RecentChat,
            val contact: ContactNumber?
        ) : ChatItem() {
            override val timestamp: Long get() = chat.lastMessage.timestamp
            override val title: String get() = chat.lastMessage.text
            override val unreadCount: Int get() = chat.unreadCount
            /**
             * Compares chat and contact only, the same two properties a data class would compare.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is SmsChat) return false
                if (chat != other.chat) return false
                if (contact != other.contact) return false
                return true
            }

            override fun hashCode(): Int {
                var result = chat.hashCode()
                result = 31 * result + (contact?.hashCode() ?: 0)
                return result
            }

        }

        data class CrmChatItem(
            val chat: ChatMapper,
            val partnerAvatar: String?
        ) : ChatItem() {
            /**
             * Partner name, falling back to partnerAvatar; when both are null, bindCrmChat shows
             * the CRM placeholder.
             */
            val displayName: String? get() = chat.partnerName ?: partnerAvatar
            /**
             * Uses the owner's date when the chat has an owner, otherwise the chat's creation
             * time.
             */
            override val timestamp: Long
                get() = parseTimestamp(
                    chat.owner?.date ?: chat.createdAt
                )
            override val title: String?
                get() = chat.owner?.name
            override val unreadCount: Int get() = chat.unreadCount
            val isMissed: Boolean get() = chat.isMissed
            val isUnread: Boolean get() = !chat.isRead
            val chatName: String? get() = chat.title

            /**
             * Parses the yyyy-MM-dd HH:mm:ss pattern in Locale.US; a null or unparseable string
             * yields the current time, so such chats sort and display as just now.
             */
            fun parseTimestamp(time: String?): Long {
                return try {
                    val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                    format.parse(time)?.time ?: System.currentTimeMillis()
                } catch (e: Exception) {
                    System.currentTimeMillis()
                }
            }

            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is CrmChatItem) return false
                if (chat != other.chat) return false
                if (partnerAvatar != other.partnerAvatar) return false
                return true
            }

            override fun hashCode(): Int {
                var result = chat.hashCode()
                result = 31 * result + (partnerAvatar?.hashCode() ?: 0)
                return result
            }
        }
    }

    class UnifiedChatAdapter(
        items: List<ChatItem>,
        private val context: Context,
        private val layoutInflater: LayoutInflater,
        private val clickListener: (Int, ChatItem) -> Unit
    ) : RecyclerView.Adapter<ChatViewHolder>() {

        /**
         * Selected rows are stored as adapter positions rather than chat ids; setActionMode resets
         * them to empty.
         */
        private var selectedIds: Set<Int> = emptySet()
        private var items: List<ChatItem> = items
        private var compactMode: Boolean = false

        /**
         * The setters only store values; callers must notify the adapter afterwards, as
         * updateChats, updateSelectedItems and setActionMode do.
         */
        fun setItems(items: List<ChatItem>) {
            this.items = items
        }

        fun setSelectedIds(ids: Set<Int>) {
            selectedIds = ids
        }

        fun setCompactMode(isCompactMode: Boolean) {
            compactMode = isCompactMode
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChatViewHolder {
            val view = layoutInflater.inflate(R.layout.chat_list_item, parent, false)
            return ChatViewHolder(view, context, clickListener)
        }

        override fun onBindViewHolder(holder: ChatViewHolder, position: Int) {
            val item = items[position]
            val isSelected = selectedIds.contains(position)
            holder.bind(position, item, isSelected, compactMode)
        }

        override fun getItemCount() = items.size
    }

    override fun onDestroyView() {
        // chatAdapter is a lazy field that outlives the view, so it is detached from the recycler
        // first; the bindings are nulled after super, making binding and fab throw until the next
        // createCustomView.
        fabBinding?.recyclerView?.adapter = null
        super.onDestroyView()
        messagingBinding = null
        fabBinding = null
    }

}
