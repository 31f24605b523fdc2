package analytics

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Reports the app's usage events to Firebase Analytics.
 */
class Analytics(private val context: Context) {
    fun logEvent(name: String, params: Bundle? = null) {
        FirebaseAnalytics.getInstance(context).logEvent(name, params)
    }
}
