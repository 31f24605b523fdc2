/*
 * Shows a contact or caller card as one RecyclerView list of typed rows: action buttons, numbers,
 * e-mail and SIP entries, recent calls grouped by day, and block, add, delete and comment actions.
 * The Moxy presenter is built from Params stored in the fragment arguments. It first calls initUi,
 * which sets the title and photo and installs an empty CardAdapter. It then calls updateCard or
 * updateRecentCard, which rebuild the whole row list and hand it to that adapter. Each CardItem
 * carries lambdas that call back into the presenter. CardAdapter routes every CardItem subtype to
 * its own delegate and view holder. Both view bindings exist only between createCustomView and
 * onDestroyView.
 */
package com.gartador.sip.ui.screen.card.contact

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.gartador.sip.R
import com.gartador.sip.ui.screen.card.contact.ContactCardFragment.CardItem.ActionItem
import com.gartador.sip.ui.screen.card.contact.ContactCardFragment.CardItem.ButtonsItem
import com.gartador.sip.ui.screen.card.contact.ContactCardFragment.CardItem.DataItem
import com.gartador.sip.ui.screen.card.contact.ContactCardFragment.CardItem.NumberItem
import com.gartador.sip.ui.screen.card.contact.ContactCardFragment.CardItem.RecentHeaderItem
import com.gartador.sip.ui.screen.card.contact.ContactCardFragment.CardItem.RecentLoadMore
import com.gartador.sip.ui.screen.card.contact.ContactCardFragment.CardItem.RecentNumberItem
import com.gartador.sip.ui.screen.card.contact.ContactCardFragment.CardItem.SpacerItem
import com.gartador.sip.ui.screen.card.contact.ContactCardPresenter.BlockingInfo
import com.gartador.sip.ui.screen.card.contact.player.PlayerDialogLauncher
import moxy.presenter.InjectPresenter
import java.text.SimpleDateFormat
import java.util.Date
import app.binding.CollapsingHeaderBinding
import app.binding.RecyclerBinding
import app.common.AccountLookup
import app.common.DeviceInfo
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import app.common.PhoneNumberValidator
import app.rating.DateFormatter
import dialog.ToolbarFragment
import app.calllog.CallLogRecord
import view.extensions.adjustForPhoto
import view.extensions.setDragEnabled
import view.extensions.setVisible
import view.extensions.setVisibleOrInvisible
import app.resources.BuildVersion
import app.result.CollapsedCallsState
import app.calllog.ContactCard
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

class ContactCardFragment : ToolbarFragment(), ContactCardView, Toolbar.OnMenuItemClickListener {

    private val layoutId = R.layout.fragment_recycler_with_header
    private val containerId = R.id.toolbar

    /**
     * Header binding, set in createCustomView and cleared in onDestroyView. It is read through
     * viewBinding, which throws while it is null.
     */
    private var binding: CollapsingHeaderBinding? = null
    /**
     * Recycler binding bound onto the same root as the header binding. It has the same lifetime
     * and is read through listViewBinding.
     */
    private var listBinding: RecyclerBinding? = null

    /**
     * Params are read only on first use, which is in createPresenter. The !! makes missing
     * arguments, or a value that is not a Params, throw at that point; newInstance is what stores
     * them.
     */
    private val paramsLazy = lazy { readParams()!! }

    /**
     * Assigned by the presenter binder's bind before the presenter talks to this view. Reading it
     * before that throws UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var presenter: ContactCardPresenter

    private val player = PlayerDialogLauncher()

    /**
     * Returns null when there are no arguments or the stored value is not a Params. Android 13 and
     * later use the typed getParcelable overload; older releases use the untyped call with a safe
     * cast.
     */
    private fun readParams(): ContactCardPresenter.Params? {
        return arguments?.let {
            if (BuildVersion.INSTANCE.isAndroid13OrLater()) {
                it.getParcelable(ARGS_PARAMS, ContactCardPresenter.Params::class.java)
            } else {
                it.getParcelable<Parcelable>(ARGS_PARAMS) as? ContactCardPresenter.Params
            }
        }
    }

    /**
     * Called from the presenter binder's providePresenter. Because it forces paramsLazy, the
     * arguments must already hold Params (see newInstance).
     */
    fun createPresenter(): ContactCardPresenter = ContactCardPresenter(paramsLazy.value)

    /**
     * Valid only while the view exists; any access before createCustomView or after onDestroyView
     * throws IllegalStateException.
     */
    private val viewBinding
        get() = binding ?: throw IllegalStateException("view binding is not created")

    private val listViewBinding
        get() = listBinding ?: throw IllegalStateException("view binding is not created")

    override fun getLayoutRes() = layoutId

    override fun getToolbarId() = containerId

    /**
     * Both bindings wrap one view tree: the recycler binding is bound onto the header root. The
     * header must be assigned first because viewBinding is read on the next step.
     */
    override fun createCustomView(inflater: LayoutInflater, container: ViewGroup?): CoordinatorLayout {
        val headerBinding = CollapsingHeaderBinding.inflate(inflater, container, false)
        binding = headerBinding
        listBinding = RecyclerBinding.bind(viewBinding.root)
        return headerBinding.root
    }

    /**
     * Moves the toolbar down by the status bar height. The cast assumes the toolbar's parent is a
     * CollapsingToolbarLayout.
     */
    override fun initViews() {
        (viewBinding.toolbar.layoutParams as CollapsingToolbarLayout.LayoutParams).apply {
            topMargin = DeviceInfo.statusBarHeight(requireContext())
        }
    }

    /**
     * Dropping both bindings after super means the fragment keeps no destroyed views. Any later
     * binding access throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        listBinding = null
    }

    /**
     * Only the edit action is handled. Every other item, including a null one, is still reported
     * as consumed by returning true.
     */
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.edit_contact_action -> presenter.openContactInSystem()
        }
        return true
    }

    /**
     * With a photo the list is adjusted for it and app bar dragging is turned off; without a photo
     * dragging is turned on. The toolbar long-press copy popup is wired only when the title itself
     * passes AccountLookup.isPhone. The adapter starts empty until updateCard or updateRecentCard
     * supplies rows.
     */
    override fun initUi(title: String, logoUri: Uri?) {
        val withPhoto = logoUri != null
        listViewBinding.recyclerView.adjustForPhoto(withPhoto)
        viewBinding.appBar.setDragEnabled(!withPhoto, false)

        viewBinding.collapsingToolbar.title = title
        if (AccountLookup.isPhone(title)) {
            toolbarHelper.toolbar?.setOnLongClickListener {
                showNumberPopup(it, title)
                true
            }
        }
        // setImageURI runs only for a non-null URI, so without a photo the logo view is left as
        // the layout defines it.
        logoUri?.let(viewBinding.logoImage::setImageURI)

        listViewBinding.recyclerView.apply {
            layoutManager = LinearLayoutManager(this@ContactCardFragment.context)
            adapter = CardAdapter(requireContext(), layoutInflater, emptyList())
        }
    }

    /**
     * Full card for a known contact. The list is rebuilt from scratch on every call rather than
     * patched.
     */
    override fun updateCard(
        contact: ContactCard,
        calls: CollapsedCallsState,
        maxCallCount: Int,
        canEdit: Boolean,
        currentCallLog: CallLogRecord?,
        blockingInfo: BlockingInfo?,
    ) {
        val items = buildItems(contact, calls, maxCallCount, canEdit, currentCallLog, blockingInfo)
        submitItems(items)
    }

    /**
     * Card without contact data: only buttons, recent calls, per-call actions and blocking rows.
     */
    override fun updateRecentCard(
        calls: CollapsedCallsState,
        maxCallCount: Int,
        blockingInfo: BlockingInfo?,
    ) {
        val items = buildCallItems(calls, maxCallCount, blockingInfo)
        submitItems(items)
    }

    override fun showPlayer(
        displayName: String,
        number: String,
        uniqueId: String,
        isOutgoing: Boolean,
        timestamp: Long,
    ) {
        player.show(this, displayName, number, uniqueId, isOutgoing, timestamp)
    }

    /**
     * This fragment is passed as the menu click listener, so onMenuItemClick receives the menu's
     * items. The edit item is visible only when isExtended.
     */
    override fun createEditMenu(isExtended: Boolean) {
        toolbarHelper.inflate(R.menu.card_edit, this) { menu ->
            menu.findItem(R.id.edit_contact_action)?.isVisible = isExtended
        }
    }

    /**
     * Replaces the entire list and calls notifyDataSetChanged, so every visible row is rebound.
     * The cast requires initUi to have installed a CardAdapter first.
     */
    private fun submitItems(items: List<CardItem>) {
        val adapter = listViewBinding.recyclerView.adapter as CardAdapter
        adapter.apply {
            setItems(items)
            notifyDataSetChanged()
        }
    }

    /**
     * The popup offers copying the number through the presenter. Every item click is reported as
     * handled.
     */
    private fun showNumberPopup(view: View, number: String) {
        PopupMenu(context, view).apply {
            inflate(R.menu.number_contact)
            setOnMenuItemClickListener { item ->
                if (item.itemId == R.id.copy_action_number) {
                    presenter.copyNumber(number)
                }
                true
            }
        }.show()
    }

    /**
     * Row order depends on canEdit. When editable, the order is: optional spacer, buttons, recent
     * calls, numbers (top divider on), data rows without a last divider, then blocking. Otherwise,
     * the order is: optional spacer, buttons, numbers, data rows with a last divider, recent
     * calls, then blocking. For example, a starred editable contact with one number, one e-mail,
     * no phones, no recent groups and a non-null blockingInfo gives Spacer, Buttons, Number, Data
     * (mail) and Action.
     */
    private fun buildItems(
        contact: ContactCard,
        relatedContacts: CollapsedCallsState,
        maxCallCount: Int,
        canEdit: Boolean,
        currentCallLog: CallLogRecord?,
        blockingInfo: BlockingInfo?,
    ): List<CardItem> {
        // A leading SpacerItem is added only for starred contacts. The same hasStar check also
        // enables the comment button in buttonsSection.
        val spacers = if (contact.hasStar()) {
            mutableListOf<CardItem>(SpacerItem()) //spacer
        } else {
            mutableListOf<CardItem>()
        }

        if (canEdit) {
            return spacers.apply {
                add(buttonsSection(contact))
                addAll(buildRecentItems(contact, relatedContacts, maxCallCount))
                // In the editable layout the last number's bottom divider depends only on whether
                // the contact has a record.
                addAll(buildNumberItems(contact, currentCallLog, isCurrentItem = true, isLast = contact.hasRecord()))
                addAll(buildDataItems(contact, showLastDivider = false))
                addAll(buildBlockItems(blockingInfo))
            }
        }
        return spacers.apply {
            add(buttonsSection(contact))
            // In the read-only layout the last number also gets a bottom divider when any recent
            // call groups exist.
            addAll(buildNumberItems(contact, null, isCurrentItem = false, contact.hasRecord() || relatedContacts.items.isNotEmpty()))
            addAll(buildDataItems(contact, showLastDivider = true))
            addAll(buildRecentItems(contact, relatedContacts, maxCallCount))
            addAll(buildBlockItems(blockingInfo))
        }
    }

    /**
     * Used when there is no contact card. The buttons have no comment entry. The add, delete and
     * comment actions target the first call of the first day group, and are added only when
     * hasCalls. This requires hasCalls to imply a first group holding at least one call, since
     * first() throws on an empty list.
     */
    private fun buildCallItems(
        relatedContacts: CollapsedCallsState,
        maxCallCount: Int,
        blockingInfo: BlockingInfo?,
    ): List<CardItem> {
        val items = mutableListOf<CardItem>()
        items.add(buttonsSection(null))
        items.addAll(buildRecentItems(null, relatedContacts, maxCallCount))
        if (relatedContacts.hasCalls) {
            items.addAll(buildRecentActions(relatedContacts.items.first().second.first()))
        }
        items.addAll(buildBlockItems(blockingInfo))
        return items
    }

    /**
     * Message and call callbacks are always set. The comment callback exists only for a starred
     * contact, and null makes ButtonsItemViewHolder hide the comment button. buildCallItems passes
     * null, so its card never shows that button.
     */
    private fun buttonsSection(contact: ContactCard?): ButtonsItem {
        return ButtonsItem(
            onMessageClick = { presenter.messageCurrentContact() },
            onCallClick = { presenter.callCurrentContact() },
            onCommentClick = if (contact != null && contact.hasStar()) {
                { presenter.openComments() }
            } else {
                null
            },
        )
    }

    /**
     * A null blockingInfo yields no rows. A blocked number gets an unblock row in the default
     * colour; otherwise there is a block row tinted warning red. Both use the same icon, a top
     * divider, and capture blockingInfo for the presenter call.
     */
    private fun buildBlockItems(blockingInfo: BlockingInfo?): List<CardItem> {
        if (blockingInfo != null) {
            if (blockingInfo.isBlocked) {
                return listOf(
                    ActionItem(
                        icon = R.drawable.card_blocked,
                        title = getString(R.string.card_action_unblock_call),
                        showTopDivider = true,
                        action = { presenter.unblockNumber(blockingInfo) })
                )
            }
            return listOf(
                ActionItem(
                    icon = R.drawable.card_blocked,
                    title = getString(R.string.card_action_block_call),
                    showTopDivider = true,
                    tint = R.color.warning_red,
                    action = { presenter.blockNumber(blockingInfo) })
            )
        }
        return emptyList()
    }

    /**
     * Three actions for one call log. Only the first has a top divider, so the three form one
     * group below the recent calls.
     */
    private fun buildRecentActions(callLog: CallLogRecord): List<CardItem> {
        return listOf(
            ActionItem(icon = R.drawable.card_add,
                title = getString(R.string.card_action_add_to_contacts),
                showTopDivider = true,
                tint = null,
                action = { presenter.addToContacts(callLog) }),
            ActionItem(icon = R.drawable.card_delete,
                title = getString(R.string.card_menu_remove_call_log),
                showTopDivider = false,
                tint = null,
                action = { presenter.deleteCallLog() }),
            ActionItem(icon = R.drawable.card_comment,
                title = getString(R.string.card_menu_comment_item),
                showTopDivider = false,
                tint = null,
                action = { presenter.openCommentsOrInfo() })
        )
    }

    /**
     * Rows appear in order: phones, then e-mails, then SIP addresses. Phone rows have no click
     * action; e-mail rows send an e-mail via the presenter; SIP rows open the value as a URI.
     * Every row starts without a divider, and only the final row takes showLastDivider. A contact
     * with none of the three yields an empty list.
     */
    private fun buildDataItems(contact: ContactCard, showLastDivider: Boolean): List<CardItem> {
        return mutableListOf<DataItem>().apply {
            addAll(contact.phones.map {
                DataItem(
                    icon = R.drawable.card_phone,
                    text = it.value,
                    type = it.label(requireContext()),
                    showDivider = false,
                    onClick = null
                )
            })

            addAll(contact.emails.map {
                DataItem(
                    icon = R.drawable.card_mail,
                    text = it.value,
                    type = getString(R.string.card_email),
                    showDivider = false,
                    onClick = { presenter.sendEmail(it.value) }
                )
            })

            addAll(contact.sips.map {
                DataItem(
                    icon = R.drawable.card_sip,
                    text = it.value,
                    type = "",
                    showDivider = false,
                    onClick = { presenter.openUri(it.value) }
                )
            })
            if (isNotEmpty()) {
                last().showDivider = showLastDivider
            }
        }
    }

    /**
     * One NumberItem per contact number. If a current call log is given and a number equals its
     * remote number after AccountLookup.normalize, the label is the caller's display name.
     * Otherwise the label is the localized number type.
     */
    private fun buildNumberItems(
        contact: ContactCard,
        currentCallLog: CallLogRecord?,
        isCurrentItem: Boolean,
        isLast: Boolean,
    ): List<CardItem> {
        return contact.numbers.map { number ->
            val type = if (
                currentCallLog != null &&
                AccountLookup.normalize(number.value) == AccountLookup.normalize(currentCallLog.remoteAddress.number)) {
                currentCallLog.remoteAddress.displayName
            } else {
                number.type.getLocalizedLabel(requireContext())
            }
            // Every row's call action carries the current call's remote URI and call id. Without a
            // current call log, both fall back to empty strings.
            val remoteUri = currentCallLog?.remoteUri ?: ""
            val callId = currentCallLog?.callId ?: ""
            NumberItem(
                number = number.value,
                type = type,
                onCallClick = { presenter.callNumber(it, remoteUri, callId) },
                onMessageClick = { presenter.messageNumber(it) },
                onLongClick = ::showNumberPopup,
            )
        }.apply {
            // A contact with no numbers (only e-mail or SIP addresses) has no rows to mark.
            if (isEmpty()) return@apply
            // The first row is the main one: it shows the call icon and uses the blue label. It
            // gets a top divider only when isCurrentItem.
            first().main = true
            first().showTopDivider = isCurrentItem
            first().showBottomDivider = false

            // Set after the first-row flags. With a single number the same row is first and last,
            // so its bottom divider ends up equal to isLast.
            last().showBottomDivider = isLast
        }
    }

    /**
     * maxCallCount selects the mode. Mode 0 shows the main day groups, with bottom space under the
     * last call. Mode 1 adds a show-all button after them. Mode 2 adds a hide button and then the
     * other groups. No recent groups gives an empty list in any mode. Modes 0 and 2 expect the
     * list to end with a call row, because the last item is cast to RecentNumberItem.
     */
    private fun buildRecentItems(
        contact: ContactCard?,
        relatedContacts: CollapsedCallsState,
        maxCallCount: Int,
    ): List<CardItem> {
        val items = mutableListOf<CardItem>()
        if (relatedContacts.items.isNotEmpty()) {
            when (maxCallCount) {
                0 -> {
                    items.addAll(recentSection(contact, relatedContacts, relatedContacts.items))

                    (items.last() as RecentNumberItem).showBottomSpace = true
                }

                1 -> {
                    items.addAll(recentSection(contact, relatedContacts, relatedContacts.items))

                    // loadMoreOrHide = true selects the show-all label. The click asks the
                    // presenter to toggle the display mode.
                    items.add(RecentLoadMore(loadMoreOrHide = true, onClick = {
                        presenter.toggleDisplayMode()
                    }, showBottomSpace = false))

                    (items.last() as RecentLoadMore).showBottomSpace = true
                }

                2 -> {
                    items.addAll(recentSection(contact, relatedContacts, relatedContacts.items))

                    // false selects the hide label. The button sits between the main groups and
                    // the other groups.
                    items.add(RecentLoadMore(loadMoreOrHide = false, onClick = {
                        presenter.toggleDisplayMode()
                    }, showBottomSpace = false))

                    items.addAll(recentSection(contact, relatedContacts, relatedContacts.others))

                    (items.last() as RecentNumberItem).showBottomSpace = true
                }
            }
            (items.first() as RecentHeaderItem).showIcon = true
        }
        return items.toList()
    }

    // One header per day, followed by that day's calls
    private fun recentSection(
        contact: ContactCard?,
        relatedContacts: CollapsedCallsState,
        groups: List<Pair<Long, List<CallLogRecord>>>,
    ): List<CardItem> {
        val items = mutableListOf<CardItem>()
        // Each title is relative to the current time at day granularity. For example, a group
        // dated within the previous day gets the platform's yesterday-style label. Titles are
        // fixed when built and only change when the list is rebuilt.
        groups.forEach { (date, calls) ->
            items.add(
                RecentHeaderItem(
                    title = DateUtils.getRelativeTimeSpanString(
                        date,
                        System.currentTimeMillis(),
                        DateUtils.DAY_IN_MILLIS).toString(),
                    showIcon = false))
            calls.forEach { call ->
                items.add(buildRecentNumberItem(contact, relatedContacts, call))
            }
        }
        return items.toList()
    }

    private fun buildRecentNumberItem(
        contact: ContactCard?,
        relatedContacts: CollapsedCallsState,
        call: CallLogRecord,
    ): CardItem {
        // Incoming is checked first, so a call that is both incoming and cancelled keeps the
        // incoming icon. Only non-incoming cancelled calls get the missed icon.
        val icon = when {
            call.isIncoming -> R.drawable.card_call_incoming
            call.isCancelled -> R.drawable.card_call_missed
            else -> R.drawable.card_call_outgoing
        }

        // Only two colours: dark blue for incoming, and pink red for everything else, missed calls
        // included.
        val color = when {
            call.isIncoming -> R.color.dark_blue
            else -> R.color.pink_red
        }

        // Uses a 24-hour pattern with the device's default locale and time zone. A new formatter
        // is created for each row.
        val time = SimpleDateFormat("HH:mm").format(Date(call.timestamp))
        // A number can be looked up only when a contact exists; for a caller without a card this
        // is null.
        val number = contact?.findNumber(call.remoteAddress.number)

        // The display name is kept if PhoneNumberValidator accepts it. Otherwise the contact's
        // localized number type is used, or empty when nothing matches. The label is appended only
        // if it passes the same check. For example, time 14:05 with an accepted label gives "14:05
        // label"; otherwise just "14:05".
        var type = call.remoteAddress.displayName
        if (!PhoneNumberValidator.isValid(type)) {
            type = number?.type?.getLocalizedLabel(requireContext()).orEmpty()
        }
        val timeType = if (PhoneNumberValidator.isValid(type)) "$time $type" else time

        // Incoming calls show a fixed incoming text instead of a duration. Non-incoming calls with
        // a failed status show the empty-duration text. Only successful non-incoming calls format
        // call.duration with the h:m:s, m:s or s patterns.
        val duration = when {
            call.isIncoming -> {
                getString(R.string.call_log_incoming_call)
            }

            !call.isStatusOk -> {
                getString(R.string.call_log_outgoing_call_empty_duration)
            }

            else -> {
                DateFormatter.INSTANCE.formatDuration(
                    call.duration,
                    getString(R.string.call_details_duration_hms),
                    getString(R.string.call_details_duration_ms),
                    getString(R.string.call_details_duration_ss),
                )
            }
        }

        // The play button appears only when the call's uniqueId passes PhoneNumberValidator and is
        // listed in recordIds.
        val hasRecord = PhoneNumberValidator.isValid(call.uniqueId) && relatedContacts.recordIds.contains(call.uniqueId)
        // A failed status turns the duration pink red in RecentNumberViewHolder.
        val shouldDisplayError = !call.isStatusOk
        // The play callback sends the call's local address number, not the remote one, together
        // with uniqueId, direction and timestamp.
        return RecentNumberItem(
            icon = icon,
            tint = color,
            timeType = timeType,
            duration = duration,
            isNonCompleteCall = shouldDisplayError,
            showPlayButton = hasRecord,
            onPlayClick = {
                presenter.showCallRecord(call.localAddress.number, call.uniqueId, call.isOutgoing, call.timestamp)
            },
            showBottomSpace = false,
        )
    }

    /**
     * Row model. Each subtype is handled by exactly one delegate in CardAdapter. The var fields
     * are adjusted by the build methods after construction (dividers, spacing, emphasis) before
     * the list is submitted.
     */
    sealed class CardItem {
        /**
         * A null onCommentClick hides the comment button and its spacer.
         */
        data class ButtonsItem(
            val onMessageClick: () -> Unit,
            val onCallClick: () -> Unit,
            val onCommentClick: (() -> Unit)?,
        ) : CardItem()

        /**
         * A null onClick clears any click listener a recycled row still has.
         */
        data class DataItem(
            val icon: Int,
            val text: String,
            val type: String,
            var showDivider: Boolean = false,
            val onClick: (() -> Unit)? = null,
        ) : CardItem()

        /**
         * The call and message callbacks receive the number after AccountLookup.toDialNumber. The
         * long-press callback receives the number as stored.
         */
        data class NumberItem(
            val number: String,
            val type: String,
            val onCallClick: (String) -> Unit,
            val onMessageClick: (String) -> Unit,
            val onLongClick: (View, String) -> Unit,
            var main: Boolean = false,
            var showTopDivider: Boolean = false,
            var showBottomDivider: Boolean = false,
        ) : CardItem()

        data class RecentHeaderItem(
            val title: String,
            var showIcon: Boolean = false,
        ) : CardItem()

        /**
         * true shows the show-all label and false the hide label; both call the same onClick.
         */
        data class RecentLoadMore(
            val loadMoreOrHide: Boolean,
            val onClick: () -> Unit,
            var showBottomSpace: Boolean = false,
        ) : CardItem()

        /**
         * icon and tint are drawable and colour resource ids, resolved in RecentNumberViewHolder.
         */
        data class RecentNumberItem(
            val icon: Int,
            val tint: Int,
            val timeType: String,
            val duration: String,
            val isNonCompleteCall: Boolean = false,
            val showPlayButton: Boolean = false,
            val onPlayClick: () -> Unit = {},
            var showBottomSpace: Boolean = false,
        ) : CardItem()

        /**
         * A null tint falls back to the primary text colour for both the icon and the title.
         */
        data class ActionItem(
            val icon: Int,
            val title: String,
            var showTopDivider: Boolean = false,
            val tint: Int? = null,
            val action: () -> Unit,
        ) : CardItem()

        /**
         * Carries no data; it only adds the spacer layout as the first row.
         */
        class SpacerItem : CardItem()
    }

    /**
     * Registers one delegate per CardItem subtype. For each position, ListDelegationAdapter uses
     * the delegate whose isForViewType accepts the item. Each delegate checks exactly one subtype,
     * so registration order does not change which delegate is chosen.
     */
    private class CardAdapter(
        context: Context,
        layoutInflater: LayoutInflater,
        items: List<CardItem>,
    ) : ListDelegationAdapter<List<CardItem>>() {

        init {
            delegatesManager.addDelegate(ButtonsItemAdapter(layoutInflater))
            delegatesManager.addDelegate(NumberItemAdapter(context, layoutInflater))
            delegatesManager.addDelegate(DataItemAdapter(layoutInflater))
            delegatesManager.addDelegate(RecentHeaderAdapter(layoutInflater))
            delegatesManager.addDelegate(RecentNumberAdapter(context, layoutInflater))
            delegatesManager.addDelegate(RecentLoadMoreAdapter(layoutInflater))
            delegatesManager.addDelegate(ActionItemAdapter(layoutInflater))
            delegatesManager.addDelegate(SpacerAdapter(layoutInflater))
            // initUi passes an empty list here; real rows come later through submitItems.
            setItems(items)
        }
    }

    private class ButtonsItemAdapter(
        private val inflater: LayoutInflater,
    ) : AbsListItemAdapterDelegate<ButtonsItem, CardItem, ButtonsItemViewHolder>() {
        override fun isForViewType(item: CardItem, items: MutableList<CardItem>, position: Int): Boolean {
            return item is ButtonsItem
        }

        override fun onCreateViewHolder(parent: ViewGroup): ButtonsItemViewHolder {
            // attachToRoot is false because RecyclerView attaches item views itself.
            return ButtonsItemViewHolder(inflater.inflate(R.layout.item_card_buttons, parent, false))
        }

        override fun onBindViewHolder(item: ButtonsItem, viewHolder: ButtonsItemViewHolder, payloads: MutableList<Any>) {
            viewHolder.bindButtons(item)
        }
    }

    /**
     * Child views are looked up once per holder and reused on every bind.
     */
    private class ButtonsItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootView: View = view
        private val messageIcon = view.findViewById<ImageView>(R.id.card_message)
        private val callIcon = view.findViewById<ImageView>(R.id.card_call)
        private val commentIcon = view.findViewById<ImageView>(R.id.card_comment)

        private val messageText = view.findViewById<TextView>(R.id.card_message_text)
        private val callText = view.findViewById<TextView>(R.id.card_call_text)
        private val commentText = view.findViewById<TextView>(R.id.card_comment_text)

        private val commentContainer = view.findViewById<View>(R.id.card_comment_title)
        private val commentSpace = view.findViewById<View>(R.id.card_comment_space)

        /**
         * The icon and label of each button trigger the same callback. Holders are reused, so the
         * comment branch sets visibility in both directions on every bind.
         */
        fun bindButtons(item: ButtonsItem) {
            messageIcon.setOnClickListener { item.onMessageClick() }
            messageText.setOnClickListener { item.onMessageClick() }
            callIcon.setOnClickListener { item.onCallClick() }
            callText.setOnClickListener { item.onCallClick() }
            if (item.onCommentClick != null) {
                commentSpace.setVisible(true)
                commentContainer.setVisible(true)
                commentIcon.setOnClickListener { item.onCommentClick.invoke() }
                commentText.setOnClickListener { item.onCommentClick.invoke() }
            } else {
                commentSpace.setVisible(false)
                commentContainer.setVisible(false)
            }
        }
    }

    private class SpacerAdapter(
        private val inflater: LayoutInflater,
    ) : AbsListItemAdapterDelegate<SpacerItem, CardItem, SpacerViewHolder>() {
        override fun isForViewType(item: CardItem, items: MutableList<CardItem>, position: Int): Boolean {
            return item is SpacerItem
        }

        override fun onCreateViewHolder(parent: ViewGroup): SpacerViewHolder {
            return SpacerViewHolder(inflater.inflate(R.layout.item_card_spacer, parent, false))
        }

        override fun onBindViewHolder(item: SpacerItem, viewHolder: SpacerViewHolder, payloads: MutableList<Any>) {
            viewHolder.bindSpacer(item)
        }
    }

    private class SpacerViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootView: View = view

        /**
         * Nothing to bind; the spacer layout alone provides the gap.
         */
        fun bindSpacer(item: SpacerItem) {}
    }

    private class DataItemAdapter(
        private val inflater: LayoutInflater,
    ) : AbsListItemAdapterDelegate<DataItem, CardItem, DataItemViewHolder>() {
        override fun isForViewType(item: CardItem, items: MutableList<CardItem>, position: Int): Boolean {
            return item is DataItem
        }

        override fun onCreateViewHolder(parent: ViewGroup): DataItemViewHolder {
            return DataItemViewHolder(inflater.inflate(R.layout.item_card_data, parent, false))
        }

        override fun onBindViewHolder(item: DataItem, viewHolder: DataItemViewHolder, payloads: MutableList<Any>) {
            viewHolder.bindData(item)
        }
    }

    private class DataItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootView: View = view
        private val iconView = view.findViewById<ImageView>(R.id.icon)
        private val textView = view.findViewById<TextView>(R.id.text)
        private val typeText = view.findViewById<TextView>(R.id.type)
        private val divider = view.findViewById<View>(R.id.divider)

        /**
         * When onClick is null the listener is set to null, so a recycled e-mail or SIP row does
         * not keep its old action on a phone row.
         */
        fun bindData(item: DataItem) {
            divider.setVisible(item.showDivider)
            iconView.setImageResource(item.icon)
            textView.text = item.text
            typeText.text = item.type
            if (item.onClick != null) {
                rootView.setOnClickListener { item.onClick.invoke() }
            } else {
                rootView.setOnClickListener(null)
            }
        }
    }

    private class NumberItemAdapter(
        private val context: Context,
        private val inflater: LayoutInflater,
    ) : AbsListItemAdapterDelegate<NumberItem, CardItem, NumberItemViewHolder>() {
        override fun isForViewType(item: CardItem, items: MutableList<CardItem>, position: Int): Boolean {
            return item is NumberItem
        }

        override fun onCreateViewHolder(parent: ViewGroup): NumberItemViewHolder {
            return NumberItemViewHolder(inflater.inflate(R.layout.item_card_number, parent, false))
        }

        override fun onBindViewHolder(item: NumberItem, viewHolder: NumberItemViewHolder, payloads: MutableList<Any>) {
            viewHolder.bindNumberItem(context, item)
        }
    }

    private class NumberItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootView: View = view
        private val topDivider = view.findViewById<View>(R.id.divider_top)
        private val ivCall = view.findViewById<ImageView>(R.id.card_call)
        private val messageIcon = view.findViewById<ImageView>(R.id.message)

        private val numberText = view.findViewById<TextView>(R.id.card_number_text)
        private val typeText = view.findViewById<TextView>(R.id.card_type)
        private val bottomDivider = view.findViewById<View>(R.id.divider_bottom)

        /**
         * The main row shows the call icon; on other rows it is hidden with setVisibleOrInvisible.
         * A tap calls the dialable form of the number, and a long press passes the raw number to
         * the popup.
         */
        fun bindNumberItem(context: Context, item: NumberItem) {
            topDivider.setVisible(item.showTopDivider)
            bottomDivider.setVisible(item.showBottomDivider)
            ivCall.setVisibleOrInvisible(item.main)

            // The type label is dark blue on the main row and pink red on all others.
            typeText.setTextColor(ContextCompat.getColor(context, if (item.main) R.color.dark_blue else R.color.pink_red))
            numberText.text = item.number
            typeText.text = item.type

            rootView.apply {
                setOnClickListener { item.onCallClick(AccountLookup.toDialNumber(item.number)) }
                setOnLongClickListener { it ->
                    item.onLongClick(it, item.number)
                    true
                }
            }
            messageIcon.apply {
                setOnClickListener { item.onMessageClick(AccountLookup.toDialNumber(item.number)) }
            }
        }
    }

    private class RecentHeaderAdapter(
        private val inflater: LayoutInflater,
    ) : AbsListItemAdapterDelegate<RecentHeaderItem, CardItem, RecentHeaderViewHolder>() {
        override fun isForViewType(item: CardItem, items: MutableList<CardItem>, position: Int): Boolean {
            return item is RecentHeaderItem
        }

        override fun onCreateViewHolder(parent: ViewGroup): RecentHeaderViewHolder {
            return RecentHeaderViewHolder(inflater.inflate(R.layout.item_card_recent_header, parent, false))
        }

        override fun onBindViewHolder(item: RecentHeaderItem, viewHolder: RecentHeaderViewHolder, payloads: MutableList<Any>) {
            viewHolder.bindRecentHeader(item)
        }
    }

    private class RecentHeaderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootView: View = view
        private val titleView = view.findViewById<TextView>(R.id.title)
        private val ivIcon = view.findViewById<ImageView>(R.id.icon)

        fun bindRecentHeader(item: RecentHeaderItem) {
            titleView.text = item.title
            // The icon is shown only on the first recent header; buildRecentItems sets that flag.
            ivIcon.setVisibleOrInvisible(item.showIcon)
        }
    }

    private class RecentLoadMoreAdapter(
        private val inflater: LayoutInflater,
    ) : AbsListItemAdapterDelegate<RecentLoadMore, CardItem, RecentLoadMoreViewHolder>() {
        override fun isForViewType(item: CardItem, items: MutableList<CardItem>, position: Int): Boolean {
            return item is RecentLoadMore
        }

        override fun onCreateViewHolder(parent: ViewGroup): RecentLoadMoreViewHolder {
            return RecentLoadMoreViewHolder(inflater.inflate(R.layout.item_card_load_more, parent, false))
        }

        override fun onBindViewHolder(item: RecentLoadMore, viewHolder: RecentLoadMoreViewHolder, payloads: MutableList<Any>) {
            viewHolder.bindLoadMore(item)
        }
    }

    private class RecentLoadMoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootView: View = view
        private val button: Button = view.findViewById(R.id.load_more)
        private val bottomSpace = view.findViewById<View>(R.id.bottom_space)

        /**
         * The label comes from loadMoreOrHide, and the click is rebound on every bind because
         * holders are recycled.
         */
        fun bindLoadMore(item: RecentLoadMore) {
            if (item.loadMoreOrHide) {
                button.setText(R.string.dialog_cards_show_all)
            } else {
                button.setText(R.string.dialog_cards_hide)
            }
            button.setOnClickListener { item.onClick() }
            bottomSpace.setVisible(item.showBottomSpace)
        }
    }

    private class RecentNumberAdapter(
        private val context: Context,
        private val inflater: LayoutInflater,
    ) : AbsListItemAdapterDelegate<RecentNumberItem, CardItem, RecentNumberViewHolder>() {
        override fun isForViewType(item: CardItem, items: MutableList<CardItem>, position: Int): Boolean {
            return item is RecentNumberItem
        }

        override fun onCreateViewHolder(parent: ViewGroup): RecentNumberViewHolder {
            return RecentNumberViewHolder(inflater.inflate(R.layout.item_card_recent_number, parent, false))
        }

        override fun onBindViewHolder(item: RecentNumberItem, viewHolder: RecentNumberViewHolder, payloads: MutableList<Any>) {
            viewHolder.bindRecentNumber(context, item)
        }
    }

    private class RecentNumberViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootView: View = view
        private val iconView = view.findViewById<ImageView>(R.id.icon)
        private val durationText = view.findViewById<TextView>(R.id.duration)
        private val timeTypeText = view.findViewById<TextView>(R.id.time_type)
        private val bottomSpace = view.findViewById<View>(R.id.bottom_space)
        private val ivPlayIcon = view.findViewById<View>(R.id.play)

        fun bindRecentNumber(context: Context, item: RecentNumberItem) {
            // The drawable is loaded on every bind and tinted with the item's colour. The !!
            // throws if the resource cannot be loaded.
            val icon = ContextCompat.getDrawable(context, item.icon)!!
            DrawableCompat.setTint(icon, ContextCompat.getColor(context, item.tint))
            iconView.setImageDrawable(icon)

            durationText.text = item.duration
            // Failed calls show the duration text in pink red, all others in dark blue.
            durationText.setTextColor(
                if (item.isNonCompleteCall) {
                    ContextCompat.getColor(context, R.color.pink_red)
                } else {
                    ContextCompat.getColor(context, R.color.dark_blue)
                }
            )

            timeTypeText.text = item.timeType

            // The click listener is attached even when the play icon is not shown.
            ivPlayIcon.apply {
                setVisibleOrInvisible(item.showPlayButton)
                setOnClickListener { item.onPlayClick() }
            }

            bottomSpace.setVisible(item.showBottomSpace)
        }
    }

    private class ActionItemAdapter(
        private val inflater: LayoutInflater,
    ) : AbsListItemAdapterDelegate<ActionItem, CardItem, ActionItemViewHolder>() {
        override fun isForViewType(item: CardItem, items: MutableList<CardItem>, position: Int): Boolean {
            return item is ActionItem
        }

        override fun onCreateViewHolder(parent: ViewGroup): ActionItemViewHolder {
            return ActionItemViewHolder(inflater.inflate(R.layout.item_contact_actions, parent, false))
        }

        override fun onBindViewHolder(item: ActionItem, viewHolder: ActionItemViewHolder, payloads: MutableList<Any>) {
            viewHolder.bindAction(item)
        }
    }

    private class ActionItemViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val rootView: View = view
        private val iconView = view.findViewById<ImageView>(R.id.icon)
        private val titleView = view.findViewById<TextView>(R.id.action_title)
        private val topDivider = view.findViewById<View>(R.id.divider_top)

        /**
         * The resolved colour is applied to both the icon filter and the title. A null tint falls
         * back to the primary text colour.
         */
        fun bindAction(item: ActionItem) {
            iconView.setImageResource(item.icon)
            titleView.text = item.title
            rootView.context.getColor(item.tint ?: R.color.text_primary).run {
                iconView.setColorFilter(this)
                titleView.setTextColor(this)
            }
            topDivider.setVisible(item.showTopDivider)
            rootView.setOnClickListener { item.action() }
        }
    }

    /**
     * newInstance and readParams share the ARGS_PARAMS key. A fragment created any other way has
     * no Params, and creating its presenter then throws.
     */
    companion object {
        private const val ARGS_PARAMS = "args_params"
        fun newInstance(params: ContactCardPresenter.Params): Fragment = ContactCardFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARGS_PARAMS, params)
            }
        }
    }
}
