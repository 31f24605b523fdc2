package app.chat.model

import app.chat.db.CrmChatUserRecord

/** A CRM chat user (a colleague), read from crm_chat_users; `current` marks the signed-in user. */
data class ChatUserMapper(
    val id: Long,
    val name: String,
    val avatar: String?,
    val isCurrent: Boolean
) {
    /** The signed-in user is not offered as a partner. */
    val isHidden: Boolean get() = isCurrent

    fun hasAvatar(): Boolean = !avatar.isNullOrEmpty()

    companion object {
        @JvmStatic
        fun fromRecord(record: CrmChatUserRecord): ChatUserMapper =
            ChatUserMapper(record.id, record.name, record.avatar, record.current)
    }
}
