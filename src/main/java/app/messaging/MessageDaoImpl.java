/*
 * Implements MessageDao on a Room database. Each public method fixes its SQL, expanding any IN
 * list to one placeholder per element, and hands a lambda to DBUtil.performBlocking, which
 * supplies a SQLiteConnection to one static helper. Each helper prepares the statement, binds
 * arguments by 1-based index in the order the placeholders appear, and steps it. Read helpers
 * resolve column indices by name and build one MessageRecord per row, setting id after
 * construction. Inserts go through the insert adapter held in a field. Deletes act on the chats
 * table and everything else acts on messages.
 */
package app.messaging;

import kotlin.reflect.KClass;
import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/**
 * Each public method runs its SQL on __db through androidx.room.util.DBUtil.d: reads pass true, false as the two
 * flags and writes pass false, true. Every statement is opened per call and closed in a finally
 * block, so it is released even when a bind or step throws.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MessageDaoImpl implements MessageDao {
    // Single shared Companion instance; Companion holds no fields.
    public static final Companion Companion = new Companion();

    // The database every public method runs against. It is only ever passed to performBlocking,
    // which supplies the connection each helper receives.
    public final androidx.room.RoomDatabase __db;
    // Used by insertRecord; the statement and its bindings are defined in MessageInsertionAdapter.
    public final androidx.room.EntityInsertAdapter __insertAdapterOfMessageRecord;
    // Holds a MessageUpdateAdapter, whose statement updates the messages row matched by the
    // record's id.
    public final androidx.room.EntityDeleteOrUpdateAdapter __updateAdapterOfMessageRecord;

    // Both adapters are built without arguments for each DAO instance; the database is stored as
    // given.
    public MessageDaoImpl(androidx.room.RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfMessageRecord = new MessageInsertionAdapter();
        this.__updateAdapterOfMessageRecord = new MessageUpdateAdapter();
    }

    // Returns the row id that insertAndReturnId reports. The adapter's statement is INSERT OR
    // REPLACE, so a record that clashes with an existing row on a uniqueness constraint replaces
    // that row instead of failing.
    @Override
    public long insert(final MessageRecord message) {
        // In performBlocking the first flag marks the work as read-only and the second runs it
        // inside a transaction, so an insert is a transactional write.
        return androidx.room.util.DBUtil.performBlocking(__db, false, true, (connection) -> {
            return MessageDaoImpl.insertRecord(this, message, connection);
        });
    }

    // The SQL is built on each call because the number of placeholders must equal ids.size(). For
    // ids [4, 9, 12], appendPlaceholders yields "delete from chats where id IN (?,?,?)". A null
    // list throws from ids.size() before any database work starts.
    @Override
    public void deleteChatsByIds(final List<Long> ids) {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("delete from chats where id IN (");
        final int _inputSize = ids.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        androidx.room.util.DBUtil.performBlocking(__db, false, true, (_connection) -> {
            return MessageDaoImpl.deleteChatsByIdList(_sql, ids, _connection);
        });
    }

    // Sets status on every messages row with this clientId. The number of changed rows is not
    // returned, so an unknown clientId completes without error.
    @Override
    public void updateStatusByClientId(final String clientId, final int status) {
        final String _sql = "update messages set status = ?  where clientId = ?";
        androidx.room.util.DBUtil.performBlocking(__db, false, true, (_connection) -> {
            return MessageDaoImpl.updateStatusForClient(_sql, status, clientId, _connection);
        });
    }

    // Rewrites both body and timestamp on rows matching serverId. The helper binds body, timestamp
    // and serverId in that order to match the placeholders in _sql.
    @Override
    public void updateBodyByServerIdAndTime(final String serverId, final String body,
            final long timestamp) {
        final String _sql = "update messages set body = ?, timestamp = ? where serverId = ?";
        androidx.room.util.DBUtil.performBlocking(__db, false, true, (_connection) -> {
            return MessageDaoImpl.updateBodyByServerId(_sql, body, timestamp, serverId, _connection);
        });
    }

    // The helper's argument order puts errorCode before statusMsg because the SQL sets error_code
    // (index 4) before error_msg (index 5). Keep the call and the helper in step when editing
    // either one.
    @Override
    public void updateSendResultByClientId(final String clientId, final String serverId,
            final int status, final long timestamp, final String statusMsg, final int errorCode) {
        final String _sql = "update messages set serverId = ?, status = ?, timestamp = ?, error_code = ?, error_msg = ? where clientId = ?";
        androidx.room.util.DBUtil.performBlocking(__db, false, true, (_connection) -> {
            return MessageDaoImpl.updateSendResult(_sql, serverId, status, timestamp, errorCode, statusMsg, clientId, _connection);
        });
    }

    // Status takes placeholder 1, so the IN list starts at index 2. For clientIds ["a", "b"] the
    // SQL becomes "update messages set status = ? where clientId IN (?,?)", with status bound at
    // 1, "a" at 2 and "b" at 3.
    @Override
    public void updateStatusByClientIds(final List<String> clientIds, final int status) {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("update messages set status = ");
        _stringBuilder.append("?");
        _stringBuilder.append(" where clientId IN (");
        final int _inputSize = clientIds.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        androidx.room.util.DBUtil.performBlocking(__db, false, true, (_connection) -> {
            return MessageDaoImpl.updateStatusForClientIds(_sql, status, clientIds, _connection);
        });
    }

    // Matches rows on the raw number or on normalizedNumber. It also matches on normalizedNumber9
    // or normalizedNumber10, but only when the value passed for that column is not empty, because
    // each of those two values is bound twice: once for the comparison and once for its != ''
    // guard. Rows whose status equals the passed status are excluded, DISTINCT drops duplicate
    // rows, and results come back in ascending id order.
    @Override
    public List<MessageRecord> queryByNumber(final String number, final String normalized,
            final String normalized9, final String normalized10, final int status) {
        final String _sql = "\n        SELECT DISTINCT * FROM messages\n        WHERE (number = ?\n           OR normalizedNumber = ?\n           OR (normalizedNumber9 = ? AND ? != '')\n           OR (normalizedNumber10 = ? AND ? != ''))\n          AND status != ?\n        ORDER BY id\n    ";
        return androidx.room.util.DBUtil.performBlocking(__db, true, false, (_connection) -> {
            return MessageDaoImpl.queryMatchingNumber(_sql, number, normalized, normalized9, normalized10, status, _connection);
        });
    }

    // Deletes the chats row with this id. A missing id deletes nothing and raises no error.
    @Override
    public void deleteChatById(final long id) {
        final String _sql = "delete from chats where id = ?";
        androidx.room.util.DBUtil.performBlocking(__db, false, true, (_connection) -> {
            return MessageDaoImpl.deleteChat(_sql, id, _connection);
        });
    }

    // Reads only the first matching row. If there is none, queryRecordById throws
    // IllegalStateException instead of returning null.
    @Override
    public MessageRecord queryById(final long id) {
        final String _sql = "select * from messages where id = ?";
        return androidx.room.util.DBUtil.performBlocking(__db, true, false, (_connection) -> {
            return MessageDaoImpl.queryRecordById(_sql, id, _connection);
        });
    }

    // Matches only the raw number column, unlike queryByNumber, which also checks the normalized
    // columns.
    @Override
    public void updateStatusByNumber(final String number, final int status) {
        final String _sql = "update messages set status = ?  where number = ?";
        androidx.room.util.DBUtil.performBlocking(__db, false, true, (_connection) -> {
            return MessageDaoImpl.updateStatusForNumber(_sql, status, number, _connection);
        });
    }

    // Works like updateSendResultByClientId but leaves error_code unchanged. statusMsg goes to
    // error_msg at index 4, and clientId is the WHERE value at index 5.
    @Override
    public void updateSendStatusByClientId(final String clientId, final String serverId,
            final int status, final long timestamp, final String statusMsg) {
        final String _sql = "update messages set serverId = ?, status = ?, timestamp = ?, error_msg = ? where clientId = ?";
        androidx.room.util.DBUtil.performBlocking(__db, false, true, (_connection) -> {
            return MessageDaoImpl.updateSendStatus(_sql, serverId, status, timestamp, statusMsg, clientId, _connection);
        });
    }

    // The SQL has no ORDER BY, so rows come back in whatever order SQLite produces and the list
    // need not follow the order of ids. Unknown ids are simply absent, and a repeated id still
    // yields its row only once.
    @Override
    public List<MessageRecord> queryByIds(final List<Long> ids) {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("select * from messages where id IN (");
        final int _inputSize = ids.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        return androidx.room.util.DBUtil.performBlocking(__db, true, false, (_connection) -> {
            return MessageDaoImpl.queryByIdList(_sql, ids, _connection);
        });
    }

    // Built like queryByIds but binds serverIds as text; the same rules for ordering, missing keys
    // and repeated keys apply.
    @Override
    public List<MessageRecord> queryByServerIds(final List<String> serverIds) {
        final StringBuilder _stringBuilder = new StringBuilder();
        _stringBuilder.append("select * from messages where serverId IN (");
        final int _inputSize = serverIds.size();
        androidx.room.util.StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        return androidx.room.util.DBUtil.performBlocking(__db, true, false, (_connection) -> {
            return MessageDaoImpl.queryByServerIdList(_sql, serverIds, _connection);
        });
    }

    // Static so that the performBlocking lambda in insert can call it with the DAO passed
    // explicitly. It only forwards to the insert adapter on the given connection.
    public static final long insertRecord(final MessageDaoImpl __dao, final MessageRecord message,
            final SQLiteConnection _connection) {
        return __dao.__insertAdapterOfMessageRecord.insertAndReturnId(_connection, message);
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * Returns an empty list, which fits every column here being bound and read as plain text
         * or long.
         */
        public final List<KClass<?>> getRequiredConverters() {
            return CollectionsKt.emptyList();
        }
    }

    // Runs the delete built by deleteChatsByIds. The statement produces no rows, so one step
    // executes it and the step's result is not inspected. It returns Unit so it can serve as the
    // value of the performBlocking lambda.
    public static final Unit deleteChatsByIdList(String $sql, List<Long> ids,
            SQLiteConnection _connection) {
        final String _sql = $sql;
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            // Ids bind from index 1 in list order, matching the placeholders built in deleteChatsByIds.
            for (long _item : ids) {
                _stmt.bindLong(_argIndex, _item);
                _argIndex++;
            }
            // A single step deletes every matching id at once.
            _stmt.step();
        } finally {
            _stmt.close();
        }
        return Unit.INSTANCE;
    }

    // Binds status at 1 and clientId at 2, the order in which the two placeholders appear in the
    // update.
    public static final Unit updateStatusForClient(String $sql, int status, String clientId,
            SQLiteConnection _connection) {
        final String _sql = $sql;
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, (status));
            _argIndex = 2;
            _stmt.bindText(_argIndex, (clientId));
            _stmt.step();
        } finally {
            _stmt.close();
        }
        return Unit.INSTANCE;
    }

    // The placeholders run body, timestamp, serverId, so timestamp is bound with bindLong at index
    // 2, between the two text binds.
    public static final Unit updateBodyByServerId(String $sql, String body, long timestamp,
            String serverId, SQLiteConnection _connection) {
        final String _sql = $sql;
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindText(_argIndex, (body));
            _argIndex = 2;
            _stmt.bindLong(_argIndex, (timestamp));
            _argIndex = 3;
            _stmt.bindText(_argIndex, (serverId));
            _stmt.step();
        } finally {
            _stmt.close();
        }
        return Unit.INSTANCE;
    }

    // Six binds in SQL order: serverId, status, timestamp, error_code, error_msg, then clientId
    // for the WHERE clause. The int values status and errorCode are widened to long by bindLong.
    public static final Unit updateSendResult(String $sql, String serverId, int status, long timestamp,
            int errorCode, String statusMsg, String clientId, SQLiteConnection _connection) {
        final String _sql = $sql;
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindText(_argIndex, (serverId));
            _argIndex = 2;
            _stmt.bindLong(_argIndex, (status));
            _argIndex = 3;
            _stmt.bindLong(_argIndex, (timestamp));
            _argIndex = 4;
            _stmt.bindLong(_argIndex, (errorCode));
            _argIndex = 5;
            _stmt.bindText(_argIndex, (statusMsg));
            _argIndex = 6;
            _stmt.bindText(_argIndex, (clientId));
            _stmt.step();
        } finally {
            _stmt.close();
        }
        return Unit.INSTANCE;
    }

    // Binds status first, then each client id from index 2 upward. For three ids the last bind
    // lands at index 4, matching the 1 + size placeholders built by updateStatusByClientIds.
    public static final Unit updateStatusForClientIds(String $sql, int status, List<String> clientIds,
            SQLiteConnection _connection) {
        final String _sql = $sql;
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, (status));
            _argIndex = 2;
            for (String _item : clientIds) {
                _stmt.bindText(_argIndex, (_item));
                _argIndex++;
            }
            _stmt.step();
        } finally {
            _stmt.close();
        }
        return Unit.INSTANCE;
    }

    // Binds seven values to match the SQL's seven placeholders left to right: number, normalized,
    // normalized9 twice, normalized10 twice, and status. It then maps every result row to a
    // MessageRecord and returns an empty list when nothing matches.
    public static final List queryMatchingNumber(String $sql, String number, String normalized,
            String normalized9, String normalized10, int status, SQLiteConnection _connection) {
        final String _sql = $sql;
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindText(_argIndex, (number));
            _argIndex = 2;
            _stmt.bindText(_argIndex, (normalized));
            _argIndex = 3;
            _stmt.bindText(_argIndex, (normalized9));
            _argIndex = 4;
            _stmt.bindText(_argIndex, (normalized9));
            _argIndex = 5;
            _stmt.bindText(_argIndex, (normalized10));
            _argIndex = 6;
            _stmt.bindText(_argIndex, (normalized10));
            _argIndex = 7;
            _stmt.bindLong(_argIndex, (status));
            // Column indices are looked up by name once, before the first step. A column missing
            // from the result makes the lookup throw, so renaming an entity column without
            // updating these names fails here.
            final int _columnIndexOfClientId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clientId");
            final int _columnIndexOfServerId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serverId");
            final int _columnIndexOfType = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            final int _columnIndexOfBody = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
            final int _columnIndexOfTimestamp = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
            final int _columnIndexOfNumber = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "number");
            final int _columnIndexOfNormalizedNumber = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "normalizedNumber");
            final int _columnIndexOfNormalizedNumber9 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "normalizedNumber9");
            final int _columnIndexOfNormalizedNumber10 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "normalizedNumber10");
            final int _columnIndexOfCallerName = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "callerName");
            final int _columnIndexOfCallerDid = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "callerDid");
            final int _columnIndexOfStatusCode = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
            final int _columnIndexOfIncoming = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "incoming");
            final int _columnIndexOfSenderId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderId");
            final int _columnIndexOfErrorCode = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error_code");
            final int _columnIndexOfStatusMsg = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error_msg");
            final int _columnIndexOfId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final List<MessageRecord> _result = new ArrayList<MessageRecord>();
            // Each step that returns true is positioned on the next row; the loop ends when step
            // returns false after the last row.
            while (_stmt.step()) {
                final MessageRecord _item;
                final String _tmpClientId;
                _tmpClientId = _stmt.getText(_columnIndexOfClientId);
                final String _tmpServerId;
                _tmpServerId = _stmt.getText(_columnIndexOfServerId);
                final String _tmpType;
                _tmpType = _stmt.getText(_columnIndexOfType);
                final String _tmpBody;
                _tmpBody = _stmt.getText(_columnIndexOfBody);
                final long _tmpTimestamp;
                _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
                final String _tmpNumber;
                _tmpNumber = _stmt.getText(_columnIndexOfNumber);
                final String _tmpNormalizedNumber;
                _tmpNormalizedNumber = _stmt.getText(_columnIndexOfNormalizedNumber);
                final String _tmpNormalizedNumber9;
                _tmpNormalizedNumber9 = _stmt.getText(_columnIndexOfNormalizedNumber9);
                final String _tmpNormalizedNumber10;
                _tmpNormalizedNumber10 = _stmt.getText(_columnIndexOfNormalizedNumber10);
                final String _tmpCallerName;
                _tmpCallerName = _stmt.getText(_columnIndexOfCallerName);
                final String _tmpCallerDid;
                _tmpCallerDid = _stmt.getText(_columnIndexOfCallerDid);
                final int _tmpStatusCode;
                // status is stored as an integer and narrowed to int here; a stored value outside
                // the int range would wrap.
                _tmpStatusCode = (int) (_stmt.getLong(_columnIndexOfStatusCode));
                final boolean _tmpIncoming;
                final int _tmp;
                // incoming is stored as an integer flag. 0 reads as false, and any other value,
                // such as the 1 the insert adapter writes for true, reads as true.
                _tmp = (int) (_stmt.getLong(_columnIndexOfIncoming));
                _tmpIncoming = _tmp != 0;
                final String _tmpSenderId;
                _tmpSenderId = _stmt.getText(_columnIndexOfSenderId);
                final int _tmpErrorCode;
                _tmpErrorCode = (int) (_stmt.getLong(_columnIndexOfErrorCode));
                final String _tmpStatusMsg;
                _tmpStatusMsg = _stmt.getText(_columnIndexOfStatusMsg);
                // The constructor takes every column except id, which is set afterwards from the
                // id column.
                _item = new MessageRecord(_tmpClientId,_tmpServerId,_tmpType,_tmpBody,_tmpTimestamp,_tmpNumber,_tmpNormalizedNumber,_tmpNormalizedNumber9,_tmpNormalizedNumber10,_tmpCallerName,_tmpCallerDid,_tmpStatusCode,_tmpIncoming,_tmpSenderId,_tmpErrorCode,_tmpStatusMsg);
                final long _tmpId;
                _tmpId = _stmt.getLong(_columnIndexOfId);
                _item.setId(_tmpId);
                _result.add(_item);
            }
            // Returning inside the try still runs the finally block, so the statement is closed
            // before the list reaches the caller.
            return _result;
        } finally {
            _stmt.close();
        }
    }

    // Binds the single id at index 1 and steps once; the number of deleted rows is not reported.
    public static final Unit deleteChat(String $sql, long id, SQLiteConnection _connection) {
        final String _sql = $sql;
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, (id));
            _stmt.step();
        } finally {
            _stmt.close();
        }
        return Unit.INSTANCE;
    }

    // Binds each serverId as text from index 1 in list order, then maps rows the same way
    // queryMatchingNumber does, returning an empty list when none match.
    public static final List queryByServerIdList(String $sql, List<String> serverIds,
            SQLiteConnection _connection) {
        final String _sql = $sql;
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            for (String _item : serverIds) {
                _stmt.bindText(_argIndex, (_item));
                _argIndex++;
            }
            final int _columnIndexOfClientId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clientId");
            final int _columnIndexOfServerId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serverId");
            final int _columnIndexOfType = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            final int _columnIndexOfBody = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
            final int _columnIndexOfTimestamp = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
            final int _columnIndexOfNumber = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "number");
            final int _columnIndexOfNormalizedNumber = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "normalizedNumber");
            final int _columnIndexOfNormalizedNumber9 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "normalizedNumber9");
            final int _columnIndexOfNormalizedNumber10 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "normalizedNumber10");
            final int _columnIndexOfCallerName = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "callerName");
            final int _columnIndexOfCallerDid = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "callerDid");
            final int _columnIndexOfStatusCode = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
            final int _columnIndexOfIncoming = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "incoming");
            final int _columnIndexOfSenderId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderId");
            final int _columnIndexOfErrorCode = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error_code");
            final int _columnIndexOfStatusMsg = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error_msg");
            final int _columnIndexOfId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final List<MessageRecord> _result = new ArrayList<MessageRecord>();
            while (_stmt.step()) {
                final MessageRecord _item_1;
                final String _tmpClientId;
                _tmpClientId = _stmt.getText(_columnIndexOfClientId);
                final String _tmpServerId;
                _tmpServerId = _stmt.getText(_columnIndexOfServerId);
                final String _tmpType;
                _tmpType = _stmt.getText(_columnIndexOfType);
                final String _tmpBody;
                _tmpBody = _stmt.getText(_columnIndexOfBody);
                final long _tmpTimestamp;
                _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
                final String _tmpNumber;
                _tmpNumber = _stmt.getText(_columnIndexOfNumber);
                final String _tmpNormalizedNumber;
                _tmpNormalizedNumber = _stmt.getText(_columnIndexOfNormalizedNumber);
                final String _tmpNormalizedNumber9;
                _tmpNormalizedNumber9 = _stmt.getText(_columnIndexOfNormalizedNumber9);
                final String _tmpNormalizedNumber10;
                _tmpNormalizedNumber10 = _stmt.getText(_columnIndexOfNormalizedNumber10);
                final String _tmpCallerName;
                _tmpCallerName = _stmt.getText(_columnIndexOfCallerName);
                final String _tmpCallerDid;
                _tmpCallerDid = _stmt.getText(_columnIndexOfCallerDid);
                final int _tmpStatusCode;
                _tmpStatusCode = (int) (_stmt.getLong(_columnIndexOfStatusCode));
                final boolean _tmpIncoming;
                final int _tmp_1;
                _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIncoming));
                _tmpIncoming = _tmp_1 != 0;
                final String _tmpSenderId;
                _tmpSenderId = _stmt.getText(_columnIndexOfSenderId);
                final int _tmpErrorCode;
                _tmpErrorCode = (int) (_stmt.getLong(_columnIndexOfErrorCode));
                final String _tmpStatusMsg;
                _tmpStatusMsg = _stmt.getText(_columnIndexOfStatusMsg);
                _item_1 = new MessageRecord(_tmpClientId,_tmpServerId,_tmpType,_tmpBody,_tmpTimestamp,_tmpNumber,_tmpNormalizedNumber,_tmpNormalizedNumber9,_tmpNormalizedNumber10,_tmpCallerName,_tmpCallerDid,_tmpStatusCode,_tmpIncoming,_tmpSenderId,_tmpErrorCode,_tmpStatusMsg);
                final long _tmpId;
                _tmpId = _stmt.getLong(_columnIndexOfId);
                _item_1.setId(_tmpId);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    // Binds ids as longs from index 1, matching the placeholders built in queryByIds. Row mapping
    // is the same as in queryMatchingNumber.
    public static final List queryByIdList(String $sql, List<Long> ids,
            SQLiteConnection _connection) {
        final String _sql = $sql;
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            for (long _item : ids) {
                _stmt.bindLong(_argIndex, _item);
                _argIndex++;
            }
            final int _columnIndexOfClientId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clientId");
            final int _columnIndexOfServerId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serverId");
            final int _columnIndexOfType = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            final int _columnIndexOfBody = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
            final int _columnIndexOfTimestamp = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
            final int _columnIndexOfNumber = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "number");
            final int _columnIndexOfNormalizedNumber = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "normalizedNumber");
            final int _columnIndexOfNormalizedNumber9 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "normalizedNumber9");
            final int _columnIndexOfNormalizedNumber10 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "normalizedNumber10");
            final int _columnIndexOfCallerName = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "callerName");
            final int _columnIndexOfCallerDid = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "callerDid");
            final int _columnIndexOfStatusCode = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
            final int _columnIndexOfIncoming = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "incoming");
            final int _columnIndexOfSenderId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderId");
            final int _columnIndexOfErrorCode = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error_code");
            final int _columnIndexOfStatusMsg = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error_msg");
            final int _columnIndexOfId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final List<MessageRecord> _result = new ArrayList<MessageRecord>();
            while (_stmt.step()) {
                final MessageRecord _item_1;
                final String _tmpClientId;
                _tmpClientId = _stmt.getText(_columnIndexOfClientId);
                final String _tmpServerId;
                _tmpServerId = _stmt.getText(_columnIndexOfServerId);
                final String _tmpType;
                _tmpType = _stmt.getText(_columnIndexOfType);
                final String _tmpBody;
                _tmpBody = _stmt.getText(_columnIndexOfBody);
                final long _tmpTimestamp;
                _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
                final String _tmpNumber;
                _tmpNumber = _stmt.getText(_columnIndexOfNumber);
                final String _tmpNormalizedNumber;
                _tmpNormalizedNumber = _stmt.getText(_columnIndexOfNormalizedNumber);
                final String _tmpNormalizedNumber9;
                _tmpNormalizedNumber9 = _stmt.getText(_columnIndexOfNormalizedNumber9);
                final String _tmpNormalizedNumber10;
                _tmpNormalizedNumber10 = _stmt.getText(_columnIndexOfNormalizedNumber10);
                final String _tmpCallerName;
                _tmpCallerName = _stmt.getText(_columnIndexOfCallerName);
                final String _tmpCallerDid;
                _tmpCallerDid = _stmt.getText(_columnIndexOfCallerDid);
                final int _tmpStatusCode;
                _tmpStatusCode = (int) (_stmt.getLong(_columnIndexOfStatusCode));
                final boolean _tmpIncoming;
                final int _tmp_1;
                _tmp_1 = (int) (_stmt.getLong(_columnIndexOfIncoming));
                _tmpIncoming = _tmp_1 != 0;
                final String _tmpSenderId;
                _tmpSenderId = _stmt.getText(_columnIndexOfSenderId);
                final int _tmpErrorCode;
                _tmpErrorCode = (int) (_stmt.getLong(_columnIndexOfErrorCode));
                final String _tmpStatusMsg;
                _tmpStatusMsg = _stmt.getText(_columnIndexOfStatusMsg);
                _item_1 = new MessageRecord(_tmpClientId,_tmpServerId,_tmpType,_tmpBody,_tmpTimestamp,_tmpNumber,_tmpNormalizedNumber,_tmpNormalizedNumber9,_tmpNormalizedNumber10,_tmpCallerName,_tmpCallerDid,_tmpStatusCode,_tmpIncoming,_tmpSenderId,_tmpErrorCode,_tmpStatusMsg);
                final long _tmpId;
                _tmpId = _stmt.getLong(_columnIndexOfId);
                _item_1.setId(_tmpId);
                _result.add(_item_1);
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    // Binds status at 1 and number at 2; only rows whose number column equals the argument are
    // changed.
    public static final Unit updateStatusForNumber(String $sql, int status, String number,
            SQLiteConnection _connection) {
        final String _sql = $sql;
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, (status));
            _argIndex = 2;
            _stmt.bindText(_argIndex, (number));
            _stmt.step();
        } finally {
            _stmt.close();
        }
        return Unit.INSTANCE;
    }

    // Five binds in SQL order. Unlike updateSendResult there is no error_code placeholder, so
    // statusMsg sits at index 4 and clientId at index 5.
    public static final Unit updateSendStatus(String $sql, String serverId, int status, long timestamp,
            String statusMsg, String clientId, SQLiteConnection _connection) {
        final String _sql = $sql;
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindText(_argIndex, (serverId));
            _argIndex = 2;
            _stmt.bindLong(_argIndex, (status));
            _argIndex = 3;
            _stmt.bindLong(_argIndex, (timestamp));
            _argIndex = 4;
            _stmt.bindText(_argIndex, (statusMsg));
            _argIndex = 5;
            _stmt.bindText(_argIndex, (clientId));
            _stmt.step();
        } finally {
            _stmt.close();
        }
        return Unit.INSTANCE;
    }

    // Binds the id, resolves column indices, then steps once. The first row becomes the result,
    // and any further rows are never read.
    public static final MessageRecord queryRecordById(String $sql, long id,
            SQLiteConnection _connection) {
        final String _sql = $sql;
        final SQLiteStatement _stmt = _connection.prepare(_sql);
        try {
            int _argIndex = 1;
            _stmt.bindLong(_argIndex, (id));
            final int _columnIndexOfClientId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "clientId");
            final int _columnIndexOfServerId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serverId");
            final int _columnIndexOfType = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            final int _columnIndexOfBody = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "body");
            final int _columnIndexOfTimestamp = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "timestamp");
            final int _columnIndexOfNumber = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "number");
            final int _columnIndexOfNormalizedNumber = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "normalizedNumber");
            final int _columnIndexOfNormalizedNumber9 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "normalizedNumber9");
            final int _columnIndexOfNormalizedNumber10 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "normalizedNumber10");
            final int _columnIndexOfCallerName = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "callerName");
            final int _columnIndexOfCallerDid = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "callerDid");
            final int _columnIndexOfStatusCode = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
            final int _columnIndexOfIncoming = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "incoming");
            final int _columnIndexOfSenderId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "senderId");
            final int _columnIndexOfErrorCode = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error_code");
            final int _columnIndexOfStatusMsg = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "error_msg");
            final int _columnIndexOfId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            final MessageRecord _result;
            // A false first step means no row has this id.
            if (_stmt.step()) {
                final String _tmpClientId;
                _tmpClientId = _stmt.getText(_columnIndexOfClientId);
                final String _tmpServerId;
                _tmpServerId = _stmt.getText(_columnIndexOfServerId);
                final String _tmpType;
                _tmpType = _stmt.getText(_columnIndexOfType);
                final String _tmpBody;
                _tmpBody = _stmt.getText(_columnIndexOfBody);
                final long _tmpTimestamp;
                _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp);
                final String _tmpNumber;
                _tmpNumber = _stmt.getText(_columnIndexOfNumber);
                final String _tmpNormalizedNumber;
                _tmpNormalizedNumber = _stmt.getText(_columnIndexOfNormalizedNumber);
                final String _tmpNormalizedNumber9;
                _tmpNormalizedNumber9 = _stmt.getText(_columnIndexOfNormalizedNumber9);
                final String _tmpNormalizedNumber10;
                _tmpNormalizedNumber10 = _stmt.getText(_columnIndexOfNormalizedNumber10);
                final String _tmpCallerName;
                _tmpCallerName = _stmt.getText(_columnIndexOfCallerName);
                final String _tmpCallerDid;
                _tmpCallerDid = _stmt.getText(_columnIndexOfCallerDid);
                final int _tmpStatusCode;
                _tmpStatusCode = (int) (_stmt.getLong(_columnIndexOfStatusCode));
                final boolean _tmpIncoming;
                final int _tmp;
                _tmp = (int) (_stmt.getLong(_columnIndexOfIncoming));
                _tmpIncoming = _tmp != 0;
                final String _tmpSenderId;
                _tmpSenderId = _stmt.getText(_columnIndexOfSenderId);
                final int _tmpErrorCode;
                _tmpErrorCode = (int) (_stmt.getLong(_columnIndexOfErrorCode));
                final String _tmpStatusMsg;
                _tmpStatusMsg = _stmt.getText(_columnIndexOfStatusMsg);
                _result = new MessageRecord(_tmpClientId,_tmpServerId,_tmpType,_tmpBody,_tmpTimestamp,_tmpNumber,_tmpNormalizedNumber,_tmpNormalizedNumber9,_tmpNormalizedNumber10,_tmpCallerName,_tmpCallerDid,_tmpStatusCode,_tmpIncoming,_tmpSenderId,_tmpErrorCode,_tmpStatusMsg);
                final long _tmpId;
                _tmpId = _stmt.getLong(_columnIndexOfId);
                _result.setId(_tmpId);
            } else {
                // Throws rather than returning null, so a caller of queryById gets either a
                // populated record or this exception.
                throw new java.lang.IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <com.gartador.sip.`data`.messaging.MessageRecord>.");
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }
}
