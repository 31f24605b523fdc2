@file:JvmName("AccountGatewayExt")

package app.account.gateway

import com.gartador.sip.data.profile.AccountRecord
import io.reactivex.rxjava3.core.Single

/**
 * The account a request is made for: the one with [number] when given, otherwise the selected
 * account (getAll flags it), or the first one when none is flagged. Fails with
 * NoSuchElementException when there is no account.
 */
fun AccountRepository.getAccount(number: String? = null): Single<AccountRecord> {
    if (number != null) {
        return (findByNumber(number) as Single<*>).map { it as AccountRecord }
    }
    return (getAll() as Single<*>).map { all ->
        @Suppress("UNCHECKED_CAST")
        val accounts = all as List<AccountRecord>
        accounts.firstOrNull { it.selected } ?: accounts.first()
    }
}
