/*
 * Sends three server requests for one account and combines their results into one ProfileData once
 * all of them succeed. Single.zip fails as a whole if any one request fails.
 */
package services

import app.call.CallerId
import app.messaging2.ApiGateway
import com.gartador.sip.data.profile.AccountRecord
import com.gartador.sip.network.reply.CallerIdInfoReply
import com.gartador.sip.network.reply.DirectNumbersReply
import com.gartador.sip.network.reply.RedirectionInfoReply
import io.reactivex.rxjava3.core.Single
import model.CallerIdOption

/**
 * Reads an account's caller ID (android/callerid/info/ with the account's direct numbers from
 * android/pbx/directnumbers/) and call forwarding (android/redirection/info/) from the server.
 */
class AccountServicesGateway(private val apiGateway: ApiGateway) {
    fun load(account: AccountRecord): Single<ProfileData> {
        // A missing info block or a missing caller ID becomes an empty selected number.
        val callerId = (apiGateway.getCallerIdInfo(account) as Single<*>).map { (it as CallerIdInfoReply).info?.callerId.orEmpty() }
        val numbers = (apiGateway.getDirectNumbers(account) as Single<*>).map { reply ->
            (reply as DirectNumbersReply).numbers.orEmpty().map { CallerIdOption(it.number.orEmpty(), it.countryIso.orEmpty()) }
        }
        val forwarding = (apiGateway.getRedirectionInfo(account) as Single<*>).map { reply ->
            (reply as RedirectionInfoReply).info?.let { CallerId.of(it) } ?: CallerId(com.gartador.sip.network.dto.RedirectionState.getOffState(), "", false)
        }
        return Single.zip(callerId, numbers, forwarding) { selected, options, redirection ->
            ProfileData(redirection, if (options.isEmpty()) null else CallerIdChoice(options, selected))
        }
    }
}
