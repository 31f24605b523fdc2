package app.messaging2

import app.messaging.ChatMessage2
import com.gartador.sip.data.profile.AccountRecord
import io.reactivex.rxjava3.core.Completable

/**
 * The SMS store seen from the screens and the workers: send, resend, save a pushed message and
 * pull the history window (`mobile/sms/v1/send/`, `mobile/sms/v1/get_list/`). MessageRepositoryImpl
 * implements it over the API gateway and the local message flows.
 */
interface MessageRepository {
    fun sendMessage(account: AccountRecord, message: ChatMessage2): Completable

    fun loadHistory(accounts: List<AccountRecord>): Completable

    fun sendNewMessage(account: AccountRecord, toNumber: String, message: String, senderId: String): Completable

    fun saveMessage(number: String, serverId: String, body: String, type: String, callerDid: String): Completable
}
