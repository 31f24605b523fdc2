/*
 * Keeps a local set of blocked numbers, seeded from SharedPreferences and replaced from the server
 * after each add or delete. Add and delete resolve an account (the current one or one found by
 * number), send the normalized number through the api, then reload the blacklists of all accounts.
 * loadBlacklist zips one request per account, flattens the replies into a set and stores it, which
 * persists the set and notifies listeners. Each add or delete shows a system message on success or
 * failure. isBlocked reads only the local set, so it reflects the last successful load.
 */
package blacklist

import android.content.SharedPreferences
import app.account.gateway.AccountRepository
import app.account.gateway.getAccount
import app.bluetooth.SystemMessage
import app.messaging2.ApiGateway
import com.gartador.sip.data.profile.AccountRecord
import com.gartador.sip.network.reply.BlackListAddReply
import com.gartador.sip.network.reply.BlackListDeleteReply
import com.gartador.sip.network.reply.BlackListGetReply
import io.reactivex.rxjava3.core.Single
import phone.PhoneNumberFormatter.normalize

class BlacklistController(
        private val accounts: AccountRepository,
        private val prefsBlacklist: SharedPreferences,
        private val api: ApiGateway,
        private val systemMessage: SystemMessage
) {
    private val blockedNumbers = mutableSetOf<String>()
    /**
     * Listeners run in registration order; removal matches by equality, so the same lambda
     * instance must be passed.
     */
    private val listeners = mutableListOf<() -> Unit>()

    init {
        // orEmpty covers a null set; the elements are added to this class's own set.
        blockedNumbers += prefsBlacklist.getStringSet(PREF_BLACKLIST, emptySet()).orEmpty()
    }

    fun addListener(listener: () -> Unit) {
        listeners += listener
    }

    fun removeListener(listener: () -> Unit) {
        listeners -= listener
    }

    private fun notifyListeners() {
        listeners.forEach { it() }
    }

    /**
     * The query is normalized the same way as numbers sent to the api.
     */
    fun isBlocked(number: String) = blockedNumbers.contains(normalize(number))

    fun addNumber(number: String) = accounts.getAccount()
            .flatMap { addNumber(it, number) }

    fun addNumber(accountNumber: String, number: String) = (accounts.findByNumber(accountNumber) as Single<AccountRecord>)
            .flatMap { addNumber(it, number) }

    /**
     * The reply only triggers a full reload. Because the reload already ran saveNumbers, the
     * success message follows the stored update. A failure to resolve the account errors the
     * returned Single without a message, since doOnError sits on this inner chain only.
     */
    private fun addNumber(account: AccountRecord, number: String) = api
            .addToBlacklist(account, normalize(number))
            .flatMap { reloadAfterAdd(it as BlackListAddReply) }
            .doOnSuccess(::showAddSuccess)
            .doOnError(::showAddError)

    fun deleteNumber(number: String) = accounts.getAccount()
            .flatMap { deleteNumber(it, number) }

    fun deleteNumber(accountNumber: String, number: String) = (accounts.findByNumber(accountNumber) as Single<AccountRecord>)
            .flatMap { deleteNumber(it, number) }

    private fun deleteNumber(account: AccountRecord, number: String) = api
            .removeFromBlacklist(account, normalize(number))
            .flatMap { reloadAfterDelete(it as BlackListDeleteReply) }
            .doOnSuccess(::showDeleteSuccess)
            .doOnError(::showDeleteError)

    private fun reloadAfterAdd(message: BlackListAddReply): Single<List<BlackListGetReply>> {
        return loadBlacklist()
    }

    private fun reloadAfterDelete(message: BlackListDeleteReply): Single<List<BlackListGetReply>> {
        return loadBlacklist()
    }

    private fun showAddSuccess(message: List<BlackListGetReply>) {
        systemMessage.show(2131951672)
    }

    private fun showAddError(message: Throwable?) {
        systemMessage.show(2131951671)
    }

    private fun showDeleteSuccess(message: List<BlackListGetReply>) {
        systemMessage.show(2131952239)
    }

    private fun showDeleteError(message: Throwable?) {
        systemMessage.show(2131952238)
    }

    /**
     * saveNumbers runs before subscribers receive the list.
     */
    fun loadBlacklist(): Single<List<BlackListGetReply>> {
        return (accounts.all as Single<List<AccountRecord>>)
                .flatMap(::fetchAllBlacklists)
                .doOnSuccess(::saveNumbers)
    }

    // Requests the blacklist of every account and combines the replies into one list.
    private fun fetchAllBlacklists(accounts: List<AccountRecord>): Single<List<BlackListGetReply>> {
        // The zipper runs once every per-account request succeeds, keeping account order; any one
        // failure fails the whole load.
        return accounts.map(api::listBlacklist)
                .let { sources -> Single.zipArray({ array -> array.toReplies() }, *sources.toTypedArray()) }
    }

    /**
     * zipArray hands over untyped elements, so each is cast back.
     */
    private fun Array<Any>.toReplies() = map { it as BlackListGetReply }

    private fun saveNumbers(blacklists: List<BlackListGetReply>) {
        // Numbers blocked on several accounts collapse to one entry, e.g. the same number on two
        // accounts is stored once.
        blacklists
                .map { it.numbers }
                .flatten()
                .map { it.number }
                .toSet()
                .also(::storeNumbers)
    }

    // Persists the numbers and notifies listeners only when the set has changed.
    private fun storeNumbers(numbers: Set<String>) {
        // Set equality ignores order, so an unchanged reload neither writes nor notifies.
        if (blockedNumbers == numbers) return

        // The field is a val, so contents are replaced in place.
        blockedNumbers.clear()
        blockedNumbers += numbers

        prefsBlacklist.edit()
                .putStringSet(PREF_BLACKLIST, blockedNumbers)
                .apply()

        notifyListeners()
    }

    companion object {
        private const val PREF_BLACKLIST = "com.gartador.sip.core.blacklist.BlacklistController.blacklist"
    }
}
