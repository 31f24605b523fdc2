/*
 * Reads and writes CRM customer labels in the crm_labels table, keyed by customer id. Each method
 * hands a block to DBUtil.performBlocking on the one database passed to the constructor, and the
 * caller waits until the block finishes. Labels go in as a list and come back per customer. They
 * are removed per customer or all at once, so a customer's labels can be replaced by calling
 * deleteByCustomerId and then insertAll.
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
public final class CrmLabelDaoImpl implements CrmLabelDao {
    public final androidx.room.RoomDatabase __db;
    public final androidx.room.EntityInsertAdapter<CrmLabelRecord> __insertionAdapterOfLabel;
    public final androidx.room.EntityDeleteOrUpdateAdapter<CrmLabelRecord> __deletionAdapterOfLabel;

    public CrmLabelDaoImpl(androidx.room.RoomDatabase roomDatabase) {
        // Fails at once on a null database, rather than at the first query.
        Intrinsics.checkNotNullParameter(roomDatabase, "__db");
        this.__db = roomDatabase;
        // The insertion adapter turns each CrmLabelRecord into an INSERT on the connection it is
        // handed.
        this.__insertionAdapterOfLabel = new CrmLabelInsertionAdapter();
        this.__deletionAdapterOfLabel = new CrmLabelDeletionAdapter();
    }

    public static final Companion Companion = new Companion(null);
    public static final int PARAM_LIMIT = 8;

    @Override
    public void insertAll(List<CrmLabelRecord> list) {
        Intrinsics.checkNotNullParameter(list, "labels");
        // Runs as a write inside a transaction, so a list of several labels is stored whole or not
        // at all if one row fails. An empty list writes nothing.
        androidx.room.util.DBUtil.performBlocking(this.__db, false, true, (given0) -> {
            Intrinsics.checkNotNullParameter(given0, "_connection");
            __insertionAdapterOfLabel.insert(given0, list);
            return Unit.INSTANCE;
        });
    }

    @Override
    public List<CrmLabelRecord> findByCustomerId(String str) {
        Intrinsics.checkNotNullParameter(str, "customerId");
        final String sql = "SELECT * FROM crm_labels WHERE customer_id = ?";
        final String param1 = str;

        // A read outside a transaction: the statement is prepared, run and closed inside the block
        // on one connection.
        return (List<CrmLabelRecord>) androidx.room.util.DBUtil.performBlocking(this.__db, true, false,
                (given0) -> {
                    Intrinsics.checkNotNullParameter(given0, "_connection");
                    androidx.sqlite.SQLiteStatement stmt = given0.prepare(sql);
                    try {
                        int _argIndex = 1;
                        // SQLite parameters count from 1, so the single "?" in the query is index
                        // 1.
                        stmt.bindText(_argIndex, param1);

                        // Looked up by name rather than by position, so a change in the table's
                        // column order does not break the read. A missing column throws here,
                        // before any row is read.
                        final int _cursorIndexOfId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "id");
                        final int _cursorIndexOfCustomerId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "customer_id");
                        final int _cursorIndexOfName = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(stmt, "name");
                        List<CrmLabelRecord> _result = new ArrayList<>();
                        // Each step() moves to the next matching row. A customer with no labels
                        // ends the loop at once and gives an empty list.
                        while (stmt.step()) {
                            final String _tmpId;
                            _tmpId = stmt.getText(_cursorIndexOfId);
                            final String _tmpCustomerId;
                            _tmpCustomerId = stmt.getText(_cursorIndexOfCustomerId);
                            final String _tmpName;
                            _tmpName = stmt.getText(_cursorIndexOfName);
                            _result.add(new CrmLabelRecord(_tmpId, _tmpCustomerId, _tmpName));
                        }
                        return _result;
                    } finally {
                        // Closed even when binding or reading throws, so no statement outlives the
                        // block.
                        stmt.close();
                    }

                });
    }

    @Override
    public void deleteByCustomerId(String str) {
        Intrinsics.checkNotNullParameter(str, "customerId");
        final String param1 = str;
        final String sql = "DELETE FROM crm_labels WHERE customer_id = ?";

        androidx.room.util.DBUtil.performBlocking(this.__db, false, true, (given0) -> {
            Intrinsics.checkNotNullParameter(given0, "_connection");
            androidx.sqlite.SQLiteStatement stmt = given0.prepare(sql);
            try {
                int _argIndex = 1;
                stmt.bindText(_argIndex, param1);
                // One step() runs the DELETE. Matching no rows is not an error.
                stmt.step();
                return Unit.INSTANCE;
            } finally {
                stmt.close();
            }
        });
    }

    @Override
    public void clear() {
        // Deletes every label of every customer in a single statement.
        androidx.room.util.DBUtil.performBlocking(__db, false, true, _connection -> {
            Intrinsics.checkNotNullParameter(_connection, "_connection");
            final String _sql = "DELETE FROM crm_labels";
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
         * The label queries use no type converters: every column is bound and read as text.
         */
        public final List<KClass<?>> getRequiredConverters() {
            return CollectionsKt.emptyList();
        }

        public Companion() {
        }
    }
}
