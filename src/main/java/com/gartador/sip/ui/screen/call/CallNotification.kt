/*
 * Posts, updates and cancels Android notifications for SIP calls: an ongoing notification for
 * calls in progress and a full-screen, high-priority one for incoming calls with Accept and
 * Decline actions. Construction creates the three notification channels and registers one receiver
 * for the cancel and decline broadcasts. showIncomingCall records the call's pushSign against a
 * derived notification id in activeNotificationIds, then posts a notification titled with the
 * remote number and reposts it with the contact name once the lookup succeeds. The cancel methods
 * and the receiver remove entries from that map, and a late contact lookup checks it before
 * reposting.
 */
package com.gartador.sip.ui.screen.call

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.ui.base.BaseActivity
import com.gartador.sip.R
import app.contactsync.ContactsDataSource
import app.common.DeviceInfo
import io.reactivex.rxjava3.kotlin.subscribeBy
import logging.AppLog
import app.call2.MediaManager
import app.resources.BuildVersion
import app.resources.ResourceProvider
import app.sip.call.PhoneCallRef

class CallNotification(
    private val context: Context,
    private val resourceHelper: ResourceProvider,
    private val contactsDataSource: ContactsDataSource,
    private val mediaManager: MediaManager
) {

    // Константы
    companion object {
        private const val CANCEL_CALL_ACTION = "com.gartador.sip.ui.screen.call.CallNotification.CANCEL_CALL_ACTION"
        private const val DECLINE_CALL_ACTION = "com.gartador.sip.ui.screen.call.CallNotification.DECLINE_CALL_ACTION"
        private const val CANCEL_CALL_ARG = "com.gartador.sip.ui.screen.call.CallNotification.CANCEL_CALL_ARG"
        private const val DECLINE_CALL_ARG = "com.gartador.sip.ui.screen.call.CallNotification.DECLINE_CALL_ARG"
        private const val NOTIFICATION_ID_ARG = "com.gartador.sip.ui.screen.call.CallNotification.NOTIFICATION_ID_ARG"
        private const val CALL_CHANNEL_ID = "call_notification"
        private const val CONNECTING_CHANNEL_ID = "connecting_notification"
        private const val INCOMING_CHANNEL_ID = "incoming_call_notification__12"

        // Генерация уникального notification ID для звонка
        private fun idForCall(callRef: PhoneCallRef): Int {
            val hash = callRef.pushSign.hashCode()
            // Masking with 0x7FFFFFFF clears the sign bit so the modulo is never negative, keeping
            // ids in 1000..10999; for example a hash of -1 becomes 2147483647, 2147483647 % 10000
            // = 3647, giving id 4647.
            val id = 1000 + (hash and 0x7FFFFFFF) % 10000
            return id
        }
    }

    // Хранилище активных уведомлений
    private val activeNotificationIds = mutableMapOf<String, Int>()

    /**
     * Handles taps on Decline and dismissal of an incoming notification: it cancels the
     * notification whose id came in the intent, drops the call's pushSign from
     * activeNotificationIds, and stops the ringtone and vibration.
     */
    private val callActionReceiver = object : BroadcastReceiver() {
        override fun onReceive(ctx: Context, intent: Intent) {
            val notificationId = intent.getIntExtra(NOTIFICATION_ID_ARG, -1)
            // The call reference sits under CANCEL_CALL_ARG for a dismissal and under
            // DECLINE_CALL_ARG for the Decline button, so both keys are tried; Android 13 and
            // later use the typed overload.
            val callRef = if (BuildVersion.INSTANCE.isAndroid13OrLater()) {
                intent.getParcelableExtra(CANCEL_CALL_ARG, PhoneCallRef::class.java)
                    ?: intent.getParcelableExtra(DECLINE_CALL_ARG, PhoneCallRef::class.java)
            } else {
                @Suppress("DEPRECATION")
                (intent.getParcelableExtra(CANCEL_CALL_ARG) as? PhoneCallRef)
                    ?: (intent.getParcelableExtra(DECLINE_CALL_ARG) as? PhoneCallRef)
            }

            // An intent without NOTIFICATION_ID_ARG yields -1, in which case nothing is cancelled
            // and the map is left untouched, but the ringtone is still stopped below.
            if (notificationId != -1) {
                val notificationManager = NotificationManagerCompat.from(ctx)
                notificationManager.cancel(notificationId)
                
                // Удаляем pushSign из активных уведомлений
                callRef?.let {
                    activeNotificationIds.remove(it.pushSign)
                    AppLog.i("Removed notification: pushSign=${it.pushSign} notificationId=$notificationId action=${intent.action}")
                }
            }

            when (intent.action) {
                CANCEL_CALL_ACTION, DECLINE_CALL_ACTION -> {
                    mediaManager.stopRingtoneAndVibrate()
                }
            }
        }
    }

    /**
     * Channels must exist before any notification is posted on them, so they are created here
     * before any show or build method can run.
     */
    init {
        createCallChannel()
        createConnectingChannel()
        createIncomingChannel()
        DeviceInfo.registerReceiver(context,
            callActionReceiver,
            IntentFilter(CANCEL_CALL_ACTION)
        )
        DeviceInfo.registerReceiver(context,
            callActionReceiver,
            IntentFilter(DECLINE_CALL_ACTION)
        )
    }

    fun showIncomingCall(callRef: PhoneCallRef, text: String) {
        val notificationId = idForCall(callRef)
        // The entry is stored before the notification is built, because the contact lookup in
        // showIncomingWithAvatar reposts only while this pushSign is still in the map.
        activeNotificationIds[callRef.pushSign] = notificationId

        val notificationManager = NotificationManagerCompat.from(context)
        
        // The callback can run twice: once straight away with the number as title and again if a
        // contact is found; both post under the same id, so the second replaces the first.
        showIncomingWithAvatar(callRef, text, notificationId) { notification ->
            AppLog.i("showIncomingNotificationQ: callId=${callRef.callId} pushSign=${callRef.pushSign} notificationId=$notificationId text=$text time=${System.currentTimeMillis()}")
            notificationManager.notify(notificationId, notification)
        }
    }

    /**
     * Posting again with an id already shown replaces that notification in place; the id is not
     * added to activeNotificationIds, so cancelAllCalls does not reach it.
     */
    fun updateNotification(notificationId: Int, notification: Notification) {
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.notify(notificationId, notification)
    }

    fun cancelNotification(notificationId: Int) {
        val notificationManager = NotificationManagerCompat.from(context)
        notificationManager.cancel(notificationId)
    }

    fun cancelCall(callRef: PhoneCallRef) {
        cancelByPushSign(callRef.pushSign)
    }

    /**
     * Only notifications recorded in activeNotificationIds are cancelled; the count is logged
     * before the map is emptied so it reflects how many were removed.
     */
    fun cancelAllCalls() {
        val notificationManager = NotificationManagerCompat.from(context)
        activeNotificationIds.values.forEach { notificationId ->
            notificationManager.cancel(notificationId)
        }
        AppLog.i("Cleared all notifications: count=${activeNotificationIds.size}")
        activeNotificationIds.clear()
    }

    fun cancelByPushSign(pushSign: String) {
        // An unknown pushSign is ignored, so calling this twice for the same call, or after the
        // receiver has already handled it, does nothing.
        activeNotificationIds[pushSign]?.let { notificationId ->
            val notificationManager = NotificationManagerCompat.from(context)
            notificationManager.cancel(notificationId)
            activeNotificationIds.remove(pushSign)
            AppLog.i("Cleared notification for call: pushSign=$pushSign notificationId=$notificationId")
        }
    }

    /**
     * Both this channel and the call channel use default importance and no sound, so their
     * notifications appear without an audible alert of their own.
     */
    fun createConnectingChannel() {
        if (BuildVersion.INSTANCE.isOreoOrLater) {
            val channelName = resourceHelper.getString(R.string.sip_call_notification_title)
            val channelDesc = resourceHelper.getString(R.string.sip_call_notification_description)
            val channel = NotificationChannel(
                CONNECTING_CHANNEL_ID,
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = channelDesc
                setSound(null, null)
            }
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
        }
    }

    fun createCallChannel() {
        if (BuildVersion.INSTANCE.isOreoOrLater) {
            val channelName = resourceHelper.getString(R.string.sip_outgoing_call_notification_title)
            val channelDesc = resourceHelper.getString(R.string.sip_outgoing_call_notification_description)
            val channel = NotificationChannel(
                CALL_CHANNEL_ID,
                channelName,
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = channelDesc
                setSound(null, null)
            }
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            manager.createNotificationChannel(channel)
        }
    }

    /**
     * High importance lets the incoming notification appear as a heads-up and use the full-screen
     * intent; sound and vibration are turned off on the channel, and ringing is stopped through
     * mediaManager.
     */
    fun createIncomingChannel() {
        if (BuildVersion.INSTANCE.isOreoOrLater) {
            val channelName = resourceHelper.getString(R.string.sip_call_channel_title)
            val channelDesc = resourceHelper.getString(R.string.sip_call_incoming_channel_description)
            
            val channel = NotificationChannel(
                INCOMING_CHANNEL_ID,
                channelName,
                NotificationManager.IMPORTANCE_HIGH
            ).apply {
                description = channelDesc
                setSound(null, null)
                enableVibration(false)
            }

            // Any other channel whose id starts with "incoming_call_notification" is deleted
            // first, so only the channel named by INCOMING_CHANNEL_ID stays in the app's settings;
            // recreating an existing id only refreshes its name and description.
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            
            // Удаляем старые каналы
            manager.notificationChannels
                .filter { it.id.startsWith("incoming_call_notification") && 
                         it.id != INCOMING_CHANNEL_ID }
                .forEach { manager.deleteNotificationChannel(it.id) }
            
            // Создаем новый канал
            manager.createNotificationChannel(channel)
        }
    }

    fun buildCallNotification(
        title: String,
        text: String,
        callRef: PhoneCallRef
    ): Notification {
        // SINGLE_TOP with CLEAR_TOP brings an existing CallActivity forward and hands it the call
        // through onNewIntent instead of stacking a second copy.
        val intent = Intent(context, CallActivity::class.java).apply {
            flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or
                    Intent.FLAG_ACTIVITY_CLEAR_TOP
            putExtra("com.gartador.sip.ui.screen.call.call_arg", callRef)
        }

        // Request code 0 with FLAG_UPDATE_CURRENT means every call notification shares one
        // PendingIntent, and each build overwrites its call extra with the latest callRef.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        return NotificationCompat.Builder(context, CALL_CHANNEL_ID).apply {
            priority = NotificationCompat.PRIORITY_DEFAULT
            setSmallIcon(R.drawable.ui_notification)
            setContentTitle(title)
            setContentText(text)
            setSound(null, 0)
            setContentIntent(pendingIntent)
            
            // Дополнительные настройки
            setOngoing(true)
            // Reposting through updateNotification with the same id will not alert again.
            setOnlyAlertOnce(true)
            setAutoCancel(true)
        }.build()
    }

    fun buildIncomingNotification(
        callRef: PhoneCallRef,
        title: String,
        text: String,
        notificationId: Int
    ): Notification {
        // Multiplying by 10 gives each call a block of four distinct request codes (+0..+3), so
        // FLAG_UPDATE_CURRENT on one call's intents does not replace another call's; id 4647 uses
        // 46470 to 46473.
        val activityRequestId = notificationId * 10

        val activityPendingIntent = PendingIntent.getActivity(
            context,
            activityRequestId,
            BaseActivity.createIntent(
                context,
                CallActivity::class.java,
                CallPresenter.Params.ofIncoming(callRef),
                Intent.FLAG_ACTIVITY_NEW_TASK
            ),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // Sent when the user swipes the notification away, through setDeleteIntent below; the
        // receiver then treats it like Decline.
        val declineNotificationIntent = PendingIntent.getBroadcast(
            context,
            activityRequestId + 1,
            Intent().apply {
                action = CANCEL_CALL_ACTION
                putExtra(CANCEL_CALL_ARG, callRef)
                putExtra(NOTIFICATION_ID_ARG, notificationId)
            },
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // Same target as the content intent, but the extra true flag in the params separates the
        // Accept action from a plain tap.
        val dialPendingIntent = PendingIntent.getActivity(
            context,
            activityRequestId + 2,
            BaseActivity.createIntent(
                context,
                CallActivity::class.java,
                CallPresenter.Params.ofIncoming(callRef, true),
                Intent.FLAG_ACTIVITY_NEW_TASK
            ),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        // Decline is a broadcast to callActionReceiver rather than an activity, so it cancels the
        // notification and silences ringing without opening the UI.
        val declineCallIntent = PendingIntent.getBroadcast(
            context,
            activityRequestId + 3,
            Intent().apply {
                action = DECLINE_CALL_ACTION
                putExtra(DECLINE_CALL_ARG, callRef)
                putExtra(NOTIFICATION_ID_ARG, notificationId)
            },
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        return NotificationCompat.Builder(context, INCOMING_CHANNEL_ID)
            .apply {
                setDefaults(NotificationCompat.DEFAULT_ALL)
                setSmallIcon(R.drawable.ui_notification)
                setContentTitle(title)
                setContentText(text)
                priority = NotificationCompat.PRIORITY_MAX
                setCategory(NotificationCompat.CATEGORY_CALL)
                setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                // The builder's sound is cleared after DEFAULT_ALL, so it adds no sound; alert
                // behaviour also follows the channel settings on Oreo and later.
                setSound(null, 0)
                setOnlyAlertOnce(true)
                setDeleteIntent(declineNotificationIntent)
                setContentIntent(activityPendingIntent)
                addAction(
                    R.drawable.ui_call_accept,
                    context.getString(R.string.sip_accept),
                    dialPendingIntent
                )
                addAction(
                    R.drawable.ui_call_decline,
                    context.getString(R.string.sip_decline),
                    declineCallIntent
                )
                // The same intent opens the call screen directly when the device is locked, and is
                // also used for a normal tap.
                setFullScreenIntent(activityPendingIntent, true)
            }.build()
    }

    /**
     * Unlike the incoming variant, nothing is posted until the lookup finishes, and the result is
     * not checked against activeNotificationIds.
     */
    fun showCallWithContact(
        call: PhoneCallRef,
        text: String,
        created: (Notification) -> Unit
    ) {
        // created runs at most once: with the contact name on success, or with peerName when no
        // contact is found or the lookup fails.
        contactsDataSource
            .findByNumber(call.remoteParty.phoneNumber)
            .subscribeBy(
                onError = {
                    it.printStackTrace()
                    created(buildCallNotification(call.remoteNumberOrAddress, text, call))
                },
                onSuccess = {
                    created(buildCallNotification(it.name, text, call))
                },
                onComplete = {
                    created(buildCallNotification(call.remoteNumberOrAddress, text, call))
                }
            )
    }

    fun showIncomingWithAvatar(
        callRef: PhoneCallRef,
        text: String,
        notificationId: Int,
        created: (Notification) -> Unit
    ) {
        // The channel is created again before each incoming notification, which also repeats the
        // removal of older incoming channels.
        createIncomingChannel()

        // Posting first with the raw number means the user sees the call at once, without waiting
        // for the contact lookup.
        created(buildIncomingNotification(callRef, callRef.remoteNumberOrAddress, text, notificationId))

        // An error or an empty result leaves the first notification as it is; a match reposts only
        // if the call is still in activeNotificationIds, using the stored id, so a call cancelled
        // during the lookup does not reappear.
        contactsDataSource
            .findByNumber(callRef.remoteParty.phoneNumber)
            .subscribeBy(
                onError = { it.printStackTrace() },
                onSuccess = {
                    activeNotificationIds[callRef.pushSign]?.let { id ->
                        created(buildIncomingNotification(callRef, it.name, text, id))
                    }
                },
                onComplete = {
                }
            )
    }
}
