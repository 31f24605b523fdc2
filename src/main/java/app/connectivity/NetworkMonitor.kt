package app.connectivity

import android.content.Context
import android.database.ContentObserver
import android.os.Handler
import android.os.Looper
import android.provider.ContactsContract
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.gartador.sip.core.sync.SyncTask

/**
 * Starts the contact sync (AppComponent names it SyncScheduler; SipHome and the contacts tab keep
 * it as syncManager): each start() runs the SyncTask worker, and from the first start() made with
 * the contacts permission, a change of the device's contacts runs it again.
 */
class NetworkMonitor(private val context: Context) {
    private var contactsObserver: ContentObserver? = null

    fun start() {
        if (contactsObserver == null) {
            val observer = object : ContentObserver(Handler(Looper.getMainLooper())) {
                override fun onChange(selfChange: Boolean) = runSync()
            }
            try {
                context.contentResolver.registerContentObserver(ContactsContract.AUTHORITY_URI, true, observer)
                contactsObserver = observer
            } catch (noPermission: SecurityException) {
                // Registered by a later start(), once the permission is granted.
            }
        }
        runSync()
    }

    private fun runSync() {
        WorkManager.getInstance(context).enqueue(OneTimeWorkRequest.from(SyncTask::class.java))
    }
}
