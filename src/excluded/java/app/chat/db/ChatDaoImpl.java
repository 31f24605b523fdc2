package app.chat.db;

import androidx.room.f_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.tableversion.C_2;
import app.tableversion.h_2;
import app.tableversion.l_2;

import r3.j_2;
import r3.n_2;

import v3.b_2;
import v3.e_2;

/**
 * DAO over the crm_chats table. Writes go through r3.b_2.d with (false, true) and reads with
 * (true, false). Each lambda gets the connection and closes every statement it prepares.
 */
public final class ChatDaoImpl implements ChatStore {
    public static final Companion Companion = new Companion(null);
    public static final int STABILITY = 8;
    public final C_2 database;
    public final h_2 updateAdapter;
    public final l_2 upsertAdapter;

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        public final List emptyList() {
            return CollectionsKt.emptyList();
        }
    }

    public ChatDaoImpl(C_2 database) {
        Intrinsics.checkNotNullParameter(database, "__db");
        this.database = database;
        this.updateAdapter = new ChatUpdateAdapter();
        // Both adapters handed to l_2 fill positions 1–16 from the same record fields in the same
        // order. Only the update one adds the id again at 17 for its WHERE.
        this.upsertAdapter = new l_2(new ChatInsertAdapter(), new ChatUpsertAdapter());
    }

    @Override
    public void replaceAll(final List chats) {
        Intrinsics.checkNotNullParameter(chats, "chats");
        r3.b_2.d(this.database, false, true, connection -> upsertChats(this, chats, (b_2) connection));
    }

    @Override
    public void removeChat(final String id) {
        Intrinsics.checkNotNullParameter(id, "id");
        r3.b_2.d(this.database, false, true, connection -> deleteChat(id, (b_2) connection));
    }

    /**
     * muted = true stores 1 in notify. The loaders read any nonzero notify back as true, so a
     * loaded record's notify equals the last muted value written.
     */
    @Override
    public void setMuted(final String chatId, final boolean muted) {
        Intrinsics.checkNotNullParameter(chatId, "chatId");
        r3.b_2.d(this.database, false, true, connection -> updateNotify(muted, chatId, (b_2) connection));
    }

    @Override
    public hb.h_2 observeChats() {
        // observeChats and getAll share this SQL and the same row mapping, so change
        // loadObservedChats and loadAllChats together. Rows come newest updated_at first.
        final String str = "SELECT * FROM crm_chats ORDER BY updated_at DESC";
        // The string array names crm_chats, the only table this query reads.
        return f_2.a.a(this.database, false, new String[]{"crm_chats"}, connection -> loadObservedChats(str, (b_2) connection));
    }

    // Deletes every chat whose id is not in ids.
    @Override
    public void insertAll(final List ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        // The statement text is built on every call because it depends on ids.size().
        // deleteChatsNotIn binds the ids in the list's iteration order.
        StringBuilder builder = new StringBuilder();
        builder.append("DELETE FROM crm_chats WHERE id NOT IN (");
        n_2.a(builder, ids.size());
        final String sql = builder.append(")").toString();
        r3.b_2.d(this.database, false, true, connection -> deleteChatsNotIn(sql, ids, (b_2) connection));
    }

    @Override
    public void insertChat(final CrmChatRecord chat) {
        Intrinsics.checkNotNullParameter(chat, "chat");
        r3.b_2.d(this.database, false, true, connection -> applyUpdate(this, chat, (b_2) connection));
    }

    @Override
    public List getAll() {
        final String str = "SELECT * FROM crm_chats ORDER BY updated_at DESC";
        return (List) r3.b_2.d(this.database, true, false, connection -> loadAllChats(str, (b_2) connection));
    }

    @Override
    public void incrementUnreadCount(final String chatId, final long updatedAt) {
        Intrinsics.checkNotNullParameter(chatId, "chatId");
        // The increment happens inside the UPDATE, so no read-then-write in Java is needed. An
        // unknown chatId matches no row and raises nothing.
        r3.b_2.d(this.database, false, true, connection -> bumpUnreadCount("UPDATE crm_chats SET unread_count = unread_count + 1, updated_at = ? WHERE id = ?", updatedAt, chatId, (b_2) connection));
    }

    @Override
    public void updateLastMessage(final String chatId, final String lastMessageId, final String lastMessageText, final String lastMessageTime, final Long lastMessageUser, final String lastMessageRelatedType, final long updatedAt) {
        Intrinsics.checkNotNullParameter(chatId, "chatId");
        r3.b_2.d(this.database, false, true, connection -> writeLastMessage(lastMessageId, lastMessageText, lastMessageTime, lastMessageUser, lastMessageRelatedType, updatedAt, chatId, (b_2) connection));
    }

    /**
     * Only unread_count is reset to 0. The row, its last_message_* columns and updated_at are left
     * as they are.
     */
    @Override
    public void clearChat(final String chatId) {
        Intrinsics.checkNotNullParameter(chatId, "chatId");
        r3.b_2.d(this.database, false, true, connection -> resetUnreadCount(chatId, (b_2) connection));
    }

    @Override
    public void updateChat(final CrmChatRecord chat) {
        Intrinsics.checkNotNullParameter(chat, "chat");
        r3.b_2.d(this.database, false, true, connection -> applyUpsert(this, chat, (b_2) connection));
    }

    /**
     * Hands the whole list to the adapter in a single call.
     */
    public static final Unit upsertChats(ChatDaoImpl dao, List list, b_2 _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        dao.upsertAdapter.b(_connection, list);
        return Unit.INSTANCE;
    }

    /**
     * Deleting an id that has no row affects nothing and is not an error.
     */
    public static final Unit deleteChat(String id, b_2 _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        e_2 _stmt = _connection.e1("DELETE FROM crm_chats WHERE id = ?");
        try {
            _stmt.T(1, id);
            _stmt.X0();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }

    public static final Unit updateNotify(boolean muted, String chatId, b_2 _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        e_2 _stmt = _connection.e1("UPDATE crm_chats SET notify = ? WHERE id = ?");
        try {
            _stmt.k(1, muted ? 1L : 0L);
            _stmt.T(2, chatId);
            _stmt.X0();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }

    /**
     * Column positions are looked up by name once, before the loop. They follow the SELECT *
     * result, not the field order of CrmChatRecord.
     */
    public static final List loadObservedChats(String sql, b_2 _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        e_2 _stmt = _connection.e1(sql);
        try {
            int _columnIndexOfId = j_2.c(_stmt, "id");
            int _columnIndexOfName = j_2.c(_stmt, "name");
            int _columnIndexOfUsers = j_2.c(_stmt, "users");
            int _columnIndexOfTime = j_2.c(_stmt, "time");
            int _columnIndexOfRead = j_2.c(_stmt, "read");
            int _columnIndexOfAllowEdit = j_2.c(_stmt, "allow_edit");
            int _columnIndexOfAvatar = j_2.c(_stmt, "avatar");
            int _columnIndexOfNotify = j_2.c(_stmt, "notify");
            int _columnIndexOfSound = j_2.c(_stmt, "sound");
            int _columnIndexOfUnreadCount = j_2.c(_stmt, "unread_count");
            int _columnIndexOfLastMessageId = j_2.c(_stmt, "last_message_id");
            int _columnIndexOfLastMessageText = j_2.c(_stmt, "last_message_text");
            int _columnIndexOfLastMessageTime = j_2.c(_stmt, "last_message_time");
            int _columnIndexOfLastMessageUser = j_2.c(_stmt, "last_message_user");
            int _columnIndexOfLastMessageRelatedType = j_2.c(_stmt, "last_message_related_type");
            int _columnIndexOfUpdatedAt = j_2.c(_stmt, "updated_at");
            List result = new ArrayList();
            while (true) {
                // Despite its name, isNull is true while a row is available. False means the rows
                // are exhausted, and the collected list is returned.
                boolean isNull = _stmt.X0();
                if (isNull) {
                    // id, name, users, time and updated_at are read with no null check. The other
                    // text columns and last_message_user turn SQL NULL into Java null.
                    String id = _stmt.t0(_columnIndexOfId);
                    String name = _stmt.t0(_columnIndexOfName);
                    String users = _stmt.t0(_columnIndexOfUsers);
                    String time = _stmt.t0(_columnIndexOfTime);
                    String read = _stmt.isNull(_columnIndexOfRead) ? null : _stmt.t0(_columnIndexOfRead);
                    // Booleans are stored as integers, and any nonzero value is true. The long is
                    // cast to int first, so 4294967296 (2^32) truncates to 0 and reads as false.
                    boolean allowEdit = ((int) _stmt.getLong(_columnIndexOfAllowEdit)) != 0;
                    String avatar = _stmt.isNull(_columnIndexOfAvatar) ? null : _stmt.t0(_columnIndexOfAvatar);
                    boolean notify = ((int) _stmt.getLong(_columnIndexOfNotify)) != 0;
                    boolean sound = ((int) _stmt.getLong(_columnIndexOfSound)) != 0;
                    // unread_count is narrowed the same way. Values above Integer.MAX_VALUE wrap;
                    // for example, 2147483648 becomes -2147483648.
                    int unreadCount = (int) _stmt.getLong(_columnIndexOfUnreadCount);
                    String lastMessageId = _stmt.isNull(_columnIndexOfLastMessageId) ? null : _stmt.t0(_columnIndexOfLastMessageId);
                    String lastMessageText = _stmt.isNull(_columnIndexOfLastMessageText) ? null : _stmt.t0(_columnIndexOfLastMessageText);
                    String lastMessageTime = _stmt.isNull(_columnIndexOfLastMessageTime) ? null : _stmt.t0(_columnIndexOfLastMessageTime);
                    Long lastMessageUser = _stmt.isNull(_columnIndexOfLastMessageUser) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfLastMessageUser));
                    String lastMessageRelatedType = _stmt.isNull(_columnIndexOfLastMessageRelatedType) ? null : _stmt.t0(_columnIndexOfLastMessageRelatedType);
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
    public static final Unit deleteChatsNotIn(String sql, List list, b_2 _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        e_2 _stmt = _connection.e1(sql);
        try {
            int _argIndex = 1;
            Iterator it = list.iterator();
            while (it.hasNext()) {
                String item = (String) it.next();
                _stmt.T(_argIndex, item);
                _argIndex++;
            }
            _stmt.X0();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }

    public static final Unit applyUpdate(ChatDaoImpl dao, CrmChatRecord chat, b_2 _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        dao.updateAdapter.c(_connection, chat);
        return Unit.INSTANCE;
    }

    public static final Unit applyUpsert(ChatDaoImpl dao, CrmChatRecord chat, b_2 _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        dao.upsertAdapter.c(_connection, chat);
        return Unit.INSTANCE;
    }

    /**
     * Same mapping and close handling as loadObservedChats; only the caller differs.
     */
    public static final List loadAllChats(String sql, b_2 _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        e_2 _stmt = _connection.e1(sql);
        try {
            int _columnIndexOfId = j_2.c(_stmt, "id");
            int _columnIndexOfName = j_2.c(_stmt, "name");
            int _columnIndexOfUsers = j_2.c(_stmt, "users");
            int _columnIndexOfTime = j_2.c(_stmt, "time");
            int _columnIndexOfRead = j_2.c(_stmt, "read");
            int _columnIndexOfAllowEdit = j_2.c(_stmt, "allow_edit");
            int _columnIndexOfAvatar = j_2.c(_stmt, "avatar");
            int _columnIndexOfNotify = j_2.c(_stmt, "notify");
            int _columnIndexOfSound = j_2.c(_stmt, "sound");
            int _columnIndexOfUnreadCount = j_2.c(_stmt, "unread_count");
            int _columnIndexOfLastMessageId = j_2.c(_stmt, "last_message_id");
            int _columnIndexOfLastMessageText = j_2.c(_stmt, "last_message_text");
            int _columnIndexOfLastMessageTime = j_2.c(_stmt, "last_message_time");
            int _columnIndexOfLastMessageUser = j_2.c(_stmt, "last_message_user");
            int _columnIndexOfLastMessageRelatedType = j_2.c(_stmt, "last_message_related_type");
            int _columnIndexOfUpdatedAt = j_2.c(_stmt, "updated_at");
            List result = new ArrayList();
            while (true) {
                boolean isNull = _stmt.X0();
                if (isNull) {
                    String id = _stmt.t0(_columnIndexOfId);
                    String name = _stmt.t0(_columnIndexOfName);
                    String users = _stmt.t0(_columnIndexOfUsers);
                    String time = _stmt.t0(_columnIndexOfTime);
                    String read = _stmt.isNull(_columnIndexOfRead) ? null : _stmt.t0(_columnIndexOfRead);
                    boolean allowEdit = ((int) _stmt.getLong(_columnIndexOfAllowEdit)) != 0;
                    String avatar = _stmt.isNull(_columnIndexOfAvatar) ? null : _stmt.t0(_columnIndexOfAvatar);
                    boolean notify = ((int) _stmt.getLong(_columnIndexOfNotify)) != 0;
                    boolean sound = ((int) _stmt.getLong(_columnIndexOfSound)) != 0;
                    int unreadCount = (int) _stmt.getLong(_columnIndexOfUnreadCount);
                    String lastMessageId = _stmt.isNull(_columnIndexOfLastMessageId) ? null : _stmt.t0(_columnIndexOfLastMessageId);
                    String lastMessageText = _stmt.isNull(_columnIndexOfLastMessageText) ? null : _stmt.t0(_columnIndexOfLastMessageText);
                    String lastMessageTime = _stmt.isNull(_columnIndexOfLastMessageTime) ? null : _stmt.t0(_columnIndexOfLastMessageTime);
                    Long lastMessageUser = _stmt.isNull(_columnIndexOfLastMessageUser) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfLastMessageUser));
                    String lastMessageRelatedType = _stmt.isNull(_columnIndexOfLastMessageRelatedType) ? null : _stmt.t0(_columnIndexOfLastMessageRelatedType);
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
        return (CrmChatRecord) r3.b_2.d(this.database, true, false, connection -> loadChat(str, id, (b_2) connection));
    }

    /**
     * The id is bound before the columns are resolved. Only the first row is read, and null is
     * returned when no row matches.
     */
    public static final CrmChatRecord loadChat(String sql, String chatId, b_2 _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        e_2 _stmt = _connection.e1(sql);
        try {
            _stmt.T(1, chatId);
            int _columnIndexOfId = j_2.c(_stmt, "id");
            int _columnIndexOfName = j_2.c(_stmt, "name");
            int _columnIndexOfUsers = j_2.c(_stmt, "users");
            int _columnIndexOfTime = j_2.c(_stmt, "time");
            int _columnIndexOfRead = j_2.c(_stmt, "read");
            int _columnIndexOfAllowEdit = j_2.c(_stmt, "allow_edit");
            int _columnIndexOfAvatar = j_2.c(_stmt, "avatar");
            int _columnIndexOfNotify = j_2.c(_stmt, "notify");
            int _columnIndexOfSound = j_2.c(_stmt, "sound");
            int _columnIndexOfUnreadCount = j_2.c(_stmt, "unread_count");
            int _columnIndexOfLastMessageId = j_2.c(_stmt, "last_message_id");
            int _columnIndexOfLastMessageText = j_2.c(_stmt, "last_message_text");
            int _columnIndexOfLastMessageTime = j_2.c(_stmt, "last_message_time");
            int _columnIndexOfLastMessageUser = j_2.c(_stmt, "last_message_user");
            int _columnIndexOfLastMessageRelatedType = j_2.c(_stmt, "last_message_related_type");
            int _columnIndexOfUpdatedAt = j_2.c(_stmt, "updated_at");
            CrmChatRecord _result = null;
            boolean _isNull = _stmt.X0();
            if (_isNull) {
                String id = _stmt.t0(_columnIndexOfId);
                String name = _stmt.t0(_columnIndexOfName);
                String users = _stmt.t0(_columnIndexOfUsers);
                String time = _stmt.t0(_columnIndexOfTime);
                String read = _stmt.isNull(_columnIndexOfRead) ? null : _stmt.t0(_columnIndexOfRead);
                boolean allowEdit = ((int) _stmt.getLong(_columnIndexOfAllowEdit)) != 0;
                String avatar = _stmt.isNull(_columnIndexOfAvatar) ? null : _stmt.t0(_columnIndexOfAvatar);
                boolean notify = ((int) _stmt.getLong(_columnIndexOfNotify)) != 0;
                boolean sound = ((int) _stmt.getLong(_columnIndexOfSound)) != 0;
                int unreadCount = (int) _stmt.getLong(_columnIndexOfUnreadCount);
                String lastMessageId = _stmt.isNull(_columnIndexOfLastMessageId) ? null : _stmt.t0(_columnIndexOfLastMessageId);
                String lastMessageText = _stmt.isNull(_columnIndexOfLastMessageText) ? null : _stmt.t0(_columnIndexOfLastMessageText);
                String lastMessageTime = _stmt.isNull(_columnIndexOfLastMessageTime) ? null : _stmt.t0(_columnIndexOfLastMessageTime);
                Long lastMessageUser = _stmt.isNull(_columnIndexOfLastMessageUser) ? null : Long.valueOf(_stmt.getLong(_columnIndexOfLastMessageUser));
                String lastMessageRelatedType = _stmt.isNull(_columnIndexOfLastMessageRelatedType) ? null : _stmt.t0(_columnIndexOfLastMessageRelatedType);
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
    public static final Unit bumpUnreadCount(String sql, long updatedAt, String chatId, b_2 _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        e_2 _stmt = _connection.e1(sql);
        try {
            _stmt.k(1, updatedAt);
            _stmt.T(2, chatId);
            _stmt.X0();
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
    public static final Unit writeLastMessage(String lastMessageId, String lastMessageText, String lastMessageTime, Long lastMessageUser, String lastMessageRelatedType, long updatedAt, String chatId, b_2 _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        e_2 _stmt = _connection.e1("\n        UPDATE crm_chats SET\n            last_message_id = ?,\n            last_message_text = ?,\n            last_message_time = ?,\n            last_message_user = ?,\n            last_message_related_type = ?,\n            updated_at = ?\n        WHERE id = ?\n    ");
        try {
            if (lastMessageId == null) {
                _stmt.m(1);
            } else {
                _stmt.T(1, lastMessageId);
            }
            if (lastMessageText == null) {
                _stmt.m(2);
            } else {
                _stmt.T(2, lastMessageText);
            }
            if (lastMessageTime == null) {
                _stmt.m(3);
            } else {
                _stmt.T(3, lastMessageTime);
            }
            if (lastMessageUser == null) {
                _stmt.m(4);
            } else {
                _stmt.k(4, lastMessageUser.longValue());
            }
            if (lastMessageRelatedType == null) {
                _stmt.m(5);
            } else {
                _stmt.T(5, lastMessageRelatedType);
            }
            _stmt.k(6, updatedAt);
            _stmt.T(7, chatId);
            _stmt.X0();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }

    public static final Unit resetUnreadCount(String chatId, b_2 _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        e_2 _stmt = _connection.e1("UPDATE crm_chats SET unread_count = 0 WHERE id = ?");
        try {
            _stmt.T(1, chatId);
            _stmt.X0();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }
}
