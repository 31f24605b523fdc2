package app.common

import android.content.Context
import android.os.Build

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
}
