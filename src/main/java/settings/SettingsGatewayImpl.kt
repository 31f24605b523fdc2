/*
 * Backs SettingsGateway with one SharedPreferences. Each getter reads a fixed key and falls back
 * to a default when the key is unset. Each setter writes through edit().apply(), which updates the
 * in-memory values at once and saves to disk in the background. Ringtone URIs use one key prefix
 * followed by the number, with the empty number as the general ringtone. So getGeneralRingtoneUri,
 * getDefaultRingtoneUri and getRingtoneUri read the same entries that saveRingtoneUri writes and
 * reset removes.
 */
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

    /**
     * Shares KEY_CALLS with isSystemCallLogEnabled. shouldShowStart treats any stored value of
     * this key, true or false, as the start choices already being made.
     */
    override fun setCallsEnabled(enabled: Boolean) = prefs.edit().putBoolean(KEY_CALLS, enabled).apply()

    override fun setContactsEnabled(enabled: Boolean) = prefs.edit().putBoolean(KEY_CONTACTS, enabled).apply()

    override fun setPushEnabled(enabled: Boolean) = prefs.edit().putBoolean(KEY_PUSH, enabled).apply()

    override fun setRecordingEnabled(enabled: Boolean) = prefs.edit().putBoolean(KEY_RECORDING, enabled).apply()

    /**
     * Reads the same key that setCallsEnabled writes, and is false until that key is stored.
     */
    override fun isSystemCallLogEnabled(): Boolean = prefs.getBoolean(KEY_CALLS, false)

    override fun isCustomUrlEnabled(): Boolean = prefs.getBoolean(KEY_CUSTOM_URL_ENABLED, false)

    override fun setCustomUrlEnabled(enabled: Boolean) = prefs.edit().putBoolean(KEY_CUSTOM_URL_ENABLED, enabled).apply()

    /**
     * An unset URL reads as an empty string, never null.
     */
    override fun getCustomUrl(): String = prefs.getString(KEY_CUSTOM_URL, "") ?: ""

    override fun setCustomUrl(url: String) = prefs.edit().putString(KEY_CUSTOM_URL, url).apply()

    /**
     * When no language is stored, this returns the device default locale's language code and saves
     * nothing.
     */
    override fun getAppLanguage(): String = prefs.getString(KEY_APP_LANGUAGE, null) ?: java.util.Locale.getDefault().language

    override fun setCallAnalyticsEnabled(enabled: Boolean) = prefs.edit().putBoolean(KEY_CALL_ANALYTICS, enabled).apply()

    override fun setReviewPromptEnabled(enabled: Boolean) = prefs.edit().putBoolean(KEY_REVIEW_PROMPT, enabled).apply()

    override fun isContactsEnabled(): Boolean = prefs.getBoolean(KEY_CONTACTS, false)

    override fun isRecordingEnabled(): Boolean = prefs.getBoolean(KEY_RECORDING, false)

    override fun isNotificationsEnabled(): Boolean = prefs.getBoolean(KEY_NOTIFICATIONS, false)

    override fun setNotificationsEnabled(enabled: Boolean) = prefs.edit().putBoolean(KEY_NOTIFICATIONS, enabled).apply()

    override fun isBluetoothEnabled(): Boolean = prefs.getBoolean(KEY_BLUETOOTH, false)

    override fun setBluetoothEnabled(enabled: Boolean) = prefs.edit().putBoolean(KEY_BLUETOOTH, enabled).apply()

    override fun isPreliminaryTalk(): Boolean = prefs.getBoolean(KEY_PRELIMINARY_TALK, false)

    override fun setPreliminaryTalk(enabled: Boolean) = prefs.edit().putBoolean(KEY_PRELIMINARY_TALK, enabled).apply()

    override fun getSortOption(): Int = prefs.getInt(KEY_SORT_OPTION, -1)

    override fun setSortOption(sort: Int) = prefs.edit().putInt(KEY_SORT_OPTION, sort).apply()

    override fun isCustomRingtoneEnabled(): Boolean = prefs.getBoolean(KEY_RINGTONE_ENABLED, false)

    override fun setCustomRingtoneEnabled(enabled: Boolean) = prefs.edit().putBoolean(KEY_RINGTONE_ENABLED, enabled).apply()

    override fun getGeneralRingtoneUri(): String? = getNumberRingtoneUri("")

    /**
     * The key is the prefix plus the number. For example, number 123 reads ringtone_uri_123, and
     * the empty number reads ringtone_uri_.
     */
    override fun getNumberRingtoneUri(number: String): String? = prefs.getString(KEY_RINGTONE_PREFIX + number, null)

    /**
     * fromAction defers the write: nothing is stored until the Completable is subscribed, and each
     * subscription writes again.
     */
    override fun saveRingtoneUri(number: String, uri: String): io.reactivex.rxjava3.core.Completable =
        io.reactivex.rxjava3.core.Completable.fromAction { prefs.edit().putString(KEY_RINGTONE_PREFIX + number, uri).apply() }

    override fun reset() {
        val editor = prefs.edit()
        // Removes every key with the ringtone prefix, the general one included, through one editor
        // applied once. custom_ringtone_enabled does not match the prefix and is kept.
        prefs.all.keys.filter { it.startsWith(KEY_RINGTONE_PREFIX) }.forEach { editor.remove(it) }
        editor.apply()
    }

    /**
     * Unlike the other flags here, an unset value reads as true.
     */
    override fun isReviewPromptEnabled(): Boolean = prefs.getBoolean(KEY_REVIEW_PROMPT, true)

    /** The start screens show once (asking marks them shown), unless the calls choice is already stored. */
    override fun shouldShowStart(): Boolean =
        !prefs.contains(KEY_CALLS) && !prefs.getBoolean(KEY_START_SHOWN, false).also { prefs.edit().putBoolean(KEY_START_SHOWN, true).apply() }
    /**
     * A null DID reads the general ringtone key. A DID with no stored URI gives null rather than
     * the general ringtone.
     */
    override fun getRingtoneUri(calledDid: String?): String? = prefs.getString(KEY_RINGTONE_PREFIX + calledDid.orEmpty(), null)

    override fun getDefaultRingtoneUri(): String? = getGeneralRingtoneUri()

    /**
     * Unset reads as 100, inside the 10 to 200 slider range. saveMediaLevel stores any Int without
     * clamping it to that range.
     */
    override fun getMediaLevel(): Int = prefs.getInt(KEY_MEDIA_LEVEL, 100)

    override fun isCustomDnsEnabled(): Boolean = prefs.getBoolean(KEY_CUSTOM_DNS, false)

    override fun saveMediaLevel(value: Int) = prefs.edit().putInt(KEY_MEDIA_LEVEL, value).apply()

    override fun getMaxMediaLevel(): Int = MEDIA_LEVEL_MAX

    override fun getMinMediaLevel(): Int = MEDIA_LEVEL_MIN

    override fun saveCustomDnsEnabled(value: Boolean) = prefs.edit().putBoolean(KEY_CUSTOM_DNS, value).apply()

    /**
     * Unset reads as 0.
     */
    override fun getServerDelay(): Long = prefs.getLong(KEY_SERVER_DELAY, 0L)

    override fun setServerDelay(delay: Long) = prefs.edit().putLong(KEY_SERVER_DELAY, delay).apply()

    override fun setReviewRequested(requested: Boolean) = prefs.edit().putBoolean(KEY_REVIEW_REQUESTED, requested).apply()

    companion object {
        const val KEY_SERVER_DELAY = "server_delay"
        const val KEY_REVIEW_REQUESTED = "review_requested"
        const val KEY_MEDIA_LEVEL = "media_level"
        const val MEDIA_LEVEL_MAX = 200
        const val MEDIA_LEVEL_MIN = 10
        const val KEY_CUSTOM_DNS = "custom_dns_enabled"
        const val KEY_APP_LANGUAGE = "app_language"
        const val KEY_CALL_ANALYTICS = "call_analytics_enabled"
        const val KEY_REVIEW_PROMPT = "review_prompt_enabled"
        const val KEY_NIGHT_MODE = "night_mode"
        const val KEY_CALLS = "calls_enabled"
        const val KEY_START_SHOWN = "start_shown"
        const val KEY_CONTACTS = "contacts_enabled"
        const val KEY_PUSH = "push_enabled"
        const val KEY_RECORDING = "recording_enabled"
        const val KEY_CUSTOM_URL_ENABLED = "custom_url_enabled"
        const val KEY_CUSTOM_URL = "custom_url"
        const val KEY_NOTIFICATIONS = "notifications_enabled"
        const val KEY_BLUETOOTH = "bluetooth_enabled"
        const val KEY_SORT_OPTION = "sort_option"
        const val KEY_PRELIMINARY_TALK = "preliminary_talk"
        const val KEY_RINGTONE_ENABLED = "custom_ringtone_enabled"
        const val KEY_RINGTONE_PREFIX = "ringtone_uri_"
    }
}
