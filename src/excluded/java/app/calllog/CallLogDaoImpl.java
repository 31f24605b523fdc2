package app.calllog;

import Kb.D_2;
import Lb.t;

import ac.p_2;

import java.util.ArrayList;
import java.util.List;

import app.tableversion.C_2;
import app.tableversion.h_2;
import app.tableversion.j_2;

import v3.b_2;
import v3.e_2;

/**
 * DAO over the calls table. Every query reads the id column into updateTime, and the adapters bind
 * updateTime back as id, so updateTime serves as the row key throughout.
 */
public final class CallLogDaoImpl implements CallLogDao {
    public static final Companion Companion = new Companion(null);
    public static final int BATCH_SIZE = 8;
    public final C_2 __db;
    public final j_2 __insertAdapterOfCallLogRecord;
    public final h_2 __deleteAdapterOfCallLogRecord;
    public final h_2 __upsertAdapterOfCallLogRecord_1;

    /**
     * The three adapters are created once per DAO and reused for every call.
     */
    public CallLogDaoImpl(C_2 __db) {
        p_2.f(__db, "__db");
        this.__db = __db;
        this.__insertAdapterOfCallLogRecord = new InsertAdapter();
        this.__deleteAdapterOfCallLogRecord = new DeleteAdapter();
        this.__upsertAdapterOfCallLogRecord_1 = new UpsertAdapter();
    }

    @Override // app.calllog.CallLogDao
    public long insertAndGetId(CallLogRecord callLog) {
        p_2.f(callLog, "callLog");
        // The result comes back untyped and is unboxed through Number; it is whatever the insert
        // adapter's e yields for the new row.
        return ((Number) r3.b_2.d(this.__db, false, true, connection -> insertAndGetId$lambda$0(this, callLog, (b_2) connection))).longValue();
    }

    public static final long insertAndGetId$lambda$0(CallLogDaoImpl callLogDaoImpl, CallLogRecord callLogRecord, b_2 _connection) {
        p_2.f(_connection, "_connection");
        return callLogDaoImpl.__insertAdapterOfCallLogRecord.e(_connection, callLogRecord);
    }

    @Override // app.calllog.CallLogDao
    public void save(final CallLogRecord callLog) {
        p_2.f(callLog, "callLog");
        r3.b_2.d(this.__db, false, true, connection -> save$lambda$1(this, callLog, (b_2) connection));
    }

    public static final D_2 save$lambda$1(CallLogDaoImpl callLogDaoImpl, CallLogRecord callLogRecord, b_2 _connection) {
        p_2.f(_connection, "_connection");
        callLogDaoImpl.__upsertAdapterOfCallLogRecord_1.c(_connection, callLogRecord);
        return D_2.a;
    }

    @Override // app.calllog.CallLogDao
    public void saveAll(final List callLogs) {
        p_2.f(callLogs, "callLogs");
        r3.b_2.d(this.__db, false, true, connection -> saveAll$lambda$2(this, callLogs, (b_2) connection));
    }

    public static final D_2 saveAll$lambda$2(CallLogDaoImpl callLogDaoImpl, List list, b_2 _connection) {
        p_2.f(_connection, "_connection");
        callLogDaoImpl.__deleteAdapterOfCallLogRecord.d(_connection, list);
        return D_2.a;
    }

    @Override // app.calllog.CallLogDao
    public void update(final CallLogRecord callLog) {
        p_2.f(callLog, "callLog");
        r3.b_2.d(this.__db, false, true, connection -> update$lambda$3(this, callLog, (b_2) connection));
    }

    public static final D_2 update$lambda$3(CallLogDaoImpl callLogDaoImpl, CallLogRecord callLogRecord, b_2 _connection) {
        p_2.f(_connection, "_connection");
        callLogDaoImpl.__deleteAdapterOfCallLogRecord.c(_connection, callLogRecord);
        return D_2.a;
    }

    @Override // app.calllog.CallLogDao
    public List findByCallId(final String number) {
        p_2.f(number, "number");
        return (List) r3.b_2.d(this.__db, true, false, connection -> findByCallId$lambda$5(number, (b_2) connection));
    }

    /**
     * The argument is matched against remoteUri with LIKE, not against callId. Callers supply any
     * % wildcards, and a % or _ inside the number also acts as a wildcard.
     */
    public static final List findByCallId$lambda$5(String str, b_2 _connection) {
        p_2.f(_connection, "_connection");
        e_2 _stmt = _connection.e1("select * from calls where remoteUri like ?");
        try {
            _stmt.T(1, str);
            int _columnIndexOfRole = r3.j_2.c(_stmt, "role");
            int _columnIndexOfLocalUri = r3.j_2.c(_stmt, "localUri");
            int _columnIndexOfLocalContact = r3.j_2.c(_stmt, "localContact");
            int _columnIndexOfRemoteUri = r3.j_2.c(_stmt, "remoteUri");
            int _columnIndexOfRemoteContact = r3.j_2.c(_stmt, "remoteContact");
            int _columnIndexOfCallId = r3.j_2.c(_stmt, "callId");
            int _columnIndexOfSipCallId = r3.j_2.c(_stmt, "sip_call_id");
            int _columnIndexOfUniqueId = r3.j_2.c(_stmt, "unique_id");
            int _columnIndexOfState = r3.j_2.c(_stmt, "state");
            int _columnIndexOfStateText = r3.j_2.c(_stmt, "stateText");
            int _columnIndexOfStatusCode = r3.j_2.c(_stmt, "statusCode");
            int _columnIndexOfReason = r3.j_2.c(_stmt, "reason");
            int _columnIndexOfDuration = r3.j_2.c(_stmt, "duration");
            int _columnIndexOfRemoteOffer = r3.j_2.c(_stmt, "remoteOffer");
            int _columnIndexOfRemoteAudioCount = r3.j_2.c(_stmt, "remoteAudioCount");
            int _columnIndexOfRemoteVideoCount = r3.j_2.c(_stmt, "remoteVideoCount");
            int _columnIndexOfTimestamp = r3.j_2.c(_stmt, "timestamp");
            int _columnIndexOfCalledDid = r3.j_2.c(_stmt, "calledDid");
            // The id column lands in updateTime here. The adapters write updateTime back as id, so
            // a record read here keeps its key when saved again.
            int _columnIndexOfUpdateTime = r3.j_2.c(_stmt, "id");
            // A fresh list per call, empty when nothing matches and never null.
            ArrayList _result = new ArrayList();
            while (_stmt.X0()) {
                // Integer columns are read as long and narrowed with an (int) cast, so a stored
                // value outside int range wraps instead of failing.
                int role = (int) _stmt.getLong(_columnIndexOfRole);
                String localUri = _stmt.t0(_columnIndexOfLocalUri);
                String localContact = _stmt.t0(_columnIndexOfLocalContact);
                String remoteUri = _stmt.t0(_columnIndexOfRemoteUri);
                String remoteContact = _stmt.t0(_columnIndexOfRemoteContact);
                String callId = _stmt.t0(_columnIndexOfCallId);
                String sipCallId = _stmt.t0(_columnIndexOfSipCallId);
                String uniqueId = _stmt.t0(_columnIndexOfUniqueId);
                int state = (int) _stmt.getLong(_columnIndexOfState);
                String stateText = _stmt.t0(_columnIndexOfStateText);
                int statusCode = (int) _stmt.getLong(_columnIndexOfStatusCode);
                String reason = _stmt.t0(_columnIndexOfReason);
                int duration = (int) _stmt.getLong(_columnIndexOfDuration);
                // The adapters store 0 or 1; any nonzero value reads back as true.
                boolean remoteOffer = ((int) _stmt.getLong(_columnIndexOfRemoteOffer)) != 0;
                long remoteAudioCount = _stmt.getLong(_columnIndexOfRemoteAudioCount);
                long remoteVideoCount = _stmt.getLong(_columnIndexOfRemoteVideoCount);
                long timestamp = _stmt.getLong(_columnIndexOfTimestamp);
                CallLogRecord _item = new CallLogRecord(role, localUri, localContact, remoteUri, remoteContact, callId, sipCallId, uniqueId, state, stateText, statusCode, reason, duration, remoteOffer, remoteAudioCount, remoteVideoCount, timestamp, _stmt.t0(_columnIndexOfCalledDid));
                _item.setUpdateTime(_stmt.getLong(_columnIndexOfUpdateTime));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closed in finally so the statement is released even if a column read throws.
            _stmt.close();
        }
    }

    @Override // app.calllog.CallLogDao
    public List queryRange(final int limit, final int offset) {
        // limit and offset are passed through without any bounds check.
        return (List) r3.b_2.d(this.__db, true, false, connection -> queryRange$lambda$7(limit, offset, (b_2) connection));
    }

    public static final List queryRange$lambda$7(int limit, int offset, b_2 _connection) {
        p_2.f(_connection, "_connection");
        // Newest rows first by id. limit and offset count rows: limit 20 with offset 40 returns
        // the 41st to 60th newest rows. In SQLite a negative limit means no upper bound.
        e_2 _stmt = _connection.e1("select * from calls order by id desc limit ? offset ?");
        try {
            _stmt.k(1, limit);
            _stmt.k(2, offset);
            int _columnIndexOfRole = r3.j_2.c(_stmt, "role");
            int _columnIndexOfLocalUri = r3.j_2.c(_stmt, "localUri");
            int _columnIndexOfLocalContact = r3.j_2.c(_stmt, "localContact");
            int _columnIndexOfRemoteUri = r3.j_2.c(_stmt, "remoteUri");
            int _columnIndexOfRemoteContact = r3.j_2.c(_stmt, "remoteContact");
            int _columnIndexOfCallId = r3.j_2.c(_stmt, "callId");
            int _columnIndexOfSipCallId = r3.j_2.c(_stmt, "sip_call_id");
            int _columnIndexOfUniqueId = r3.j_2.c(_stmt, "unique_id");
            int _columnIndexOfState = r3.j_2.c(_stmt, "state");
            int _columnIndexOfStateText = r3.j_2.c(_stmt, "stateText");
            int _columnIndexOfStatusCode = r3.j_2.c(_stmt, "statusCode");
            int _columnIndexOfReason = r3.j_2.c(_stmt, "reason");
            int _columnIndexOfDuration = r3.j_2.c(_stmt, "duration");
            int _columnIndexOfRemoteOffer = r3.j_2.c(_stmt, "remoteOffer");
            int _columnIndexOfRemoteAudioCount = r3.j_2.c(_stmt, "remoteAudioCount");
            int _columnIndexOfRemoteVideoCount = r3.j_2.c(_stmt, "remoteVideoCount");
            int _columnIndexOfTimestamp = r3.j_2.c(_stmt, "timestamp");
            int _columnIndexOfCalledDid = r3.j_2.c(_stmt, "calledDid");
            int _columnIndexOfUpdateTime = r3.j_2.c(_stmt, "id");
            ArrayList _result = new ArrayList();
            while (_stmt.X0()) {
                int role = (int) _stmt.getLong(_columnIndexOfRole);
                String localUri = _stmt.t0(_columnIndexOfLocalUri);
                String localContact = _stmt.t0(_columnIndexOfLocalContact);
                String remoteUri = _stmt.t0(_columnIndexOfRemoteUri);
                String remoteContact = _stmt.t0(_columnIndexOfRemoteContact);
                String callId = _stmt.t0(_columnIndexOfCallId);
                String sipCallId = _stmt.t0(_columnIndexOfSipCallId);
                String uniqueId = _stmt.t0(_columnIndexOfUniqueId);
                int state = (int) _stmt.getLong(_columnIndexOfState);
                String stateText = _stmt.t0(_columnIndexOfStateText);
                int statusCode = (int) _stmt.getLong(_columnIndexOfStatusCode);
                String reason = _stmt.t0(_columnIndexOfReason);
                int duration = (int) _stmt.getLong(_columnIndexOfDuration);
                boolean remoteOffer = ((int) _stmt.getLong(_columnIndexOfRemoteOffer)) != 0;
                long remoteAudioCount = _stmt.getLong(_columnIndexOfRemoteAudioCount);
                long remoteVideoCount = _stmt.getLong(_columnIndexOfRemoteVideoCount);
                long timestamp = _stmt.getLong(_columnIndexOfTimestamp);
                CallLogRecord _item = new CallLogRecord(role, localUri, localContact, remoteUri, remoteContact, callId, sipCallId, uniqueId, state, stateText, statusCode, reason, duration, remoteOffer, remoteAudioCount, remoteVideoCount, timestamp, _stmt.t0(_columnIndexOfCalledDid));
                _item.setUpdateTime(_stmt.getLong(_columnIndexOfUpdateTime));
                _result.add(_item);
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    @Override // app.calllog.CallLogDao
    public CallLogRecord latest() {
        // May return null; callers must handle an empty table.
        return (CallLogRecord) r3.b_2.d(this.__db, true, false, connection -> latest$lambda$8((b_2) connection));
    }

    public static final CallLogRecord latest$lambda$8(b_2 _connection) {
        p_2.f(_connection, "_connection");
        // Uses the same column mapping as the list queries but reads at most one row. An empty
        // table yields null, which the repository turns into a thrown error.
        e_2 _stmt = _connection.e1("select * from calls order by id desc limit 1");
        try {
            int _columnIndexOfRole = r3.j_2.c(_stmt, "role");
            int _columnIndexOfLocalUri = r3.j_2.c(_stmt, "localUri");
            int _columnIndexOfLocalContact = r3.j_2.c(_stmt, "localContact");
            int _columnIndexOfRemoteUri = r3.j_2.c(_stmt, "remoteUri");
            int _columnIndexOfRemoteContact = r3.j_2.c(_stmt, "remoteContact");
            int _columnIndexOfCallId = r3.j_2.c(_stmt, "callId");
            int _columnIndexOfSipCallId = r3.j_2.c(_stmt, "sip_call_id");
            int _columnIndexOfUniqueId = r3.j_2.c(_stmt, "unique_id");
            int _columnIndexOfState = r3.j_2.c(_stmt, "state");
            int _columnIndexOfStateText = r3.j_2.c(_stmt, "stateText");
            int _columnIndexOfStatusCode = r3.j_2.c(_stmt, "statusCode");
            int _columnIndexOfReason = r3.j_2.c(_stmt, "reason");
            int _columnIndexOfDuration = r3.j_2.c(_stmt, "duration");
            int _columnIndexOfRemoteOffer = r3.j_2.c(_stmt, "remoteOffer");
            int _columnIndexOfRemoteAudioCount = r3.j_2.c(_stmt, "remoteAudioCount");
            int _columnIndexOfRemoteVideoCount = r3.j_2.c(_stmt, "remoteVideoCount");
            int _columnIndexOfTimestamp = r3.j_2.c(_stmt, "timestamp");
            int _columnIndexOfCalledDid = r3.j_2.c(_stmt, "calledDid");
            int _columnIndexOfUpdateTime = r3.j_2.c(_stmt, "id");
            CallLogRecord _result;
            if (_stmt.X0()) {
                int role = (int) _stmt.getLong(_columnIndexOfRole);
                String localUri = _stmt.t0(_columnIndexOfLocalUri);
                String localContact = _stmt.t0(_columnIndexOfLocalContact);
                String remoteUri = _stmt.t0(_columnIndexOfRemoteUri);
                String remoteContact = _stmt.t0(_columnIndexOfRemoteContact);
                String callId = _stmt.t0(_columnIndexOfCallId);
                String sipCallId = _stmt.t0(_columnIndexOfSipCallId);
                String uniqueId = _stmt.t0(_columnIndexOfUniqueId);
                int state = (int) _stmt.getLong(_columnIndexOfState);
                String stateText = _stmt.t0(_columnIndexOfStateText);
                int statusCode = (int) _stmt.getLong(_columnIndexOfStatusCode);
                String reason = _stmt.t0(_columnIndexOfReason);
                int duration = (int) _stmt.getLong(_columnIndexOfDuration);
                boolean remoteOffer = ((int) _stmt.getLong(_columnIndexOfRemoteOffer)) != 0;
                long remoteAudioCount = _stmt.getLong(_columnIndexOfRemoteAudioCount);
                long remoteVideoCount = _stmt.getLong(_columnIndexOfRemoteVideoCount);
                long timestamp = _stmt.getLong(_columnIndexOfTimestamp);
                String calledDid = _stmt.t0(_columnIndexOfCalledDid);
                _result = new CallLogRecord(role, localUri, localContact, remoteUri, remoteContact, callId, sipCallId, uniqueId, state, stateText, statusCode, reason, duration, remoteOffer, remoteAudioCount, remoteVideoCount, timestamp, calledDid);
                _result.setUpdateTime(_stmt.getLong(_columnIndexOfUpdateTime));
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    @Override // app.calllog.CallLogDao
    public int count() {
        return ((Number) r3.b_2.d(this.__db, true, false, connection -> count$lambda$9((b_2) connection))).intValue();
    }

    public static final int count$lambda$9(b_2 _connection) {
        p_2.f(_connection, "_connection");
        // Counts rows with duration strictly over 60 and statusCode exactly 200. A call with
        // duration 60 is excluded, and one with duration 61 and status 200 is counted.
        e_2 _stmt = _connection.e1("select count(*) from calls where duration > 60 and statusCode = 200");
        try {
            // count(*) with no GROUP BY always yields exactly one row. The 0 branch only covers a
            // statement that returns none.
            return _stmt.X0() ? (int) _stmt.getLong(0) : 0;
        } finally {
            _stmt.close();
        }
    }

    public static final class Companion {
        public Companion(ac.h_2 marker) {
            this();
        }

        public final List emptyList() {
            return t.m();
        }

        public Companion() {}
    }
}
