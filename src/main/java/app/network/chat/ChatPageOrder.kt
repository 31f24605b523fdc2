package app.network.chat

import app.chat.model.ChatMessage2
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The server's time format for chat messages ("2024-05-01 12:30:00"), one formatter per thread
 * because SimpleDateFormat is not thread-safe. Such times sort as text in time order.
 */
class DateFormatThreadLocal : ThreadLocal<SimpleDateFormat>() {
    override fun initialValue(): SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
}

/**
 * Oldest first: by time, then (for messages of the same second) by server id, which grows with
 * each message; a message not yet on the server comes after those that are.
 */
private fun compareMessages(a: ChatMessage2, b: ChatMessage2): Int {
    val byTime = a.createdAt.compareTo(b.createdAt)
    if (byTime != 0) return byTime
    return (a.id.toLongOrNull() ?: Long.MAX_VALUE).compareTo(b.id.toLongOrNull() ?: Long.MAX_VALUE)
}

/** The newest page of a chat, oldest message first as the thread shows it. */
class RecentMessagesComparator : Comparator<ChatMessage2> {
    override fun compare(a: ChatMessage2, b: ChatMessage2): Int = compareMessages(a, b)
}

/** A page of older messages, oldest first. */
class OlderMessagesComparator : Comparator<ChatMessage2> {
    override fun compare(a: ChatMessage2, b: ChatMessage2): Int = compareMessages(a, b)
}

/** Stored and fetched messages merged into one page, oldest first. */
class MergedMessagesComparator : Comparator<ChatMessage2> {
    override fun compare(a: ChatMessage2, b: ChatMessage2): Int = compareMessages(a, b)
}
