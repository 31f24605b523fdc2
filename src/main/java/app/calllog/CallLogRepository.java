package app.calllog;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;

import java.util.List;

/**
 * Lookups, the count and insert2 return Single, while delete and both upserts return Completable. Listeners
 * stay registered until removed.
 */
public interface CallLogRepository {
    void addChangeListener(Function0 callback);

    void addInsertListener(Function1 listener);

    Single countLongCalls();

    Completable delete(CallLogRecord callLog);

    Single insert2(CallLogRecord callLog);

    /** Removes the given rows in one go; change listeners are told once. */
    Completable deleteAll(List<CallLogRecord> callLogs);

    Single latestCallLog();

    Single lookupByNumber(String number);

    Single lookupByNumbers(List numbers);

    Single pageCallLogs(int page, int pageSize);

    void removeChangeListener(Function0 callback);

    Completable upsert(CallLogRecord callLog);

    Completable upsertAll(List callLogs);
}
