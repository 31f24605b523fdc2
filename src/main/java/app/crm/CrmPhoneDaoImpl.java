/*
 * Stores a CRM customer's phone numbers in the crm_phones table, with id, customer id, number,
 * type and name, all as text. Each method passes a block to DBUtil.performBlocking on the
 * constructor's database and waits for it. Reads use a read-only connection without a transaction,
 * and writes run inside one. Numbers are added as a list, read per customer or all together, and
 * deleted per customer or all at once. So replacing a customer's numbers takes deleteByCustomerId
 * followed by insertAll.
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
public final class CrmPhoneDaoImpl implements CrmPhoneDao {
    public final androidx.room.RoomDatabase __db;
    public final androidx.room.EntityInsertAdapter<CrmPhoneRecord> __insertionAdapterOfCrmPhoneRecord;
    public final androidx.room.EntityDeleteOrUpdateAdapter<CrmPhoneRecord> __deletionAdapterOfCrmPhoneRecord;

    public CrmPhoneDaoImpl(androidx.room.RoomDatabase __db) {
        // A null database is rejected here instead of at the first call.
        Intrinsics.checkNotNullParameter(__db, "__db");
        this.__db = __db;
        // The insertion adapter maps each CrmPhoneRecord to an INSERT on the connection handed to
        // it.
        this.__insertionAdapterOfCrmPhoneRecord = new CrmPhoneInsertionAdapter();
        this.__deletionAdapterOfCrmPhoneRecord = new CrmPhoneDeletionAdapter();
    }

    public static final Companion Companion = new Companion(null);
    public static final int PARAM_LIMIT = 8;

    @Override
    public void insertAll(List<CrmPhoneRecord> phones) {
        Intrinsics.checkNotNullParameter(phones, "phones");
        // Inside a transaction, so several numbers are stored together or, if one insert fails,
        // none of them are.
        androidx.room.util.DBUtil.performBlocking(this.__db, false, true, (given0) -> {
            Intrinsics.checkNotNullParameter(given0, "_connection");
            __insertionAdapterOfCrmPhoneRecord.insert(given0, phones);
            return Unit.INSTANCE;
        });
    }

    @Override
    public List<CrmPhoneRecord> findByCustomerId(String customerId) {
        Intrinsics.checkNotNullParameter(customerId, "customerId");
        final String _sql = "SELECT * FROM crm_phones WHERE customer_id = ?";
        final String param = customerId;
        // The cast is needed because performBlocking returns the block's result as a plain object.
        // The block builds and returns the list.
        return (List<CrmPhoneRecord>) androidx.room.util.DBUtil.performBlocking(this.__db, true, false, (given0) -> {
            Intrinsics.checkNotNullParameter(given0, "_connection");
            androidx.sqlite.SQLiteStatement _stmt = given0.prepare(_sql);
            try {
                int _argIndex = 1;
                // Binds the customer id to the query's only placeholder, which SQLite numbers from
                // 1.
                _stmt.bindText(_argIndex, param);
                // The five column positions are resolved once, before the loop, by name. A missing
                // column throws before any row is read.
                final int _cursorIndexOfId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _cursorIndexOfCustomerId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customer_id");
                final int _cursorIndexOfPhone = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone");
                final int _cursorIndexOfType = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
                final int _cursorIndexOfName = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                List<CrmPhoneRecord> _result = new ArrayList<>();
                // Each step() advances one matching row and returns false after the last. A
                // customer without numbers gives an empty list, not null.
                while (_stmt.step()) {
                    final String _tmpId;
                    _tmpId = _stmt.getText(_cursorIndexOfId);
                    final String _tmpCustomerId;
                    _tmpCustomerId = _stmt.getText(_cursorIndexOfCustomerId);
                    final String _tmpPhone;
                    _tmpPhone = _stmt.getText(_cursorIndexOfPhone);
                    final String _tmpType;
                    _tmpType = _stmt.getText(_cursorIndexOfType);
                    final String _tmpName;
                    _tmpName = _stmt.getText(_cursorIndexOfName);
                    // Values are passed in the record's constructor order: id, customer id, phone,
                    // type, name.
                    _result.add(new CrmPhoneRecord(_tmpId, _tmpCustomerId, _tmpPhone, _tmpType, _tmpName));
                }
                return _result;
            } finally {
                // The statement is closed in every case, including when a read throws partway
                // through the rows.
                _stmt.close();
            }
        });
    }

    @Override
    public void deleteByCustomerId(String customerId) {
        Intrinsics.checkNotNullParameter(customerId, "customerId");
        final String _sql = "DELETE FROM crm_phones WHERE customer_id = ?";
        final String param = customerId;
        androidx.room.util.DBUtil.performBlocking(this.__db, false, true, (given0) -> {
            Intrinsics.checkNotNullParameter(given0, "_connection");
            androidx.sqlite.SQLiteStatement _stmt = given0.prepare(_sql);
            try {
                int _argIndex = 1;
                _stmt.bindText(_argIndex, param);
                // A single step() executes the DELETE. Zero matching rows simply removes nothing.
                _stmt.step();
            } finally {
                _stmt.close();
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void clear() {
        // Removes the numbers of all customers with one unconditional DELETE, inside a write
        // transaction.
        androidx.room.util.DBUtil.performBlocking(__db, false, true, _connection -> {
            Intrinsics.checkNotNullParameter(_connection, "_connection");
            final String _sql = "DELETE FROM crm_phones";
            androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                _stmt.step();
            } finally {
                _stmt.close();
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public List<CrmPhoneRecord> getAll() {
        final String _sql = "SELECT * FROM crm_phones";
        // Reads every stored number with no filter, for callers that match numbers across all
        // customers at once. The row mapping is the same as in findByCustomerId.
        return (List<CrmPhoneRecord>) androidx.room.util.DBUtil.performBlocking(__db, true, false, _connection -> {
            Intrinsics.checkNotNullParameter(_connection, "_connection");
            androidx.sqlite.SQLiteStatement _stmt = _connection.prepare(_sql);
            try {
                final int _cursorIndexOfId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _cursorIndexOfCustomerId = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customer_id");
                final int _cursorIndexOfPhone = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "phone");
                final int _cursorIndexOfType = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type");
                final int _cursorIndexOfName = androidx.room.util.SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "name");
                final List<CrmPhoneRecord> _result = new ArrayList<>();
                // Rows come back in whatever order SQLite returns them, since the query has no
                // ORDER BY. An empty table gives an empty list.
                while (_stmt.step()) {
                    final CrmPhoneRecord _item;
                    final String _tmpId;
                    _tmpId = _stmt.getText(_cursorIndexOfId);
                    final String _tmpCustomerId;
                    _tmpCustomerId = _stmt.getText(_cursorIndexOfCustomerId);
                    final String _tmpPhone;
                    _tmpPhone = _stmt.getText(_cursorIndexOfPhone);
                    final String _tmpType;
                    _tmpType = _stmt.getText(_cursorIndexOfType);
                    final String _tmpName;
                    _tmpName = _stmt.getText(_cursorIndexOfName);
                    _item = new CrmPhoneRecord(_tmpId, _tmpCustomerId, _tmpPhone, _tmpType, _tmpName);
                    _result.add(_item);
                }
                return _result;
            } finally {
                // Closing here releases the statement however the loop ends.
                _stmt.close();
            }
        });
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final List<KClass<?>> getRequiredConverters() {
            // No type converters are needed because every column is bound and read as text.
            return CollectionsKt.emptyList();
        }

        public Companion() {
        }
    }
}
