/*
 * Keeps a local message table in step with a remote SMS gateway. Each send first writes or updates
 * a local row as SENDING, then calls the gateway. On success it rewrites the row with the server
 * id, server timestamp and DELIVERED_TO_SERVER status; on failure it writes SENDING_ERROR with an
 * error code and comment. History loading fetches every account's messages from a time window kept
 * in SharedPreferences and bulk-inserts them, while single incoming messages are saved through
 * insertIfNew.
 */
package app.messaging2

import android.content.SharedPreferences
import api.ApiError
import app.common.AccountLookup
import app.messaging.ChatMessage2
import app.messaging.MessageFlows
import app.messaging.MessageRecord
import app.messaging.MessageStatus
import app.messaging.UserSession
import com.gartador.sip.data.profile.AccountRecord
import com.gartador.sip.network.dto.HistoryMessage
import com.gartador.sip.network.reply.GetMessagesListReply
import com.gartador.sip.network.reply.SendMessageResply
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.UUID

class MessageRepositoryImpl(
    private val api: ApiGateway,
    private val db: MessageFlows,
    private val prefs: SharedPreferences
) : MessageRepository {

    /**
     * Resends a row already stored under message.clientId. On a gateway failure both doOnError
     * handlers run in order and each writes SENDING_ERROR. The second handler overwrites the row
     * with the real code and comment. The error still propagates, so the returned Completable
     * fails.
     */
    override fun sendMessage(account: AccountRecord, message: ChatMessage2): Completable {
        val startSending = db.updateMessage(
            message.clientId,
            message.serverId,
            MessageStatus.SENDING.code,
            System.currentTimeMillis(), "", 0
        ).toSingleDefault(true)

        return startSending
            .flatMap {
                api.sendSms(
                    account,
                    message.clientId,
                    message.remoteNumber,
                    message.message,
                    message.senderId
                )
                    .doOnError {
                        db.updateMessage(
                            message.clientId,
                            message.serverId,
                            MessageStatus.SENDING_ERROR.code,
                            System.currentTimeMillis(), "", 0
                        ).subscribe()
                    }
                    .doOnError { error ->
                        error.printStackTrace()

                        // Errors that are not ApiError are stored with code -1 and an empty
                        // description.
                        val code = if (error is ApiError) error.code else -1
                        val description = if (error is ApiError) error.comment.orEmpty() else ""

                        db.updateMessage(
                            message.clientId,
                            message.serverId,
                            MessageStatus.SENDING_ERROR.code,
                            System.currentTimeMillis(),
                            description,
                            code
                        ).subscribe()
                    }
            }
            .flatMap { reply -> reply as SendMessageResply
                // The gateway timestamp is in seconds and is scaled to milliseconds; for example,
                // 1,500 becomes 1,500,000. The row keeps its clientId, but its serverId is
                // replaced by the one the gateway returned.
                db.updateMessage(
                    message.clientId,
                    reply.serverId,
                    MessageStatus.DELIVERED_TO_SERVER.code,
                    1000 * reply.timestamp.toLong(),
                    reply.message.orEmpty(), 0
                ).toSingleDefault(true)
            }
            .ignoreElement()
    }

    /**
     * On the first call no timestamp is saved, so nothing is fetched. doOnComplete still stores
     * the current time, which means the next call does fetch.
     */
    override fun loadHistory(accounts: List<AccountRecord>): Completable {
        val savedTimestamp = prefs.getLong(KEY_SAVED_TIMESTAMP, 0)

        // Без сохранённого таймштампа история не загружается
        val loading = if (savedTimestamp == 0L) {
            Completable.complete()
        } else {
            // zipArray waits for every account's reply and merges them. If any single request
            // fails, the whole load fails, doOnComplete is skipped and the saved timestamp stays
            // unchanged.
            Single.zipArray(
                { array -> array.map { it as GetMessagesListReply } },
                *accounts.map {
                    // Историю беру начиная за двое суток до последнего сохранения
                    api.listSms(
                        it,
                        (savedTimestamp - TWO_DAYS_MS) / 1000,
                        System.currentTimeMillis() / 1000
                    )
                }
                    .toTypedArray()
            )
                .flatMap { messages ->
                    db.insertHistory(messages.map { it.msgList }.flatten().map { it.toMessageRecord() })
                        .toSingleDefault(true)
                }
                .ignoreElement()
        }

        return loading
            .doOnComplete {
                // This runs only after the load succeeds, so a failed load is retried from the
                // same starting point.
                prefs.edit().putLong(KEY_SAVED_TIMESTAMP, System.currentTimeMillis()).apply()
            }
    }

    /**
     * Creates a new local row and sends it. Unlike sendMessage, it has one error handler, which
     * records the code and comment.
     */
    override fun sendNewMessage(account: AccountRecord, toNumber: String, message: String, senderId: String): Completable {
        // A leading plus is stripped, so "+15551234" is both stored and sent as "15551234".
        val number = if (toNumber.startsWith("+")) {
            toNumber.removePrefix("+")
        } else {
            toNumber
        }

        // clientId identifies the row in later updates. messageId only fills the server-id slot
        // until the gateway reply replaces it.
        val clientId = UUID.randomUUID().toString();
        val messageId = UUID.randomUUID().toString();

        return db.insertMessage(
            MessageRecord(
                clientId,
                messageId,
                UserSession.instance.clientId,
                message,
                System.currentTimeMillis(),
                number,
                AccountLookup.normalize(number),
                AccountLookup.normalize9(number),
                AccountLookup.normalize10(number),
                "",
                account.number,
                MessageStatus.SENDING.code,
                false,
                senderId, 0, ""
            )
        )
            .toSingleDefault(true)
            .flatMap {
                api.sendSms(account, clientId, number, message, senderId)
                    .doOnError { error ->
                        error.printStackTrace()

                        val code = if (error is ApiError) error.code else -1
                        val description = if (error is ApiError) error.comment.orEmpty() else ""

                        db.updateMessage(
                            clientId,
                            messageId,
                            MessageStatus.SENDING_ERROR.code,
                            System.currentTimeMillis(),
                            description,
                            code
                        ).subscribe()
                    }
            }
            .flatMap { reply -> reply as SendMessageResply
                // The row is matched by clientId, and its placeholder messageId is swapped for the
                // server's id.
                db.updateMessage(
                    clientId,
                    reply.serverId,
                    MessageStatus.DELIVERED_TO_SERVER.code,
                    reply.timestamp.toLong() * 1000,
                    reply.message.orEmpty(), 0
                ).toSingleDefault(true)
            }
            .ignoreElement()
    }

    /**
     * Builds a RECEIVED, incoming record and leaves duplicate handling to insertIfNew.
     */
    override fun saveMessage(number: String, serverId: String, body: String, type: String, callerDid: String): Completable {
        return db.insertIfNew(createMessageRecord(number, serverId, body, type, callerDid))
    }

    /**
     * Each history entry gets a fresh random client id and the current session's client id. It is
     * marked RECEIVED even when the server flags it as outgoing; direction is kept only in
     * isIncoming.
     */
    fun HistoryMessage.toMessageRecord() =
        MessageRecord(
            UUID.randomUUID().toString(),
            serverId,
            UserSession.instance.clientId,
            body,
            timestampMillis,
            number,
            AccountLookup.normalize(number),
            AccountLookup.normalize9(number),
            AccountLookup.normalize10(number),
            callerName.orEmpty(),
            calledDid,
            MessageStatus.RECEIVED.code,
            isIncoming,
            "", 0, ""
        )

    /**
     * Here the third slot takes type instead of the session id, callerDid fills two slots, and the
     * timestamp is the local save time rather than a server time.
     */
    fun createMessageRecord(number: String, serverId: String, body: String, type: String, callerDid: String) =
        MessageRecord(
            UUID.randomUUID().toString(),
            serverId,
            type,
            body,
            System.currentTimeMillis(),
            number,
            AccountLookup.normalize(number),
            AccountLookup.normalize9(number),
            AccountLookup.normalize10(number),
            "",
            callerDid,
            MessageStatus.RECEIVED.code,
            true,
            callerDid, 0, ""
        )

    companion object {
        private const val KEY_SAVED_TIMESTAMP = "key_saved_timestamp"
        // 172,800,000 ms is 48 hours.
        private const val TWO_DAYS_MS = 172_800_000L
    }
}
