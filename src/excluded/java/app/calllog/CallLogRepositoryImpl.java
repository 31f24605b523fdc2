package app.calllog;

import Kb.D_2;

import Zb.a_2;
import Zb.l_2;

import ac.p_2;

import android.content.ContentValues;
import android.content.Context;
import android.provider.CallLog;

import app.common.AccountLookup;
import app.common.SchedulersKt;
import app.permission.PermissionManager;
import app.settings.SettingsGateway;

import hb.b_2;
import hb.u_2;
import hb.y_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.tableversion.g_2;

/**
 * Wraps CallLogDao and mirrors inserts to the Android call log. Registered listeners are told
 * after writes. Both listener lists are plain ArrayLists with no locking.
 */
public final class CallLogRepositoryImpl implements CallLogRepository {
    public final List changeListeners;
    public final Context context;
    public final CallLogDao dao;
    public final List insertListeners;
    public final PermissionManager permissionHolder;
    public final SettingsGateway settingsGateway;

    public CallLogRepositoryImpl(Context context, CallLogDao dao, SettingsGateway settingsGateway, PermissionManager permissionHolder) {
        p_2.f(context, "context");
        p_2.f(dao, "dao");
        p_2.f(settingsGateway, "settingsGateway");
        p_2.f(permissionHolder, "permissionHolder");
        this.context = context;
        this.dao = dao;
        this.settingsGateway = settingsGateway;
        this.permissionHolder = permissionHolder;
        this.changeListeners = new ArrayList();
        this.insertListeners = new ArrayList();
    }

    public final List findCallLogsByNumber(String number) {
        CallLogDao callLogDao = this.dao;
        // The normalized number is wrapped in %, so it matches anywhere in remoteUri. The raw
        // number is tried only when the normalized form finds nothing.
        List findByCallId = callLogDao.findByCallId("%" + AccountLookup.normalizeNumber(number) + "%");
        if (findByCallId.isEmpty()) {
            findByCallId = callLogDao.findByCallId("%" + number + "%");
        }
        return findByCallId;
    }

    public final List findCallLogsByNumberList(List numbers) {
        CallLogDao callLogDao = this.dao;
        Collection arrayList = new ArrayList(Lb.u_2.w(numbers, 10));
        // Each number is searched only in normalized form, with no fallback to the raw number.
        // Results are collected in the order of numbers.
        for (String number : (List<String>) numbers) {
            arrayList.add(callLogDao.findByCallId("%" + AccountLookup.normalizeNumber(number) + "%"));
        }
        return Lb.u_2.x(arrayList);
    }

    public final CallLogRecord findLatestCallLog() {
        CallLogRecord latest = this.dao.latest();
        if (latest != null) {
            return latest;
        }
        // An empty table becomes a thrown g_2 rather than a null result.
        throw new g_2("empty call log");
    }

    public final long insertCallLog(CallLogRecord callLog) {
        // The database row is written first. If the system call log write then throws, the row
        // stays in place but its id is not returned.
        long id = this.dao.insertAndGetId(callLog);
        writeToSystemCallLog(callLog);
        return id;
    }

    public final void notifyChangeListeners() {
        // A listener that adds or removes a listener during this loop makes the iterator throw
        // ConcurrentModificationException.
        Iterator it = this.changeListeners.iterator();
        while (it.hasNext()) {
            ((a_2) it.next()).d();
        }
    }

    public final void notifyInsertListeners(CallLogRecord callLog) {
        Iterator it = this.insertListeners.iterator();
        while (it.hasNext()) {
            ((l_2) it.next()).c(callLog);
        }
    }

    // Mirrors the call into the system call log when permitted and enabled in settings.
    public final void writeToSystemCallLog(CallLogRecord callLog) {
        // Both the write permission and the user setting must hold; otherwise the call is stored
        // only in the app database.
        if (this.permissionHolder.hasWriteCallLog() && this.settingsGateway.isSystemCallLogEnabled()) {
            ContentValues contentValues = new ContentValues();
            contentValues.put("number", callLog.getRemoteAddress().getNumber());
            contentValues.put("date", Long.valueOf(callLog.getTimestamp()));
            contentValues.put("duration", Integer.valueOf(callLog.getDuration()));
            // In CallLog.Calls, type 2 is outgoing and type 1 is incoming, so every call that is
            // not outgoing is recorded as incoming.
            contentValues.put("type", Integer.valueOf(callLog.isOutgoing() ? 2 : 1));
            contentValues.put("new", (Integer) 1);
            contentValues.put("name", "");
            contentValues.put("numbertype", (Integer) 0);
            contentValues.put("numberlabel", "");
            this.context.getContentResolver().insert(CallLog.Calls.CONTENT_URI, contentValues);
        }
    }

    @Override // app.calllog.CallLogRepository
    public void addChangeListener(a_2 callback) {
        p_2.f(callback, "listener");
        // Duplicates are not checked, so a callback added twice is notified twice.
        this.changeListeners.add(callback);
    }

    @Override // app.calllog.CallLogRepository
    public void addInsertListener(l_2 listener) {
        p_2.f(listener, "listener");
        this.insertListeners.add(listener);
    }

    @Override // app.calllog.CallLogRepository
    public u_2 countLongCalls() {
        u_2 single = u_2.d(() -> countLongCalls$lambda$8(this));
        p_2.e(single, "defer(...)");
        return SchedulersKt.observeOnSingle(single);
    }

    public static final y_2 countLongCalls$lambda$8(CallLogRepositoryImpl callLogRepositoryImpl) {
        return u_2.p(callLogRepositoryImpl.dao.count());
    }

    @Override // app.calllog.CallLogRepository
    public u_2 insert2(CallLogRecord callLog) {
        p_2.f(callLog, "callLog");
        u_2 single = u_2.d(() -> insert2$lambda$4(this, callLog));
        // Runs only after the insert has produced an id. Change listeners are told before insert
        // listeners, and the id itself is not passed on.
        final l_2 function1 = given -> insert2$lambda$6(this, callLog, (Long) given);
        u_2 singleH = single.h(obj -> insert2$lambda$7(function1, obj));
        p_2.e(singleH, "doOnSuccess(...)");
        return SchedulersKt.observeOnSingle(singleH);
    }

    public static final y_2 insert2$lambda$4(CallLogRepositoryImpl callLogRepositoryImpl, CallLogRecord callLogRecord) {
        return u_2.p(Long.valueOf(callLogRepositoryImpl.insertCallLog(callLogRecord)));
    }

    public static final D_2 insert2$lambda$6(CallLogRepositoryImpl callLogRepositoryImpl, CallLogRecord callLogRecord, Long id) {
        callLogRepositoryImpl.notifyChangeListeners();
        callLogRepositoryImpl.notifyInsertListeners(callLogRecord);
        return D_2.a;
    }

    public static final void insert2$lambda$7(l_2 function1, Object obj) {
        function1.c(obj);
    }

    @Override // app.calllog.CallLogRepository
    public u_2 latestCallLog() {
        u_2 single = u_2.d(() -> latestCallLog$lambda$3(this));
        p_2.e(single, "defer(...)");
        return SchedulersKt.observeOnSingle(single);
    }

    public static final y_2 latestCallLog$lambda$3(CallLogRepositoryImpl callLogRepositoryImpl) {
        return u_2.p(callLogRepositoryImpl.findLatestCallLog());
    }

    @Override // app.calllog.CallLogRepository
    public u_2 lookupByNumber(final String number) {
        p_2.f(number, "number");
        u_2 single = u_2.d(() -> lookupByNumber$lambda$1(this, number));
        p_2.e(single, "defer(...)");
        return SchedulersKt.observeOnSingle(single);
    }

    public static final y_2 lookupByNumber$lambda$1(CallLogRepositoryImpl callLogRepositoryImpl, String str) {
        return u_2.p(callLogRepositoryImpl.findCallLogsByNumber(str));
    }

    @Override // app.calllog.CallLogRepository
    public u_2 lookupByNumbers(final List numbers) {
        p_2.f(numbers, "numbers");
        u_2 single = u_2.d(() -> lookupByNumbers$lambda$0(this, numbers));
        p_2.e(single, "defer(...)");
        return SchedulersKt.observeOnSingle(single);
    }

    public static final y_2 lookupByNumbers$lambda$0(CallLogRepositoryImpl callLogRepositoryImpl, List list) {
        return u_2.p(callLogRepositoryImpl.findCallLogsByNumberList(list));
    }

    @Override // app.calllog.CallLogRepository
    public u_2 pageCallLogs(final int page, final int pageSize) {
        u_2 single = u_2.d(() -> pageCallLogs$lambda$2(this, pageSize, page));
        p_2.e(single, "defer(...)");
        return SchedulersKt.observeOnSingle(single);
    }

    public static final y_2 pageCallLogs$lambda$2(CallLogRepositoryImpl callLogRepositoryImpl, int pageSize, int page) {
        return u_2.p(callLogRepositoryImpl.dao.queryRange(pageSize, page));
    }

    @Override // app.calllog.CallLogRepository
    public b_2 delete(final CallLogRecord callLog) {
        p_2.f(callLog, "callLog");
        b_2 completable = b_2.o(() -> delete$lambda$13(this, callLog));
        p_2.e(completable, "fromAction(...)");
        return SchedulersKt.observeOnCompletable(completable).k(() -> delete$lambda$14(this));
    }

    public static final void delete$lambda$13(CallLogRepositoryImpl callLogRepositoryImpl, CallLogRecord callLogRecord) {
        callLogRepositoryImpl.dao.update(callLogRecord);
    }

    public static final void delete$lambda$14(CallLogRepositoryImpl callLogRepositoryImpl) {
        callLogRepositoryImpl.notifyChangeListeners();
    }

    @Override // app.calllog.CallLogRepository
    public void removeChangeListener(a_2 callback) {
        p_2.f(callback, "listener");
        // List.remove drops only the first equal entry, so a callback added twice stays registered
        // once.
        this.changeListeners.remove(callback);
    }

    @Override // app.calllog.CallLogRepository
    public b_2 upsert(final CallLogRecord callLog) {
        p_2.f(callLog, "callLog");
        b_2 completable = b_2.o(() -> upsert$lambda$9(this, callLog));
        p_2.e(completable, "fromAction(...)");
        return SchedulersKt.observeOnCompletable(completable).k(() -> upsert$lambda$10(this));
    }

    public static final void upsert$lambda$10(CallLogRepositoryImpl callLogRepositoryImpl) {
        callLogRepositoryImpl.notifyChangeListeners();
    }

    public static final void upsert$lambda$9(CallLogRepositoryImpl callLogRepositoryImpl, CallLogRecord callLogRecord) {
        callLogRepositoryImpl.dao.save(callLogRecord);
    }

    @Override // app.calllog.CallLogRepository
    public b_2 upsertAll(final List callLogs) {
        p_2.f(callLogs, "callLogs");
        b_2 completable = b_2.o(() -> upsertAll$lambda$11(this, callLogs));
        p_2.e(completable, "fromAction(...)");
        return SchedulersKt.observeOnCompletable(completable).k(() -> upsertAll$lambda$12(this));
    }

    public static final void upsertAll$lambda$11(CallLogRepositoryImpl callLogRepositoryImpl, List list) {
        callLogRepositoryImpl.dao.saveAll(list);
    }

    public static final void upsertAll$lambda$12(CallLogRepositoryImpl callLogRepositoryImpl) {
        callLogRepositoryImpl.notifyChangeListeners();
    }
}
