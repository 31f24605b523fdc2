/*
 * Implements the contact DAO on a Room database by handing each operation a block that
 * DBUtil.performBlocking runs on a connection. Inserts go through CrmContactInsertAdapter. The
 * per-customer lookup, the per-customer delete and the full clear each prepare their own SQL, bind
 * the customer id where the SQL has a placeholder, step, and close the statement in a finally
 * block. The database and both adapters are built once in the constructor and reused across calls,
 * so no state changes between calls.
 */
package app.crm;

import kotlin.reflect.KClass;
import java.util.List;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertAdapter;

import androidx.sqlite.SQLiteStatement;

/**
 * Each operation passes its SQL to androidx.room.util.DBUtil.d. Reads pass (true, false) and writes pass (false,
 * true).
 */
public final class CrmContactDaoImpl implements CrmContactDao {
    public static final Companion Companion = new Companion(null);
    public static final int TABLE_VERSION = 8;
    public final androidx.room.EntityDeleteOrUpdateAdapter deleteAdapter;
    public final RoomDatabase database;
    public final EntityInsertAdapter insertAdapter;

    public CrmContactDaoImpl(RoomDatabase _db) {
        // Rejects a null database before any field is assigned.
        Intrinsics.checkNotNullParameter(_db, "__db");
        this.database = _db;
        // The adapter classes hold no fields of their own, so one instance of each can serve every
        // call.
        this.insertAdapter = new CrmContactInsertAdapter();
        this.deleteAdapter = new CrmContactDeleteAdapter();
    }

    /**
     * Runs inside the write block opened by insert. The adapter prepares its INSERT OR REPLACE
     * once on this connection, then binds and steps it for each record in the list.
     */
    public static final Unit insert$lambda$2(CrmContactDaoImpl this$0, List $contacts, androidx.sqlite.SQLiteConnection it) {
        Intrinsics.checkNotNullParameter(it, "_connection");
        this$0.insertAdapter.insert(it, $contacts);
        return Unit.INSTANCE;
    }

    @Override
    public void insert(List contacts) {
        Intrinsics.checkNotNullParameter(contacts, "contacts");
        // Runs in write mode inside a transaction, so the records of one call are either all
        // stored or, if one fails, none are. An empty list opens a transaction that writes
        // nothing.
        androidx.room.util.DBUtil.performBlocking(this.database, false, true, connection -> insert$lambda$2(this, contacts, (androidx.sqlite.SQLiteConnection) connection));
    }

    /**
     * Binds the customer id to the only placeholder and looks each of the four columns up by name,
     * so a change in table column order does not break the mapping. A missing column throws before
     * any row is read. Every matching row becomes one record, in result order, and no match yields
     * an empty list rather than null. The finally block closes the statement on every path.
     */
    public static final List getByCustomerId$lambda$5(String $sql, String $customerId, androidx.sqlite.SQLiteConnection it) {
        Intrinsics.checkNotNullParameter(it, "_connection");
        SQLiteStatement _stmt = it.prepare($sql);
        try {
            _stmt.bindText(1, $customerId);
            int _columnIndexOfId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfCustomerId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customer_id");
            int _columnIndexOfType = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            int _columnIndexOfValue = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "value");
            List _result = new ArrayList();
            while (_stmt.step()) {
                String _tmpId = _stmt.getText(_columnIndexOfId);
                String _tmpCustomerId = _stmt.getText(_columnIndexOfCustomerId);
                String _tmpType = _stmt.getText(_columnIndexOfType);
                String _tmpValue = _stmt.getText(_columnIndexOfValue);
                _result.add(new CrmContactRecord(_tmpId, _tmpCustomerId, _tmpType, _tmpValue));
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    @Override
    public List getByCustomerId(String customerId) {
        Intrinsics.checkNotNullParameter(customerId, "customerId");
        // Runs read-only with no transaction; the list is complete when this returns.
        return (List) androidx.room.util.DBUtil.performBlocking(this.database, true, false,
                connection -> getByCustomerId$lambda$5("SELECT * FROM crm_contacts WHERE customer_id = ?", customerId, (androidx.sqlite.SQLiteConnection) connection));
    }

    /**
     * One step runs the DELETE for every row of this customer; matching zero rows is not an error.
     */
    public static final Unit deleteByCustomerId$lambda$8(String $sql, String $customerId, androidx.sqlite.SQLiteConnection it) {
        Intrinsics.checkNotNullParameter(it, "_connection");
        SQLiteStatement _stmt = it.prepare($sql);
        try {
            _stmt.bindText(1, $customerId);
            _stmt.step();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }

    @Override
    public void deleteByCustomerId(String customerId) {
        Intrinsics.checkNotNullParameter(customerId, "customerId");
        androidx.room.util.DBUtil.performBlocking(this.database, false, true,
                connection -> deleteByCustomerId$lambda$8("DELETE FROM crm_contacts WHERE customer_id = ?", customerId, (androidx.sqlite.SQLiteConnection) connection));
    }

    /**
     * The SQL has no placeholder, so the statement is stepped once without binding and empties the
     * table.
     */
    public static final Unit clear$lambda$10(String $sql, androidx.sqlite.SQLiteConnection it) {
        Intrinsics.checkNotNullParameter(it, "_connection");
        SQLiteStatement _stmt = it.prepare($sql);
        try {
            _stmt.step();
            return Unit.INSTANCE;
        } finally {
            _stmt.close();
        }
    }

    @Override
    public void clear() {
        androidx.room.util.DBUtil.performBlocking(this.database, false, true, connection -> clear$lambda$10("DELETE FROM crm_contacts", (androidx.sqlite.SQLiteConnection) connection));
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

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker $constructor_marker) {
            this();
        }

        public final List emptyList() {
            return CollectionsKt.emptyList();
        }
    }
}
