package app.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build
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
}
