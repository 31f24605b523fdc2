package app.crm2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.chat.db.ChatStore
import app.chat.db.CrmChatUserDao
import app.resources.ResourceProvider
import app.ui.base.BaseActivity
import com.gartador.sip.R
import com.gartador.sip.network.dto.ChatMessageItem
import com.gartador.sip.ui.screen.messaging.MessagingActivity
import com.gartador.sip.ui.screen.messaging.MessagingPresenter

/**
 * Notifications for new CRM team chat messages, one a chat (its id keys the notification). The
 * push handler calls onNewMessage once the message is stored; the chat screen names the chat it
 * shows (setOpenChatId) and clears that chat's notification when it opens. No notification is shown
 * for the open chat, for a muted chat, or for the user's own message. Called off the main thread.
 */
class CrmChatNotifier(
    private val context: Context,
    private val resourceHelper: ResourceProvider,
    private val chatDao: ChatStore,
    private val chatUserDao: CrmChatUserDao
) {
    @Volatile
    var openChatId: String? = null

    private val notificationManager = NotificationManagerCompat.from(context)

    init {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                resourceHelper.getString(R.string.crm_chat_channel_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).createNotificationChannel(channel)
        }
    }

    fun onNewMessage(chatId: String, message: ChatMessageItem) {
        if (chatId == openChatId) return
        val chat = chatDao.getChat(chatId) ?: return
        if (!chat.notify) return
        val users = chatUserDao.findByIds(listOf(message.user))
        val sender = users.firstOrNull()
        if (sender?.current == true) return
        val text = message.text.orEmpty().ifEmpty { message.related?.name.orEmpty() }
        val intent: Intent = BaseActivity.createIntent(
            context,
            MessagingActivity::class.java,
            MessagingPresenter.MessagingParams(1003, null, "", chatId)
        )
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        val pending = PendingIntent.getActivity(
            context, chatId.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_stat_notification)
            .setContentTitle(chat.name)
            .setContentText(if (sender != null) sender.name + ": " + text else text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(pending)
        if (!chat.sound) builder.setSilent(true)
        notificationManager.notify(chatId, NOTIFICATION_ID, builder.build())
    }

    /** Removes the notification of the chat. */
    fun dismissChat(chatId: String) {
        notificationManager.cancel(chatId, NOTIFICATION_ID)
    }

    companion object {
        const val CHANNEL_ID = "crm_chat_messages"
        const val NOTIFICATION_ID = 3001
    }
}
