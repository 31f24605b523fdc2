package settings

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AppCompatDelegate
import app.permission.PermissionManager

class SettingsGatewayImpl(
    private val context: Context,
    private val prefs: SharedPreferences,
    private val permissionHolder: PermissionManager,
) : SettingsGateway {

    override fun getNightMode(): Int = prefs.getInt(KEY_NIGHT_MODE, AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)

    override fun setCallsEnabled(enabled: Boolean) = prefs.edit().putBoolean(KEY_CALLS, enabled).apply()

    override fun setContactsEnabled(enabled: Boolean) = prefs.edit().putBoolean(KEY_CONTACTS, enabled).apply()

    override fun setPushEnabled(enabled: Boolean) = prefs.edit().putBoolean(KEY_PUSH, enabled).apply()

    override fun setRecordingEnabled(enabled: Boolean) = prefs.edit().putBoolean(KEY_RECORDING, enabled).apply()

    override fun isSystemCallLogEnabled(): Boolean = prefs.getBoolean(KEY_CALLS, false)

    override fun isCustomUrlEnabled(): Boolean = prefs.getBoolean(KEY_CUSTOM_URL_ENABLED, false)

    override fun setCustomUrlEnabled(enabled: Boolean) = prefs.edit().putBoolean(KEY_CUSTOM_URL_ENABLED, enabled).apply()

    override fun getCustomUrl(): String = prefs.getString(KEY_CUSTOM_URL, "") ?: ""

    override fun setCustomUrl(url: String) = prefs.edit().putString(KEY_CUSTOM_URL, url).apply()

    override fun getAppLanguage(): String = prefs.getString(KEY_APP_LANGUAGE, null) ?: java.util.Locale.getDefault().language

    override fun setCallAnalyticsEnabled(enabled: Boolean) = prefs.edit().putBoolean(KEY_CALL_ANALYTICS, enabled).apply()

    override fun setReviewPromptEnabled(enabled: Boolean) = prefs.edit().putBoolean(KEY_REVIEW_PROMPT, enabled).apply()

    override fun getRingtoneUri(calledDid: String?): String? = prefs.getString(KEY_RINGTONE_PREFIX + calledDid.orEmpty(), null)

    override fun getDefaultRingtoneUri(): String? = prefs.getString(KEY_RINGTONE_DEFAULT, null)

    override fun getMediaLevel(): Int = prefs.getInt(KEY_MEDIA_LEVEL, 1)

    override fun isCustomDnsEnabled(): Boolean = prefs.getBoolean(KEY_CUSTOM_DNS, false)

    companion object {
        const val KEY_RINGTONE_PREFIX = "ringtone_"
        const val KEY_RINGTONE_DEFAULT = "ringtone_default"
        const val KEY_MEDIA_LEVEL = "media_level"
        const val KEY_CUSTOM_DNS = "custom_dns_enabled"
        const val KEY_APP_LANGUAGE = "app_language"
        const val KEY_CALL_ANALYTICS = "call_analytics_enabled"
        const val KEY_REVIEW_PROMPT = "review_prompt_enabled"
        const val KEY_NIGHT_MODE = "night_mode"
        const val KEY_CALLS = "calls_enabled"
        const val KEY_CONTACTS = "contacts_enabled"
        const val KEY_PUSH = "push_enabled"
        const val KEY_RECORDING = "recording_enabled"
        const val KEY_CUSTOM_URL_ENABLED = "custom_url_enabled"
        const val KEY_CUSTOM_URL = "custom_url"
    }
}
