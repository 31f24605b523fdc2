package app.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build
import android.os.Vibrator
import android.provider.Settings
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
    fun getVibrator(context: Context): Vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

    /** The installed app's version name, or "" when the package manager has none. */
    @JvmStatic
    fun getAppVersion(context: Context): String =
        context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""

    /** This device's Android id, the same for the app until a factory reset. */
    @JvmStatic
    fun getDeviceId(context: Context): String =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
}
