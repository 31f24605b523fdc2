/*
 * Reads and writes chat message rows in the SQLite table crm_chat_messages through Room, and turns
 * each row into a CrmChatMessageRecord. Each public DAO method first checks its non-null
 * arguments. It then passes a lambda to DBUtil.performBlocking, which runs a static helper on a
 * database connection. Reads pass true,false, meaning read-only with no transaction. Writes pass
 * false,true, meaning writable inside a transaction that is rolled back if the block throws. Every
 * helper prepares its SQL, binds values in placeholder order, steps the statement and closes it in
 * a finally block. Inserts and whole-row updates go through the two adapters built in the
 * constructor, and observeForChat wraps its query in an RxJava Flowable.
 */
package app.chat.db;

import kotlin.reflect.KClass;
import java.util.List;

import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityInsertAdapter;
import androidx.room.RoomDatabase;
import androidx.room.rxjava3.RxRoom;
import androidx.room.util.DBUtil;
import androidx.room.util.SQLiteStatementUtil;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChatMessageDaoImpl extends ChatMessageDao {
    public static final Companion Companion = new Companion(null);
    public static final int $stable;
    /**
     * The database every operation runs against. It is set once in the constructor and never
     * reassigned.
     */
    public final RoomDatabase database;
    /**
     * A single instance created in the constructor and shared by every updateMessage call.
     */
    public final EntityDeleteOrUpdateAdapter updateAdapter;
    /**
     * A single instance created in the constructor and shared by insertMessage and insertMessages.
     */
    public final EntityInsertAdapter insertAdapter;

    static {
        $stable = 8;
    }

    /**
     * Writes one record into the ten columns with INSERT OR REPLACE. When the new row breaks a
     * uniqueness constraint, SQLite deletes the existing row and inserts this one, so the insert
     * does not fail.
     */
    public static final class InsertAdapter extends EntityInsertAdapter {
        public InsertAdapter() {
        }
        @Override
        public String createQuery() {
            // The order of this column list fixes which placeholder index, 1 to 10, each value in
            // bindEntity must use.
            return "INSERT OR REPLACE INTO `crm_chat_messages` (`id`,`chat_id`,`user`,`text`,`time`,`related_type`,`related_json`,`status`,`local_id`,`resend`) VALUES (?,?,?,?,?,?,?,?,?,?)";
        }

        @Override
        public void bind(SQLiteStatement statement, Object entity) {
            // Room passes the entity as Object. Anything that is not a CrmChatMessageRecord fails
            // here with a ClassCastException before any value is bound.
            bindEntity(statement, (CrmChatMessageRecord) entity);
        }

        /**
         * Binds id, chat_id, user and status directly. Each nullable field becomes SQL NULL when
         * its getter returns null. For example, a record with text null and resend 3 binds NULL at
         * index 4 and 3 at index 10.
         */
        public void bindEntity(SQLiteStatement statement, CrmChatMessageRecord entity) {
            Intrinsics.checkNotNullParameter(statement, "statement");
            Intrinsics.checkNotNullParameter(entity, "entity");
            // The id and chat id are bound with no null check, unlike the optional text columns
            // that follow.
            statement.bindText(1, entity.getMessageId());
            statement.bindText(2, entity.getChatId());
            statement.bindLong(3, entity.getUserId());
            String text = entity.getText();
            if (text != null) {
                statement.bindText(4, text);
            } else {
                statement.bindNull(4);
            }
            String time = entity.getTime();
            if (time != null) {
                statement.bindText(5, time);
            } else {
                statement.bindNull(5);
            }
            String relatedType = entity.getRelatedType();
            if (relatedType != null) {
                statement.bindText(6, relatedType);
            } else {
                statement.bindNull(6);
            }
            String payload = entity.getRelatedJson();
            if (payload != null) {
                statement.bindText(7, payload);
            } else {
                statement.bindNull(7);
            }
            // The int status is widened to long because SQLite integers are bound through
            // bindLong.
            statement.bindLong(8, entity.getStatus());
            String localId = entity.getLocalId();
            if (localId != null) {
                statement.bindText(9, localId);
            } else {
                statement.bindNull(9);
            }
            // resend is a boxed Integer, so a missing value can be stored as NULL. It is unboxed
            // only after the null check, which avoids a NullPointerException.
            Integer resend = entity.getResend();
            if (resend != null) {
                statement.bindLong(10, resend.intValue());
            } else {
                statement.bindNull(10);
            }
        }
    }

    /**
     * Rewrites every column of one existing row. The eleventh placeholder is the key in the WHERE
     * clause. With OR ABORT, a constraint violation stops the statement, undoes its changes and
     * raises an error.
     */
    public static final class UpdateAdapter extends EntityDeleteOrUpdateAdapter {
        public UpdateAdapter() {
        }
        @Override
        public String createQuery() {
            // Both SET id and WHERE id take getMessageId(), so this update can never change a
            // row's id. Changing an id goes through updateServerId instead.
            return "UPDATE OR ABORT `crm_chat_messages` SET `id` = ?,`chat_id` = ?,`user` = ?,`text` = ?,`time` = ?,`related_type` = ?,`related_json` = ?,`status` = ?,`local_id` = ?,`resend` = ? WHERE `id` = ?";
        }

        @Override
        public void bind(SQLiteStatement statement, Object entity) {
            // As in the insert adapter, an entity of any other type fails with a
            // ClassCastException.
            bindEntity(statement, (CrmChatMessageRecord) entity);
        }

        /**
         * Indexes 1 to 10 are bound exactly as in InsertAdapter.bindEntity, so the two stay in the
         * same column order.
         */
        public void bindEntity(SQLiteStatement statement, CrmChatMessageRecord entity) {
            Intrinsics.checkNotNullParameter(statement, "statement");
            Intrinsics.checkNotNullParameter(entity, "entity");
            statement.bindText(1, entity.getMessageId());
            statement.bindText(2, entity.getChatId());
            statement.bindLong(3, entity.getUserId());
            String text = entity.getText();
            if (text != null) {
                statement.bindText(4, text);
            } else {
                statement.bindNull(4);
            }
            String time = entity.getTime();
            if (time != null) {
                statement.bindText(5, time);
            } else {
                statement.bindNull(5);
            }
            String relatedType = entity.getRelatedType();
            if (relatedType != null) {
                statement.bindText(6, relatedType);
            } else {
                statement.bindNull(6);
            }
            String payload = entity.getRelatedJson();
            if (payload != null) {
                statement.bindText(7, payload);
            } else {
                statement.bindNull(7);
            }
            statement.bindLong(8, entity.getStatus());
            String localId = entity.getLocalId();
            if (localId != null) {
                statement.bindText(9, localId);
            } else {
                statement.bindNull(9);
            }
            Integer resend = entity.getResend();
            if (resend != null) {
                statement.bindLong(10, resend.intValue());
            } else {
                statement.bindNull(10);
            }
            // The WHERE clause matches on the current id
            statement.bindText(11, entity.getMessageId());
        }
    }

    /**
     * The database must be non-null. Both adapters are created once here and reused by every
     * insert and full update.
     */
    public ChatMessageDaoImpl(RoomDatabase __db) {
        Intrinsics.checkNotNullParameter(__db, "__db");
        this.database = __db;
        this.insertAdapter = new InsertAdapter();
        this.updateAdapter = new UpdateAdapter();
    }

    /**
     * Returns up to limit messages of one chat whose time is earlier than beforeTime, newest
     * first, skipping rows whose status equals the given value. time is compared and sorted as
     * text, so results follow real time order only when all values share one fixed-width format.
     * Rows with a NULL time never satisfy time < ?, so they are left out.
     */
    @Override
    public List getMessagesBefore(String chatId, String beforeTime, int limit, int status) {
        Intrinsics.checkNotNullParameter(chatId, "chatId");
        Intrinsics.checkNotNullParameter(beforeTime, "beforeTime");
        // The lambda passes chatId, status, beforeTime and limit in the same order as placeholders
        // 1 to 4 of the query.
        return DBUtil.performBlocking(this.database, true, false,
                connection -> getMessagesBeforeBlock("SELECT * FROM crm_chat_messages WHERE chat_id = ? AND status != ? AND time < ? ORDER BY time DESC LIMIT ?",
                chatId, status, beforeTime, limit, connection));
    }

    /**
     * Runs the paged query on the given connection. A limit of 0 gives an empty list, and SQLite
     * treats a negative LIMIT as no limit, so -1 returns every matching row.
     */
    public static final List getMessagesBeforeBlock(String sql, String targetChatId, int excludedStatus, String beforeTime, int limit, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        SQLiteStatement stmt = connection.prepare(sql);
        try {
            stmt.bindText(1, targetChatId);
            stmt.bindLong(2, excludedStatus);
            stmt.bindText(3, beforeTime);
            stmt.bindLong(4, limit);
            // SELECT * does not fix the column order in the SQL, so each index is looked up by
            // name once before any row is read. getColumnIndexOrThrow throws if a column is
            // missing from the result.
            int _columnMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
            int _columnChatId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "chat_id");
            int _columnUserId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "user");
            int _columnText = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "text");
            int _columnTime = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "time");
            int _columnRelatedType = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "related_type");
            int _columnRelatedJson = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "related_json");
            int _columnStatus = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "status");
            int _columnLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "local_id");
            int _columnResend = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "resend");
            List messages = new ArrayList<>();
            // Each step moves to the next row and returns false after the last one. With no
            // matching rows the result is an empty list, never null.
            while (stmt.step()) {
                String messageId = stmt.getText(_columnMessageId);
                String chatId = stmt.getText(_columnChatId);
                long userId = stmt.getLong(_columnUserId);
                String text = stmt.isNull(_columnText) ? null : stmt.getText(_columnText);
                String time = stmt.isNull(_columnTime) ? null : stmt.getText(_columnTime);
                String relatedType = stmt.isNull(_columnRelatedType) ? null : stmt.getText(_columnRelatedType);
                String relatedJson = stmt.isNull(_columnRelatedJson) ? null : stmt.getText(_columnRelatedJson);
                // status is stored as a SQLite integer, read as long, and narrowed to int with a
                // cast.
                int status = (int) stmt.getLong(_columnStatus);
                String localId = stmt.isNull(_columnLocalId) ? null : stmt.getText(_columnLocalId);
                // A NULL resend becomes a null Integer, which keeps it distinct from 0.
                Integer resend = stmt.isNull(_columnResend) ? null : Integer.valueOf((int) stmt.getLong(_columnResend));
                messages.add(new CrmChatMessageRecord(messageId, chatId, userId, text, time, relatedType, relatedJson, status, localId, resend));
            }
            return messages;
        } finally {
            // The statement is closed even when a bind or read throws, so the prepared statement
            // is always released.
            stmt.close();
        }
    }

    @Override
    public int countMessagesBefore(String chatId, String beforeTime, int status) {
        Intrinsics.checkNotNullParameter(chatId, "chatId");
        Intrinsics.checkNotNullParameter(beforeTime, "beforeTime");
        return DBUtil.performBlocking(this.database, true, false,
                connection -> countMessagesBeforeBlock("SELECT COUNT(*) FROM crm_chat_messages WHERE chat_id = ? AND status != ? AND time < ?",
                chatId, status, beforeTime, connection));
    }

    public static final int countMessagesBeforeBlock(String sql, String chatId, int status, String beforeTime, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        SQLiteStatement stmt = connection.prepare(sql);
        try {
            stmt.bindText(1, chatId);
            stmt.bindLong(2, status);
            stmt.bindText(3, beforeTime);
            // COUNT(*) always yields exactly one row, and its only column is at index 0. The 0
            // fallback applies only if step returns no row.
            return stmt.step() ? (int) stmt.getLong(0) : 0;
        } finally {
            stmt.close();
        }
    }

    @Override
    public CrmChatMessageRecord getOldestForChat(String chatId, int status) {
        Intrinsics.checkNotNullParameter(chatId, "chatId");
        return DBUtil.performBlocking(this.database, true, false,
                connection -> getOldestForChatBlock("SELECT * FROM crm_chat_messages WHERE chat_id = ? AND status != ? ORDER BY time ASC LIMIT 1",
                chatId, status, connection));
    }

    /**
     * SQLite sorts NULL before every other value in ascending order. So a row with a NULL time, if
     * one exists, is the one returned here.
     */
    public static final CrmChatMessageRecord getOldestForChatBlock(String sql, String targetChatId, int excludedStatus, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        SQLiteStatement stmt = connection.prepare(sql);
        try {
            stmt.bindText(1, targetChatId);
            stmt.bindLong(2, excludedStatus);
            int _columnMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
            int _columnChatId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "chat_id");
            int _columnUserId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "user");
            int _columnText = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "text");
            int _columnTime = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "time");
            int _columnRelatedType = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "related_type");
            int _columnRelatedJson = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "related_json");
            int _columnStatus = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "status");
            int _columnLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "local_id");
            int _columnResend = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "resend");
            // The result stays null unless the query yields a row, so an empty match returns null
            // and never throws.
            CrmChatMessageRecord crmChatMessageRecord = null;
            // Only the first row is read. LIMIT 1 already ensures there is no second row.
            if (stmt.step()) {
                String messageId = stmt.getText(_columnMessageId);
                String chatId = stmt.getText(_columnChatId);
                long userId = stmt.getLong(_columnUserId);
                String text = stmt.isNull(_columnText) ? null : stmt.getText(_columnText);
                String time = stmt.isNull(_columnTime) ? null : stmt.getText(_columnTime);
                String relatedType = stmt.isNull(_columnRelatedType) ? null : stmt.getText(_columnRelatedType);
                String relatedJson = stmt.isNull(_columnRelatedJson) ? null : stmt.getText(_columnRelatedJson);
                int status = (int) stmt.getLong(_columnStatus);
                String localId = stmt.isNull(_columnLocalId) ? null : stmt.getText(_columnLocalId);
                Integer resend = stmt.isNull(_columnResend) ? null : Integer.valueOf((int) stmt.getLong(_columnResend));
                crmChatMessageRecord = new CrmChatMessageRecord(messageId, chatId, userId, text, time, relatedType, relatedJson, status, localId, resend);
            }
            return crmChatMessageRecord;
        } finally {
            stmt.close();
        }
    }

    @Override
    public void insertMessage(CrmChatMessageRecord message) {
        Intrinsics.checkNotNullParameter(message, "message");
        DBUtil.performBlocking(this.database, false, true, connection -> insertMessageBlock(this, message, connection));
    }

    public static final Unit insertMessageBlock(ChatMessageDaoImpl dao, CrmChatMessageRecord message, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        // The adapter binds the record through InsertAdapter.bindEntity and executes the INSERT OR
        // REPLACE.
        dao.insertAdapter.insert(connection, message);
        return Unit.INSTANCE;
    }

    @Override
    public void insertMessages(List messages) {
        Intrinsics.checkNotNullParameter(messages, "messages");
        DBUtil.performBlocking(this.database, false, true, connection -> insertMessagesBlock(this, messages, connection));
    }

    public static final Unit insertMessagesBlock(ChatMessageDaoImpl dao, List messages, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        // Elements are inserted in list order. If two elements share a key, the later one replaces
        // the earlier one under OR REPLACE.
        dao.insertAdapter.insert(connection, messages);
        return Unit.INSTANCE;
    }

    @Override
    public io.reactivex.rxjava3.core.Flowable observeForChat(String chatId, int status) {
        Intrinsics.checkNotNullParameter(chatId, "chatId");
        // The String array lists the tables whose changes cause a new emission. A write to any
        // other table does not re-emit.
        return RxRoom.createFlowable(this.database, false, new String[]{"crm_chat_messages"},
                connection -> observeForChatBlock("SELECT * FROM crm_chat_messages WHERE chat_id = ? AND status != ? ORDER BY time ASC",
                chatId, status, (SQLiteConnection) connection));
    }

    /**
     * Reads every matching row into a new list for each emission. The list is empty, not null,
     * when the chat has no matching messages.
     */
    public static final List observeForChatBlock(String sql, String targetChatId, int excludedStatus, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        SQLiteStatement stmt = connection.prepare(sql);
        try {
            stmt.bindText(1, targetChatId);
            stmt.bindLong(2, excludedStatus);
            int _columnMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
            int _columnChatId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "chat_id");
            int _columnUserId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "user");
            int _columnText = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "text");
            int _columnTime = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "time");
            int _columnRelatedType = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "related_type");
            int _columnRelatedJson = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "related_json");
            int _columnStatus = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "status");
            int _columnLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "local_id");
            int _columnResend = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "resend");
            List messages = new ArrayList<>();
            while (stmt.step()) {
                String messageId = stmt.getText(_columnMessageId);
                String chatId = stmt.getText(_columnChatId);
                long userId = stmt.getLong(_columnUserId);
                String text = stmt.isNull(_columnText) ? null : stmt.getText(_columnText);
                String time = stmt.isNull(_columnTime) ? null : stmt.getText(_columnTime);
                String relatedType = stmt.isNull(_columnRelatedType) ? null : stmt.getText(_columnRelatedType);
                String relatedJson = stmt.isNull(_columnRelatedJson) ? null : stmt.getText(_columnRelatedJson);
                int status = (int) stmt.getLong(_columnStatus);
                String localId = stmt.isNull(_columnLocalId) ? null : stmt.getText(_columnLocalId);
                Integer resend = stmt.isNull(_columnResend) ? null : Integer.valueOf((int) stmt.getLong(_columnResend));
                messages.add(new CrmChatMessageRecord(messageId, chatId, userId, text, time, relatedType, relatedJson, status, localId, resend));
            }
            return messages;
        } finally {
            stmt.close();
        }
    }

    @Override
    public void deleteStalePending(String chatId, String cutoffTime, int status) {
        Intrinsics.checkNotNullParameter(chatId, "chatId");
        Intrinsics.checkNotNullParameter(cutoffTime, "cutoffTime");
        DBUtil.performBlocking(this.database, false, true,
                connection -> deleteStalePendingBlock("DELETE FROM crm_chat_messages WHERE chat_id = ? AND status = ? AND time < ?",
                chatId, status, cutoffTime, connection));
    }

    public static final Unit deleteStalePendingBlock(String sql, String chatId, int status, String cutoffTime, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        SQLiteStatement stmt = connection.prepare(sql);
        try {
            stmt.bindText(1, chatId);
            stmt.bindLong(2, status);
            stmt.bindText(3, cutoffTime);
            // A single step runs the DELETE. When no row matches, nothing changes and no error is
            // raised.
            stmt.step();
        } finally {
            stmt.close();
        }
        return Unit.INSTANCE;
    }

    @Override
    public void deleteByChatId(String chatId) {
        Intrinsics.checkNotNullParameter(chatId, "chatId");
        DBUtil.performBlocking(this.database, false, true,
                connection -> deleteByIdBlock("DELETE FROM crm_chat_messages WHERE chat_id = ?", chatId, connection));
    }

    @Override
    public void updateServerId(String localId, String serverId) {
        Intrinsics.checkNotNullParameter(localId, "localId");
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        DBUtil.performBlocking(this.database, false, true,
                connection -> updateTextBlock("UPDATE crm_chat_messages SET id = ? WHERE local_id = ?", serverId, localId, connection));
    }

    @Override
    public void deleteById(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        DBUtil.performBlocking(this.database, false, true,
                connection -> deleteByIdBlock("DELETE FROM crm_chat_messages WHERE id = ?", id, connection));
    }

    /**
     * Binds a single text value and runs the statement once. The SQL passed in decides which
     * column is matched, which is why deleteById and deleteByChatId both use it.
     */
    public static final Unit deleteByIdBlock(String sql, String id, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        SQLiteStatement stmt = connection.prepare(sql);
        try {
            stmt.bindText(1, id);
            stmt.step();
        } finally {
            stmt.close();
        }
        return Unit.INSTANCE;
    }

    @Override
    public void deleteByLocalId(String localId) {
        Intrinsics.checkNotNullParameter(localId, "localId");
        DBUtil.performBlocking(this.database, false, true,
                connection -> deleteByLocalIdBlock("DELETE FROM crm_chat_messages WHERE local_id = ?", localId, connection));
    }

    public static final Unit deleteByLocalIdBlock(String sql, String localId, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        SQLiteStatement stmt = connection.prepare(sql);
        try {
            stmt.bindText(1, localId);
            stmt.step();
        } finally {
            stmt.close();
        }
        return Unit.INSTANCE;
    }

    // Runs the inherited implementation inside a write transaction
    @Override
    public void replaceLocalMessage(String localId, CrmChatMessageRecord sentMessage) {
        Intrinsics.checkNotNullParameter(localId, "localId");
        Intrinsics.checkNotNullParameter(sentMessage, "sentMessage");
        // Any database work done by the inherited method shares this one write transaction, and an
        // exception thrown out of it ends the transaction without committing.
        DBUtil.performBlocking(this.database, false, true,
                connection -> replaceLocalMessageBlock(this, localId, sentMessage, connection));
    }

    /**
     * A static bridge that lets the transaction lambda call back into this instance through
     * callSuperReplaceLocalMessage.
     */
    public static final Unit replaceLocalMessageBlock(ChatMessageDaoImpl dao, String localId, CrmChatMessageRecord sentMessage, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "<unused var>");
        dao.callSuperReplaceLocalMessage(localId, sentMessage);
        return Unit.INSTANCE;
    }

    @Override
    public void updateMessage(CrmChatMessageRecord message) {
        Intrinsics.checkNotNullParameter(message, "message");
        DBUtil.performBlocking(this.database, false, true, connection -> updateMessageBlock(this, message, connection));
    }

    public static final Unit updateMessageBlock(ChatMessageDaoImpl dao, CrmChatMessageRecord message, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        // handle binds the record through UpdateAdapter.bindEntity, including the WHERE id at
        // index 11, and runs the UPDATE OR ABORT.
        dao.updateAdapter.handle(connection, message);
        return Unit.INSTANCE;
    }

    @Override
    public void updateStatus(String id, int status) {
        Intrinsics.checkNotNullParameter(id, "id");
        DBUtil.performBlocking(this.database, false, true,
                connection -> updateStatusBlock("UPDATE crm_chat_messages SET status = ? WHERE id = ?", status, id, connection));
    }

    public static final Unit updateStatusBlock(String sql, int status, String id, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        SQLiteStatement stmt = connection.prepare(sql);
        // The status is widened to long for bindLong. Every int value fits without loss.
        long statusValue = status;
        try {
            stmt.bindLong(1, statusValue);
            stmt.bindText(2, id);
            stmt.step();
        } finally {
            stmt.close();
        }
        return Unit.INSTANCE;
    }

    @Override
    public void markAsDeleted(String id, int status) {
        Intrinsics.checkNotNullParameter(id, "id");
        DBUtil.performBlocking(this.database, false, true,
                connection -> markAsDeletedBlock("UPDATE crm_chat_messages SET status = ? WHERE id = ?", status, id, connection));
    }

    public static final Unit markAsDeletedBlock(String sql, int status, String id, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        SQLiteStatement stmt = connection.prepare(sql);
        long statusValue = status;
        try {
            stmt.bindLong(1, statusValue);
            stmt.bindText(2, id);
            stmt.step();
        } finally {
            stmt.close();
        }
        return Unit.INSTANCE;
    }

    @Override
    public void updateText(String id, String text) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(text, "text");
        DBUtil.performBlocking(this.database, false, true,
                connection -> updateTextBlock("UPDATE crm_chat_messages SET text = ? WHERE id = ?", text, id, connection));
    }

    /**
     * Binds two strings in argument order to placeholders 1 and 2. updateServerId relies on that
     * order as well, so it must not change.
     */
    public static final Unit updateTextBlock(String sql, String text, String id, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        SQLiteStatement stmt = connection.prepare(sql);
        try {
            stmt.bindText(1, text);
            stmt.bindText(2, id);
            stmt.step();
        } finally {
            stmt.close();
        }
        return Unit.INSTANCE;
    }

    @Override
    public CrmChatMessageRecord getByLocalId(String localId) {
        Intrinsics.checkNotNullParameter(localId, "localId");
        return DBUtil.performBlocking(this.database, true, false,
                connection -> getByLocalIdBlock("SELECT * FROM crm_chat_messages WHERE local_id = ?", localId, connection));
    }

    public static final CrmChatMessageRecord getByLocalIdBlock(String sql, String targetLocalId, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        SQLiteStatement stmt = connection.prepare(sql);
        try {
            stmt.bindText(1, targetLocalId);
            int _columnMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
            int _columnChatId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "chat_id");
            int _columnUserId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "user");
            int _columnText = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "text");
            int _columnTime = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "time");
            int _columnRelatedType = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "related_type");
            int _columnRelatedJson = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "related_json");
            int _columnStatus = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "status");
            int _columnLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "local_id");
            int _columnResend = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "resend");
            CrmChatMessageRecord crmChatMessageRecord = null;
            if (stmt.step()) {
                String messageId = stmt.getText(_columnMessageId);
                String chatId = stmt.getText(_columnChatId);
                long userId = stmt.getLong(_columnUserId);
                String text = stmt.isNull(_columnText) ? null : stmt.getText(_columnText);
                String time = stmt.isNull(_columnTime) ? null : stmt.getText(_columnTime);
                String relatedType = stmt.isNull(_columnRelatedType) ? null : stmt.getText(_columnRelatedType);
                String relatedJson = stmt.isNull(_columnRelatedJson) ? null : stmt.getText(_columnRelatedJson);
                int status = (int) stmt.getLong(_columnStatus);
                String localId = stmt.isNull(_columnLocalId) ? null : stmt.getText(_columnLocalId);
                Integer resend = stmt.isNull(_columnResend) ? null : Integer.valueOf((int) stmt.getLong(_columnResend));
                crmChatMessageRecord = new CrmChatMessageRecord(messageId, chatId, userId, text, time, relatedType, relatedJson, status, localId, resend);
            }
            return crmChatMessageRecord;
        } finally {
            stmt.close();
        }
    }

    @Override
    public CrmChatMessageRecord getById(String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        return DBUtil.performBlocking(this.database, true, false,
                connection -> getByIdBlock("SELECT * FROM crm_chat_messages WHERE id = ?", id, connection));
    }

    public static final CrmChatMessageRecord getByIdBlock(String sql, String targetId, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        SQLiteStatement stmt = connection.prepare(sql);
        try {
            stmt.bindText(1, targetId);
            int _columnMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
            int _columnChatId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "chat_id");
            int _columnUserId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "user");
            int _columnText = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "text");
            int _columnTime = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "time");
            int _columnRelatedType = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "related_type");
            int _columnRelatedJson = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "related_json");
            int _columnStatus = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "status");
            int _columnLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "local_id");
            int _columnResend = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "resend");
            CrmChatMessageRecord crmChatMessageRecord = null;
            if (stmt.step()) {
                String messageId = stmt.getText(_columnMessageId);
                String chatId = stmt.getText(_columnChatId);
                long userId = stmt.getLong(_columnUserId);
                String text = stmt.isNull(_columnText) ? null : stmt.getText(_columnText);
                String time = stmt.isNull(_columnTime) ? null : stmt.getText(_columnTime);
                String relatedType = stmt.isNull(_columnRelatedType) ? null : stmt.getText(_columnRelatedType);
                String relatedJson = stmt.isNull(_columnRelatedJson) ? null : stmt.getText(_columnRelatedJson);
                int status = (int) stmt.getLong(_columnStatus);
                String localId = stmt.isNull(_columnLocalId) ? null : stmt.getText(_columnLocalId);
                Integer resend = stmt.isNull(_columnResend) ? null : Integer.valueOf((int) stmt.getLong(_columnResend));
                crmChatMessageRecord = new CrmChatMessageRecord(messageId, chatId, userId, text, time, relatedType, relatedJson, status, localId, resend);
            }
            return crmChatMessageRecord;
        } finally {
            stmt.close();
        }
    }

    @Override
    public CrmChatMessageRecord getNewestForChat(String chatId, int status) {
        Intrinsics.checkNotNullParameter(chatId, "chatId");
        return DBUtil.performBlocking(this.database, true, false,
                connection -> getNewestForChatBlock("SELECT * FROM crm_chat_messages WHERE chat_id = ? AND status != ? ORDER BY time DESC LIMIT 1",
                chatId, status, connection));
    }

    public static final CrmChatMessageRecord getNewestForChatBlock(String sql, String targetChatId, int excludedStatus, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        SQLiteStatement stmt = connection.prepare(sql);
        try {
            stmt.bindText(1, targetChatId);
            stmt.bindLong(2, excludedStatus);
            int _columnMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
            int _columnChatId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "chat_id");
            int _columnUserId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "user");
            int _columnText = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "text");
            int _columnTime = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "time");
            int _columnRelatedType = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "related_type");
            int _columnRelatedJson = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "related_json");
            int _columnStatus = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "status");
            int _columnLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "local_id");
            int _columnResend = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "resend");
            CrmChatMessageRecord crmChatMessageRecord = null;
            if (stmt.step()) {
                String messageId = stmt.getText(_columnMessageId);
                String chatId = stmt.getText(_columnChatId);
                long userId = stmt.getLong(_columnUserId);
                String text = stmt.isNull(_columnText) ? null : stmt.getText(_columnText);
                String time = stmt.isNull(_columnTime) ? null : stmt.getText(_columnTime);
                String relatedType = stmt.isNull(_columnRelatedType) ? null : stmt.getText(_columnRelatedType);
                String relatedJson = stmt.isNull(_columnRelatedJson) ? null : stmt.getText(_columnRelatedJson);
                int status = (int) stmt.getLong(_columnStatus);
                String localId = stmt.isNull(_columnLocalId) ? null : stmt.getText(_columnLocalId);
                Integer resend = stmt.isNull(_columnResend) ? null : Integer.valueOf((int) stmt.getLong(_columnResend));
                crmChatMessageRecord = new CrmChatMessageRecord(messageId, chatId, userId, text, time, relatedType, relatedJson, status, localId, resend);
            }
            return crmChatMessageRecord;
        } finally {
            stmt.close();
        }
    }

    @Override
    public List getNewestMessages(String chatId, int limit, int status) {
        Intrinsics.checkNotNullParameter(chatId, "chatId");
        return DBUtil.performBlocking(this.database, true, false,
                connection -> getNewestMessagesBlock("SELECT * FROM crm_chat_messages WHERE chat_id = ? AND status != ? ORDER BY time DESC LIMIT ?",
                chatId, status, limit, connection));
    }

    public static final List getNewestMessagesBlock(String sql, String targetChatId, int excludedStatus, int limit, SQLiteConnection connection) {
        Intrinsics.checkNotNullParameter(connection, "_connection");
        SQLiteStatement stmt = connection.prepare(sql);
        try {
            stmt.bindText(1, targetChatId);
            stmt.bindLong(2, excludedStatus);
            // limit is bound as the third placeholder. 0 gives an empty list and a negative value
            // removes the limit.
            stmt.bindLong(3, limit);
            int _columnMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
            int _columnChatId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "chat_id");
            int _columnUserId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "user");
            int _columnText = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "text");
            int _columnTime = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "time");
            int _columnRelatedType = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "related_type");
            int _columnRelatedJson = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "related_json");
            int _columnStatus = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "status");
            int _columnLocalId = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "local_id");
            int _columnResend = SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "resend");
            List messages = new ArrayList<>();
            while (stmt.step()) {
                String messageId = stmt.getText(_columnMessageId);
                String chatId = stmt.getText(_columnChatId);
                long userId = stmt.getLong(_columnUserId);
                String text = stmt.isNull(_columnText) ? null : stmt.getText(_columnText);
                String time = stmt.isNull(_columnTime) ? null : stmt.getText(_columnTime);
                String relatedType = stmt.isNull(_columnRelatedType) ? null : stmt.getText(_columnRelatedType);
                String relatedJson = stmt.isNull(_columnRelatedJson) ? null : stmt.getText(_columnRelatedJson);
                int status = (int) stmt.getLong(_columnStatus);
                String localId = stmt.isNull(_columnLocalId) ? null : stmt.getText(_columnLocalId);
                Integer resend = stmt.isNull(_columnResend) ? null : Integer.valueOf((int) stmt.getLong(_columnResend));
                messages.add(new CrmChatMessageRecord(messageId, chatId, userId, text, time, relatedType, relatedJson, status, localId, resend));
            }
            return messages;
        } finally {
            stmt.close();
        }
    }

    /**
     * Static helper object reached through the Companion field. Its getRequiredConverters returns
     * an empty list.
     */
    public static final class Companion {
        /**
         * This DAO uses no type converters.
         */
        public final List<KClass<?>> getRequiredConverters() {
            return kotlin.collections.CollectionsKt.emptyList();
        }

        /**
         * The marker argument is ignored, and construction simply delegates to the no-argument
         * constructor.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns Kotlin's shared read-only empty list. Adding to it throws
         * UnsupportedOperationException.
         */
        public final List emptyList() {
            return CollectionsKt.emptyList();
        }

        public Companion() {
        }
    }

    // Lets the static transaction block reach the inherited implementation
    private void callSuperReplaceLocalMessage(String localId, CrmChatMessageRecord sentMessage) {
        // The call must name super explicitly. Calling replaceLocalMessage on this instance would
        // reach the override again, open another transaction and recurse without end.
        super.replaceLocalMessage(localId, sentMessage);
    }
}
