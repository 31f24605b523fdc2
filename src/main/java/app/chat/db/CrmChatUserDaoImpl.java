/*
 * Room-backed implementation of the user DAO over table crm_chat_users. Each blocking method
 * builds its SQL and passes a lambda to DBUtil.performBlocking. The lambda prepares the statement
 * on the given connection, binds parameters from index 1 in list order, maps rows and closes the
 * statement in finally. observeAll passes its lambda to RxRoom.createFlowable instead, and writes
 * go through CrmChatUserInsertAdapter. Row mapping is the same in every reader: id as long, name
 * as text, avatar nullable, and current as a nonzero integer.
 */
package app.chat.db;

import kotlin.reflect.KClass;
import java.util.List;

import kotlin.collections.CollectionsKt;

import androidx.room.rxjava3.RxRoom;

import io.reactivex.rxjava3.core.Flowable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertAdapter;

import androidx.room.util.StringUtil;

import androidx.sqlite.SQLiteStatement;

public final class CrmChatUserDaoImpl implements CrmChatUserDao {
    /**
     * Database whose connections run every query in this class.
     */
    public final RoomDatabase __db;
    /**
     * Only insertAll uses this; it writes each record with INSERT OR REPLACE.
     */
    public final EntityInsertAdapter __insertAdapterOfCrmChatUserRecord;
    public static final int DEFAULT_SIZE;
    public static final Companion Companion = new Companion(null);

    static {
        DEFAULT_SIZE = 8;
    }

    public CrmChatUserDaoImpl(RoomDatabase __db) {
        Intrinsics.checkNotNullParameter(__db, "__db");
        this.__db = __db;
        this.__insertAdapterOfCrmChatUserRecord = new CrmChatUserInsertAdapter();
    }

    /**
     * Binds each id to placeholders 1 to n in list order, then steps once to run the DELETE;
     * finally closes the statement even if binding or stepping throws.
     */
    public static final Unit deleteExceptQuery$lambda$4(String str, List list, androidx.sqlite.SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement statementE1 = _connection.prepare(str);
        try {
            Iterator it = list.iterator();
            int i = 1;
            while (it.hasNext()) {
                statementE1.bindLong(i, ((Number) it.next()).longValue());
                i++;
            }
            statementE1.step();
            return Unit.INSTANCE;
        } finally {
            statementE1.close();
        }
    }

    public static final List findByIds$lambda$2(String str, List list, androidx.sqlite.SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement statementE1 = _connection.prepare(str);
        try {
            Iterator it = list.iterator();
            int i = 1;
            while (it.hasNext()) {
                statementE1.bindLong(i, ((Number) it.next()).longValue());
                i++;
            }
            // Columns are found by name, so the mapping does not depend on column order in the
            // table; a missing column throws.
            int columnIndexOrThrow = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementE1, "id");
            int columnIndexOrThrow2 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementE1, "name");
            int columnIndexOrThrow3 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementE1, "avatar");
            int columnIndexOrThrow4 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementE1, "current");
            ArrayList arrayList = new ArrayList();
            // The query has no ORDER BY, so rows come back in whatever order SQLite returns them.
            while (statementE1.step()) {
                // A SQL NULL avatar stays null, and any nonzero stored value of current reads as
                // true, so 1 gives true and 0 gives false.
                arrayList.add(new CrmChatUserRecord(statementE1.getLong(columnIndexOrThrow), statementE1.getText(columnIndexOrThrow2), statementE1.isNull(columnIndexOrThrow3) ? null : statementE1.getText(columnIndexOrThrow3), ((int) statementE1.getLong(columnIndexOrThrow4)) != 0));
            }
            return arrayList;
        } finally {
            statementE1.close();
        }
    }

    public static final Unit insertAll$lambda$1(CrmChatUserDaoImpl crmChatUserDaoImpl, List list, androidx.sqlite.SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        // The adapter binds and inserts every record of the list on this same connection.
        crmChatUserDaoImpl.__insertAdapterOfCrmChatUserRecord.insert(_connection, list);
        return Unit.INSTANCE;
    }

    public static final List observeAll$lambda$5(String str, androidx.sqlite.SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement statementE1 = _connection.prepare(str);
        try {
            int columnIndexOrThrow = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementE1, "id");
            int columnIndexOrThrow2 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementE1, "name");
            int columnIndexOrThrow3 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementE1, "avatar");
            int columnIndexOrThrow4 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementE1, "current");
            ArrayList arrayList = new ArrayList();
            while (statementE1.step()) {
                // Same row mapping as findByIds; rows arrive sorted by the ORDER BY in the query
                // that observeAll passes in.
                arrayList.add(new CrmChatUserRecord(statementE1.getLong(columnIndexOrThrow), statementE1.getText(columnIndexOrThrow2), statementE1.isNull(columnIndexOrThrow3) ? null : statementE1.getText(columnIndexOrThrow3), ((int) statementE1.getLong(columnIndexOrThrow4)) != 0));
            }
            return arrayList;
        } finally {
            statementE1.close();
        }
    }

    /**
     * findById calls this reader; it binds the single id at placeholder 1.
     */
    public static final CrmChatUserRecord observeById$lambda$3(String str, long j, androidx.sqlite.SQLiteConnection _connection) {
        Intrinsics.checkNotNullParameter(_connection, "_connection");
        SQLiteStatement statementE1 = _connection.prepare(str);
        try {
            statementE1.bindLong(1, j);
            int columnIndexOrThrow = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementE1, "id");
            int columnIndexOrThrow2 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementE1, "name");
            int columnIndexOrThrow3 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementE1, "avatar");
            int columnIndexOrThrow4 = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(statementE1, "current");
            CrmChatUserRecord crmChatUserRecord = null;
            // Steps only once, so a missing id leaves the result null.
            if (statementE1.step()) {
                crmChatUserRecord = new CrmChatUserRecord(statementE1.getLong(columnIndexOrThrow), statementE1.getText(columnIndexOrThrow2), statementE1.isNull(columnIndexOrThrow3) ? null : statementE1.getText(columnIndexOrThrow3), ((int) statementE1.getLong(columnIndexOrThrow4)) != 0);
            }
            return crmChatUserRecord;
        } finally {
            statementE1.close();
        }
    }

    @Override // app.chat.db.CrmChatUserDao
    public void deleteExcept(List<Long> ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        // Builds one placeholder per id, so ids [4, 9] give "DELETE FROM crm_chat_users WHERE id
        // NOT IN (?,?)". With an empty list the clause is NOT IN (), which SQLite treats as true
        // for every row, so all users are deleted.
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM crm_chat_users WHERE id NOT IN (");
        StringUtil.appendPlaceholders(sb, ids.size());
        sb.append(")");
        final String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        // Flags false and true run the write as not read-only and inside a transaction.
        androidx.room.util.DBUtil.performBlocking(this.__db, false, true, connection -> CrmChatUserDaoImpl.deleteExceptQuery$lambda$4(string, ids, (androidx.sqlite.SQLiteConnection) connection));
    }

    @Override // app.chat.db.CrmChatUserDao
    public CrmChatUserRecord findById(final long id) {
        // Runs read-only without a transaction and returns null when no row has this id.
        return (CrmChatUserRecord) androidx.room.util.DBUtil.performBlocking(this.__db, true, false, connection -> CrmChatUserDaoImpl.observeById$lambda$3("SELECT * FROM crm_chat_users WHERE id = ?", id, (androidx.sqlite.SQLiteConnection) connection));
    }

    @Override // app.chat.db.CrmChatUserDao
    public List<CrmChatUserRecord> findByIds(final List<Long> ids) {
        Intrinsics.checkNotNullParameter(ids, "ids");
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM crm_chat_users WHERE id IN (");
        // One placeholder per id; an empty list yields IN (), which matches no rows and returns an
        // empty list.
        StringUtil.appendPlaceholders(sb, ids.size());
        sb.append(")");
        final String string = sb.toString();
        Intrinsics.checkNotNullExpressionValue(string, "toString(...)");
        return (List) androidx.room.util.DBUtil.performBlocking(this.__db, true, false, connection -> CrmChatUserDaoImpl.findByIds$lambda$2(string, ids, (androidx.sqlite.SQLiteConnection) connection));
    }

    @Override // app.chat.db.CrmChatUserDao
    public void insertAll(final List<CrmChatUserRecord> users) {
        Intrinsics.checkNotNullParameter(users, "users");
        // The whole list is inserted in one transactional call, as a single performBlocking block.
        androidx.room.util.DBUtil.performBlocking(this.__db, false, true, connection -> CrmChatUserDaoImpl.insertAll$lambda$1(this, users, (androidx.sqlite.SQLiteConnection) connection));
    }

    @Override // app.chat.db.CrmChatUserDao
    public Flowable observeAll() {
        // The table name tells RxRoom which table's changes trigger a re-run of the query.
        return RxRoom.createFlowable(this.__db, false, new String[]{"crm_chat_users"}, connection -> CrmChatUserDaoImpl.observeAll$lambda$5("SELECT * FROM crm_chat_users ORDER BY name ASC", (androidx.sqlite.SQLiteConnection) connection));
    }

    public static final class Companion {
        /**
         * This DAO uses no type converters.
         */
        public final List<KClass<?>> getRequiredConverters() {
            return kotlin.collections.CollectionsKt.emptyList();
        }

        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final List getDefaultList() {
            return CollectionsKt.emptyList();
        }
    }
}
