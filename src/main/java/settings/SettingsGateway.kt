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

    /** The app language code sent to the API (device_uniqid of the token request). */
    fun getAppLanguage(): String

    /** Set from Remote Config after each refresh. */
    fun setCallAnalyticsEnabled(enabled: Boolean)

    fun setReviewPromptEnabled(enabled: Boolean)

    /** The ringtone picked for calls to this number (called DID), or null. */
    fun getRingtoneUri(calledDid: String?): String?

    /** The ringtone picked for all calls, or null for the system ringtone. */
    fun getDefaultRingtoneUri(): String?

    /** The call audio level, passed to pjsua2 as the transmit level. */
    fun getMediaLevel(): Int

    /** Whether the device's DNS servers are given to the SIP stack, with a fixed fallback. */
    fun isCustomDnsEnabled(): Boolean
}
