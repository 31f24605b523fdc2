package app.messaging;

import hb.b_2;
import hb.u_2;

import Zb.a_2;

import java.util.List;

public interface MessageFlows {

    b_2 observeRecord(MessageRecord msg);

    b_2 observeRecordUpdate(MessageRecord msg);

    void runInsertBatch(a_2 act);

    b_2 observeByIdList(List ids);

    void runDeleteBatch(a_2 act);

    b_2 observeByNumber(String number, String normalized);

    /**
     * statusMsg and errorCode may be left out by callers; MessageDaoDefaults then passes "" and 0.
     */
    b_2 updateMessage(String clientId, String serverId, int status, long timestamp, String statusMsg, int errorCode);

    u_2 observeByClientId(String clientId);

    b_2 observeByServerId(String serverId, String clientId);

    b_2 observeByServerIds(List serverIds);

    u_2 observeAll();

    u_2 observeUnread(String normalized, boolean unread);
}
