package app.callsync

import analytics.Analytics
import app.calllog.CallLogRepository
import io.reactivex.rxjava3.core.Single
import settings.SettingsGateway

/**
 * Decides whether the rate-the-app prompt is due: only while the prompt is enabled in settings and
 * once the call log holds long calls.
 */
class CallLogSync(
    private val settingsGateway: SettingsGateway,
    private val callLogGateway: CallLogRepository,
    private val analyticsController: Analytics,
) {
    fun getReviewState(): Single<Boolean> {
        if (!settingsGateway.isReviewPromptEnabled()) {
            return Single.just(false)
        }
        val count: Single<*> = callLogGateway.countLongCalls()
        return count.map<Boolean> { (it as Number).toInt() >= LONG_CALLS_FOR_REVIEW }
    }

    companion object {
        const val LONG_CALLS_FOR_REVIEW = 3
    }
}
