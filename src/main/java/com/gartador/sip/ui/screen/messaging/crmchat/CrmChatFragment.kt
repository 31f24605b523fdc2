/*
 * Shows a CRM chat as a RecyclerView list and passes user actions to CrmChatPresenter through the
 * CrmChatView callbacks. The presenter pushes messages in through updateMessages or
 * prependMessages, and buildItems turns each ChatMessage2 into a System, Outgoing or Incoming
 * ChatItem. CrmChatAdapter routes each item to a delegate whose view holder binds the text,
 * selection state, forwarded header and a file, call or event card through the shared companion
 * helpers. In selection mode the chosen message ids are kept in selectedIds, and rows are rebuilt
 * through presenter.refreshMessageList. Download progress is read from the presenter's
 * pendingDownloads set on every row bind. Toolbar items are captured when the menu is built, and
 * their flags are cached so that presenter updates also apply to a menu created later.
 */
package com.gartador.sip.ui.screen.messaging.crmchat

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.ActionMode
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dialog.LayoutFragment
import app.binding.ListScreenBinding
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.gartador.sip.network.dto.ChatMessageRelated
import com.gartador.sip.ui.screen.messaging.MessagingActivity
import view.extensions.hide
import view.extensions.loadAvatar
import view.extensions.scrollToLastItem
import view.extensions.setRoundedCorners
import view.extensions.show
import view.extensions.setVisibleIf
import view.extensions.visibleOrInvisible
import app.chat.model.ChatMessage2
import app.chat.model.ChatUserMapper
import moxy.presenter.InjectPresenter
import app.resources.BuildVersion
import toolbar.ToolbarController
import app.rating.DateFormatter
import app.rating.EditTextUtils
import app.common.getColor2
import chat.crmchat.view.CrmChatView

/**
 * Serves both as the MVP view and as the ActionMode callback for multi-select, so the action-mode
 * callbacks below keep the actionMode reference that the title and forward-button updates use.
 */
class CrmChatFragment : LayoutFragment(), CrmChatView, ActionMode.Callback {

    companion object {

        /**
         * Params are stored under "args_params", the same key argsParams reads back; if only one
         * side changes, argsParams fails at its !! on first access.
         */
        fun newInstance(params: CrmChatPresenter.ChatParams) = CrmChatFragment().also {
            it.arguments = Bundle().apply { putParcelable("args_params", params) }
        }

        /**
         * Rebuilds the related-item card inside container on every bind. The first matching flag
         * in the order isFile, isCall, isEvent picks the one layout to inflate, and the container
         * is hidden when nothing matches. A null container returns at once and leaves nothing
         * changed.
         */
        fun bindAttachments(
            related: ChatMessageRelated?,
            container: ViewGroup?,
            inflater: LayoutInflater,
            messageText: String?,
            responsibleName: String?,
            downloadingFileIds: Set<String>
        ) {
            if (container == null) return
            // View holders are recycled, so without this clear a reused row would keep the
            // previous message's card next to the new one.
            container.removeAllViews()

            if (related == null || related.type == null) {
                container.hide()
                return
            }

            val context = container.context

            when {
                related.isFile -> {
                    container.show()
                    val v = inflater.inflate(2131558463, container, false)
                    val ivIcon  = v.findViewById<ImageView>(2131362201)
                    val pb      = v.findViewById<View>(2131362394)
                    val tvTitle = v.findViewById<TextView>(2131362619)
                    val tvSize  = v.findViewById<TextView>(2131362620)
                    // The id is turned into a string to match the string keys in the set; a null
                    // id gives a null key that never matches, so the row shows the icon.
                    val isDownloading = downloadingFileIds.contains(related.id?.toString())
                    // While downloading, the icon becomes INVISIBLE rather than GONE, so it keeps
                    // its layout space while the progress bar is shown.
                    ivIcon.visibility = if (isDownloading) View.INVISIBLE else View.VISIBLE
                    pb.visibility     = if (isDownloading) View.VISIBLE else View.GONE
                    ivIcon.setImageResource(2131231057)
                    // The title falls back from the file name to the message text and then to an
                    // empty string.
                    tvTitle.text = related.name ?: messageText ?: ""
                    // A missing size counts as 0, which formatFileSize renders as "0 B".
                    tvSize.text  = context.getString(2131951777, formatFileSize(related.size ?: 0L))
                    container.addView(v)
                }
                related.isCall -> {
                    container.show()
                    val v = inflater.inflate(2131558461, container, false)
                    val iv     = v.findViewById<ImageView>(2131362198)
                    val tvName = v.findViewById<TextView>(2131362604)
                    val tvRes  = v.findViewById<TextView>(2131362605)
                    iv.setImageResource(2131231061)
                    tvName.text = related.name ?: ""
                    // Only success == true picks the first string; both false and null pick the
                    // second.
                    tvRes.text = context.getString(if (related.success == true) 2131951779 else 2131951767)
                    container.addView(v)
                }
                related.isEvent -> {
                    container.show()
                    val v = inflater.inflate(2131558462, container, false)
                    val iconBackground = v.findViewById<View>(2131361905)
                    val icon          = v.findViewById<ImageView>(2131362200)
                    val tvTitle       = v.findViewById<TextView>(2131362615)
                    val tvLabel       = v.findViewById<TextView>(2131362618)
                    val tvDate        = v.findViewById<TextView>(2131362617)
                    val tvResponsible = v.findViewById<TextView>(2131362616)

                    // A null or unrecognised eventType gets the same icon, colour and label as
                    // "task".
                    val (iconRes, bgColorRes, labelRes) = when (related.eventType) {
                        "sms"  -> Triple(2131231067, 2131099748, 2131951774)
                        "call" -> Triple(2131231065, 2131099746, 2131951771)
                        "meet" -> Triple(2131231066, 2131099747, 2131951772)
                        "task" -> Triple(2131231068, 2131099749, 2131951775)
                        else   -> Triple(2131231068, 2131099749, 2131951775)
                    }

                    icon.setImageResource(iconRes)
                    // A new drawable is made on each bind. The 99 dp radius is converted to pixels
                    // by density (at density 2.0 that is 198 px), which rounds the ends of the
                    // badge fully.
                    iconBackground.background = GradientDrawable().apply {
                        shape = GradientDrawable.RECTANGLE
                        cornerRadius = context.resources.displayMetrics.density * 99f
                        setColor(ContextCompat.getColor(context, bgColorRes))
                    }

                    val isSms = related.eventType == "sms"
                    tvTitle.text = related.name ?: ""
                    // Only SMS titles are set to normal weight, keeping the current font family.
                    // The card is inflated fresh on each bind, so a later non-SMS card does not
                    // need its style reset.
                    if (isSms) tvTitle.setTypeface(tvTitle.typeface, Typeface.NORMAL)
                    tvLabel.text = context.getString(labelRes)
                    tvDate.text = formatSenderLine(
                        related.start,
                        related.end,
                        related.allDay == true,
                        context
                    )

                    // A null or blank responsible name hides the line entirely.
                    if (!responsibleName.isNullOrBlank()) {
                        tvResponsible.show()
                        // The name comes from the server, so it is escaped before being used as HTML
                        val boldName = "<b>" + TextUtils.htmlEncode(responsibleName) + "</b>"
                        // SMS events show only the bold name, while other types wrap the name in a
                        // format string before it is parsed as HTML.
                        tvResponsible.text = if (isSms) {
                            Html.fromHtml(boldName, Html.FROM_HTML_MODE_COMPACT)
                        } else {
                            Html.fromHtml(
                                context.getString(2131951773, boldName),
                                Html.FROM_HTML_MODE_COMPACT
                            )
                        }
                    } else {
                        tvResponsible.hide()
                    }

                    // Tasks and calls show the responsible line above the date line
                    if ((related.type == "task" || related.type == "call")
                        && !responsibleName.isNullOrBlank()) {
                        // The cast assumes that the event layout's root is a ViewGroup. The check
                        // reads related.type, not eventType. Removing both views and adding them
                        // back appends them at the end in this order, so they become the last two
                        // children with the responsible line first.
                        val layout = v as ViewGroup
                        layout.removeView(tvResponsible)
                        layout.removeView(tvDate)
                        layout.addView(tvResponsible)
                        layout.addView(tvDate)
                    }

                    container.addView(v)
                }
                else -> container.hide()
            }
        }

        /**
         * All-day events show one fixed string and ignore both dates. Otherwise each present date
         * is formatted and " - " is added only when the end is present. Example: start only gives
         * just the start text; a null start with an end gives text that begins with " - ".
         */
        fun formatSenderLine(startDate: String?, endDate: String?, isAllDay: Boolean, context: Context): String {
            if (isAllDay) return context.getString(2131951770)
            val startStr = startDate?.let { DateFormatter.INSTANCE.formatDateString(it) } ?: ""
            val endStr = endDate?.let { DateFormatter.INSTANCE.formatDateString(it) } ?: ""
            return if (endStr.isNotEmpty()) "$startStr - $endStr" else startStr
        }

        /**
         * With no forwarding user the header is hidden. Otherwise loadAvatar gets the initials
         * view and the full name to fall back on.
         */
        fun bindForwardedHeader(
            user: ChatUserMapper?,
            forwardedHeader: View,
            forwardedAvatar: ImageView,
            forwardedNoAvatar: TextView,
            forwardedUserName: TextView
        ) {
            if (user == null) {
                forwardedHeader.hide()
                return
            }
            forwardedHeader.show()
            forwardedUserName.text = user.displayName
            forwardedAvatar.loadAvatar(user.avatarUrl, forwardedNoAvatar, user.fullName)
        }

        /**
         * Uses 1024-based units with integer division, so values are truncated rather than
         * rounded: 1536 gives "1 KB" and 5,000,000 gives "4 MB". Negative values fall into the
         * bytes case.
         */
        fun formatFileSize(bytes: Long): String {
            if (bytes < 1024) return "$bytes B"
            if (bytes < 1024 * 1024) return "${bytes / 1024} KB"
            if (bytes < 1024 * 1024 * 1024) return "${bytes / (1024 * 1024)} MB"
            return "${bytes / (1024 * 1024 * 1024)} GB"
        }
    }

    /**
     * Read lazily on first use, which is createPresenter. Android 13+ uses the typed
     * getParcelable, and older versions use a safe cast. A missing or wrong-typed value makes the
     * !! throw a NullPointerException.
     */
    private val argsParams: CrmChatPresenter.ChatParams by lazy {
        val bundle = requireArguments()
        val params = if (BuildVersion.INSTANCE.isAndroid13OrLater()) {
            bundle.getParcelable("args_params", CrmChatPresenter.ChatParams::class.java)
        } else {
            bundle.getParcelable<Parcelable>("args_params") as? CrmChatPresenter.ChatParams
        }
        params!!
    }

    /**
     * Moxy fills this field through the presenters binder, which builds the instance with
     * createPresenter.
     */
    @InjectPresenter
    lateinit var presenter: CrmChatPresenter

    private val layoutResId: Int = 2131558499

    override fun getLayoutRes(): Int = layoutResId

    private var _binding: ListScreenBinding? = null

    /**
     * Valid only between createCustomView and onDestroyView; any access outside that window throws
     * IllegalStateException.
     */
    val binding: ListScreenBinding
        get() = _binding ?: throw IllegalStateException("view binding is not created")

    /**
     * Registered at construction because the Activity Result API requires registration before the
     * fragment is started. A null uri, as when the picker is cancelled, sends nothing.
     */
    private val fileLauncher = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        if (uri != null) presenter.sendFileFromUri(uri)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view tree, which the fragment may outlive.
        _binding = null
    }

    override fun createCustomView(inflater: LayoutInflater, container: ViewGroup?): ConstraintLayout =
        ListScreenBinding.inflate(inflater, container, false)
            .also { _binding = it }
            .root

    /**
     * The order matters: the layout manager must be set before setupScrollListener, which casts it
     * to LinearLayoutManager.
     */
    override fun initView() {
        setupMenu()
        binding.searchInput.setRoundedCorners(resources.getDimension(2131165820))
        binding.imageSecond.setRoundedCorners(resources.getDimension(2131165820))

        binding.imageSecond.setOnClickListener { presenter.sendMessage() }
        binding.imageFirst.setOnClickListener { presenter.refreshView() }

        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // In selection mode a tap toggles selection instead of opening the message. The
        // downloadingFileIds lambda is called on every bind, so each row reads the current
        // download set rather than a snapshot.
        binding.recyclerView.adapter = CrmChatAdapter(
            layoutInflater = layoutInflater,
            onItemClick = { message ->
                if (selectionMode) toggleSelection(message.id) else presenter.onMessageClick(message)
            },
            onLongClick = { message, point -> presenter.showMessageContextMenu(message, point) },
            downloadingFileIds = { getSelectedIds() }
        )
        // Each time the helper reports isOpen as true, the list jumps to the newest message.
        EditTextUtils.addTextChangeListener(binding.searchInput) { isOpen ->
            if (isOpen) binding.recyclerView.scrollToLastItem()
        }

        binding.searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Every edit, including clearInputField emptying the field, sends the full current
                // text to the presenter.
                if (s != null) presenter.onTextChanged(s.toString())
            }
        })

        setupScrollListener()
    }

    /**
     * Gives the toolbar controller a menu resource, a click handler that returns true for each
     * handled id, and a callback that receives the inflated menu. That callback stores the items
     * and reapplies the cached flags, so updates that arrived before the menu existed still take
     * effect.
     */
    fun setupMenu() = getMessagingPresenter().setupMenu(
        2131689477,
        { item ->
            when (item?.itemId) {
                2131361860 -> { presenter.openRenameChat(); true }
                2131361867 -> { presenter.addParticipants(); true }
                2131361868 -> { presenter.reloadChat(); true }
                2131361866 -> { presenter.toggleMute(); true }
                2131361859 -> { showLeaveChatDialog(); true }
                2131361854 -> { showDeleteChatDialog(); true }
                else -> false
            }
        },
        { menu ->
            editItem = menu.findItem(2131361866)
            replyItem = menu.findItem(2131361854)
            copyItem = menu.findItem(2131361859)
            starItem = menu.findItem(2131361860)
            shareItem = menu.findItem(2131361867)
            updateSelectAllTitle()
            updateReplyItem()
            updateCopyItem()
            updateStarItem()
            updateShareItem()
        })

    /**
     * These stay null until the menu callback runs, and the update helpers use ?. so calls made
     * before then only change the cached flags.
     */
    private var editItem: MenuItem? = null
    private var replyItem: MenuItem? = null
    private var copyItem: MenuItem? = null
    private var starItem: MenuItem? = null
    private var shareItem: MenuItem? = null

    /**
     * Read by the scroll listener to decide whether older pages may be requested;
     * setHasMoreMessages updates it.
     */
    private var allowsLoadOlder: Boolean = true
    private var isMuted: Boolean = false
    private var replyEnabled: Boolean = false
    private var copyEnabled: Boolean = true
    private var starEnabled: Boolean = false
    private var shareEnabled: Boolean = false
    private var forwardEnabled: Boolean = true

    /**
     * Throws ClassCastException if router is not a MessagingActivity.
     */
    private fun getMessagingPresenter(): ToolbarController =
        (router as MessagingActivity).helper

    private fun updateSelectAllTitle() {
        // The title switches between two strings depending on isMuted.
        editItem?.title = getString(if (isMuted) 2131952242 else 2131952045)
    }

    private fun updateReplyItem() {
        replyItem?.isVisible = replyEnabled
    }

    private fun updateCopyItem() {
        copyItem?.isVisible = copyEnabled
    }

    private fun updateStarItem() {
        starItem?.isVisible = starEnabled
    }

    private fun updateShareItem() {
        shareItem?.isVisible = shareEnabled
    }

    /**
     * An empty list shows the placeholder panel and hides the list. The whole item list is rebuilt
     * and rebound with notifyDataSetChanged, so every row picks up the current selection state.
     */
    override fun updateMessages(
        displayMessages: List<ChatMessage2>,
        users: Map<Long, ChatUserMapper>,
        myClientId: Long,
        isGroupChat: Boolean,
        scrollToEnd: Boolean
    ) {
        if (displayMessages.isEmpty()) {
            binding.panel.show()
            binding.recyclerView.hide()
        } else {
            binding.panel.hide()
            binding.recyclerView.show()
        }

        val adapter = binding.recyclerView.adapter as CrmChatAdapter
        adapter.items = buildItems(displayMessages, users, myClientId, isGroupChat)
        adapter.notifyDataSetChanged()

        if (scrollToEnd) {
            binding.recyclerView.scrollToLastItem()
        }
    }

    override fun prependMessages(
        older: List<ChatMessage2>,
        users: Map<Long, ChatUserMapper>,
        myClientId: Long,
        isGroupChat: Boolean
    ) {
        val adapter = binding.recyclerView.adapter as CrmChatAdapter
        val lm = binding.recyclerView.layoutManager as LinearLayoutManager

        // The first visible row and its top offset are saved before inserting, so the same message
        // can stay in place afterwards. If no row is visible, the position is -1 and the offset 0.
        val firstPos = lm.findFirstVisibleItemPosition()
        val offset = lm.findViewByPosition(firstPos)?.top ?: 0

        val olderItems = buildItems(older, users, myClientId, isGroupChat)
        val current: List<ChatItem> = adapter.items ?: emptyList()

        // A new list is assigned with the older items first instead of editing the current one.
        adapter.items = olderItems + current
        adapter.notifyItemRangeInserted(0, olderItems.size)

        // Shifting by the inserted count keeps the view steady: first visible 2 with top -40 plus
        // 20 older items scrolls to position 22 with offset -40.
        lm.scrollToPositionWithOffset(firstPos + olderItems.size, offset)
    }

    fun getArgs(): CrmChatPresenter.ChatParams {
        return argsParams
    }

    /**
     * Called from the presenters binder's providePresenter, which is where the lazy argument read
     * first happens.
     */
    fun createPresenter(): CrmChatPresenter {
        return CrmChatPresenter(getArgs())
    }

    override fun setHasMoreMessages(hasMore: Boolean) {
        allowsLoadOlder = hasMore
    }

    override fun updateTitle(title: String) {
        getMessagingPresenter().setTitle(title)
    }

    override fun showLoadingMore(show: Boolean) {
        binding.progressBar.visibleOrInvisible(show)
    }

    override fun clearInputField() {
        binding.searchInput.text.clear()
    }

    override fun showSendButton(show: Boolean) {
        binding.imageSecond.visibleOrInvisible(show)
    }

    override fun showRefreshing(show: Boolean) {
        binding.progressIndicator.setVisibleIf(show)
    }

    /**
     * Only the positive button deletes; the negative button just closes the dialog.
     */
    fun showDeleteChatDialog() {
        MaterialDialog(requireContext()).apply {
            title(2131951815)
            message(2131951814)
            positiveButton(2131951813) { presenter.deleteChat() }
            negativeButton(2131951706)
        }.show()
    }

    fun showLeaveChatDialog() {
        MaterialDialog(requireContext()).apply {
            title(2131951925)
            message(2131951924)
            positiveButton(2131951923) { presenter.leaveChat() }
            negativeButton(2131951706)
        }.show()
    }

    /**
     * Here dy < 0 means scrolling toward older messages. A load is requested once the first
     * visible position is 5 or less. The check runs on every scroll event while these conditions
     * hold, so the presenter can receive repeated calls.
     */
    fun setupScrollListener() {
        val lm = binding.recyclerView.layoutManager as LinearLayoutManager
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(rv, dx, dy)
                if (dy < 0 && allowsLoadOlder) {
                    val firstVisible = lm.findFirstVisibleItemPosition()
                    if (firstVisible <= 5) presenter.loadMoreMessages()
                }
            }
        })
    }

    /**
     * The sender and the forwarded-from user are looked up in users, and forwardedFromUserId is
     * converted to Long to match the map keys. A message counts as outgoing if it is sending,
     * failed or sent by myClientId. System is tested first, so a system message from the own user
     * still renders as System. Selection state is copied into each item here.
     */
    private fun buildItems(
        messages: List<ChatMessage2>,
        users: Map<Long, ChatUserMapper>,
        myClientId: Long,
        isGroupChat: Boolean,
    ): List<ChatItem> = messages.map { msg ->
        val sender = users[msg.userId]
        val forwardedFromUser = msg.forwardedFromUserId?.let { users[it.toLong()] }
        val responsibleName = msg.related?.responsible?.let { users[it]?.displayName }
        val isOutgoing = msg.isSending || msg.isFailed || msg.userId == myClientId
        val isSelected = selectedIds.contains(msg.id)
        when {
            msg.isSystem -> ChatItem.System(msg, users, selectionMode, isSelected)
            isOutgoing -> ChatItem.Outgoing(msg, sender, forwardedFromUser, responsibleName, selectionMode, isSelected)
            else -> ChatItem.Incoming(msg, sender, isGroupChat, forwardedFromUser, responsibleName, selectionMode, isSelected)
        }
    }

    /**
     * Rebinds only the first row whose related id string equals fileId. If there is no adapter, no
     * items or no match, nothing happens.
     */
    private fun notifyItemChanged(fileId: String) {
        val adapter = binding.recyclerView.adapter as? CrmChatAdapter ?: return
        val items: List<ChatItem> = adapter.items ?: return
        val pos = items.indexOfFirst { it.message.related?.id?.toString() == fileId }
        if (pos >= 0) adapter.notifyItemChanged(pos)
    }

    /**
     * The id is added before the rebind so that the row reads it and shows the progress bar.
     */
    override fun onFileDownloadStarted(fileId: String) {
        getSelectedIds().add(fileId)
        notifyItemChanged(fileId)
    }

    /**
     * Clears the progress state, then opens the file in a viewer with read permission on the uri.
     * If no app can open the type, the exception is caught and nothing is shown.
     */
    override fun onFileDownloadComplete(fileId: String, uri: Uri, mimeType: String) {
        getSelectedIds().remove(fileId)
        notifyItemChanged(fileId)
        try {
            startActivity(Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, mimeType)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            })
        } catch (e: ActivityNotFoundException) {
            // no app found
        }
    }

    /**
     * Clears the progress state for the row and reports the failure with the file name in a short
     * toast.
     */
    override fun onFileDownloadError(fileId: String, fileName: String) {
        getSelectedIds().remove(fileId)
        notifyItemChanged(fileId)
        Toast.makeText(requireContext(), getString(2131951776, fileName), Toast.LENGTH_SHORT).show()
    }

    override fun showDeleteMessageConfirmation(message: ChatMessage2) {
        MaterialDialog(requireContext()).apply {
            title(2131951799)
            this.message(2131951798)
            positiveButton(2131951819) { presenter.deleteMessage(message) }
            negativeButton(2131951706)
        }.show()
    }

    private var actionMode: ActionMode? = null
    /**
     * A LinkedHashSet keeps insertion order, so every toList passes ids to the presenter in the
     * order they were selected.
     */
    private var selectedIds: MutableSet<String> = LinkedHashSet()
    private var selectionMode = false

    /**
     * The download callbacks and the adapter's downloadingFileIds reach the presenter's
     * pending-download set through this method.
     */
    fun getSelectedIds(): MutableSet<String> {
        return presenter.pendingDownloads
    }

    /**
     * Any earlier selection is dropped before the action mode starts, and the refresh rebuilds
     * rows so they show checkboxes.
     */
    override fun startSelectMode() {
        selectionMode = true
        selectedIds.clear()
        getMessagingPresenter().startActionMode(this)
        presenter.refreshMessageList()
    }

    /**
     * Clears the selection and the actionMode reference, then refreshes so the rows drop their
     * checkboxes.
     */
    override fun stopSelectMode() {
        selectionMode = false
        selectedIds.clear()
        getMessagingPresenter().finishActionMode()
        actionMode = null
        presenter.refreshMessageList()
    }

    /**
     * Applies the cached forwardEnabled, because updateForwardButtonVisibility may have run while
     * no action mode existed.
     */
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        actionMode = mode
        mode?.menuInflater?.inflate(2131689476, menu)
        menu?.findItem(2131361857)?.isVisible = forwardEnabled
        return true
    }

    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = true

    /**
     * Both handled actions get a snapshot list of the selected ids; ids that are not handled
     * return false.
     */
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean = when (item?.itemId) {
        2131361857 -> { presenter.openChatPicker(selectedIds.toList()); true }
        2131361854 -> { presenter.showSelectedCount(selectedIds.toList()); true }
        else -> false
    }

    /**
     * Runs however the action mode ends, and lets the presenter decide how to clear the selection.
     */
    override fun onDestroyActionMode(mode: ActionMode?) {
        actionMode = null
        presenter.dismissSelection()
    }

    /**
     * The field is prefilled with the current text, and a blank result is ignored, so the text
     * cannot be edited to empty.
     */
    override fun showEditMessageDialog(message: ChatMessage2) {
        MaterialDialog(requireContext()).apply {
            title(2131951802)
            input(prefill = message.text ?: "") { _, newText ->
                if (!newText.isBlank()) presenter.updateMessage(message, newText.toString())
            }
            positiveButton(2131952141)
            negativeButton(2131951706)
        }.show()
    }

    /**
     * selectedIds is read when the positive button is pressed, not when the dialog opens.
     */
    override fun showDeleteSelectedConfirmation(count: Int) {
        MaterialDialog(requireContext()).apply {
            title(2131951801)
            message(text = getString(2131951800, count))
            positiveButton(2131951811) { presenter.deleteMessages(selectedIds.toList()) }
            negativeButton(2131951706)
        }.show()
    }

    /**
     * The point holds the row's x and y within the RecyclerView, so the lookup finds the row at
     * its top-left corner. The click listener returns true for every item, including ids it does
     * not handle.
     */
    override fun showMessagePopup(message: ChatMessage2, point: Pair<Float, Float>) {
        val anchor = binding.recyclerView.findChildViewUnder(point.first, point.second)
        PopupMenu(context, anchor, Gravity.END).apply {
            inflate(2131689478)
            setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    2131362021 -> presenter.showMessageMenu(message)
                    2131362068 -> presenter.showMessageDetails(message)
                }
                true
            }
        }.show()
    }

    /**
     * Lets the user pick a document of any type; the result arrives in fileLauncher's callback.
     */
    override fun pickFile() {
        fileLauncher.launch(arrayOf("*/*"))
    }

    /**
     * Caches the state first, so a menu built later still shows the right title.
     */
    override fun updateMuteState(isMuted: Boolean) {
        this.isMuted = isMuted
        updateSelectAllTitle()
    }

    /**
     * This setter and the three after it store the flag first, so the menu callback can reapply it
     * to a new menu. They then update the item if it exists; each flag drives the item named to
     * match it.
     */
    override fun updateDeleteMenuVisibility(isVisible: Boolean) {
        replyEnabled = isVisible
        updateReplyItem()
    }

    override fun updateLeaveMenuVisibility(isVisible: Boolean) {
        copyEnabled = isVisible
        updateCopyItem()
    }

    override fun updateRenameMenuVisibility(isVisible: Boolean) {
        starEnabled = isVisible
        updateStarItem()
    }

    override fun updateManageMembersMenuVisibility(isVisible: Boolean) {
        shareEnabled = isVisible
        updateShareItem()
    }

    /**
     * The flag is both cached for the next action mode and applied at once to an action mode that
     * is already open.
     */
    override fun updateForwardButtonVisibility(isVisible: Boolean) {
        forwardEnabled = isVisible
        actionMode?.menu?.findItem(2131361857)?.isVisible = isVisible
    }

    /**
     * Each tap adds or removes one id, updates the count in the title and rebuilds rows so the
     * checkbox and highlight follow.
     */
    private fun toggleSelection(messageId: String) {
        if (selectedIds.contains(messageId)) {
            selectedIds.remove(messageId)
        } else {
            selectedIds.add(messageId)
        }
        showSelectedCountTitle(count = selectedIds.size)
        presenter.refreshMessageList()
    }

    private fun showSelectedCountTitle(count: Int) {
        // Does nothing when no action mode is active.
        actionMode?.title = getString(2131951795, count)
    }

    /**
     * Matches only Incoming items. The download set is fetched on each bind, so the card state
     * reflects downloads that started after the adapter was built.
     */
    class IncomingDelegateImpl(
        private val inflater: LayoutInflater,
        private val onItemClick: (ChatMessage2) -> Unit,
        private val onLongClick: (ChatMessage2, Pair<Float, Float>) -> Unit,
        private val downloadingFileIds: () -> Set<String>
    ) : AbsListItemAdapterDelegate<ChatItem.Incoming, ChatItem, IncomingViewHolder>() {

        override fun isForViewType(item: ChatItem, items: MutableList<ChatItem>, position: Int): Boolean =
            item is ChatItem.Incoming

        override fun onCreateViewHolder(parent: ViewGroup): IncomingViewHolder {
            val view = inflater.inflate(2131558458, parent, false)
            return IncomingViewHolder(view, inflater)
        }

        override fun onBindViewHolder(item: ChatItem.Incoming, holder: IncomingViewHolder, payloads: MutableList<Any>) {
            holder.bind(item, onItemClick, onLongClick, downloadingFileIds())
        }
    }

    /**
     * Views are looked up once for each holder. tvUserName is nullable because findViewById
     * returns null when the layout lacks that id. defaultPadding is taken from the layout's start
     * padding so it can be restored when a recycled holder moves from a card row back to a text
     * row. relatedPadding is 8 dp, which is 24 px at density 3.
     */
    class IncomingViewHolder(val view: View, val layoutInflater: LayoutInflater) : RecyclerView.ViewHolder(view) {
        val selectionBackground: View = view.findViewById(2131362418)
        val checkbox: CheckBox = view.findViewById(2131361964)
        val ivAvatar: ImageView = view.findViewById(2131362189)
        val ivIcon: ImageView = view.findViewById(2131362206)
        val tvInitials: TextView = view.findViewById(2131362629)
        val tvMessage: TextView = view.findViewById(2131362631)
        val messageContainer: View = view.findViewById(2131362283)
        val tvTime: TextView = view.findViewById(2131362607)
        val tvUserName: TextView? = view.findViewById(2131362650)
        val forwardedHeader: View = view.findViewById(2131362122)
        val ivForwardedAvatar: ImageView = view.findViewById(2131362203)
        val tvForwardedInitials: TextView = view.findViewById(2131362622)
        val tvForwardedUserName: TextView = view.findViewById(2131362624)
        val relatedContainer: ViewGroup = view.findViewById(2131362407)
        val defaultPadding: Int = messageContainer.paddingStart
        val relatedPadding: Int = (8 * view.resources.displayMetrics.density).toInt()

        fun bind(
            item: ChatItem.Incoming,
            onClick: (ChatMessage2) -> Unit,
            longClick: (ChatMessage2, Pair<Float, Float>) -> Unit,
            downloadingFileIds: Set<String>
        ) {
            // Listeners are set again on each bind so they capture the current item and not one
            // bound earlier to this recycled holder.
            view.setOnClickListener { onClick(item.message) }
            view.setOnLongClickListener {
                longClick(item.message, Pair(view.x, view.y))
                true
            }
            checkbox.setVisibleIf(item.isSelectMode)
            checkbox.isChecked = item.isSelected
            // The background is always set, including to transparent, so a recycled row never
            // keeps an earlier highlight.
            selectionBackground.setBackgroundColor(
                if (item.isSelected) view.context.getColor2(2131100531)
                else view.context.getColor2(android.R.color.transparent)
            )

            // Direct chats without an avatar show a placeholder icon instead
            if (!item.isGroup && item.user?.avatarUrl == null) {
                ivAvatar.hide()
                tvInitials.hide()
                ivIcon.show()
            } else {
                ivIcon.hide()
                ivAvatar.loadAvatar(item.user?.avatarUrl, tvInitials, item.user?.fullName ?: "")
            }

            // When the view exists it is always shown, with an empty name if the sender is
            // unknown.
            tvUserName?.let {
                it.text = item.user?.displayName ?: ""
                it.show()
            }

            val related = item.message.related
            // Rows with a typed related item hide the text bubble and switch to the narrower card
            // padding. bindAttachments can still use the text as a file title.
            if (related != null && related.type != null) {
                tvMessage.hide()
                messageContainer.setPadding(relatedPadding, messageContainer.paddingTop, relatedPadding, messageContainer.paddingBottom)
            } else {
                tvMessage.show()
                tvMessage.text = item.message.text ?: ""
                messageContainer.setPadding(defaultPadding, messageContainer.paddingTop, defaultPadding, messageContainer.paddingBottom)
            }
            tvTime.text = DateFormatter.INSTANCE.formatDateString(item.message.createdAt)

            CrmChatFragment.bindForwardedHeader(
                item.forwardedFromUser,
                forwardedHeader,
                ivForwardedAvatar,
                tvForwardedInitials,
                tvForwardedUserName
            )
            CrmChatFragment.bindAttachments(
                item.message.related,
                relatedContainer,
                layoutInflater,
                item.message.text,
                item.responsibleName,
                downloadingFileIds
            )
        }
    }

    /**
     * Matches only Outgoing items. Its holder's bind takes the download set before the long-click
     * callback, unlike the incoming holder.
     */
    class OutgoingDelegateImpl(
        private val inflater: LayoutInflater,
        private val onItemClick: (ChatMessage2) -> Unit,
        private val onLongClick: (ChatMessage2, Pair<Float, Float>) -> Unit,
        private val downloadingFileIds: () -> Set<String>
    ) : AbsListItemAdapterDelegate<ChatItem.Outgoing, ChatItem, OutgoingViewHolder>() {

        override fun isForViewType(item: ChatItem, items: MutableList<ChatItem>, position: Int): Boolean =
            item is ChatItem.Outgoing

        override fun onCreateViewHolder(parent: ViewGroup): OutgoingViewHolder {
            val view = inflater.inflate(2131558459, parent, false)
            return OutgoingViewHolder(view, inflater)
        }

        override fun onBindViewHolder(item: ChatItem.Outgoing, holder: OutgoingViewHolder, payloads: MutableList<Any>) {
            holder.bind(item, onItemClick, downloadingFileIds(), onLongClick)
        }
    }

    /**
     * Has no avatar or sender-name views, but adds an optional status line for failed and pending
     * sends.
     */
    class OutgoingViewHolder(val view: View, val layoutInflater: LayoutInflater) : RecyclerView.ViewHolder(view) {
        val selectionBackground: View = view.findViewById(2131362418)
        val checkbox: CheckBox = view.findViewById(2131361964)
        val tvMessage: TextView = view.findViewById(2131362631)
        val messageContainer: View = view.findViewById(2131362283)
        val tvTime: TextView = view.findViewById(2131362607)
        val tvStatus: TextView? = view.findViewById(2131362614)
        val forwardedHeader: View = view.findViewById(2131362122)
        val ivForwardedAvatar: ImageView = view.findViewById(2131362203)
        val tvForwardedInitials: TextView = view.findViewById(2131362622)
        val tvForwardedUserName: TextView = view.findViewById(2131362624)
        val relatedContainer: ViewGroup = view.findViewById(2131362407)
        val defaultPadding: Int = messageContainer.paddingStart
        val relatedPadding: Int = (8 * view.resources.displayMetrics.density).toInt()

        fun bind(
            item: ChatItem.Outgoing,
            onClick: (ChatMessage2) -> Unit,
            downloadingFileIds: Set<String>,
            longClick: (ChatMessage2, Pair<Float, Float>) -> Unit
        ) {
            view.setOnClickListener { onClick(item.message) }
            view.setOnLongClickListener {
                longClick(item.message, Pair(view.x, view.y))
                true
            }
            checkbox.setVisibleIf(item.isSelectMode)
            checkbox.isChecked = item.isSelected
            selectionBackground.setBackgroundColor(
                if (item.isSelected) view.context.getColor2(2131100531)
                else view.context.getColor2(android.R.color.transparent)
            )

            val related = item.message.related
            if (related != null && related.type != null) {
                tvMessage.hide()
                messageContainer.setPadding(relatedPadding, messageContainer.paddingTop, relatedPadding, messageContainer.paddingBottom)
            } else {
                tvMessage.show()
                tvMessage.text = item.message.text ?: ""
                messageContainer.setPadding(defaultPadding, messageContainer.paddingTop, defaultPadding, messageContainer.paddingBottom)
            }
            tvTime.text = DateFormatter.INSTANCE.formatDateString(item.message.createdAt)

            // Failed is checked before sending, so a message flagged as both shows the failed text
            // and colour.
            if (item.message.isFailed) {
                tvStatus?.let {
                    it.text = view.context.getString(2131952155)
                    it.setTextColor(view.context.getColor2(2131099712))
                    it.show()
                }
            } else if (item.message.isSending) {
                tvStatus?.let {
                    it.text = view.context.getString(2131952154)
                    it.setTextColor(view.context.getColor2(2131100262))
                    it.show()
                }
            } else {
                tvStatus?.hide()
            }

            CrmChatFragment.bindForwardedHeader(
                item.forwardedFromUser,
                forwardedHeader,
                ivForwardedAvatar,
                tvForwardedInitials,
                tvForwardedUserName
            )
            CrmChatFragment.bindAttachments(
                item.message.related,
                relatedContainer,
                layoutInflater,
                item.message.text,
                item.responsibleName,
                downloadingFileIds
            )
        }
    }

    /**
     * Matches only System items. Its holder sets no click listeners, so system rows ignore taps
     * and selection.
     */
    class SystemDelegateImpl(
        private val inflater: LayoutInflater
    ) : AbsListItemAdapterDelegate<ChatItem.System, ChatItem, SystemViewHolder>() {

        override fun isForViewType(item: ChatItem, items: MutableList<ChatItem>, position: Int): Boolean =
            item is ChatItem.System

        override fun onCreateViewHolder(parent: ViewGroup): SystemViewHolder {
            val view = inflater.inflate(2131558464, parent, false)
            return SystemViewHolder(view)
        }

        override fun onBindViewHolder(item: ChatItem.System, holder: SystemViewHolder, payloads: MutableList<Any>) {
            holder.bind(item)
        }
    }

    class SystemViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val tvText: TextView = view.findViewById(2131362644)
        val tvTime: TextView = view.findViewById(2131362607)

        /**
         * The event kind is taken from related.name. An unknown sender falls back to a fixed
         * string, and an unrecognised or null event leaves the text empty.
         */
        fun bind(item: ChatItem.System) {
            val event = item.message.related?.name
            val userName = item.users[item.message.userId]?.displayName
                ?: view.context.getString(2131951793)
            val text = when (event) {
                "user_leave" -> view.context.getString(2131951792, userName)
                "created" -> view.context.getString(2131951790)
                "user_add" -> view.context.getString(2131951791, userName)
                else -> ""
            }
            tvText.text = text
            tvTime.text = DateFormatter.INSTANCE.formatDateString(item.message.createdAt)
        }
    }

    /**
     * Each ChatItem subtype is matched by exactly one delegate's isForViewType, so the order in
     * which they are registered does not change routing.
     */
    class CrmChatAdapter(
        layoutInflater: LayoutInflater,
        onItemClick: (ChatMessage2) -> Unit,
        onLongClick: (ChatMessage2, Pair<Float, Float>) -> Unit,
        downloadingFileIds: () -> Set<String>
    ) : ListDelegationAdapter<List<ChatItem>>() {
        init {
            delegatesManager.addDelegate(SystemDelegateImpl(layoutInflater))
            delegatesManager.addDelegate(IncomingDelegateImpl(layoutInflater, onItemClick, onLongClick, downloadingFileIds))
            delegatesManager.addDelegate(OutgoingDelegateImpl(layoutInflater, onItemClick, onLongClick, downloadingFileIds))
        }
    }

    /**
     * Each item stores the selection state from the time buildItems ran, so a change in selection
     * needs refreshMessageList to rebuild the items before rows update.
     */
    sealed class ChatItem {
        abstract val message: ChatMessage2

        data class Incoming(
            override val message: ChatMessage2,
            val user: ChatUserMapper?,
            val isGroup: Boolean,
            val forwardedFromUser: ChatUserMapper?,
            val responsibleName: String?,
            val isSelectMode: Boolean,
            val isSelected: Boolean
        ) : ChatItem()

        data class Outgoing(
            override val message: ChatMessage2,
            val user: ChatUserMapper?,
            val forwardedFromUser: ChatUserMapper?,
            val responsibleName: String?,
            val isSelectMode: Boolean,
            val isSelected: Boolean
        ) : ChatItem()

        /**
         * Carries the whole users map so the holder can resolve the actor's name at bind time;
         * SystemViewHolder.bind does not read the selection flags.
         */
        data class System(
            override val message: ChatMessage2,
            val users: Map<Long, ChatUserMapper>,
            val isSelectMode: Boolean,
            val isSelected: Boolean
        ) : ChatItem()
    }
}
