package app.chat.model

import app.chat.db.CrmChatRecord
import com.gartador.sip.network.dto.ChatMessageRelated

/**
 * A CRM team chat as the screens show it, read from its crm_chats row. The owner is the chat's
 * last message (its text, time, sender and the type of the CRM item it is bound to), which the
 * lists date and title the chat by.
 */
data class ChatMapper(
    val id: String,
    val title: String,
    val participantIds: List<Long>,
    val createdAt: String,
    /** When the user last read the chat, as the server gives it. */
    val lastRead: String?,
    /** The server lets this user edit the chat: rename it, change its members, delete it. */
    val isOwner: Boolean,
    val avatar: String?,
    val isMuted: Boolean,
    val hasSound: Boolean,
    val unreadCount: Int,
    val owner: Owner?
) {
    val isRead: Boolean get() = unreadCount == 0

    /** The last message of a chat. */
    data class Owner(val id: String?, val name: String?, val date: String?, val userId: Long?, val type: String?)

    /** A chat of more than two people is a group. */
    val isGroup: Boolean get() = participantIds.size > 2

    /** A group the user may edit is one the user runs; only such a group may be deleted by the user. */
    val isJoined: Boolean get() = isOwner

    /** A chat the user may not edit takes no members or names from the user. */
    val isReadOnly: Boolean get() = !isOwner

    /** The chat's picture, if it has one. */
    val partnerName: String? get() = avatar?.takeIf { it.isNotEmpty() }

    /** An unread chat whose last message is a CRM event (a call, meeting or task) shows the missed mark. */
    val isMissed: Boolean get() = unreadCount > 0 && owner?.type == ChatMessageRelated.TYPE_EVENT

    val participants: List<Long> get() = participantIds

    val name: String get() = title

    val avatarUrl: String? get() = partnerName

    /** A group chat shows the channel mark in pickers. */
    val isChannel: Boolean get() = isGroup

    companion object {
        @JvmStatic
        fun fromRecord(record: CrmChatRecord): ChatMapper = ChatMapper(
            record.id,
            record.name,
            record.userList,
            record.time,
            record.read,
            record.allowEdit,
            record.avatar,
            !record.notify,
            record.sound,
            record.unreadCount,
            if (record.lastMessageId == null && record.text == null) null
            else Owner(record.lastMessageId, record.text, record.lastMessageTime, record.lastMessageUser, record.lastMessageRelatedType)
        )
    }
}
