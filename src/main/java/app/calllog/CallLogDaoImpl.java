/*
 * Runs every read and write against the calls table through Room's DBUtil.performBlocking, pairing
 * each public method with a static lambda that receives the SQLiteConnection. Writes go through
 * the three adapter fields built in the constructor: inserts use InsertAdapter, saves use the
 * UPDATE in UpsertAdapter, and deletes use DeleteAdapter. Reads prepare their own SQL, resolve
 * column indexes by name once, then step through rows and build one CallLogRecord per row before
 * setting its id. Each prepared statement is closed in a finally block, so it is released even
 * when binding or reading throws.
 */
package app.calllog;

import kotlin.reflect.KClass;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/**
 * DAO over the calls table. Every query reads the id column into the record's id, and the adapters
 * bind it back as id, so it serves as the row key throughout.
 */
public final class CallLogDaoImpl implements CallLogDao {
    /**
     * Created through the marker-taking constructor, which passes the null marker on to the
     * no-argument one; the object only offers the converter list helpers.
     */
    public static final Companion Companion = new Companion(null);
    public static final int BATCH_SIZE = 8;
    /**
     * The single database instance handed to every performBlocking call, for both reads and
     * writes.
     */
    public final RoomDatabase __db;
    /**
     * The adapters are built once and reused for every call; the SQL each one runs comes from its
     * createQuery.
     */
    public final EntityInsertAdapter __insertAdapterOfCallLogRecord;
    public final EntityDeleteOrUpdateAdapter __deleteAdapterOfCallLogRecord;
    public final EntityDeleteOrUpdateAdapter __upsertAdapterOfCallLogRecord_1;

    /**
     * Throws on a null database before any field is assigned; the adapters hold no connection and
     * only supply SQL and bindings.
     */
    public CallLogDaoImpl(RoomDatabase __db) {
        Intrinsics.checkNotNullParameter(__db, "__db");
        this.__db = __db;
        this.__insertAdapterOfCallLogRecord = new InsertAdapter();
        this.__deleteAdapterOfCallLogRecord = new DeleteAdapter();
        this.__upsertAdapterOfCallLogRecord_1 = new UpsertAdapter();
    }

    @Override // app.calllog.CallLogDao
    public long insertAndGetId(CallLogRecord callLog) {
        Intrinsics.checkNotNullParameter(callLog, "callLog");
        // The arguments false and true ask for a writable connection inside a transaction, and the
        // boxed long from the lambda is unboxed here. A record with id 0 gets a fresh id from the
        // table, and a record whose id already exists replaces that row.
        return ((Number) androidx.room.util.DBUtil.performBlocking(this.__db, false, true, connection -> insertAndGetId$lambda$0(this, callLog, (SQLiteConnection) connection))).longValue();
    }

    /**
     * Returns the row id of the inserted row as reported by the insert adapter.
     */
    public static final long insertAndGetId$lambda$0(CallLogDaoImpl callLogDaoImpl, CallLogRecord callLogRecord, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        return callLogDaoImpl.__insertAdapterOfCallLogRecord.insertAndReturnId(_connection, callLogRecord);
    }

    /**
     * Runs the UpsertAdapter UPDATE for one record in a write transaction. The statement matches
     * on id only, so a record whose id has no row leaves the table unchanged rather than adding
     * one.
     */
    @Override // app.calllog.CallLogDao
    public void save(final CallLogRecord callLog) {
        Intrinsics.checkNotNullParameter(callLog, "callLog");
        androidx.room.util.DBUtil.performBlocking(this.__db, false, true, connection -> save$lambda$1(this, callLog, (SQLiteConnection) connection));
    }

    public static final Unit save$lambda$1(CallLogDaoImpl callLogDaoImpl, CallLogRecord callLogRecord, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        // handle binds the record into the UPDATE and executes it once.
        callLogDaoImpl.__upsertAdapterOfCallLogRecord_1.handle(_connection, callLogRecord);
        return Unit.INSTANCE;
    }

    /**
     * Applies the same UPDATE to every record of the list inside one write transaction, so an
     * exception partway through rolls back the earlier updates of this call. An empty list updates
     * nothing.
     */
    @Override // app.calllog.CallLogDao
    public void saveAll(final List callLogs) {
        Intrinsics.checkNotNullParameter(callLogs, "callLogs");
        androidx.room.util.DBUtil.performBlocking(this.__db, false, true, connection -> saveAll$lambda$2(this, callLogs, (SQLiteConnection) connection));
    }

    /**
     * Elements are cast to CallLogRecord in the adapter's bind, so an element of any other type
     * throws ClassCastException there.
     */
    public static final Unit saveAll$lambda$2(CallLogDaoImpl callLogDaoImpl, List list, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        callLogDaoImpl.__upsertAdapterOfCallLogRecord_1.handleMultiple(_connection, list);
        return Unit.INSTANCE;
    }

    /**
     * Removes the row keyed by the record's id in a write transaction; every other field of the
     * record is ignored.
     */
    @Override // app.calllog.CallLogDao
    public void delete(final CallLogRecord callLog) {
        Intrinsics.checkNotNullParameter(callLog, "callLog");
        androidx.room.util.DBUtil.performBlocking(this.__db, false, true, connection -> delete$lambda$3(this, callLog, (SQLiteConnection) connection));
    }

    public static final Unit delete$lambda$3(CallLogDaoImpl callLogDaoImpl, CallLogRecord callLogRecord, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        callLogDaoImpl.__deleteAdapterOfCallLogRecord.handle(_connection, callLogRecord);
        return Unit.INSTANCE;
    }

    @Override // app.calllog.CallLogDao
    public List findByCallId(final String number) {
        Intrinsics.checkNotNullParameter(number, "number");
        // The arguments true and false ask for a read-only connection without a transaction. The
        // argument is used directly as a LIKE pattern against remoteUri, so callers supply any %
        // wildcards themselves; the repository wraps numbers as %number%.
        return (List) androidx.room.util.DBUtil.performBlocking(this.__db, true, false, connection -> findByCallId$lambda$5(number, (SQLiteConnection) connection));
    }

    public static final List findByCallId$lambda$5(String str, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        // There is no ORDER BY, so rows come back in whatever order SQLite yields them.
        SQLiteStatement _stmt = _connection.prepare("select * from calls where remoteUri like ?");
        try {
            // Parameter 1 is the only placeholder.
            _stmt.bindText(1, str);
            // Indexes are looked up by column name once, before stepping. getColumnIndexOrThrow
            // throws if the result lacks a column, which ends the query before any row is read.
            int _columnIndexOfRole = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "role");
            int _columnIndexOfLocalUri = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localUri");
            int _columnIndexOfLocalContact = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localContact");
            int _columnIndexOfRemoteUri = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remoteUri");
            int _columnIndexOfRemoteContact = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remoteContact");
            int _columnIndexOfCallId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "callId");
            int _columnIndexOfSipCallId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sip_call_id");
            int _columnIndexOfUniqueId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unique_id");
            int _columnIndexOfState = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
            int _columnIndexOfStateText = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stateText");
            int _columnIndexOfStatusCode = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "statusCode");
            int _columnIndexOfReason = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reason");
            int _columnIndexOfDuration = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
            int _columnIndexOfRemoteOffer = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remoteOffer");
            int _columnIndexOfRemoteAudioCount = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remoteAudioCount");
            int _columnIndexOfRemoteVideoCount = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remoteVideoCount");
            int _columnIndexOfTimestamp = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
            int _columnIndexOfCalledDid = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "calledDid");
            // The id column lands in the record's id here. The adapters write it back as id, so
            // a record read here keeps its key when saved again.
            int _columnIndexOfId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            // Stays empty when nothing matches, so callers get an empty list, never null.
            ArrayList _result = new ArrayList();
            while (_stmt.step()) {
                // Integer columns are read as long and narrowed with a cast, so a stored value
                // outside the int range would wrap.
                int role = (int) _stmt.getLong(_columnIndexOfRole);
                String localUri = _stmt.getText(_columnIndexOfLocalUri);
                String localContact = _stmt.getText(_columnIndexOfLocalContact);
                String remoteUri = _stmt.getText(_columnIndexOfRemoteUri);
                String remoteContact = _stmt.getText(_columnIndexOfRemoteContact);
                String callId = _stmt.getText(_columnIndexOfCallId);
                String sipCallId = _stmt.getText(_columnIndexOfSipCallId);
                String uniqueId = _stmt.getText(_columnIndexOfUniqueId);
                int state = (int) _stmt.getLong(_columnIndexOfState);
                String stateText = _stmt.getText(_columnIndexOfStateText);
                int statusCode = (int) _stmt.getLong(_columnIndexOfStatusCode);
                String reason = _stmt.getText(_columnIndexOfReason);
                int duration = (int) _stmt.getLong(_columnIndexOfDuration);
                // The adapters store this as 0 or 1, and any nonzero value reads back as true.
                boolean remoteOffer = ((int) _stmt.getLong(_columnIndexOfRemoteOffer)) != 0;
                long remoteAudioCount = _stmt.getLong(_columnIndexOfRemoteAudioCount);
                long remoteVideoCount = _stmt.getLong(_columnIndexOfRemoteVideoCount);
                long timestamp = _stmt.getLong(_columnIndexOfTimestamp);
                // The constructor takes every column except id, which is set from the same row
                // right after.
                CallLogRecord _item = new CallLogRecord(role, localUri, localContact, remoteUri, remoteContact, callId, sipCallId, uniqueId, state, stateText, statusCode, reason, duration, remoteOffer, remoteAudioCount, remoteVideoCount, timestamp, _stmt.getText(_columnIndexOfCalledDid));
                _item.setId(_stmt.getLong(_columnIndexOfId));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs on every exit path, including a throw from a column lookup or a row read.
            _stmt.close();
        }
    }

    /**
     * Returns one slice of the table in descending id order. The limit and offset pass straight
     * into the SQL.
     */
    @Override // app.calllog.CallLogDao
    public List queryRange(final int limit, final int offset) {
        return (List) androidx.room.util.DBUtil.performBlocking(this.__db, true, false, connection -> queryRange$lambda$7(limit, offset, (SQLiteConnection) connection));
    }

    public static final List queryRange$lambda$7(int limit, int offset, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        // Descending id order puts the highest id first. With limit 20 and offset 40, the rows at
        // positions 41 through 60 of that order come back; fewer come back if the table is
        // shorter, and none once the offset is past its end. SQLite treats a negative limit as no
        // limit.
        SQLiteStatement _stmt = _connection.prepare("select * from calls order by id desc limit ? offset ?");
        try {
            // Placeholders bind in order: the first is the limit and the second is the offset.
            _stmt.bindLong(1, limit);
            _stmt.bindLong(2, offset);
            int _columnIndexOfRole = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "role");
            int _columnIndexOfLocalUri = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localUri");
            int _columnIndexOfLocalContact = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localContact");
            int _columnIndexOfRemoteUri = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remoteUri");
            int _columnIndexOfRemoteContact = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remoteContact");
            int _columnIndexOfCallId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "callId");
            int _columnIndexOfSipCallId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sip_call_id");
            int _columnIndexOfUniqueId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unique_id");
            int _columnIndexOfState = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
            int _columnIndexOfStateText = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stateText");
            int _columnIndexOfStatusCode = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "statusCode");
            int _columnIndexOfReason = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reason");
            int _columnIndexOfDuration = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
            int _columnIndexOfRemoteOffer = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remoteOffer");
            int _columnIndexOfRemoteAudioCount = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remoteAudioCount");
            int _columnIndexOfRemoteVideoCount = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remoteVideoCount");
            int _columnIndexOfTimestamp = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
            int _columnIndexOfCalledDid = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "calledDid");
            int _columnIndexOfId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            // Row mapping matches findByCallId column for column.
            ArrayList _result = new ArrayList();
            while (_stmt.step()) {
                int role = (int) _stmt.getLong(_columnIndexOfRole);
                String localUri = _stmt.getText(_columnIndexOfLocalUri);
                String localContact = _stmt.getText(_columnIndexOfLocalContact);
                String remoteUri = _stmt.getText(_columnIndexOfRemoteUri);
                String remoteContact = _stmt.getText(_columnIndexOfRemoteContact);
                String callId = _stmt.getText(_columnIndexOfCallId);
                String sipCallId = _stmt.getText(_columnIndexOfSipCallId);
                String uniqueId = _stmt.getText(_columnIndexOfUniqueId);
                int state = (int) _stmt.getLong(_columnIndexOfState);
                String stateText = _stmt.getText(_columnIndexOfStateText);
                int statusCode = (int) _stmt.getLong(_columnIndexOfStatusCode);
                String reason = _stmt.getText(_columnIndexOfReason);
                int duration = (int) _stmt.getLong(_columnIndexOfDuration);
                boolean remoteOffer = ((int) _stmt.getLong(_columnIndexOfRemoteOffer)) != 0;
                long remoteAudioCount = _stmt.getLong(_columnIndexOfRemoteAudioCount);
                long remoteVideoCount = _stmt.getLong(_columnIndexOfRemoteVideoCount);
                long timestamp = _stmt.getLong(_columnIndexOfTimestamp);
                CallLogRecord _item = new CallLogRecord(role, localUri, localContact, remoteUri, remoteContact, callId, sipCallId, uniqueId, state, stateText, statusCode, reason, duration, remoteOffer, remoteAudioCount, remoteVideoCount, timestamp, _stmt.getText(_columnIndexOfCalledDid));
                _item.setId(_stmt.getLong(_columnIndexOfId));
                _result.add(_item);
            }
            // An offset at or beyond the row count yields an empty list.
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Returns the record with the highest id, or null when the table is empty.
     */
    @Override // app.calllog.CallLogDao
    public CallLogRecord latest() {
        return (CallLogRecord) androidx.room.util.DBUtil.performBlocking(this.__db, true, false, connection -> latest$lambda$8((SQLiteConnection) connection));
    }

    public static final CallLogRecord latest$lambda$8(SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        // With limit 1 at most one step is needed, so an if takes the place of the loop used in
        // the list queries.
        SQLiteStatement _stmt = _connection.prepare("select * from calls order by id desc limit 1");
        try {
            int _columnIndexOfRole = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "role");
            int _columnIndexOfLocalUri = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localUri");
            int _columnIndexOfLocalContact = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localContact");
            int _columnIndexOfRemoteUri = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remoteUri");
            int _columnIndexOfRemoteContact = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remoteContact");
            int _columnIndexOfCallId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "callId");
            int _columnIndexOfSipCallId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sip_call_id");
            int _columnIndexOfUniqueId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unique_id");
            int _columnIndexOfState = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "state");
            int _columnIndexOfStateText = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "stateText");
            int _columnIndexOfStatusCode = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "statusCode");
            int _columnIndexOfReason = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "reason");
            int _columnIndexOfDuration = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "duration");
            int _columnIndexOfRemoteOffer = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remoteOffer");
            int _columnIndexOfRemoteAudioCount = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remoteAudioCount");
            int _columnIndexOfRemoteVideoCount = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "remoteVideoCount");
            int _columnIndexOfTimestamp = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
            int _columnIndexOfCalledDid = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "calledDid");
            int _columnIndexOfId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            CallLogRecord _result;
            if (_stmt.step()) {
                int role = (int) _stmt.getLong(_columnIndexOfRole);
                String localUri = _stmt.getText(_columnIndexOfLocalUri);
                String localContact = _stmt.getText(_columnIndexOfLocalContact);
                String remoteUri = _stmt.getText(_columnIndexOfRemoteUri);
                String remoteContact = _stmt.getText(_columnIndexOfRemoteContact);
                String callId = _stmt.getText(_columnIndexOfCallId);
                String sipCallId = _stmt.getText(_columnIndexOfSipCallId);
                String uniqueId = _stmt.getText(_columnIndexOfUniqueId);
                int state = (int) _stmt.getLong(_columnIndexOfState);
                String stateText = _stmt.getText(_columnIndexOfStateText);
                int statusCode = (int) _stmt.getLong(_columnIndexOfStatusCode);
                String reason = _stmt.getText(_columnIndexOfReason);
                int duration = (int) _stmt.getLong(_columnIndexOfDuration);
                boolean remoteOffer = ((int) _stmt.getLong(_columnIndexOfRemoteOffer)) != 0;
                long remoteAudioCount = _stmt.getLong(_columnIndexOfRemoteAudioCount);
                long remoteVideoCount = _stmt.getLong(_columnIndexOfRemoteVideoCount);
                long timestamp = _stmt.getLong(_columnIndexOfTimestamp);
                String calledDid = _stmt.getText(_columnIndexOfCalledDid);
                _result = new CallLogRecord(role, localUri, localContact, remoteUri, remoteContact, callId, sipCallId, uniqueId, state, stateText, statusCode, reason, duration, remoteOffer, remoteAudioCount, remoteVideoCount, timestamp, calledDid);
                // Set after construction because the constructor has no id parameter.
                _result.setId(_stmt.getLong(_columnIndexOfId));
            } else {
                // Null is the empty-table result; the repository turns it into an exception.
                _result = null;
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Counts calls whose duration exceeds 60 and whose statusCode equals 200, unboxed from the
     * Number that performBlocking returns.
     */
    @Override // app.calllog.CallLogDao
    public int count() {
        return ((Number) androidx.room.util.DBUtil.performBlocking(this.__db, true, false, connection -> count$lambda$9((SQLiteConnection) connection))).intValue();
    }

    public static final int count$lambda$9(SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        // The comparison is strict: a row with duration 61 and statusCode 200 counts, one with
        // duration 60 does not, and neither does duration 90 with statusCode 486.
        SQLiteStatement _stmt = _connection.prepare("select count(*) from calls where duration > 60 and statusCode = 200");
        try {
            // An aggregate always yields one row, so the 0 branch only covers a step that returns
            // false. The count is narrowed from long to int.
            return _stmt.step() ? (int) _stmt.getLong(0) : 0;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Holds static helpers reached through the Companion field and keeps no state.
     */
    public static final class Companion {
        /**
         * This DAO uses no type converters.
         */
        public final List<KClass<?>> getRequiredConverters() {
            return kotlin.collections.CollectionsKt.emptyList();
        }

        /**
         * The marker is ignored; delegating to the no-argument constructor is all this does.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the same empty list as getRequiredConverters.
         */
        public final List emptyList() {
            return CollectionsKt.emptyList();
        }

        public Companion() {}
    }
}
