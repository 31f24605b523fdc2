/*
 * Posts and removes a notification saying that an account's registration failed. Building the
 * helper creates the "authorization_channel" channel, so the channel exists before
 * showNotification posts on it. showNotification and cancelNotification get the same ID from
 * notificationIdFor, which lets a cancel remove exactly that account's notification. Tapping the
 * notification opens ProfilesActivity for the account.
 */
package app.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.common.AccountLookup
import app.resources.BuildVersion
import app.resources.ResourceProvider
import com.gartador.sip.data.profile.AccountRecord
import com.gartador.sip.ui.screen.settings.profiles.ProfilesActivity

class NotificationHelper(
    @JvmField val context: android.content.Context,
    @JvmField val resourceHelper: app.resources.ResourceProvider
) {

    companion object {}

    init {
        createChannel()
    }

    /**
     * Notification channels exist only from Oreo on. The channel ID here must match the one passed
     * to the builder in showNotification.
     */
    fun createChannel() {
        if (BuildVersion.INSTANCE.isOreoOrLater()) {
            val channelId = "authorization_channel"
            val title = resourceHelper.getString(com.gartador.sip.R.string.channel_title)
            val description = resourceHelper.getString(com.gartador.sip.R.string.channel_description)

            val channel = NotificationChannel(channelId, title, NotificationManager.IMPORTANCE_DEFAULT).apply {
                this.description = description
                this.setShowBadge(true)
            }

            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
    }

    fun cancelNotification(account: AccountRecord) {
        // Must match the ID in showNotification; a normalized number of "123" gives 4123. Numbers that
        // are not digits or fall outside Int range use their hash code instead.
        val notificationId = notificationIdFor(account)
        NotificationManagerCompat.from(context).cancel(notificationId)
    }

    fun showNotification(account: AccountRecord) {
        val notificationId = notificationIdFor(account)
        val notificationBuilder = NotificationCompat.Builder(context, "authorization_channel").apply {
            // A priority of 1 is the high level, and it applies only below Oreo. From Oreo on, the
            // channel's default importance applies instead.
            setPriority(1)
            // The pattern waits 500 ms and then vibrates for 1000 ms.
            setVibrate(longArrayOf(500L, 1000L))
            setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            setAutoCancel(true)
            setSmallIcon(com.gartador.sip.R.drawable.ic_notification)
            setContentTitle(resourceHelper.getString(com.gartador.sip.R.string.app_name))
            setContentText(resourceHelper.getFormattedString(com.gartador.sip.R.string.registration_failure_message, account.accountName))

            val intent = ProfilesActivity.createIntent(context, account).apply {
                // CLEAR_TOP with SINGLE_TOP reuses a ProfilesActivity already in the task instead
                // of stacking a new one.
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            }

            // The request code is the notification ID, so each account keeps its own PendingIntent;
            // with FLAG_UPDATE_CURRENT only that account's earlier extras are replaced.
            val resultPendingIntent = PendingIntent.getActivity(
                context,
                notificationId,
                intent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            )
            setContentIntent(resultPendingIntent)
        }

        // Posting again with the same ID replaces this account's earlier notification rather than
        // adding a second one.
        NotificationManagerCompat.from(context).notify(notificationId, notificationBuilder.build())
    }

    /**
     * Only the account number feeds the ID; the account name is shown in the text but never used
     * here.
     */
    private fun notificationIdFor(account: AccountRecord): Int {
        val normalized = AccountLookup.normalize(account.number)
        return (normalized.toIntOrNull() ?: normalized.hashCode()) + 4000
    }
}
