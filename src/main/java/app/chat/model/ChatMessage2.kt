package app.chat.model

import app.chat.db.CrmChatMessageRecord
import app.chat.db.MessageStatus
import com.gartador.sip.network.dto.ChatMessageRelated

/**
 * One CRM chat message as the chat screen shows it, read from its crm_chat_messages row. A message
 * not yet on the server has no server id and goes by its local id.
 */
data class ChatMessage2(
    val id: String,
    val localId: String?,
    val chatId: String,
    val senderId: Long,
    val text: String,
    val createdAt: String,
    val related: ChatMessageRelated?,
    val status: MessageStatus,
    /** The user the message was forwarded from, for a forwarded copy. */
    val forwardedFromUserId: Long?
) {
    val userId: Long get() = senderId
    val isSending: Boolean get() = status == MessageStatus.PENDING
    val isFailed: Boolean get() = status == MessageStatus.FAILED
    val isDeleted: Boolean get() = status == MessageStatus.DELETED
    val isSystem: Boolean get() = related?.type == ChatMessageRelated.TYPE_SYSTEM
    val fileName: String? get() = related?.takeIf { it.type == ChatMessageRelated.TYPE_FILE }?.name

    companion object {
        @JvmStatic
        fun fromEntity(entity: CrmChatMessageRecord): ChatMessage2 = ChatMessage2(
            entity.messageId ?: entity.localId.orEmpty(),
            entity.localId,
            entity.chatId,
            entity.userId,
            entity.text,
            entity.time,
            entity.related,
            entity.statusEnum,
            entity.resend?.toLong()?.takeIf { it > 0 }
        )
    }
}
