package app.call2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.account.gateway.AccountRepository
import app.calllog.CallLogRecord
import app.calllog.CallLogRepository
import app.common.AccountLookup
import app.contactsync.ContactNumber
import app.contactsync.ContactsDataSource
import app.resources.BuildVersion
import app.resources.ResourceProvider
import com.gartador.sip.R
import com.gartador.sip.ui.SipHome
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * Posts a "missed call" notification for each incoming call the call log records as not answered:
 * the caller hung up or the call timed out while ringing (a call the user declined, 486 or 603, is
 * not missed). The caller is named by the matching contact, or by the number. Tapping opens the
 * home screen on the recents tab. Listens from construction, so it is created at app start.
 */
class MissedCallNotifier(
    private val context: Context,
    private val resourceHelper: ResourceProvider,
    private val dataSource: ContactsDataSource,
    private val callLogGateway: CallLogRepository,
    private val accountGateway: AccountRepository
) {
    companion object {
        const val CHANNEL_ID = "missed_calls"
        const val EXTRA_SHOW_RECENT = "extra_show_recent"
        private val DECLINED = setOf(486, 603)
    }

    private val notificationManager = NotificationManagerCompat.from(context)

    init {
        if (BuildVersion.INSTANCE.isOreoOrLater) {
            val channel = NotificationChannel(CHANNEL_ID, resourceHelper.getString(R.string.missed_calls_channel), NotificationManager.IMPORTANCE_DEFAULT)
            channel.description = resourceHelper.getString(R.string.missed_calls_channel_desc)
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
        callLogGateway.addInsertListener { record -> onCallLogged(record as CallLogRecord) }
    }

    fun isMissed(record: CallLogRecord): Boolean =
        record.isIncoming && !record.isStatusOk && record.status !in DECLINED

    private fun onCallLogged(record: CallLogRecord) {
        if (!isMissed(record)) return
        val number = AccountLookup.parse(record.remoteUri).phoneNumber
        dataSource.findByNumber(number).subscribeBy(
            onError = { show(number, null) },
            onSuccess = { show(number, it) },
            onComplete = { show(number, null) }
        )
    }

    /** One notification per caller number; a later missed call from the same number replaces it. */
    private fun show(number: String, contact: ContactNumber?) {
        val intent = Intent(context, SipHome::class.java)
            .putExtra(EXTRA_SHOW_RECENT, true)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        val id = 3000 + (number.hashCode() and 0xFFFF)
        val pending = PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_stat_notification)
            .setContentTitle(resourceHelper.getString(R.string.missed_call))
            .setContentText(contact?.name ?: number)
            .setCategory(NotificationCompat.CATEGORY_MISSED_CALL)
            .setContentIntent(pending)
            .setAutoCancel(true)
            .build()
        notificationManager.notify(id, notification)
    }
}
