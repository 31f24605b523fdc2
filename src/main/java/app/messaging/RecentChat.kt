package app.messaging

/**
 * One SMS conversation for the lists: the chat row for a number with its newest message.
 */
data class RecentChat(
    val id: Long,
    val remoteNumber: String,
    val senderId: String,
    val unreadCount: Int,
    val lastMessage: LastMessage
) {
    data class LastMessage(val text: String, val timestamp: Long)

    companion object {
        @JvmStatic
        fun empty(number: String) = RecentChat(0, number, "", 0, LastMessage("", 0))
    }
}
