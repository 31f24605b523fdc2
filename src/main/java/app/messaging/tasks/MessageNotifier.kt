/*
 * Handles incoming text push messages: it queues a background job that stores the message and
 * posts a high-priority notification, naming the sender by contact name when a lookup finds one.
 * The constructor registers the notification channel on Oreo and later, so the channel exists
 * before anything is posted to it. Every message notification uses id 2001, so each new one
 * replaces the previous one, and cancelNotification removes it. A history refresh is a separate
 * network-bound job, and each new request cancels any earlier one with the same tag.
 */
package app.messaging.tasks

import io.reactivex.rxjava3.kotlin.subscribeBy
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.contactsync.ContactNumber
import app.contactsync.ContactsDataSource
import app.push.TextPushMessage
import app.resources.BuildVersion
import app.resources.ResourceProvider
import app.ui.base.BaseActivity
import com.gartador.sip.R
import com.gartador.sip.core.messaging.InsertPushTask
import com.gartador.sip.core.messaging.RefreshHistoryTask
import com.gartador.sip.ui.screen.messaging.MessagingActivity
import com.gartador.sip.ui.screen.messaging.MessagingPresenter

class MessageNotifier(
        private val context: Context,
        private val resourceHelper: ResourceProvider,
        private val contactsDataSource: ContactsDataSource
) {

    companion object

    private val notificationManager = NotificationManagerCompat.from(context)

    init {
        createNotificationChannel2()
    }

    fun cancelNotification() {
        // Uses the same id 2001 that showNotification posts under, so this clears the current
        // message notification.
        notificationManager.cancel(2001)
    }

    @android.annotation.TargetApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel2() {
        // NotificationChannel exists only from API 26; on older versions NotificationCompat
        // ignores the channel id passed to the builder.
        if (BuildVersion.INSTANCE.isOreoOrLater) {
            val name = resourceHelper.getString(R.string.messaging_channel_id)
            val description = resourceHelper.getString(R.string.messaging_channel_desc)
            // This id must match the one given to NotificationCompat.Builder in showNotification;
            // on Oreo and later a notification posted to an unregistered channel is not shown.
            val channel = NotificationChannel("messaging_notification2", name, NotificationManager.IMPORTANCE_HIGH)
            channel.description = description
            // Register the channel with the system; you can't change the importance or other notification behaviors after this
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun showNotification(push: TextPushMessage, contact: ContactNumber?) {
        val builder = NotificationCompat.Builder(context, "messaging_notification2")
        // The later setPriority(PRIORITY_MAX) call overrides PRIORITY_HIGH here, and on Oreo and
        // later the channel's importance takes the place of both.
        builder
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setVibrate(longArrayOf(500, 1000))
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setSmallIcon(R.drawable.ic_stat_notification)
                .setContentTitle(push.body)
                .setPriority(NotificationCompat.PRIORITY_MAX)

        // A lookup that finds a contact shows the contact's name; an empty or failed lookup shows
        // the raw sender number instead.
        if (contact != null) {
            builder.setContentText(contact.name)
        } else {
            builder.setContentText(push.number)
        }

        // The collapsed title shows only the start of the body, and the expanded style shows the
        // full text.
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(push.body))

        val defaultIntent: Intent = BaseActivity.createIntent(
            context,
            MessagingActivity::class.java,
            MessagingPresenter.MessagingParams(1002, push.number, "", null)
        )
        // If MessagingActivity is already on top, it receives the new intent instead of having a
        // second copy stacked.
        defaultIntent.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        // Request code 0 with FLAG_UPDATE_CURRENT reuses a single PendingIntent, so its extras are
        // replaced by those of the latest message.
        val defaultTaskInfoPendingIntent = PendingIntent
            .getActivity(
                context,
                0,
                defaultIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        builder.setContentIntent(defaultTaskInfoPendingIntent)

        NotificationManagerCompat.from(context).notify(2001, builder.build())
    }

    fun handlePushMessage(pushMessage: TextPushMessage) {
        // Any other action or type is ignored without storing or notifying.
        if (pushMessage.action == "incoming_msg" && pushMessage.type == "text") {
            // The insert job and the notification are independent: the job waits for network,
            // while the notification is posted as soon as the contact lookup finishes.
            enqueueInsertPush(pushMessage)
            fetchContactAndNotify(pushMessage)
        }
    }

    private fun enqueueInsertPush(push: TextPushMessage) {
        // WorkManager persists the request and runs it only after a network connection is
        // available, even if the process restarts in between.
        val constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

        val data = Data.Builder()
                .putString("data_number", push.number)
                .putString("data_server_id", push.serverId)
                .putString("data_body", push.body)
                .putString("data_type", push.type)
                .putString("data_caller_did", push.callerDid)
                .build()

        val myWorkRequest = OneTimeWorkRequest.Builder(InsertPushTask::class.java)
                .setConstraints(constraints)
                .setInputData(data)
                .build()
        WorkManager.getInstance(context).enqueue(myWorkRequest)
    }

    fun refreshHistory() {
        enqueueHistoryRefresh()
    }

    private fun enqueueHistoryRefresh() {
        val constraints = Constraints
                .Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build()

        val refreshHistoryTask = OneTimeWorkRequest.Builder(RefreshHistoryTask::class.java)
                .addTag("history_manager_tag")
                .setConstraints(constraints)
                .build()

        val workManager = WorkManager.getInstance(context)
        // Cancelling by tag before enqueueing makes back-to-back refresh calls collapse into the
        // latest request instead of piling up.
        workManager.cancelAllWorkByTag("history_manager_tag")
        workManager.enqueue(refreshHistoryTask)

    }

    /**
     * The lookup emits a contact, completes empty, or fails; the notification is still posted in
     * every case, falling back to the number when no contact is available.
     */
    private fun fetchContactAndNotify(pushMessage: TextPushMessage) {

        // Arguments: onError, onComplete, onSuccess
        contactsDataSource.findByNumber(pushMessage.number).subscribeBy(
                { error ->
                    error.printStackTrace()
                    showNotification(pushMessage, null)
                },
                { showNotification(pushMessage, null) },
                { contact ->
                    showNotification(pushMessage, contact)
                }
        )

    }

}
