package settings

/**
 * The user's app settings, kept in the "data_settings" preferences.
 */
interface SettingsGateway {
    /** An AppCompatDelegate night mode; MODE_NIGHT_FOLLOW_SYSTEM until the user picks one. */
    fun getNightMode(): Int

    fun setCallsEnabled(enabled: Boolean)

    fun setContactsEnabled(enabled: Boolean)

    fun setPushEnabled(enabled: Boolean)

    fun setRecordingEnabled(enabled: Boolean)

    /** Whether calls are also written to the phone's own call log (the "call log" integration). */
    fun isSystemCallLogEnabled(): Boolean

    /** Developer setting: when on (debug builds), the API client uses getCustomUrl() as its base URL. */
    fun isCustomUrlEnabled(): Boolean

    fun setCustomUrlEnabled(enabled: Boolean)

    fun getCustomUrl(): String

    fun setCustomUrl(url: String)

    /** The app language code. */
    fun getAppLanguage(): String

    /** Set from Remote Config after each refresh. */
    fun setCallAnalyticsEnabled(enabled: Boolean)

    /** Whether the rate-the-app prompt may be shown (on unless turned off). */
    fun isReviewPromptEnabled(): Boolean

    /** Whether the start (permissions and integration) screens are still due: true until they stored their choices. */
    fun shouldShowStart(): Boolean

    fun setReviewPromptEnabled(enabled: Boolean)

    // Android integration screen

    fun isContactsEnabled(): Boolean

    fun isRecordingEnabled(): Boolean

    fun isNotificationsEnabled(): Boolean

    fun setNotificationsEnabled(enabled: Boolean)

    fun isBluetoothEnabled(): Boolean

    fun setBluetoothEnabled(enabled: Boolean)

    /** Recents order: -1 most recent first (the default), 1 by date, 2 by call. */
    fun getSortOption(): Int

    fun setSortOption(sort: Int)

    // Custom ringtone: a ringtone URI per direct number; the number "" holds the general one.

    fun isCustomRingtoneEnabled(): Boolean

    fun setCustomRingtoneEnabled(enabled: Boolean)

    /** The general custom ringtone URI, null when none is set. */
    fun getGeneralRingtoneUri(): String?

    /** The ringtone URI set for this direct number, null when none is set. */
    fun getNumberRingtoneUri(number: String): String?

    /** Stores uri as the ringtone of number ("" for the general one) when subscribed. */
    fun saveRingtoneUri(number: String, uri: String): io.reactivex.rxjava3.core.Completable

    /** Drops every custom ringtone. */
    fun reset()
    /** The ringtone picked for calls to this number (called DID), or null. */
    fun getRingtoneUri(calledDid: String?): String?

    /** The ringtone picked for all calls, or null for the system ringtone. */
    fun getDefaultRingtoneUri(): String?

    /** The call audio level, passed to pjsua2 as the transmit level. */
    fun getMediaLevel(): Int

    /** Whether the device's DNS servers are given to the SIP stack, with a fixed fallback. */
    fun isCustomDnsEnabled(): Boolean

    fun saveMediaLevel(value: Int)

    /** The slider's top: the highest media level offered. */
    fun getMaxMediaLevel(): Int

    /** The slider's bottom: the lowest media level offered. */
    fun getMinMediaLevel(): Int

    fun saveCustomDnsEnabled(value: Boolean)

    /** Seconds the device clock runs ahead of the server's, from the last push-token registration. */
    fun getServerDelay(): Long

    fun setServerDelay(delay: Long)

    /** Set by a "review" push: the rate-the-app prompt is due. */
    fun setReviewRequested(requested: Boolean)

    /** Whether a transfer first connects the user with the target (consult) before handing over. */
    fun isPreliminaryTalk(): Boolean

    fun setPreliminaryTalk(enabled: Boolean)
}
