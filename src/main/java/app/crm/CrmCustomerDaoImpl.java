/*
 * Stores and reads customer rows in a Room database, running each operation as a block on a
 * connection through DBUtil.performBlocking. Inserts and deletes hand whole lists to
 * CrmCustomerInsertAdapter and CrmCustomerDeleteAdapter. The by-id lookup, the sorted full listing
 * and the clear prepare their own SQL, map the 14 text columns into CrmCustomerRecord and close
 * the statement in a finally block. Reads run read-only without a transaction, while writes run in
 * a transaction. The database and both adapters are created once in the constructor and reused
 * across calls.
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

public final class CrmCustomerDaoImpl implements CrmCustomerDao {
    public static final Companion Companion = new Companion(null);
    public static final int TABLE_VERSION = 8;
    /**
     * Target of every performBlocking call in this class; assigned once and never replaced.
     */
    public final RoomDatabase database;
    /**
     * Used only by delete, which removes rows by each record's id.
     */
    public final androidx.room.EntityDeleteOrUpdateAdapter deleteAdapter;
    /**
     * Used only by insert.
     */
    public final EntityInsertAdapter insertAdapter;

    public CrmCustomerDaoImpl(RoomDatabase _db) {
        // Rejects a null database before any field is assigned.
        Intrinsics.checkNotNullParameter(_db, "__db");
        this.database = _db;
        this.insertAdapter = new CrmCustomerInsertAdapter();
        this.deleteAdapter = new CrmCustomerDeleteAdapter();
    }

    /**
     * Runs inside the write transaction opened by insert. The adapter prepares its INSERT OR
     * REPLACE once, then binds and steps it for each record, so a record that clashes with an
     * existing row on a unique key replaces that row instead of failing.
     */
    public static final Unit insert$lambda$7(CrmCustomerDaoImpl this$0, List $customers, androidx.sqlite.SQLiteConnection it) {
        Intrinsics.checkNotNullParameter(it, "_connection");
        this$0.insertAdapter.insert(it, $customers);
        return Unit.INSTANCE;
    }

    @Override
    public void insert(List customers) {
        Intrinsics.checkNotNullParameter(customers, "customers");
        // Write mode in a transaction: if any record fails, none from this call are kept. An empty
        // list still opens a transaction that writes nothing.
        androidx.room.util.DBUtil.performBlocking(this.database, false, true, connection -> insert$lambda$7(this, customers, (androidx.sqlite.SQLiteConnection) connection));
    }

    /**
     * Binds the numeric id to the one placeholder and looks all 14 columns up by name, so a change
     * in table column order does not break the mapping. A missing column makes
     * getColumnIndexOrThrow throw before any row is read. Only the first step is examined: if it
     * yields a row, that row becomes the record and any further rows are ignored; an empty result
     * returns null.
     */
    public static final CrmCustomerRecord getById$lambda$15(String $sql, long $id, androidx.sqlite.SQLiteConnection it) {
        Intrinsics.checkNotNullParameter(it, "_connection");
        SQLiteStatement _stmt = it.prepare($sql);
        try {
            _stmt.bindLong(1, $id);
            int _columnIndexOfId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfSubdomainId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subdomain_id");
            int _columnIndexOfName = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            int _columnIndexOfStatus = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
            int _columnIndexOfType = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            int _columnIndexOfResponsibleUserId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "responsible_user_id");
            int _columnIndexOfComment = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comment");
            int _columnIndexOfCountry = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country");
            int _columnIndexOfCity = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city");
            int _columnIndexOfAddress = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
            int _columnIndexOfEmail = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email");
            int _columnIndexOfPhone = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone");
            int _columnIndexOfCreatedAt = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
            int _columnIndexOfUriString = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uri_string");
            if (_stmt.step()) {
                String _tmpId = _stmt.getText(_columnIndexOfId);
                String _tmpSubdomainId = _stmt.getText(_columnIndexOfSubdomainId);
                String _tmpName = _stmt.getText(_columnIndexOfName);
                String _tmpStatus = _stmt.getText(_columnIndexOfStatus);
                String _tmpType = _stmt.getText(_columnIndexOfType);
                String _tmpResponsibleUserId = _stmt.getText(_columnIndexOfResponsibleUserId);
                String _tmpComment = _stmt.getText(_columnIndexOfComment);
                String _tmpCountry = _stmt.getText(_columnIndexOfCountry);
                String _tmpCity = _stmt.getText(_columnIndexOfCity);
                String _tmpAddress = _stmt.getText(_columnIndexOfAddress);
                String _tmpEmail = _stmt.getText(_columnIndexOfEmail);
                String _tmpPhone = _stmt.getText(_columnIndexOfPhone);
                String _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
                String _tmpUriString = _stmt.getText(_columnIndexOfUriString);
                // The constructor takes the values by position, so the order read above must match
                // the CrmCustomerRecord constructor's parameter order.
                return new CrmCustomerRecord(_tmpId, _tmpSubdomainId, _tmpName, _tmpStatus, _tmpType, _tmpResponsibleUserId, _tmpComment, _tmpCountry, _tmpCity, _tmpAddress, _tmpEmail, _tmpPhone, _tmpCreatedAt, _tmpUriString);
            }
            // Null is how getById reports that no row matched; the repository turns it into an
            // empty Maybe.
            return null;
        } finally {
            // Closes the statement on the record return, the null return and any exception alike.
            _stmt.close();
        }
    }

    @Override
    public CrmCustomerRecord getById(long id) {
        // Read-only and outside a transaction; returns null when no customer has this id.
        return (CrmCustomerRecord) androidx.room.util.DBUtil.performBlocking(this.database, true, false,
                connection -> getById$lambda$15("select * from crm_customers where id = ?", id, (androidx.sqlite.SQLiteConnection) connection));
    }

    /**
     * handleMultiple runs the adapter's DELETE once per record, binding only its id. The other
     * fields of the passed records do not affect which row is removed, and an id that matches no
     * row deletes nothing.
     */
    public static final Unit delete$lambda$17(CrmCustomerDaoImpl this$0, List $customers, androidx.sqlite.SQLiteConnection it) {
        Intrinsics.checkNotNullParameter(it, "_connection");
        this$0.deleteAdapter.handleMultiple(it, $customers);
        return Unit.INSTANCE;
    }

    @Override
    public void delete(List customers) {
        Intrinsics.checkNotNullParameter(customers, "customers");
        // All deletes from one call share a single write transaction.
        androidx.room.util.DBUtil.performBlocking(this.database, false, true, connection -> delete$lambda$17(this, customers, (androidx.sqlite.SQLiteConnection) connection));
    }

    /**
     * The statement has no placeholder, so it is stepped once without binding and removes every
     * customer row. Child tables are not touched here; the repository clears them with their own
     * DAOs.
     */
    public static final Unit clear$lambda$19(String $sql, androidx.sqlite.SQLiteConnection it) {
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
        androidx.room.util.DBUtil.performBlocking(this.database, false, true, connection -> clear$lambda$19("delete from crm_customers", (androidx.sqlite.SQLiteConnection) connection));
    }

    /**
     * Uses the same by-name column mapping as the by-id lookup, but with no bind and with a step
     * loop, so every row becomes one record in result order. An empty table yields an empty list,
     * not null.
     */
    public static final List getAll$lambda$25(String $sql, androidx.sqlite.SQLiteConnection it) {
        Intrinsics.checkNotNullParameter(it, "_connection");
        SQLiteStatement _stmt = it.prepare($sql);
        try {
            // Indexes are resolved once, before stepping, and reused for every row.
            int _columnIndexOfId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
            int _columnIndexOfSubdomainId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "subdomain_id");
            int _columnIndexOfName = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
            int _columnIndexOfStatus = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status");
            int _columnIndexOfType = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
            int _columnIndexOfResponsibleUserId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "responsible_user_id");
            int _columnIndexOfComment = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "comment");
            int _columnIndexOfCountry = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "country");
            int _columnIndexOfCity = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "city");
            int _columnIndexOfAddress = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "address");
            int _columnIndexOfEmail = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "email");
            int _columnIndexOfPhone = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone");
            int _columnIndexOfCreatedAt = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "created_at");
            int _columnIndexOfUriString = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uri_string");
            // A new ArrayList is built per call, so callers may change the returned list without
            // touching any shared state here.
            List _result = new ArrayList();
            while (_stmt.step()) {
                String _tmpId = _stmt.getText(_columnIndexOfId);
                String _tmpSubdomainId = _stmt.getText(_columnIndexOfSubdomainId);
                String _tmpName = _stmt.getText(_columnIndexOfName);
                String _tmpStatus = _stmt.getText(_columnIndexOfStatus);
                String _tmpType = _stmt.getText(_columnIndexOfType);
                String _tmpResponsibleUserId = _stmt.getText(_columnIndexOfResponsibleUserId);
                String _tmpComment = _stmt.getText(_columnIndexOfComment);
                String _tmpCountry = _stmt.getText(_columnIndexOfCountry);
                String _tmpCity = _stmt.getText(_columnIndexOfCity);
                String _tmpAddress = _stmt.getText(_columnIndexOfAddress);
                String _tmpEmail = _stmt.getText(_columnIndexOfEmail);
                String _tmpPhone = _stmt.getText(_columnIndexOfPhone);
                String _tmpCreatedAt = _stmt.getText(_columnIndexOfCreatedAt);
                String _tmpUriString = _stmt.getText(_columnIndexOfUriString);
                // The values are passed by position in the same order as the by-id lookup; both
                // must follow the CrmCustomerRecord constructor.
                _result.add(new CrmCustomerRecord(_tmpId, _tmpSubdomainId, _tmpName, _tmpStatus, _tmpType, _tmpResponsibleUserId, _tmpComment, _tmpCountry, _tmpCity, _tmpAddress, _tmpEmail, _tmpPhone, _tmpCreatedAt, _tmpUriString));
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    @Override
    public List getAll() {
        // Rows come back sorted by name ascending, as SQLite compares that column.
        return (List) androidx.room.util.DBUtil.performBlocking(this.database, true, false,
                connection -> getAll$lambda$25("select * from crm_customers order by name asc", (androidx.sqlite.SQLiteConnection) connection));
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
