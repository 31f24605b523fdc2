package app.chat.db;

import crm.CrmDaoImpl;

import java.util.List;

/**
 * Every *$default helper follows the same rule: bit 1<<i of mask set means parameter i (counting
 * from chatId as 0) takes its default. A non-null superCall always throws.
 */
public abstract class MessageDao {

    // The static *$default helpers use the default status for each parameter whose bit is set in mask.
    public abstract CrmDaoImpl observeForChat(String chatId, int status);

    public static CrmDaoImpl observeForChat$default(MessageDao dao, String chatId, int status, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: observeForChat");
        }
        // Bit 2 is the second parameter, status. Mask 2 passes MessageStatus.DELETED.getValue(),
        // and mask 0 passes the caller's status.
        return dao.observeForChat(chatId, (mask & 2) != 0 ? MessageStatus.DELETED.getValue() : status);
    }

    public abstract List<MessageEntity> getMessagesBefore(String chatId, String beforeServerId, int limit, int status);

    public static List<MessageEntity> getMessagesBefore$default(MessageDao dao, String chatId, String beforeServerId, int limit, int status, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getMessagesBefore");
        }
        // Status is the fourth parameter, so its bit is 8. Mask 4 (limit) is not read here, and
        // limit always comes from the caller.
        return dao.getMessagesBefore(chatId, beforeServerId, limit, (mask & 8) != 0 ? MessageStatus.DELETED.getValue() : status);
    }

    public abstract int countMessagesBefore(String chatId, String beforeServerId, int status);

    public static int countMessagesBefore$default(MessageDao dao, String chatId, String beforeServerId, int status, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: countMessagesBefore");
        }
        // Status is the third parameter here, so its bit is 4, not 2 as in observeForChat.
        return dao.countMessagesBefore(chatId, beforeServerId, (mask & 4) != 0 ? MessageStatus.DELETED.getValue() : status);
    }

    public abstract void updateStatus(String localId, int status);

    public abstract void updateServerId(String localId, String serverId);

    public abstract void deleteByLocalId(String localId);

    public abstract MessageEntity getByLocalId(String localId);

    public abstract List<MessageEntity> getNewestMessages(String chatId, int limit, int status);

    public static List<MessageEntity> getNewestMessages$default(MessageDao dao, String chatId, int limit, int status, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getNewestMessages");
        }
        // Bit 4 covers status. Limit has no default and is always taken as given.
        return dao.getNewestMessages(chatId, limit, (mask & 4) != 0 ? MessageStatus.DELETED.getValue() : status);
    }

    public abstract MessageEntity getNewestForChat(String chatId, int status);

    public static MessageEntity getNewestForChat$default(MessageDao dao, String chatId, int status, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getNewestForChat");
        }
        return dao.getNewestForChat(chatId, (mask & 2) != 0 ? MessageStatus.DELETED.getValue() : status);
    }

    public abstract MessageEntity getOldestForChat(String chatId, int status);

    public static MessageEntity getOldestForChat$default(MessageDao dao, String chatId, int status, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getOldestForChat");
        }
        return dao.getOldestForChat(chatId, (mask & 2) != 0 ? MessageStatus.DELETED.getValue() : status);
    }

    public abstract MessageEntity getByServerId(String serverId);

    public abstract void deleteStalePending(String chatId, String beforeServerId, int status);

    public static void deleteStalePending$default(MessageDao dao, String chatId, String beforeServerId, int status, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: deleteStalePending");
        }
        // Unlike the other helpers, this one defaults status to PENDING, not DELETED.
        dao.deleteStalePending(chatId, beforeServerId, (mask & 4) != 0 ? MessageStatus.PENDING.getValue() : status);
    }

    public abstract void markAsDeleted(String chatId, int statusMask);

    public static void markAsDeleted$default(MessageDao dao, String chatId, int statusMask, int mask, Object superCall) {
        if (superCall != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: markAsDeleted");
        }
        // The default for statusMask is the DELETED value itself, not a combination of several
        // statuses.
        dao.markAsDeleted(chatId, (mask & 2) != 0 ? MessageStatus.DELETED.getValue() : statusMask);
    }

    public abstract void deleteByChatId(String chatId);

    public abstract void insertMessage(MessageEntity message);

    public abstract void insertMessages(List<MessageEntity> messages);

    public abstract void updateMessage(MessageEntity message);

    /**
     * Deleting first means that if both rows share a key, the old row is gone before the new one
     * is written. Nothing here wraps the two calls in a single transaction.
     */
    public void replaceLocalWithSent(String localId, MessageEntity sentMessage) {
        deleteByLocalId(localId);
        insertMessage(sentMessage);
    }
}
