/*
 * Stores and reads crm_utms rows keyed by customer id: a bulk insert through an insertion adapter,
 * a read that maps each matching row into a CrmUtmRecord, a delete for one customer's rows and a
 * delete of the whole table. Every method wraps its work in one blocking call on the shared
 * RoomDatabase and uses the connection that call hands in. The SQL methods prepare a statement,
 * bind the customer id where the query has one, step it and close it in a finally block.
 */
package app.crm;

import kotlin.reflect.KClass;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;










/**
 * Every query runs through androidx.room.util.DBUtil.performBlocking; reads pass (true, false) and writes (false,
 * true), so keep that pairing for new methods.
 */
public final class CrmUtmDaoImpl implements CrmUtmDao {
    /**
     * Set once in the constructor and shared by every query and write below.
     */
    public final androidx.room.RoomDatabase __db;
    /**
     * Used only by insertAll, which writes the whole list on the connection of one blocking call.
     */
    public final androidx.room.EntityInsertAdapter<CrmUtmRecord> __insertionAdapterOfCrmUtmRecord;
    public final androidx.room.EntityDeleteOrUpdateAdapter<CrmUtmRecord> __deletionAdapterOfCrmUtmRecord;

    public CrmUtmDaoImpl(androidx.room.RoomDatabase roomDatabase) {
        // Rejects a null database before any field is assigned.
        Intrinsics.checkNotNullParameter(roomDatabase, "__db");
        this.__db = roomDatabase;

        this.__insertionAdapterOfCrmUtmRecord = new CrmUtmInsertionAdapter();
        this.__deletionAdapterOfCrmUtmRecord = new CrmUtmDeletionAdapter();
    }

    public static final Companion Companion = new Companion(null);
    public static final int PARAM_LIMIT = 8;

    @Override
    public void insertAll(List<CrmUtmRecord> utms) {
        Intrinsics.checkNotNullParameter(utms, "utms");
        // All records of the list are written inside this one call, on the single connection it
        // supplies.
        androidx.room.util.DBUtil.performBlocking(this.__db, false, true, given0 -> {
            Intrinsics.checkNotNullParameter(given0, "_connection");
            this.__insertionAdapterOfCrmUtmRecord.insert(given0, utms);
            // The block must return a value, so it returns Unit and the adapter's result is
            // dropped.
            return Unit.INSTANCE;
        });
    }

    @Override
    public List<CrmUtmRecord> findByCustomerId(String customerId) {
        Intrinsics.checkNotNullParameter(customerId, "customerId");
        // The customer id is bound to the placeholder as a value, never pasted into the SQL text.
        final String _sql = "SELECT * FROM crm_utms WHERE customer_id = ?";
        final String param = customerId;
        return (List<CrmUtmRecord>) androidx.room.util.DBUtil.performBlocking(__db, true, false, given0 -> {
            Intrinsics.checkNotNullParameter(given0, "_connection");
            androidx.sqlite.SQLiteStatement _stmt = given0.prepare(_sql);
            try {
                // SQLite parameter indexes start at 1, so the only placeholder is index 1.
                int _argIndex = 1;
                _stmt.bindText(_argIndex, param);
                // Column positions are looked up once, before stepping; a missing column such as
                // term throws here instead of failing row by row.
                final int _cursorIndexOfId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _cursorIndexOfCustomerId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customer_id");
                final int _cursorIndexOfSource = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source");
                final int _cursorIndexOfMedium = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "medium");
                final int _cursorIndexOfCampaign = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "campaign");
                final int _cursorIndexOfContent = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
                final int _cursorIndexOfTerm = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "term");
                List<CrmUtmRecord> _result = new ArrayList<>();
                // Each step advances one row and returns false after the last, so a customer with
                // no rows gets an empty list, never null.
                while (_stmt.step()) {
                    final String _tmpId;
                    // id and customer_id are read without a null check, so they are treated as
                    // non-null columns.
                    _tmpId = _stmt.getText(_cursorIndexOfId);
                    final String _tmpCustomerId;
                    _tmpCustomerId = _stmt.getText(_cursorIndexOfCustomerId);
                    final String _tmpSource;
                    // source, medium, campaign, content and term may be NULL; the isNull check
                    // yields null instead of reading text from an absent value.
                    if (_stmt.isNull(_cursorIndexOfSource)) {
                        _tmpSource = null;
                    } else {
                        _tmpSource = _stmt.getText(_cursorIndexOfSource);
                    }
                    final String _tmpMedium;
                    if (_stmt.isNull(_cursorIndexOfMedium)) {
                        _tmpMedium = null;
                    } else {
                        _tmpMedium = _stmt.getText(_cursorIndexOfMedium);
                    }
                    final String _tmpCampaign;
                    if (_stmt.isNull(_cursorIndexOfCampaign)) {
                        _tmpCampaign = null;
                    } else {
                        _tmpCampaign = _stmt.getText(_cursorIndexOfCampaign);
                    }
                    final String _tmpContent;
                    if (_stmt.isNull(_cursorIndexOfContent)) {
                        _tmpContent = null;
                    } else {
                        _tmpContent = _stmt.getText(_cursorIndexOfContent);
                    }
                    final String _tmpTerm;
                    if (_stmt.isNull(_cursorIndexOfTerm)) {
                        _tmpTerm = null;
                    } else {
                        _tmpTerm = _stmt.getText(_cursorIndexOfTerm);
                    }
                    // Arguments go in the order id, customerId, source, medium, campaign, content,
                    // term, which must match the CrmUtmRecord constructor.
                    _result.add(new CrmUtmRecord(_tmpId, _tmpCustomerId, _tmpSource, _tmpMedium, _tmpCampaign, _tmpContent, _tmpTerm));
                }
                return _result;
            } finally {
                // Runs even when a column lookup or row read throws, so the statement is never
                // left open.
                _stmt.close();
            }
        });
    }

    @Override
    public void deleteByCustomerId(String customerId) {
        Intrinsics.checkNotNullParameter(customerId, "customerId");
        final String _sql = "DELETE FROM crm_utms WHERE customer_id = ?";
        final String param = customerId;
        androidx.room.util.DBUtil.performBlocking(this.__db, false, true, given0 -> {
            Intrinsics.checkNotNullParameter(given0, "_connection");
            androidx.sqlite.SQLiteStatement _stmt = given0.prepare(_sql);
            try {
                int _argIndex = 1;
                _stmt.bindText(_argIndex, param);
                // One step runs the DELETE; when no row matches, nothing is removed and nothing is
                // reported.
                _stmt.step();
            } finally {
                _stmt.close();
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void clear() {
        // Removes every row of the table, whatever its customer.
        androidx.room.util.DBUtil.performBlocking(this.__db, false, true, _connection -> {
            Intrinsics.checkNotNullParameter(_connection, "_connection");
            final String _sql = "DELETE FROM crm_utms";
            androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                _stmt.step();
            } finally {
                _stmt.close();
            }
            return Unit.INSTANCE;
        });
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * No type converters are needed, so the list is empty.
         */
        public final List<KClass<?>> getRequiredConverters() {
            return CollectionsKt.emptyList();
        }

        public Companion() {
        }
    }
}
