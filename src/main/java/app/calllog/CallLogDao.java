/*
 * Declares storage operations on CallLogRecord values: lookup by callId, count, single and batch
 * save, delete, offset and limit paging, latest(), and an insert returning a long id.
 */
package app.calllog;

import java.util.List;

public interface CallLogDao {
    List<CallLogRecord> findByCallId(String callId);

    int count();

    void save(CallLogRecord callLogRecord);

    void saveAll(List<CallLogRecord> list);

    void delete(CallLogRecord callLogRecord);

    List<CallLogRecord> queryRange(int offset, int limit);

    CallLogRecord latest();

    long insertAndGetId(CallLogRecord record);
}
