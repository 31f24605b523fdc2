package app.chat.db;

import kotlin.reflect.KClass;
import java.util.List;

import androidx.room.rxjava3.RxRoom;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeleteOrUpdateAdapter;
import androidx.room.EntityUpsertAdapter;

import androidx.room.util.SQLiteStatementUtil;
import androidx.room.util.StringUtil;

import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

/**
 * DAO over the crm_chats table. Writes go through androidx.room.util.DBUtil.d with (false, true) and reads with
 * (true, false). Each lambda gets the connection and closes every statement it prepares.
 */
public final class ChatDaoImpl implements ChatStore {
    public static final Companion Companion = new Companion(null);
    public static final int STABILITY = 8;
    public final RoomDatabase database;
    public final EntityDeleteOrUpdateAdapter updateAdapter;
    public final EntityUpsertAdapter upsertAdapter;

    public static final class Companion {
        /**
         * This DAO uses no type converters.
         */
        public final List<KClass<?>> getRequiredConverters() {
            return kotlin.collections.CollectionsKt.emptyList();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        public final List emptyList() {
            return CollectionsKt.emptyList();
        }
    }

    public ChatDaoImpl(RoomDatabase database) {
        Intrinsics.checkNotNullParameter(database, "__db");
        this.database = database;
        this.updateAdapter = new ChatUpdateAdapter();
        // Both adapters handed to EntityUpsertAdapter fill positions 1–16 from the same record fields in the same
        // order. Only the update one adds the id again at 17 for its WHERE.
        this.upsertAdapter = new androidx.room.EntityUpsertAdapter(new ChatInsertAdapter(), new ChatUpsertAdapter());
    }

    @Override
    public void replaceAll(final List chats) {
        Intrinsics.checkNotNullParameter(chats, "chats");
        androidx.room.util.DBUtil.performBlocking(this.database, false, true, connection -> upsertChats(this, chats, (SQLiteConnection) connection));
    }

    @Override
    public void removeChat(final String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        androidx.room.util.DBUtil.performBlocking(this.database, false, true, connection -> deleteChat(id, (SQLiteConnection) connection));
    }

    /**
     * muted = true stores 1 in notify. The loaders read any nonzero notify back as true, so a
     * loaded record's notify equals the last muted value written.
     */
    @Override
    public void setMuted(final String chatId, final boolean muted) {
        Intrinsics.checkNotNullParameter(chatId, "chatId");
        androidx.room.util.DBUtil.performBlocking(this.database, false, true, connection -> updateNotify(muted, chatId, (SQLiteConnection) connection));
    }

    @Override
    public io.reactivex.rxjava3.core.Flowable observeChats() {
        // observeChats and getAll share this SQL and the same row mapping, so change
        // loadObservedChats and loadAllChats together. Rows come newest updated_at first.
        final String str = "SELECT * FROM crm_chats ORDER BY updated_at DESC";
        // The string array names crm_chats, the only table this query reads.
        return RxRoom.createFlowable(this.database, false, new String[]{"crm_chats"}, connection -> loadObservedChats(str, (SQLiteConnection) connection));
    }

    // Deletes every chat whose id is not in ids.
    @Override
    public void insertAll(final List ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        // The statement text is built on every call because it depends on ids.size().
        // deleteChatsNotIn binds the ids in the list's iteration order.
        StringBuilder builder = new StringBuilder();
        builder.append("DELETE FROM crm_chats WHERE id NOT IN (");
        StringUtil.appendPlaceholders(builder, ids.size());
        final String sql = builder.append(")").toString();
        androidx.room.util.DBUtil.performBlocking(this.database, false, true, connection -> deleteChatsNotIn(sql, ids, (SQLiteConnection) connection));
    }

    @Override
    public void insertChat(final CrmChatRecord chat) {
        Intrinsics.checkNotNullParameter(chat, "chat");
        androidx.room.util.DBUtil.performBlocking(this.database, false, true, connection -> applyUpdate(this, chat, (SQLiteConnection) connection));
    }

    @Override
    public List getAll() {
        final String str = "SELECT * FROM crm_chats ORDER BY updated_at DESC";
        return (List) androidx.room.util.DBUtil.performBlocking(this.database, true, false, connection -> loadAllChats(str, (SQLiteConnection) connection));
    }

    @Override
    public void incrementUnreadCount(final String chatId, final long updatedAt) {
        Intrinsics.checkNotNullParameter(chatId, "chatId");
        // The increment happens inside the UPDATE, so no read-then-write in Java is needed. An
        // unknown chatId matches no row and raises nothing.
        androidx.room.util.DBUtil.performBlocking(this.database, false, true, connection -> bumpUnreadCount("UPDATE crm_chats SET unread_count = unread_count + 1, updated_at = ? WHERE id = ?", updatedAt, chatId, (SQLiteConnection) connection));
    }

    @Override
    public void updateLastMessage(final String chatId, final String lastMessageId, final String lastMessageText, final String lastMessageTime, final Long lastMessageUser, final String lastMessageRelatedType, final long updatedAt) {
        Intrinsics.checkNotNullParameter(chatId, "chatId");
        androidx.room.util.DBUtil.performBlocking(this.database, false, true, connection -> writeLastMessage(lastMessageId, lastMessageText, lastMessageTime, lastMessageUser, lastMessageRelatedType, updatedAt, chatId, (SQLiteConnection) connection));
    }

    /**
     * Only unread_count is reset to 0. The row, its last_message_* columns and updated_at are left
     * as they are.
     */
    @Override
    public void markRead(final String chatId) {
        Intrinsics.checkNotNullParameter(chatId, "chatId");
        androidx.room.util.DBUtil.performBlocking(this.database, false, true, connection -> resetUnreadCount(chatId, (SQLiteConnection) connection));
    }

    @Override
    public void updateChat(final CrmChatRecord chat) {
        Intrinsics.checkNotNullParameter(chat, "chat");
        androidx.room.util.DBUtil.performBlocking(this.database, false, true, connection -> applyUpsert(this, chat, (SQLiteConnection) connection));
    }

    /**
     * Hands the whole list to the adapter in a single call.
     */
    public static final Unit upsertChats(ChatDaoImpl dao, List list, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        dao.upsertAdapter.upsert(_connection, list);
        return Unit.INSTANCE;
    }

    /**
     * Deleting an id that has no row affects nothing and is not an error.
     */
    public static final Unit deleteChat(String id, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare("DELETE FROM crm_chats WHERE id = ?");
        try {
            _stmt.bindText(1, id);
            _stmt.step();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }

    public static final Unit updateNotify(boolean muted, String chatId, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare("UPDATE crm_chats SET notify = ? WHERE id = ?");
        try {
            _stmt.bindLong(1, muted ? 1L : 0L);
            _stmt.bindText(2, chatId);
            _stmt.step();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Column positions are looked up by name once, before the loop. They follow the SELECT *
     * result, not the field order of CrmChatRecord.
     */
    public static final List loadObservedChats(String sql, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare(sql);
        try {
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            int _columnIndexOfUsers = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "users");
            int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
            int _columnIndexOfRead = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "read");
            int _columnIndexOfAllowEdit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allow_edit");
            int _columnIndexOfAvatar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avatar");
            int _columnIndexOfNotify = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notify");
            int _columnIndexOfSound = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sound");
            int _columnIndexOfUnreadCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unread_count");
            int _columnIndexOfLastMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_message_id");
            int _columnIndexOfLastMessageText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_message_text");
            int _columnIndexOfLastMessageTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_message_time");
            int _columnIndexOfLastMessageUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_message_user");
            int _columnIndexOfLastMessageRelatedType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_message_related_type");
            int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
            List result = new ArrayList();
            while (true) {
                // Despite its name, isNull is true while a row is available. False means the rows
                // are exhausted, and the collected list is returned.
                boolean isNull = _stmt.step();
                if (isNull) {
                    // id, name, users, time and updated_at are read with no null check. The other
                    // text columns and last_message_user turn SQL NULL into Java null.
                    String id = _stmt.getText(_columnIndexOfId);
                    String name = _stmt.getText(_columnIndexOfName);
                    String users = _stmt.getText(_columnIndexOfUsers);
                    String time = _stmt.getText(_columnIndexOfTime);
                    String read = _stmt.isNull(_columnIndexOfRead) ? null : _stmt.getText(_columnIndexOfRead);
                    // Booleans are stored as integers, and any nonzero value is true. The long is
                    // cast to int first, so 4294967296 (2^32) truncates to 0 and reads as false.
                    boolean allowEdit = ((int) _stmt.getLong(_columnIndexOfAllowEdit)) != 0;
                    String avatar = _stmt.isNull(_columnIndexOfAvatar) ? null : _stmt.getText(_columnIndexOfAvatar);
                    boolean notify = ((int) _stmt.getLong(_columnIndexOfNotify)) != 0;
                    boolean sound = ((int) _stmt.getLong(_columnIndexOfSound)) != 0;
                    // unread_count is narrowed the same way. Values above Integer.MAX_VALUE wrap;
                    // for example, 2147483648 becomes -2147483648.
                    int unreadCount = (int) _stmt.getLong(_columnIndexOfUnreadCount);
                    String lastMessageId = _stmt.isNull(_columnIndexOfLastMessageId) ? null : _stmt.getText(_columnIndexOfLastMessageId);
                    String lastMessageText = _stmt.isNull(_columnIndexOfLastMessageText) ? null : _stmt.getText(_columnIndexOfLastMessageText);
                    String lastMessageTime = _stmt.isNull(_columnIndexOfLastMessageTime) ? null : _stmt.getText(_columnIndexOfLastMessageTime);
                    Long lastMessageUser = _stmt.isNull(_columnIndexOfLastMessageUser) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfLastMessageUser));
                    String lastMessageRelatedType = _stmt.isNull(_columnIndexOfLastMessageRelatedType) ? null : _stmt.getText(_columnIndexOfLastMessageRelatedType);
                    CrmChatRecord _item = new CrmChatRecord(id, name, users, time, read, allowEdit, avatar, notify, sound, unreadCount, lastMessageId, lastMessageText, lastMessageTime, lastMessageUser, lastMessageRelatedType, _stmt.getLong(_columnIndexOfUpdatedAt));
                    result.add(_item);
                } else {
                    _stmt.close();
                    return result;
                }
            }
        } catch (Throwable th) {
            _stmt.close();
            throw th;
        }
    }

    /**
     * Placeholders are 1-based and filled in list order. Each element is cast to String, so an
     * element of any other type throws ClassCastException before X0 is reached.
     */
    public static final Unit deleteChatsNotIn(String sql, List list, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare(sql);
        try {
            int _argIndex = 1;
            Iterator it = list.iterator();
            while (it.hasNext()) {
                String item = (String) it.next();
                _stmt.bindText(_argIndex, item);
                _argIndex++;
            }
            _stmt.step();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }

    public static final Unit applyUpdate(ChatDaoImpl dao, CrmChatRecord chat, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        dao.updateAdapter.handle(_connection, chat);
        return Unit.INSTANCE;
    }

    public static final Unit applyUpsert(ChatDaoImpl dao, CrmChatRecord chat, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        dao.upsertAdapter.upsert(_connection, chat);
        return Unit.INSTANCE;
    }

    /**
     * Same mapping and close handling as loadObservedChats; only the caller differs.
     */
    public static final List loadAllChats(String sql, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare(sql);
        try {
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            int _columnIndexOfUsers = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "users");
            int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
            int _columnIndexOfRead = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "read");
            int _columnIndexOfAllowEdit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allow_edit");
            int _columnIndexOfAvatar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avatar");
            int _columnIndexOfNotify = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notify");
            int _columnIndexOfSound = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sound");
            int _columnIndexOfUnreadCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unread_count");
            int _columnIndexOfLastMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_message_id");
            int _columnIndexOfLastMessageText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_message_text");
            int _columnIndexOfLastMessageTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_message_time");
            int _columnIndexOfLastMessageUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_message_user");
            int _columnIndexOfLastMessageRelatedType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_message_related_type");
            int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
            List result = new ArrayList();
            while (true) {
                boolean isNull = _stmt.step();
                if (isNull) {
                    String id = _stmt.getText(_columnIndexOfId);
                    String name = _stmt.getText(_columnIndexOfName);
                    String users = _stmt.getText(_columnIndexOfUsers);
                    String time = _stmt.getText(_columnIndexOfTime);
                    String read = _stmt.isNull(_columnIndexOfRead) ? null : _stmt.getText(_columnIndexOfRead);
                    boolean allowEdit = ((int) _stmt.getLong(_columnIndexOfAllowEdit)) != 0;
                    String avatar = _stmt.isNull(_columnIndexOfAvatar) ? null : _stmt.getText(_columnIndexOfAvatar);
                    boolean notify = ((int) _stmt.getLong(_columnIndexOfNotify)) != 0;
                    boolean sound = ((int) _stmt.getLong(_columnIndexOfSound)) != 0;
                    int unreadCount = (int) _stmt.getLong(_columnIndexOfUnreadCount);
                    String lastMessageId = _stmt.isNull(_columnIndexOfLastMessageId) ? null : _stmt.getText(_columnIndexOfLastMessageId);
                    String lastMessageText = _stmt.isNull(_columnIndexOfLastMessageText) ? null : _stmt.getText(_columnIndexOfLastMessageText);
                    String lastMessageTime = _stmt.isNull(_columnIndexOfLastMessageTime) ? null : _stmt.getText(_columnIndexOfLastMessageTime);
                    Long lastMessageUser = _stmt.isNull(_columnIndexOfLastMessageUser) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfLastMessageUser));
                    String lastMessageRelatedType = _stmt.isNull(_columnIndexOfLastMessageRelatedType) ? null : _stmt.getText(_columnIndexOfLastMessageRelatedType);
                    CrmChatRecord _item = new CrmChatRecord(id, name, users, time, read, allowEdit, avatar, notify, sound, unreadCount, lastMessageId, lastMessageText, lastMessageTime, lastMessageUser, lastMessageRelatedType, _stmt.getLong(_columnIndexOfUpdatedAt));
                    result.add(_item);
                } else {
                    _stmt.close();
                    return result;
                }
            }
        } catch (Throwable th) {
            _stmt.close();
            throw th;
        }
    }

    @Override
    public CrmChatRecord getChat(final String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        final String str = "SELECT * FROM crm_chats WHERE id = ?";
        return (CrmChatRecord) androidx.room.util.DBUtil.performBlocking(this.database, true, false, connection -> loadChat(str, id, (SQLiteConnection) connection));
    }

    /**
     * The id is bound before the columns are resolved. Only the first row is read, and null is
     * returned when no row matches.
     */
    public static final CrmChatRecord loadChat(String sql, String chatId, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare(sql);
        try {
            _stmt.bindText(1, chatId);
            int _columnIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfName = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            int _columnIndexOfUsers = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "users");
            int _columnIndexOfTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "time");
            int _columnIndexOfRead = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "read");
            int _columnIndexOfAllowEdit = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "allow_edit");
            int _columnIndexOfAvatar = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avatar");
            int _columnIndexOfNotify = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "notify");
            int _columnIndexOfSound = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "sound");
            int _columnIndexOfUnreadCount = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "unread_count");
            int _columnIndexOfLastMessageId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_message_id");
            int _columnIndexOfLastMessageText = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_message_text");
            int _columnIndexOfLastMessageTime = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_message_time");
            int _columnIndexOfLastMessageUser = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_message_user");
            int _columnIndexOfLastMessageRelatedType = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "last_message_related_type");
            int _columnIndexOfUpdatedAt = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "updated_at");
            CrmChatRecord _result = null;
            boolean _isNull = _stmt.step();
            if (_isNull) {
                String id = _stmt.getText(_columnIndexOfId);
                String name = _stmt.getText(_columnIndexOfName);
                String users = _stmt.getText(_columnIndexOfUsers);
                String time = _stmt.getText(_columnIndexOfTime);
                String read = _stmt.isNull(_columnIndexOfRead) ? null : _stmt.getText(_columnIndexOfRead);
                boolean allowEdit = ((int) _stmt.getLong(_columnIndexOfAllowEdit)) != 0;
                String avatar = _stmt.isNull(_columnIndexOfAvatar) ? null : _stmt.getText(_columnIndexOfAvatar);
                boolean notify = ((int) _stmt.getLong(_columnIndexOfNotify)) != 0;
                boolean sound = ((int) _stmt.getLong(_columnIndexOfSound)) != 0;
                int unreadCount = (int) _stmt.getLong(_columnIndexOfUnreadCount);
                String lastMessageId = _stmt.isNull(_columnIndexOfLastMessageId) ? null : _stmt.getText(_columnIndexOfLastMessageId);
                String lastMessageText = _stmt.isNull(_columnIndexOfLastMessageText) ? null : _stmt.getText(_columnIndexOfLastMessageText);
                String lastMessageTime = _stmt.isNull(_columnIndexOfLastMessageTime) ? null : _stmt.getText(_columnIndexOfLastMessageTime);
                Long lastMessageUser = _stmt.isNull(_columnIndexOfLastMessageUser) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfLastMessageUser));
                String lastMessageRelatedType = _stmt.isNull(_columnIndexOfLastMessageRelatedType) ? null : _stmt.getText(_columnIndexOfLastMessageRelatedType);
                _result = new CrmChatRecord(id, name, users, time, read, allowEdit, avatar, notify, sound, unreadCount, lastMessageId, lastMessageText, lastMessageTime, lastMessageUser, lastMessageRelatedType, _stmt.getLong(_columnIndexOfUpdatedAt));
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Position 1 is updatedAt and 2 is chatId, matching the order of ? in the SQL passed in by
     * incrementUnreadCount.
     */
    public static final Unit bumpUnreadCount(String sql, long updatedAt, String chatId, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare(sql);
        try {
            _stmt.bindLong(1, updatedAt);
            _stmt.bindText(2, chatId);
            _stmt.step();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Positions 1–5 follow the SET order of the last_message_* columns, 6 is updated_at and 7 is
     * the WHERE id. Null and non-null arguments take different bind calls. All six columns are
     * written on every call.
     */
    public static final Unit writeLastMessage(String lastMessageId, String lastMessageText, String lastMessageTime, Long lastMessageUser, String lastMessageRelatedType, long updatedAt, String chatId, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare("\n        UPDATE crm_chats SET\n            last_message_id = ?,\n            last_message_text = ?,\n            last_message_time = ?,\n            last_message_user = ?,\n            last_message_related_type = ?,\n            updated_at = ?\n        WHERE id = ?\n    ");
        try {
            if (lastMessageId == null) {
                _stmt.bindNull(1);
            } else {
                _stmt.bindText(1, lastMessageId);
            }
            if (lastMessageText == null) {
                _stmt.bindNull(2);
            } else {
                _stmt.bindText(2, lastMessageText);
            }
            if (lastMessageTime == null) {
                _stmt.bindNull(3);
            } else {
                _stmt.bindText(3, lastMessageTime);
            }
            if (lastMessageUser == null) {
                _stmt.bindNull(4);
            } else {
                _stmt.bindLong(4, lastMessageUser.longValue());
            }
            if (lastMessageRelatedType == null) {
                _stmt.bindNull(5);
            } else {
                _stmt.bindText(5, lastMessageRelatedType);
            }
            _stmt.bindLong(6, updatedAt);
            _stmt.bindText(7, chatId);
            _stmt.step();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }

    public static final Unit resetUnreadCount(String chatId, SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement _stmt = _connection.prepare("UPDATE crm_chats SET unread_count = 0 WHERE id = ?");
        try {
            _stmt.bindText(1, chatId);
            _stmt.step();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }
}
