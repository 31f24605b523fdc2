package app.chat.model

import app.chat.db.CrmChatUserRecord

/** A CRM chat user (a colleague), read from crm_chat_users; isCurrentUser marks the signed-in user. */
data class ChatUserMapper(
    val id: Long,
    val displayName: String,
    val avatarUrl: String?,
    val isCurrentUser: Boolean
) {
    val avatar: String? get() = avatarUrl

    /** The name the initials are drawn from. */
    val fullName: String get() = displayName

    /** The signed-in user is not offered as a partner. */
    val isHidden: Boolean get() = isCurrentUser

    /** The line under the user in pickers: the name the search matches. */
    val subtitle: String get() = displayName

    val name: String get() = displayName

    /** Members are managed by the chat's owner only, who is then the signed-in user. */
    val isOwner: Boolean get() = isCurrentUser

    /** The users' reply carries no presence, so every user shows as reachable. */
    val isOnline: Boolean get() = true

    /** The users' reply carries no blocked state, so no chat user is shown as blocked. */
    val isBlocked: Boolean get() = false

    fun hasAvatar(): Boolean = !avatarUrl.isNullOrEmpty()

    companion object {
        @JvmStatic
        fun fromRecord(record: CrmChatUserRecord): ChatUserMapper =
            ChatUserMapper(record.id, record.name, record.avatar?.takeIf { it.isNotEmpty() }, record.current)
    }
}
