/*
 * Wraps the DAO in RxJava types and adds two side effects: mirroring inserted calls into Android's
 * system call log, and notifying registered listeners. Each query is deferred, so the DAO runs
 * when the Single is subscribed rather than when the method is called, and the result passes
 * through the SchedulersKt helpers before it is returned. Writes run the DAO inside a Completable
 * or Single and notify change listeners only after success; insert2 also notifies insert listeners
 * with the record. A failed operation notifies no one.
 */
package app.calllog;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.content.ContentValues;
import android.content.Context;
import android.provider.CallLog;

import app.common.AccountLookup;
import app.common.SchedulersKt;
import app.permission.PermissionManager;


import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.SingleSource;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import androidx.room.rxjava3.EmptyResultSetException;

public final class CallLogRepositoryImpl implements CallLogRepository {
    /**
     * Zero-argument callbacks that run after every successful insert2, upsert, upsertAll, delete
     * and deleteAll, in registration order. Duplicates are kept, and each one runs once per
     * registration.
     */
    public final List changeListeners;
    public final Context context;
    public final CallLogDao dao;
    /**
     * One-argument callbacks that receive the inserted record. Only insert2 runs them, after the
     * change listeners.
     */
    public final List insertListeners;
    /**
     * Checked together with settingsGateway before each write to the system call log.
     */
    public final PermissionManager permissionHolder;
    public final settings.SettingsGateway settingsGateway;

    public CallLogRepositoryImpl(Context context, CallLogDao dao, settings.SettingsGateway settingsGateway, PermissionManager permissionHolder) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dao, "dao");
        Intrinsics.checkNotNullParameter(settingsGateway, "settingsGateway");
        Intrinsics.checkNotNullParameter(permissionHolder, "permissionHolder");
        this.context = context;
        this.dao = dao;
        this.settingsGateway = settingsGateway;
        this.permissionHolder = permissionHolder;
        this.changeListeners = new ArrayList();
        this.insertListeners = new ArrayList();
    }

    /**
     * Substring search on remoteUri, first with the normalized number and then, only if that finds
     * nothing, with the number as given. Both forms are wrapped in %, so any % or _ inside the
     * number also acts as a LIKE wildcard.
     */
    public final List findCallLogsByNumber(String number) {
        CallLogDao callLogDao = this.dao;
        List findByCallId = callLogDao.findByCallId("%" + AccountLookup.normalize(number) + "%");
        if (findByCallId.isEmpty()) {
            findByCallId = callLogDao.findByCallId("%" + number + "%");
        }
        return findByCallId;
    }

    /**
     * Runs one query per number, each with the normalized form only and no fallback to the raw
     * number. Results are concatenated in input order, so a row that matches two numbers appears
     * twice, and an empty list gives an empty result.
     */
    public final List findCallLogsByNumberList(List numbers) {
        CallLogDao callLogDao = this.dao;
        // Sized to the input count when the input is a collection; 10 is the fallback capacity.
        Collection arrayList = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(numbers, 10));
        for (String number : (List<String>) numbers) {
            arrayList.add(callLogDao.findByCallId("%" + AccountLookup.normalize(number) + "%"));
        }
        return kotlin.collections.CollectionsKt.flatten(arrayList);
    }

    /**
     * dao.latest returns null for an empty table.
     */
    public final CallLogRecord findLatestCallLog() {
        CallLogRecord latest = this.dao.latest();
        if (latest != null) {
            return latest;
        }
        // An empty table becomes a thrown EmptyResultSetException rather than a null result.
        throw new androidx.room.rxjava3.EmptyResultSetException("empty call log");
    }

    /**
     * Inserts into the app table first, then mirrors to the system call log. If the mirror throws,
     * the row stays inserted but the id is not returned.
     */
    public final long insertCallLog(CallLogRecord callLog) {
        long id = this.dao.insertAndGetId(callLog);
        writeToSystemCallLog(callLog);
        return id;
    }

    /**
     * Runs synchronously on the calling thread, in list order; an exception from one listener
     * stops the rest from running.
     */
    public final void notifyChangeListeners() {
        Iterator it = this.changeListeners.iterator();
        while (it.hasNext()) {
            ((Function0) it.next()).invoke();
        }
    }

    /**
     * Passes the record that was inserted, not the generated id.
     */
    public final void notifyInsertListeners(CallLogRecord callLog) {
        Iterator it = this.insertListeners.iterator();
        while (it.hasNext()) {
            ((Function1) it.next()).invoke(callLog);
        }
    }

    // Mirrors the call into the system call log when permitted and enabled in settings.
    public final void writeToSystemCallLog(CallLogRecord callLog) {
        // Both checks must pass; otherwise nothing is written and no error is raised.
        if (this.permissionHolder.hasWriteCallLog() && this.settingsGateway.isSystemCallLogEnabled()) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("number", callLog.getRemoteAddress().getNumber());
            contentValues.put("date", Long.valueOf(callLog.getTimestamp()));
            contentValues.put("duration", Integer.valueOf(callLog.getDuration()));
            // 2 marks the entry outgoing and 1 incoming, matching CallLog.Calls.OUTGOING_TYPE and
            // INCOMING_TYPE.
            contentValues.put("type", Integer.valueOf(callLog.isOutgoing() ? 2 : 1));
            // Setting new to 1 flags the entry as not yet seen. The name and number label stay
            // empty, and the number type is 0.
            contentValues.put("new", (Integer) 1);
            contentValues.put("name", "");
            contentValues.put("numbertype", (Integer) 0);
            contentValues.put("numberlabel", "");
            // The Uri returned by insert is discarded, so the caller is never told whether the
            // system entry was written.
            this.context.getContentResolver().insert(CallLog.Calls.CONTENT_URI, contentValues);
        }
    }

    @Override // app.calllog.CallLogRepository
    public void addChangeListener(Function0 callback) {
        Intrinsics.checkNotNullParameter(callback, "listener");
        this.changeListeners.add(callback);
    }

    @Override // app.calllog.CallLogRepository
    public void addInsertListener(Function1 listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.insertListeners.add(listener);
    }

    @Override // app.calllog.CallLogRepository
    public Single countLongCalls() {
        // defer delays dao.count until subscription, and each subscription runs the query again.
        Single single = Single.defer(() -> countLongCalls$lambda$8(this));
        Intrinsics.checkNotNullExpressionValue(single, "defer(...)");
        return SchedulersKt.observeOnSingle(single);
    }

    public static final SingleSource countLongCalls$lambda$8(CallLogRepositoryImpl callLogRepositoryImpl) {
        return Single.just(callLogRepositoryImpl.dao.count());
    }

    @Override // app.calllog.CallLogRepository
    public Single insert2(CallLogRecord callLog) {
        Intrinsics.checkNotNullParameter(callLog, "callLog");
        // The app-table insert and the system-call-log write both happen only when the Single is
        // subscribed.
        Single single = Single.defer(() -> insert2$lambda$4(this, callLog));
        // The id passed in is ignored; change listeners run before insert listeners.
        final Function1 function1 = given -> insert2$lambda$6(this, callLog, (Long) given);
        // doOnSuccess fires only after the insert returned an id, so a failed insert notifies no
        // listener.
        Single singleH = single.doOnSuccess(obj -> insert2$lambda$7(function1, obj));
        Intrinsics.checkNotNullExpressionValue(singleH, "doOnSuccess(...)");
        return SchedulersKt.observeOnSingle(singleH);
    }

    public static final SingleSource insert2$lambda$4(CallLogRepositoryImpl callLogRepositoryImpl, CallLogRecord callLogRecord) {
        return Single.just(Long.valueOf(callLogRepositoryImpl.insertCallLog(callLogRecord)));
    }

    public static final Unit insert2$lambda$6(CallLogRepositoryImpl callLogRepositoryImpl, CallLogRecord callLogRecord, Long id) {
        callLogRepositoryImpl.notifyChangeListeners();
        callLogRepositoryImpl.notifyInsertListeners(callLogRecord);
        return Unit.INSTANCE;
    }

    public static final void insert2$lambda$7(Function1 function1, Object obj) {
        function1.invoke(obj);
    }

    @Override // app.calllog.CallLogRepository
    public Single latestCallLog() {
        Single single = Single.defer(() -> latestCallLog$lambda$3(this));
        Intrinsics.checkNotNullExpressionValue(single, "defer(...)");
        return SchedulersKt.observeOnSingle(single);
    }

    public static final SingleSource latestCallLog$lambda$3(CallLogRepositoryImpl callLogRepositoryImpl) {
        // Single.just does not accept null. Because findLatestCallLog throws instead of returning
        // null, an empty table makes the Single fail with EmptyResultSetException.
        return Single.just(callLogRepositoryImpl.findLatestCallLog());
    }

    @Override // app.calllog.CallLogRepository
    public Single lookupByNumber(final String number) {
        Intrinsics.checkNotNullParameter(number, "number");
        // Deferred like the other queries; the fallback inside findCallLogsByNumber can run two
        // queries per subscription.
        Single single = Single.defer(() -> lookupByNumber$lambda$1(this, number));
        Intrinsics.checkNotNullExpressionValue(single, "defer(...)");
        return SchedulersKt.observeOnSingle(single);
    }

    public static final SingleSource lookupByNumber$lambda$1(CallLogRepositoryImpl callLogRepositoryImpl, String str) {
        return Single.just(callLogRepositoryImpl.findCallLogsByNumber(str));
    }

    @Override // app.calllog.CallLogRepository
    public Single lookupByNumbers(final List numbers) {
        Intrinsics.checkNotNullParameter(numbers, "numbers");
        Single single = Single.defer(() -> lookupByNumbers$lambda$0(this, numbers));
        Intrinsics.checkNotNullExpressionValue(single, "defer(...)");
        return SchedulersKt.observeOnSingle(single);
    }

    public static final SingleSource lookupByNumbers$lambda$0(CallLogRepositoryImpl callLogRepositoryImpl, List list) {
        return Single.just(callLogRepositoryImpl.findCallLogsByNumberList(list));
    }

    @Override // app.calllog.CallLogRepository
    public Single pageCallLogs(final int page, final int pageSize) {
        Single single = Single.defer(() -> pageCallLogs$lambda$2(this, pageSize, page));
        Intrinsics.checkNotNullExpressionValue(single, "defer(...)");
        return SchedulersKt.observeOnSingle(single);
    }

    public static final SingleSource pageCallLogs$lambda$2(CallLogRepositoryImpl callLogRepositoryImpl, int pageSize, int page) {
        return Single.just(callLogRepositoryImpl.dao.queryRange(pageSize, page));
    }

    @Override // app.calllog.CallLogRepository
    public Completable delete(final CallLogRecord callLog) {
        Intrinsics.checkNotNullParameter(callLog, "callLog");
        Completable completable = Completable.fromAction(() -> delete$lambda$13(this, callLog));
        Intrinsics.checkNotNullExpressionValue(completable, "fromAction(...)");
        // fromAction runs the DAO delete on subscription. doOnComplete is attached after the
        // SchedulersKt wrapper, so listeners run downstream of it and only when the delete
        // completed.
        return SchedulersKt.observeOnCompletable(completable).doOnComplete(() -> delete$lambda$14(this));
    }

    @Override // app.calllog.CallLogRepository
    public Completable deleteAll(List<CallLogRecord> callLogs) {
        // Copied at call time, so later changes to the caller's list do not change which rows are
        // deleted on subscription.
        List<CallLogRecord> rows = new ArrayList<>(callLogs);
        Completable completable = Completable.fromAction(() -> {
            // Each row goes through its own dao.delete call. An exception stops the loop, which
            // leaves the earlier rows deleted and skips the listener call.
            for (CallLogRecord row : rows) {
                dao.delete(row);
            }
        });
        // Listeners are called once for the whole batch, even when the list was empty.
        return SchedulersKt.observeOnCompletable(completable).doOnComplete(this::notifyChangeListeners);
    }

    public static final void delete$lambda$13(CallLogRepositoryImpl callLogRepositoryImpl, CallLogRecord callLogRecord) {
        callLogRepositoryImpl.dao.delete(callLogRecord);
    }

    public static final void delete$lambda$14(CallLogRepositoryImpl callLogRepositoryImpl) {
        callLogRepositoryImpl.notifyChangeListeners();
    }

    @Override // app.calllog.CallLogRepository
    public void removeChangeListener(Function0 callback) {
        Intrinsics.checkNotNullParameter(callback, "listener");
        // List.remove drops only the first matching entry, so a callback added twice must be
        // removed twice.
        this.changeListeners.remove(callback);
    }

    @Override // app.calllog.CallLogRepository
    public Completable upsert(final CallLogRecord callLog) {
        Intrinsics.checkNotNullParameter(callLog, "callLog");
        Completable completable = Completable.fromAction(() -> upsert$lambda$9(this, callLog));
        Intrinsics.checkNotNullExpressionValue(completable, "fromAction(...)");
        // dao.save only updates a row with the same id, so listeners are notified even when no row
        // matched.
        return SchedulersKt.observeOnCompletable(completable).doOnComplete(() -> upsert$lambda$10(this));
    }

    public static final void upsert$lambda$10(CallLogRepositoryImpl callLogRepositoryImpl) {
        callLogRepositoryImpl.notifyChangeListeners();
    }

    public static final void upsert$lambda$9(CallLogRepositoryImpl callLogRepositoryImpl, CallLogRecord callLogRecord) {
        callLogRepositoryImpl.dao.save(callLogRecord);
    }

    @Override // app.calllog.CallLogRepository
    public Completable upsertAll(final List callLogs) {
        Intrinsics.checkNotNullParameter(callLogs, "callLogs");
        // The whole list goes to dao.saveAll in one call, and listeners are told once after it
        // completes.
        Completable completable = Completable.fromAction(() -> upsertAll$lambda$11(this, callLogs));
        Intrinsics.checkNotNullExpressionValue(completable, "fromAction(...)");
        return SchedulersKt.observeOnCompletable(completable).doOnComplete(() -> upsertAll$lambda$12(this));
    }

    public static final void upsertAll$lambda$11(CallLogRepositoryImpl callLogRepositoryImpl, List list) {
        callLogRepositoryImpl.dao.saveAll(list);
    }

    public static final void upsertAll$lambda$12(CallLogRepositoryImpl callLogRepositoryImpl) {
        callLogRepositoryImpl.notifyChangeListeners();
    }
}
