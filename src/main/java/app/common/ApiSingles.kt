package app.common

import api.ApiError
import com.gartador.sip.network.reply.BaseReply
import io.reactivex.rxjava3.core.Single

/** Passes a reply on when its status is 200, otherwise fails with ApiError(status, message). */
fun <T : BaseReply> Single<T>.checkStatus(): Single<T> = map { reply ->
    if (reply.status != 200) throw ApiError(reply.status, reply.message, null)
    reply
}

/** Delivers the result as SchedulersKt.observeOnSingle does. */
@Suppress("UNCHECKED_CAST")
fun <T : Any> Single<T>.observeOnSingle(): Single<T> = SchedulersKt.observeOnSingle(this) as Single<T>
