/*
 * Static helpers that forward to a ChatStore after filling in omitted arguments, chosen by bits in
 * a mask. A non-null marker is rejected with UnsupportedOperationException before the store is
 * touched. Otherwise each flagged argument is replaced and the matching store method is called
 * once.
 */
package app.chat.db;

public abstract class ChatStoreDefaults {

    // Bit 2 of the mask marks an omitted timestamp, which then defaults to now.
    public static void incrementUnreadCount(ChatStore store, String chatId, long timestamp, int mask, Object marker) {
        if (marker != null) {
            UnsupportedOperationException exception = new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: incrementUnreadCount");
            throw exception;
        } else {
            long effectiveTimestamp = timestamp;
            // Example: mask 2 discards the passed timestamp and uses System.currentTimeMillis(),
            // while mask 0 keeps the caller's value.
            if ((mask & 2) != 0) {
                effectiveTimestamp = System.currentTimeMillis();
            }

            store.incrementUnreadCount(chatId, effectiveTimestamp);
        }
    }

    // Bit 32 of the mask defaults the interlocutor id to null, bit 64 the timestamp to now.
    public static void updateLastMessage(ChatStore store, String chatId, String lastMessageUuid, String lastMessageText, String lastMessageTypeLabels, Long messageCount, String lastInterlocutorId, long updatedAt, int mask, Object marker) {
        if (marker != null) {
            UnsupportedOperationException exception = new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: updateLastMessage");
            throw exception;
        } else {
            String effectiveInterlocutorId = lastInterlocutorId;
            // The two bits act independently: mask 96 sets the interlocutor id to null and the
            // timestamp to now, and mask 0 passes both through unchanged.
            if ((mask & 32) != 0) {
                effectiveInterlocutorId = null;
            }

            long effectiveUpdatedAt = updatedAt;
            if ((mask & 64) != 0) {
                effectiveUpdatedAt = System.currentTimeMillis();
            }

            store.updateLastMessage(chatId, lastMessageUuid, lastMessageText, lastMessageTypeLabels, messageCount, effectiveInterlocutorId, effectiveUpdatedAt);
        }
    }
}
