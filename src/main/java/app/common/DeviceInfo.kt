package app.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.provider.Settings
import java.util.Locale
import android.os.Vibrator
import androidx.core.content.ContextCompat

/**
 * Facts about the device and the installed app.
 */
object DeviceInfo {
    @JvmStatic
    fun getDeviceName(context: Context): String {
        val manufacturer = Build.MANUFACTURER ?: ""
        val model = Build.MODEL ?: ""
        return if (model.startsWith(manufacturer, ignoreCase = true)) model else "$manufacturer $model".trim()
    }

    /** The device's ANDROID_ID: the installation id sent to the API and to the SIP stack. */
    @JvmStatic
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID).orEmpty()

    /** The installed app's versionName. */
    @JvmStatic
    fun getAppVersion(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()

    /** The device's locales in the user's order of preference. */
    @JvmStatic
    fun getLocales(context: Context): List<Locale> {
        val locales = context.resources.configuration.locales
        return (0 until locales.size()).map { locales.get(it) }
    }

    /**
     * Registers a context-wide receiver. Android 13 and later require the exported flag, so the
     * receiver is registered as not exported unless [exported] is set.
     */
    @JvmStatic
    fun registerReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter, exported: Boolean = false) {
        val flags = if (exported) ContextCompat.RECEIVER_EXPORTED else ContextCompat.RECEIVER_NOT_EXPORTED
        ContextCompat.registerReceiver(context, receiver, filter, flags)
    }

    @JvmStatic
    /** The status bar's height in pixels (0 where the system names none). */
    fun statusBarHeight(context: Context): Int {
        val id = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }

    @JvmStatic
    fun getVibrator(context: Context): Vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
}
