package app.messaging

import app.common.AccountLookup
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.CopyOnWriteArrayList

/**
 * MessageFlows over the SMS tables: `messages` through MessageDao and `chats` through ChatDao.
 * Each write keeps the chat row of its number up to date and then calls the listeners added with
 * addChangeListener (removed with removeChangeListener). A deleted message keeps its row with status
 * DELETED, which every query leaves out. The work runs on the io scheduler (Room refuses the
 * main thread); the reads the screens show (observeAll, loadThread, loadChat) deliver
 * on the main thread.
 */
class ConversationRepositoryImpl(
    private val messageDao: MessageDao,
    private val chatDao: ChatDao
) : MessageFlows {

    private val listeners = CopyOnWriteArrayList<() -> Any?>()

    /** Client ids of messages deleted while this store lives: a send's late status write leaves them deleted. */
    private val deleted = HashSet<String>()

    private fun changed() {
        listeners.forEach { it() }
    }

    private fun messagesOf(number: String): List<MessageRecord> = messageDao.queryByNumber(
        number,
        AccountLookup.normalize(number),
        AccountLookup.normalize9(number),
        AccountLookup.normalize10(number),
        MessageStatus.DELETED.code
    )

    private fun chatOf(number: String): ChatRecord? = chatDao.findChatByNumber(number)

    /**
     * Inserts or moves the chat row of the message's number; incoming messages count as unread.
     * Synchronized with the sender write, so two io threads never both insert a row for one number.
     */
    @Synchronized
    private fun touchChat(msg: MessageRecord, unread: Boolean) {
        val chat = chatOf(msg.number)
        if (chat == null) {
            chatDao.insertChat(
                ChatRecord(
                    msg.number, msg.normalizedNumber, msg.normalizedNumber9, msg.normalizedNumber10,
                    msg.timestamp, if (unread) 1 else 0, msg.senderId.takeIf { !msg.incoming }.orEmpty()
                )
            )
        } else {
            chatDao.updateChat(
                chat.withLastMessage(maxOf(chat.lastMessage, msg.timestamp), chat.unreadCount + if (unread) 1 else 0)
                    .withId(chat.id)
            )
        }
    }

    override fun insertMessage(msg: MessageRecord): Completable = Completable.fromAction {
        messageDao.insert(msg)
        touchChat(msg, false)
        changed()
    }.subscribeOn(Schedulers.io())

    override fun insertIfNew(msg: MessageRecord): Completable = Completable.fromAction {
        if (messageDao.queryByServerIds(listOf(msg.serverId)).isEmpty()) {
            messageDao.insert(msg)
            touchChat(msg, msg.incoming)
        }
        changed()
    }.subscribeOn(Schedulers.io())

    override fun addChangeListener(act: Function0<*>) {
        @Suppress("UNCHECKED_CAST")
        listeners.add(act as () -> Any?)
    }

    override fun removeChangeListener(act: Function0<*>) {
        listeners.remove(act)
    }

    /** Deletes the given conversations (RecentChat rows): every message of each number. */
    override fun deleteChats(ids: List<*>): Completable = Completable.fromAction {
        ids.filterIsInstance<RecentChat>().forEach { chat ->
            synchronized(deleted) {
                messagesOf(chat.remoteNumber).forEach { deleted.add(it.clientId) }
                messageDao.updateStatusByNumber(chat.remoteNumber, MessageStatus.DELETED.code)
            }
        }
        changed()
    }.subscribeOn(Schedulers.io())

    /**
     * Deletes one message of the number's thread, found by its client id, by marking it deleted as
     * deleteChats does for whole threads (MessageDao.deleteChatById removes a row of chats).
     */
    override fun deleteMessage(number: String, clientId: String): Completable = Completable.fromAction {
        synchronized(deleted) {
            deleted.add(clientId)
            messagesOf(number).filter { it.clientId == clientId }.forEach { messageDao.updateStatusByClientId(it.clientId, MessageStatus.DELETED.code) }
        }
        changed()
    }.subscribeOn(Schedulers.io())

    override fun updateMessage(clientId: String, serverId: String, status: Int, timestamp: Long, statusMsg: String, errorCode: Int): Completable =
        Completable.fromAction {
            synchronized(deleted) {
                if (clientId !in deleted) messageDao.updateSendResultByClientId(clientId, serverId, status, timestamp, statusMsg, errorCode)
            }
            changed()
        }.subscribeOn(Schedulers.io())

    /** The conversation of a number, or an empty one when there is none yet. */
    override fun loadChat(number: String): Single<RecentChat> = Single.fromCallable {
        chatOf(number)?.let { toRecentChat(it) } ?: RecentChat.empty(number)
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /** Stores the sender number chosen for the thread with the given number. */
    override fun saveSender(number: String, senderId: String): Completable = Completable.fromAction {
        storeSender(number, senderId)
    }.subscribeOn(Schedulers.io())

    @Synchronized
    private fun storeSender(number: String, senderId: String) {
        val chat = chatOf(number)
        if (chat == null) {
            chatDao.insertChat(
                ChatRecord(
                    number, AccountLookup.normalize(number), AccountLookup.normalize9(number),
                    AccountLookup.normalize10(number), 0, 0, senderId
                )
            )
        } else if (chat.senderId != senderId) {
            chatDao.updateChat(chat.withSenderId(senderId).withId(chat.id))
        }
    }

    /** Inserts history records whose server id is not stored yet. */
    override fun insertHistory(history: List<*>): Completable = Completable.fromAction {
        val records = history.filterIsInstance<MessageRecord>()
        val known = messageDao.queryByServerIds(records.map { it.serverId }).map { it.serverId }.toSet()
        records.filter { it.serverId !in known }.forEach {
            messageDao.insert(it)
            touchChat(it, false)
        }
        changed()
    }.subscribeOn(Schedulers.io())

    /** Every conversation that still has a message, newest first. */
    override fun observeAll(): Single<List<RecentChat>> = Single.fromCallable {
        @Suppress("UNCHECKED_CAST")
        (chatDao.allChats as List<ChatRecord>).mapNotNull { toRecentChat(it) }.sortedByDescending { it.lastMessage.timestamp }
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /** The thread with a number, oldest first; reading it clears the chat's unread count. */
    override fun loadThread(number: String, markRead: Boolean): Single<List<ChatMessage2>> = Single.fromCallable {
        val messages = messagesOf(number).sortedBy { it.timestamp }.map { ChatMessage2(it) }
        val chat = chatOf(number)
        if (markRead && chat != null && chat.unreadCount != 0) {
            chatDao.resetUnreadCounts(listOf(chat.withLastMessage(chat.lastMessage, 0).withId(chat.id)))
        }
        messages
    }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    private fun toRecentChat(chat: ChatRecord): RecentChat? {
        val last = messagesOf(chat.number).maxByOrNull { it.timestamp } ?: return null
        return RecentChat(chat.id, chat.number, chat.senderId, chat.unreadCount, RecentChat.LastMessage(last.body, last.timestamp))
    }
}
