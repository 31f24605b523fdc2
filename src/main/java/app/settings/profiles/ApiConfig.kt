package app.settings.profiles

import app.call.CallerId
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Hands the call forwarding edited on the forwarding screen back to the account screen, which
 * sends it to the server when the account is saved.
 */
class ApiConfig {
    private val forwarding = PublishSubject.create<CallerId>()

    fun saveCallForwarding(info: CallerId) {
        forwarding.onNext(info)
    }

    fun observe(): Observable<CallerId> = forwarding
}
