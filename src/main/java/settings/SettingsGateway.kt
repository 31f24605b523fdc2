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
}
