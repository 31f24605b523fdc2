/*
 * Drives a contact card screen: it finds a contact from a phone number or lookup key, loads the
 * calls for its numbers, and shows them grouped by local day in a list that can collapse or
 * expand. On attach, loadContact runs, then loadContactByNumber fills contactCard and recentCalls
 * and calls updateView and renderView. After that, loadContactsForNumbers asks the API for call
 * records per account, refills phoneNumbers and renders again. Changes to contacts, the call log
 * or the blacklist trigger reload through one shared listener. All subscriptions go into
 * disposables, which onDestroy disposes, and closeOnce makes sure the screen exits at most once.
 */
package com.gartador.sip.ui.screen.card.contact

import app.account.gateway.AccountRepository
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.provider.ContactsContract
import app.messaging2.ApiGateway
import blacklist.BlacklistController
import app.calllog.CallLogRecord
import app.calllog.CallLogRepository
import com.gartador.sip.ZApp
import com.gartador.sip.core.service.SipServiceClient
import com.gartador.sip.network.reply.GetCallsRecordListReply
import com.gartador.sip.ui.ScreenRouter
import com.gartador.sip.ui.common.BasePresenter
import com.gartador.sip.ui.screen.call.CallPresenter
import com.gartador.sip.ui.screen.comments.CommentsPresenter
import com.gartador.sip.ui.screen.messaging.MessagingPresenter
import app.calllog.ContactCard
import contactcard.ContactsCardGateway
import app.contactsync.ContactNumber
import app.contactsync.ContactsDataSource
import app.contactsync.ContactExtensionsKt.isCrmAccount
import app.bluetooth.SystemMessage
import moxy.InjectViewState
import app.result.CollapsedCallsState
import com.gartador.sip.data.profile.AccountRecord
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.addTo
import io.reactivex.rxjava3.kotlin.subscribeBy
import app.common.AccountLookup
import app.common.PhoneNumberValidator
import java.util.TimeZone
import javax.inject.Inject

@InjectViewState
class ContactCardPresenter(
        private val params: Params
) : BasePresenter<ContactCardView>() {

    companion object {
        /**
         * The newest five calls go in the head section. Any older ones go in a tail section, shown
         * only when the list is expanded. For example, 8 calls give a head of 5 and a tail of 3.
         */
        private const val MAX_VISIBLE = 5
    }

    /**
     * Parcelable arguments for the screen; writeToParcel and createFromParcel must keep the same
     * field order (key, id, number, flag as 1/0, call log).
     */
    data class Params(
            val lookUpKey: String = "",
            val contactId: Long = 0,
            val number: String = "",
            val fromRecent: Boolean = false,
            val callLog: CallLogRecord? = null
    ) : Parcelable {
        override fun describeContents() = 0

        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(lookUpKey)
            dest.writeLong(contactId)
            dest.writeString(number)
            dest.writeInt(if (fromRecent) 1 else 0)
            dest.writeParcelable(callLog, flags)
        }

        companion object CREATOR : Parcelable.Creator<Params> {
            override fun createFromParcel(parcel: Parcel) =
                    Params(parcel.readString()!!,
                            parcel.readLong(),
                            parcel.readString()!!,
                            parcel.readInt() != 0,
                            parcel.readParcelable(Params::class.java.classLoader))

            override fun newArray(size: Int) = arrayOfNulls<Params>(size)
        }
    }

    @Inject
    lateinit var callLog: CallLogRepository
    @Inject
    lateinit var disposables: io.reactivex.rxjava3.disposables.CompositeDisposable
    @Inject
    lateinit var router: navigation.Router
    @Inject
    lateinit var accountGateway: AccountRepository
    /**
     * Holds the same repository type as callLog; in the code shown it is used only to delete the
     * entry in deleteCallLog.
     */
    @Inject
    lateinit var callLogGateway: CallLogRepository
    @Inject
    lateinit var contactsCardGateway: ContactsCardGateway
    @Inject
    lateinit var apiGateway: ApiGateway
    @Inject
    lateinit var contactsDataSource: ContactsDataSource
    @Inject
    lateinit var clipboardManager: ClipboardManager
    @Inject
    lateinit var systemMessage: SystemMessage
    @Inject
    lateinit var phoneClient: SipServiceClient
    @Inject
    lateinit var context: Context
    @Inject
    lateinit var blacklistController: BlacklistController

    private var contactCard: ContactCard? = null
    private var recentCalls: List<CallLogRecord> = listOf()
    private val phoneNumbers = mutableListOf<String>()
    /**
     * Starts from params, but loadContact overwrites it (and contactId) with the result of the
     * number lookup, even when that result is EMPTY.
     */
    private var lookUpKey: String = params.lookUpKey
    private var contactId: Long = params.contactId
    private var closed = false
    // 0: all calls fit, 1: list collapsed, 2: list expanded
    private var displayMode = 1
    /**
     * The same lambda instance is passed to every add and remove call, so onDestroy unregisters
     * exactly what onFirstViewAttach registered.
     */
    private val changeListener: () -> Unit = { reload() }

    init {
        ZApp.appComponent.inject(this)
    }

    /**
     * Reloads on every attach, while the listeners are registered only on the first attach.
     */
    override fun attachView(view: ContactCardView?) {
        super.attachView(view)
        loadContact()
    }

    override fun onDestroy() {
        super.onDestroy()
        contactsDataSource.removeChangeListener(changeListener)
        callLog.removeChangeListener(changeListener)
        blacklistController.removeListener(changeListener)
        // After this, any further addTo(disposables) disposes the new subscription at once, so
        // late callbacks do nothing.
        disposables.dispose()
    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        showInitialState()
        contactsDataSource.addChangeListener(changeListener)
        callLog.addChangeListener(changeListener)
        blacklistController.addListener(changeListener)
    }

    fun showInitialState() {
        viewState.initViews()
    }

    private fun reload() {
        loadContact()
    }

    fun openContactScreen(callLog: CallLogRecord) {
        val numberAndName = ScreenRouter.NumberAndDisplayName(callLog.remoteAddress.number, callLog.remoteAddress.displayName)
        router.navigateTo(ScreenRouter.INSTANCE.contactScreen(numberAndName))
    }

    data class BlockingInfo(val number: String, val account: String?, val isBlocked: Boolean)

    /**
     * Resets displayMode on every load, so a reload collapses an expanded list. For example, 6
     * calls give mode 1 and 5 calls give mode 0. If there is neither a non-empty card nor a call
     * log entry, initUi is not called.
     */
    fun updateView() {
        displayMode = if (recentCalls.size > MAX_VISIBLE) 1 else 0
        val contactCard = contactCard
        val callLog = params.callLog
        if (contactCard != null && !contactCard.isEmpty) {
            viewState.initUi(contactCard.displayName, if (contactCard.hasPhoto) Uri.parse(contactCard.photoUri) else null)
        } else if (callLog != null) {
            viewState.initUi(callLog.remoteAddress.number, null)
        }
        renderView()
    }

    fun renderView() {
        val contactCard = contactCard
        if (contactCard != null) {
            viewState.updateCard(contactCard, buildSections(recentCalls), displayMode, params.fromRecent, params.callLog, buildBlockingInfo())
        } else {
            viewState.updateRecentCard(buildSections(recentCalls), displayMode, buildBlockingInfo())
        }
        // Editing is offered only for a saved contact (non-zero id) with a valid lookup key that
        // is not a CRM account.
        viewState.createEditMenu(contactId != 0L && PhoneNumberValidator.isValid(lookUpKey) && !isCrmAccount(lookUpKey))
    }

    /**
     * Sorts newest first and splits at MAX_VISIBLE; with five or fewer calls the tail is null. The
     * phoneNumbers list is passed as-is, so a later refill shows up on the next render.
     */
    fun buildSections(items: List<CallLogRecord>): CollapsedCallsState {
        val sorted = items.sortedWith(CallDateComparator())
        if (sorted.size <= MAX_VISIBLE) {
            return CollapsedCallsState(groupByDay(sorted), null, phoneNumbers)
        }
        val firstHead = sorted.subList(0, MAX_VISIBLE)
        val tail = sorted.subList(MAX_VISIBLE, sorted.size)
        return CollapsedCallsState(groupByDay(firstHead), groupByDay(tail), phoneNumbers)
    }

    /**
     * Keys each call by the start of its local day, expressed in epoch milliseconds, and orders
     * the groups newest day first. The offset is read for each timestamp, so calls on either side
     * of a daylight-saving change get their own offset.
     */
    fun groupByDay(items: List<CallLogRecord>): MutableList<Pair<Long, List<CallLogRecord>>> {
        val grouped = items.groupBy { item ->
            val offset = TimeZone.getDefault().getOffset(item.timestamp)
            val local = item.timestamp + offset
            // Example: timestamp 90,000,000 with offset 3,600,000 gives local 93,600,000; minus
            // 7,200,000 (its remainder in a day) is 86,400,000; minus the offset gives 82,800,000,
            // the local midnight.
            local - (local % (24 * 60 * 60 * 1000)) - offset // group by local day
        }
                .toList()
                .sortedWith(GroupKeyComparator())
        return grouped.toMutableList()
    }

    /**
     * Picks the number that the block and unblock actions target. A card with exactly one number
     * uses that number, plus the call's local number as the account if there is a call log entry.
     * With no card, the call's remote and local numbers are used. Any other case gives null.
     */
    fun buildBlockingInfo(): BlockingInfo? {
        val contactCard = contactCard
        val callLog = params.callLog
        val info = when {
            contactCard != null && contactCard.numbers.size == 1 -> {
                val address = contactCard.numbers.first().value
                if (callLog == null) {
                    BlockingInfo(address, null, blacklistController.isBlocked(address))
                } else {
                    BlockingInfo(address, callLog.localAddress.number, blacklistController.isBlocked(address))
                }
            }
            contactCard == null && callLog != null -> {
                val address = callLog.remoteAddress.number
                val account = callLog.localAddress.number
                BlockingInfo(address, account, blacklistController.isBlocked(address))
            }
            else -> null
        }
        // Numbers under four characters, such as "123", get no blocking info.
        if (info != null && info.number.length < 4) {
            return null
        }
        return info
    }

    fun openContactInSystem() {
        if (contactId == 0L || !PhoneNumberValidator.isValid(lookUpKey)) return
        val contactUri = ContactsContract.Contacts.getLookupUri(contactId, lookUpKey)
        router.navigateTo(ScreenRouter.INSTANCE.contactEditScreen(contactUri!!))
    }

    /**
     * When params.number is valid it takes priority: the contact is looked up by number and then
     * loaded by its lookup key. An error or an EMPTY result passes an empty key instead. If the
     * number is not valid, a valid lookUpKey is loaded directly. If neither is valid, nothing
     * loads.
     */
    fun loadContact() {
        when {
            PhoneNumberValidator.isValid(params.number) -> {
                (
                        contactsCardGateway.findByNumber(params.number)).subscribeBy(
                        { loadContactByNumber("") },
                        {
                            lookUpKey = it.lookupKey
                            contactId = it.contactId
                            if (it == ContactNumber.EMPTY) {
                                loadContactByNumber("")
                            } else {
                                loadContactByNumber(it.lookupKey)
                            }
                        }).addTo(disposables)
            }
            PhoneNumberValidator.isValid(lookUpKey) -> {
                loadContactByNumber(lookUpKey)
            }
        }
    }

    /**
     * Takes a lookup key. A valid key loads the contact card and then the calls for its distinct
     * numbers. Otherwise, a valid params.number loads calls for that number alone with no card.
     * Any error shows a message and closes the screen.
     */
    fun loadContactByNumber(lookupKey: String) {
        if (PhoneNumberValidator.isValid(lookupKey)) {
            val singleCallRecords = contactsCardGateway.getContactCard(lookupKey).flatMap { card ->
                contactCard = card

                callLog.lookupByNumbers(card.numbers.map { it.value }.distinct()) as Single<List<CallLogRecord>>
            }
            (
                    singleCallRecords).subscribeBy(
                    { showError(it) },
                    {
                        recentCalls = it
                        val card = contactCard ?: throw IllegalStateException("no contact card available")
                        // An empty card closes the screen instead of rendering.
                        if (card.isEmpty) {
                            closeOnce()
                        } else {
                            updateView()
                            loadContactsForNumbers(it)
                        }
                    }).addTo(disposables)
        } else if (PhoneNumberValidator.isValid(params.number)) {
            // Clearing the card makes renderView take the updateRecentCard branch.
            contactCard = null
            (
                    callLog.lookupByNumber(params.number) as Single<List<CallLogRecord>>).subscribeBy(
                    { showError(it) },
                    {
                        recentCalls = it
                        updateView()
                        loadContactsForNumbers(it)
                    }).addTo(disposables)
        }
    }

    fun getLocalUri(): String {
        return if (params.callLog != null) params.callLog.localUri
        else ""
    }

    fun getCallId(): String {
        return if (params.callLog != null) params.callLog.callId
        else ""
    }

    /**
     * Chooses the number to call or message: the call log's remote number first, then the card's
     * first number, then params.number.
     */
    fun getPhoneNumber(): String {
        val contactCard = contactCard
        return when {
            params.callLog != null -> params.callLog.remoteAddress.number
            contactCard != null -> contactCard.numbers.first().value
            else -> params.number
        }
    }

    /**
     * Does nothing while a call is active. Otherwise it finds the account for localUri and, unless
     * that account has apiError set, opens an outgoing call to the normalized number. callId is
     * forwarded only when the account has useCallerId set; otherwise an empty string is sent.
     */
    fun startCallWithLocalUri(phoneNumber: String, localUri: String, callId: String) {
        phoneClient.queryInCall { isCallActive ->
            if (!(isCallActive as Boolean)) {
                (
                        accountGateway.findByUri(localUri) as Single<AccountRecord>).subscribeBy(
                        { showError(it) },
                        {
                            if (!it.apiError) {
                                var calledId = ""
                                if (it.useCallerId) {
                                    calledId = callId
                                }
                                val callScreen = ScreenRouter.INSTANCE.callScreen(CallPresenter.Params.Companion().ofOutgoing(it.makeToUri(AccountLookup.normalize(phoneNumber)), it.uriString(), calledId))
                                router.navigateTo(callScreen)
                            }
                        }).addTo(disposables)
            }
        }
    }

    fun callCurrentContact() {
        startCallWithLocalUri(getPhoneNumber(), getLocalUri(), getCallId())
    }

    fun callNumber(number: String, localUri: String, calledDid: String) {
        startCallWithLocalUri(number, localUri, calledDid)
    }

    fun messageCurrentContact() {
        openMessaging(getPhoneNumber())
    }

    fun messageNumber(number: String) {
        openMessaging(number)
    }

    fun openMessaging(phoneNumber: String) {
        router.navigateTo(ScreenRouter.INSTANCE.messagingScreen(MessagingPresenter.MessagingParams(1002, phoneNumber, "", null)))
    }

    fun openCommentsOrInfo() {
        openComments()
    }

    fun copyNumber(number: String) {
        // The number serves as both the clip label and its text.
        val data = ClipData.newPlainText(number, number)
        clipboardManager.setPrimaryClip(data)
    }

    fun sendEmail(email: String) {
        val uri = Uri.parse("mailto:$email")
        router.navigateTo(ScreenRouter.INSTANCE.viewScreen(uri))
    }

    fun openUri(uri: String) {
        router.navigateTo(ScreenRouter.INSTANCE.viewScreen(Uri.parse(uri)))
    }

    /**
     * Works only when the screen was opened from a call log entry. Success exits the screen. On
     * failure showError has already exited, and the closed flag makes the second closeOnce do
     * nothing.
     */
    fun deleteCallLog() {
        val callLogEntry = params.callLog
        if (callLogEntry != null) {
            (callLogGateway.delete(callLogEntry)).subscribeBy(
                    {
                        showError(it)
                        closeOnce()
                    },
                    { router.exit() }).addTo(disposables)
        }
    }

    /**
     * Only records whose uniqueId is valid and whose local number belongs to a known account are
     * sent. They are grouped by local number, one API request per account, and the replies are
     * zipped into one list. On success the keys of every reply's records map replace phoneNumbers
     * and the card re-renders. Errors are only printed.
     */
    fun loadContactsForNumbers(list: List<CallLogRecord>) {
        val validNumbers = list.filter { PhoneNumberValidator.isValid(it.uniqueId) }
        if (validNumbers.isNotEmpty()) {
            val accounts = accountGateway.getAll() as Single<List<AccountRecord>>
            val cards = accounts.map { it.map { it.number } }.flatMap { accountNumbers ->
                val sorted = validNumbers.groupBy { it.localAddress.number }
                        .filter { pair ->
                            accountNumbers.contains(pair.key)
                        }.map { group ->
                            val singleAccount = accountGateway.findByNumber(group.key) as Single<AccountRecord>
                            singleAccount.flatMap { account ->
                                val uniqueIds = group.value.map { it.uniqueId }
                                val result = apiGateway.getCallRecords(account, uniqueIds) as Single<GetCallsRecordListReply>
                                result
                            }
                        }
                io.reactivex.rxjava3.core.Single.zip(sorted) { objects -> objects.toList() as List<GetCallsRecordListReply> }
            }
            cards.subscribeBy({ it.printStackTrace() }, {
                phoneNumbers.clear()
                phoneNumbers.addAll(it.map { it.records.keys }.flatten())
                renderView()
            }).addTo(disposables)

        }
    }


    fun openComments() {
        // Comments open only for a valid lookup key that is a CRM account; otherwise the call does
        // nothing.
        if (PhoneNumberValidator.isValid(lookUpKey) && isCrmAccount(lookUpKey)) {
            val comments = ScreenRouter.INSTANCE.commentsScreen(CommentsPresenter.Params(lookUpKey, null, 2, null))
            router.navigateTo(comments)
        }
    }

    fun addToContacts(callLog: CallLogRecord) {
        val numberAndName = ScreenRouter.NumberAndDisplayName(callLog.remoteAddress.number, callLog.remoteAddress.displayName)
        router.navigateTo(ScreenRouter.INSTANCE.rawContactScreen(numberAndName))
    }

    fun blockNumber(blockingInfo: BlockingInfo) {
        // With an account, the number is added for that account; otherwise the one-argument
        // addNumber is used.
        val blockingQuery = if (blockingInfo.account != null) {
            blacklistController.addNumber(blockingInfo.account, blockingInfo.number)
        } else {
            blacklistController.addNumber(blockingInfo.number)
        }
        (
                blockingQuery
                        .doOnSubscribe { viewState.setLoadingVisible(true) }
                        .doFinally { viewState.setLoadingVisible(false) }).subscribeBy(
                { timber.log.Timber.Forest.e(it) },
                { reload() }
        ).addTo(disposables)
    }

    /**
     * Mirrors blockNumber, choosing the account-specific or one-argument deleteNumber.
     */
    fun unblockNumber(blockingInfo: BlockingInfo) {
        val unblockingQuery = if (blockingInfo.account != null) {
            blacklistController.deleteNumber(blockingInfo.account, blockingInfo.number)
        } else {
            blacklistController.deleteNumber(blockingInfo.number)
        }
        (
                unblockingQuery
                        .doOnSubscribe { viewState.setLoadingVisible(true) }
                        .doFinally { viewState.setLoadingVisible(false) }).subscribeBy(
                { timber.log.Timber.Forest.e(it) },
                {
                    reload()
                }).addTo(disposables)
    }

    fun showCallRecord(number: String, uniqueId: String, isIncoming: Boolean, durationInSeconds: Long) {
        val contactCard = contactCard
        val callLog = params.callLog
        // Titles the player with the card's display name, else the call log's remote number, else
        // an empty string.
        val name = when {
            contactCard != null && !contactCard.isEmpty -> contactCard.displayName
            callLog != null -> callLog.remoteAddress?.number ?: ""
            else -> ""
        }
        viewState.showPlayer(name, number, uniqueId, isIncoming, durationInSeconds)
    }

    fun toggleDisplayMode() {
        // Expanded goes to collapsed and collapsed to expanded; mode 0 also becomes collapsed.
        displayMode = when (displayMode) {
            1 -> 2
            else -> 1
        }
        renderView()
    }

    /**
     * Every load error ends the screen after the message is shown.
     */
    private fun showError(e: Throwable) {
        e.printStackTrace()
        systemMessage.show(e.message ?: e.toString())
        closeOnce()
    }

    /**
     * The closed flag stops a second router.exit when several failure paths fire.
     */
    private fun closeOnce() {
        if (!closed) {
            closed = true
            router.exit()
        }
    }
}
