package app.chat.db;

import Lb.t;

import androidx.room.f_2;

import hb.h_2;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.tableversion.C_2;
import app.tableversion.j_2;

import r3.n_2;

import v3.e_2;

/**
 * Column names id, name, avatar and current must match the insert adapter's column list.
 */
public final class CrmChatUserDaoImpl implements CrmChatUserDao {
    public final C_2 __db;
    public final j_2 __insertAdapterOfCrmChatUserRecord;
    public static final int DEFAULT_SIZE;
    public static final Companion Companion = new Companion(null);

    static {
        DEFAULT_SIZE = 8;
    }

    public CrmChatUserDaoImpl(C_2 __db) {
        Intrinsics.f(__db, "__db");
        this.__db = __db;
        this.__insertAdapterOfCrmChatUserRecord = new CrmChatUserInsertAdapter();
    }

    /**
     * Positions start at 1 and advance once per id, in list order. The SQL text must therefore
     * hold exactly ids.size() parameters.
     */
    public static final Unit deleteExceptQuery$lambda$4(String str, List list, v3.b_2 _connection) {
        Intrinsics.f(_connection, "_connection");
        e_2 statementE1 = _connection.e1(str);
        try {
            Iterator it = list.iterator();
            int i = 1;
            while (it.hasNext()) {
                statementE1.k(i, ((Number) it.next()).longValue());
                i++;
            }
            statementE1.X0();
            return Unit.a;
        } finally {
            statementE1.close();
        }
    }

    public static final List findByIds$lambda$2(String str, List list, v3.b_2 _connection) {
        Intrinsics.f(_connection, "_connection");
        e_2 statementE1 = _connection.e1(str);
        try {
            Iterator it = list.iterator();
            int i = 1;
            while (it.hasNext()) {
                statementE1.k(i, ((Number) it.next()).longValue());
                i++;
            }
            int columnIndexOrThrow = r3.j_2.c(statementE1, "id");
            int columnIndexOrThrow2 = r3.j_2.c(statementE1, "name");
            int columnIndexOrThrow3 = r3.j_2.c(statementE1, "avatar");
            int columnIndexOrThrow4 = r3.j_2.c(statementE1, "current");
            ArrayList arrayList = new ArrayList();
            while (statementE1.X0()) {
                // avatar keeps its null, and any non-zero current reads back as true.
                arrayList.add(new CrmChatUserRecord(statementE1.getLong(columnIndexOrThrow), statementE1.t0(columnIndexOrThrow2), statementE1.isNull(columnIndexOrThrow3) ? null : statementE1.t0(columnIndexOrThrow3), ((int) statementE1.getLong(columnIndexOrThrow4)) != 0));
            }
            return arrayList;
        } finally {
            statementE1.close();
        }
    }

    public static final Unit insertAll$lambda$1(CrmChatUserDaoImpl crmChatUserDaoImpl, List list, v3.b_2 _connection) {
        Intrinsics.f(_connection, "_connection");
        crmChatUserDaoImpl.__insertAdapterOfCrmChatUserRecord.c(_connection, list);
        return Unit.a;
    }

    public static final List observeAll$lambda$5(String str, v3.b_2 _connection) {
        Intrinsics.f(_connection, "_connection");
        e_2 statementE1 = _connection.e1(str);
        try {
            int columnIndexOrThrow = r3.j_2.c(statementE1, "id");
            int columnIndexOrThrow2 = r3.j_2.c(statementE1, "name");
            int columnIndexOrThrow3 = r3.j_2.c(statementE1, "avatar");
            int columnIndexOrThrow4 = r3.j_2.c(statementE1, "current");
            ArrayList arrayList = new ArrayList();
            while (statementE1.X0()) {
                arrayList.add(new CrmChatUserRecord(statementE1.getLong(columnIndexOrThrow), statementE1.t0(columnIndexOrThrow2), statementE1.isNull(columnIndexOrThrow3) ? null : statementE1.t0(columnIndexOrThrow3), ((int) statementE1.getLong(columnIndexOrThrow4)) != 0));
            }
            return arrayList;
        } finally {
            statementE1.close();
        }
    }

    public static final CrmChatUserRecord observeById$lambda$3(String str, long j, v3.b_2 _connection) {
        Intrinsics.f(_connection, "_connection");
        e_2 statementE1 = _connection.e1(str);
        try {
            statementE1.k(1, j);
            int columnIndexOrThrow = r3.j_2.c(statementE1, "id");
            int columnIndexOrThrow2 = r3.j_2.c(statementE1, "name");
            int columnIndexOrThrow3 = r3.j_2.c(statementE1, "avatar");
            int columnIndexOrThrow4 = r3.j_2.c(statementE1, "current");
            CrmChatUserRecord crmChatUserRecord = null;
            // At most one record is taken. The result stays null unless this branch runs.
            if (statementE1.X0()) {
                crmChatUserRecord = new CrmChatUserRecord(statementE1.getLong(columnIndexOrThrow), statementE1.t0(columnIndexOrThrow2), statementE1.isNull(columnIndexOrThrow3) ? null : statementE1.t0(columnIndexOrThrow3), ((int) statementE1.getLong(columnIndexOrThrow4)) != 0);
            }
            return crmChatUserRecord;
        } finally {
            statementE1.close();
        }
    }

    @Override // app.chat.db.CrmChatUserDao
    public void deleteExcept(List<Long> ids) {
        Intrinsics.f(ids, "ids");
        StringBuilder sb = new StringBuilder();
        sb.append("DELETE FROM crm_chat_users WHERE id NOT IN (");
        // The parameter count is taken from ids.size() and matches the binding loop in
        // deleteExceptQuery$lambda$4. The list must not change size before that loop runs.
        n_2.a(sb, ids.size());
        sb.append(")");
        final String string = sb.toString();
        Intrinsics.e(string, "toString(...)");
        r3.b_2.d(this.__db, false, true, connection -> CrmChatUserDaoImpl.deleteExceptQuery$lambda$4(string, ids, (v3.b_2) connection));
    }

    @Override // app.chat.db.CrmChatUserDao
    public CrmChatUserRecord findById(final long id) {
        return (CrmChatUserRecord) r3.b_2.d(this.__db, true, false, connection -> CrmChatUserDaoImpl.observeById$lambda$3("SELECT * FROM crm_chat_users WHERE id = ?", id, (v3.b_2) connection));
    }

    @Override // app.chat.db.CrmChatUserDao
    public List<CrmChatUserRecord> findByIds(final List<Long> ids) {
        Intrinsics.f(ids, "ids");
        StringBuilder sb = new StringBuilder();
        sb.append("SELECT * FROM crm_chat_users WHERE id IN (");
        // Sized from ids.size() to match the binding loop in findByIds$lambda$2.
        n_2.a(sb, ids.size());
        sb.append(")");
        final String string = sb.toString();
        Intrinsics.e(string, "toString(...)");
        return (List) r3.b_2.d(this.__db, true, false, connection -> CrmChatUserDaoImpl.findByIds$lambda$2(string, ids, (v3.b_2) connection));
    }

    @Override // app.chat.db.CrmChatUserDao
    public void insertAll(final List<CrmChatUserRecord> users) {
        Intrinsics.f(users, "users");
        r3.b_2.d(this.__db, false, true, connection -> CrmChatUserDaoImpl.insertAll$lambda$1(this, users, (v3.b_2) connection));
    }

    @Override // app.chat.db.CrmChatUserDao
    public h_2 observeAll() {
        // Rows sharing a name have no fixed order under ORDER BY name alone.
        return f_2.a.a(this.__db, false, new String[]{"crm_chat_users"}, connection -> CrmChatUserDaoImpl.observeAll$lambda$5("SELECT * FROM crm_chat_users ORDER BY name ASC", (v3.b_2) connection));
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final List getDefaultList() {
            return t.m();
        }
    }
}
