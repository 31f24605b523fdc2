package app.chat.db

/**
 * Delivery state of a CRM chat message, stored as its value in crm_chat_messages.status.
 */
enum class MessageStatus(val value: Int) {
    PENDING(0),
    SENT(1),
    FAILED(2),
    DELETED(3);

    companion object {
        /** An unknown value reads as SENT, the state of every message the server returned. */
        @JvmStatic
        fun fromValue(value: Int): MessageStatus = entries.firstOrNull { it.value == value } ?: SENT
    }
}
