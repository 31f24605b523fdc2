package app.bluetooth

import android.content.Context
import android.widget.Toast

/**
 * Shows a short system message (a toast) outside any screen's own error views.
 */
class SystemMessage(private val context: Context) {
    fun show(message: String?) {
        Toast.makeText(context, message ?: "", Toast.LENGTH_LONG).show()
    }

    fun show(messageRes: Int) {
        Toast.makeText(context, messageRes, Toast.LENGTH_LONG).show()
    }

    /** The string resource formatted with [args]. */
    fun show(messageRes: Int, vararg args: Any?) {
        show(context.getString(messageRes, *args))
    }
}
