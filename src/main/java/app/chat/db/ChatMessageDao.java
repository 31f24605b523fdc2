/*
 * Declares the data access for CRM chat messages: abstract queries read, count, insert, update and
 * delete rows by chat, local id or server id, and several take a status argument. Static helpers
 * fill that status with a default when the caller's mask leaves it out: DELETED's value (3) in
 * most of them, PENDING's (0) in deleteStalePending. Two concrete methods swap a pending row for
 * the server's copy using only deleteByLocalId and insertMessage, so they work with any subclass.
 */
package app.chat.db;

import io.reactivex.rxjava3.core.Flowable;

import java.util.List;

public abstract class ChatMessageDao {

    // The static *$default helpers use the default status for each parameter whose bit is set in mask.
    public abstract Flowable observeForChat(String chatId, int status);

    /**
     * Bit 1 stands for chatId and bit 2 for status. With mask 2, status 1 becomes 3; with mask 0,
     * status goes through unchanged. chatId is always passed as given.
     */
    public static Flowable observeForChat$default(ChatMessageDao dao, String chatId, int status, int mask, Object superCall) {
        if (superCall != null) {
            // A non-null superCall always throws, so these helpers serve direct calls only.
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeForChat");
        }
        return dao.observeForChat(chatId, (mask & 2) != 0 ? MessageStatus.DELETED.getValue() : status);
    }

    public abstract List<CrmChatMessageRecord> getMessagesBefore(String chatId, String beforeServerId, int limit, int status);

    /**
     * Status is the fourth parameter, so its bit is 8. For example, mask 8 with status 1 passes 3.
     * The bit for limit (4) is not read, so limit is always used as given.
     */
    public static List<CrmChatMessageRecord> getMessagesBefore$default(ChatMessageDao dao, String chatId, String beforeServerId, int limit, int status, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMessagesBefore");
        }
        return dao.getMessagesBefore(chatId, beforeServerId, limit, (mask & 8) != 0 ? MessageStatus.DELETED.getValue() : status);
    }

    public abstract int countMessagesBefore(String chatId, String beforeServerId, int status);

    /**
     * Status is third here, so its bit is 4. With mask 4 the count uses DELETED's value.
     */
    public static int countMessagesBefore$default(ChatMessageDao dao, String chatId, String beforeServerId, int status, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: countMessagesBefore");
        }
        return dao.countMessagesBefore(chatId, beforeServerId, (mask & 4) != 0 ? MessageStatus.DELETED.getValue() : status);
    }

    public abstract void updateStatus(String localId, int status);

    public abstract void updateServerId(String localId, String serverId);

    public abstract void deleteByLocalId(String localId);

    public abstract CrmChatMessageRecord getByLocalId(String localId);

    public abstract List<CrmChatMessageRecord> getNewestMessages(String chatId, int limit, int status);

    /**
     * Status is third again (bit 4). The bit for limit (2) is not read, so the caller's limit
     * always applies.
     */
    public static List<CrmChatMessageRecord> getNewestMessages$default(ChatMessageDao dao, String chatId, int limit, int status, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getNewestMessages");
        }
        return dao.getNewestMessages(chatId, limit, (mask & 4) != 0 ? MessageStatus.DELETED.getValue() : status);
    }

    public abstract CrmChatMessageRecord getNewestForChat(String chatId, int status);

    /**
     * Status is second (bit 2), as in observeForChat.
     */
    public static CrmChatMessageRecord getNewestForChat$default(ChatMessageDao dao, String chatId, int status, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getNewestForChat");
        }
        return dao.getNewestForChat(chatId, (mask & 2) != 0 ? MessageStatus.DELETED.getValue() : status);
    }

    public abstract CrmChatMessageRecord getOldestForChat(String chatId, int status);

    /**
     * Same bit layout as getNewestForChat: mask 2 replaces status with 3.
     */
    public static CrmChatMessageRecord getOldestForChat$default(ChatMessageDao dao, String chatId, int status, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getOldestForChat");
        }
        return dao.getOldestForChat(chatId, (mask & 2) != 0 ? MessageStatus.DELETED.getValue() : status);
    }

    public abstract CrmChatMessageRecord getById(String serverId);

    public abstract void deleteStalePending(String chatId, String beforeServerId, int status);

    /**
     * Unlike the other helpers, this default is PENDING's value. Mask 4 passes 0 whatever status
     * holds.
     */
    public static void deleteStalePending$default(ChatMessageDao dao, String chatId, String beforeServerId, int status, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deleteStalePending");
        }
        dao.deleteStalePending(chatId, beforeServerId, (mask & 4) != 0 ? MessageStatus.PENDING.getValue() : status);
    }

    public abstract void markAsDeleted(String chatId, int statusMask);

    public static void markAsDeleted$default(ChatMessageDao dao, String chatId, int statusMask, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: markAsDeleted");
        }
        // statusMask defaults to DELETED's value (3) when bit 2 is set, passed on as is.
        dao.markAsDeleted(chatId, (mask & 2) != 0 ? MessageStatus.DELETED.getValue() : statusMask);
    }

    public abstract void deleteByChatId(String chatId);

    public abstract void deleteById(String id);

    public abstract void updateText(String id, String text);

    public abstract void insertMessage(CrmChatMessageRecord message);

    public abstract void insertMessages(List<CrmChatMessageRecord> messages);

    public abstract void updateMessage(CrmChatMessageRecord message);

    /**
     * Deleting first means the chat never holds both the pending row and the sent copy at once. If
     * insertMessage throws, the pending row is already gone.
     */
    public void replaceLocalMessage(String localId, CrmChatMessageRecord sentMessage) {
        deleteByLocalId(localId);
        insertMessage(sentMessage);
    }

    /** Puts the server's copy of a message in place of its pending row. */
    public void replace(String localId, CrmChatMessageRecord message) {
        // Same two steps, in the same order, as replaceLocalMessage.
        deleteByLocalId(localId);
        insertMessage(message);
    }
}
