package app.messaging;

import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.List;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/**
 * The queries and writes of MessageDao, as MessageDaoImpl implements them over Room.
 */
public interface MessageDao {
    /**
     * Returns a long for the record it writes, which is the only result the write gives back to
     * the caller.
     */
    long insert(MessageRecord message);

    void deleteChatsByIds(List<Long> ids);

    void updateStatusByClientId(String clientId, int status);

    void updateBodyByServerIdAndTime(String serverId, String body,
            long timestamp);

    /**
     * Takes the same values as updateSendStatusByClientId plus an int error code, so callers that
     * have a code use this variant.
     */
    void updateSendResultByClientId(String clientId, String serverId,
            int status, long timestamp, String statusMsg, int errorCode);

    /**
     * List form of updateStatusByClientId that takes one status for the whole list of client ids.
     */
    void updateStatusByClientIds(List<String> clientIds, int status);

    /**
     * Callers must pass the raw number along with three separately computed forms of it, and a
     * status filter.
     */
    List<MessageRecord> queryByNumber(String number, String normalized,
            String normalized9, String normalized10, int status);

    void deleteChatById(long id);

    MessageRecord queryById(long id);

    void updateStatusByNumber(String number, int status);

    void updateSendStatusByClientId(String clientId, String serverId,
            int status, long timestamp, String statusMsg);

    List<MessageRecord> queryByIds(List<Long> ids);

    List<MessageRecord> queryByServerIds(List<String> serverIds);
}
