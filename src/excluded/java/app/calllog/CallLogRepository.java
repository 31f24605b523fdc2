package app.calllog;

import Zb.a_2;
import Zb.l_2;

import hb.b_2;
import hb.u_2;

import java.util.List;

/**
 * Lookups, the count and insert2 return u_2, while delete and both upserts return b_2. Listeners
 * stay registered until removed.
 */
public interface CallLogRepository {
    void addChangeListener(a_2 callback);

    void addInsertListener(l_2 listener);

    u_2 countLongCalls();

    b_2 delete(CallLogRecord callLog);

    u_2 insert2(CallLogRecord callLog);

    u_2 latestCallLog();

    u_2 lookupByNumber(String number);

    u_2 lookupByNumbers(List numbers);

    u_2 pageCallLogs(int page, int pageSize);

    void removeChangeListener(a_2 callback);

    b_2 upsert(CallLogRecord callLog);

    b_2 upsertAll(List callLogs);
}
