package app.crm;

import collections.CollectionsKt__CollectionsKt;

import internal.DefaultConstructorMarker;
import internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import room.EntityDeleteOrUpdateAdapter;
import room.EntityInsertAdapter;
import app.tableversion.RoomDatabase;

import sqlite.SQLiteStatement;

import util.DBUtil;
import util.SQLiteStatementUtil;

/**
 * Every query runs through DBUtil.performBlocking; reads pass (true, false) and writes (false,
 * true), so keep that pairing for new methods.
 */
public final class CrmUtmDao_Impl implements CrmUtmDao {
    public final RoomDatabase __db;
    public final EntityInsertAdapter<CrmUtmRecord> __insertionAdapterOfCrmUtmRecord;
    public final EntityDeleteOrUpdateAdapter<CrmUtmRecord> __deletionAdapterOfCrmUtmRecord;

    public CrmUtmDao_Impl(RoomDatabase roomDatabase) {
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
        DBUtil.performBlocking(this.__db, false, true, given0 -> {
            Intrinsics.checkNotNullParameter(given0, "_connection");
            // The adapter's INSERT OR REPLACE makes a UTM whose id already exists overwrite the
            // stored row, nulls included.
            this.__insertionAdapterOfCrmUtmRecord.insert(given0, utms);
            return Unit.INSTANCE;
        });
    }

    @Override
    public List<CrmUtmRecord> findByCustomerId(String customerId) {
        Intrinsics.checkNotNullParameter(customerId, "customerId");
        final String _sql = "SELECT * FROM crm_utms WHERE customer_id = ?";
        final String param = customerId;
        return (List<CrmUtmRecord>) DBUtil.performBlocking(__db, true, false, given0 -> {
            Intrinsics.checkNotNullParameter(given0, "_connection");
            SQLiteStatement _stmt = given0.prepare(_sql);
            try {
                int _argIndex = 1;
                // SQLite parameter indexes start at 1.
                _stmt.bindText(_argIndex, param);
                // Columns are found by name, so table order doesn't matter; a missing column
                // throws.
                final int _cursorIndexOfId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id");
                final int _cursorIndexOfCustomerId = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "customer_id");
                final int _cursorIndexOfSource = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "source");
                final int _cursorIndexOfMedium = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "medium");
                final int _cursorIndexOfCampaign = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "campaign");
                final int _cursorIndexOfContent = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "content");
                final int _cursorIndexOfTerm = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "term");
                List<CrmUtmRecord> _result = new ArrayList<>();
                while (_stmt.step()) {
                    // Only id and customer_id are read without a null check; no matching rows
                    // gives an empty list.
                    final String _tmpId;
                    _tmpId = _stmt.getText(_cursorIndexOfId);
                    final String _tmpCustomerId;
                    _tmpCustomerId = _stmt.getText(_cursorIndexOfCustomerId);
                    final String _tmpSource;
                    // SQL NULL comes back as Java null, matching the bindNull calls in the
                    // insertion adapter, so absent values round-trip unchanged.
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
                    // Argument order follows the CrmUtmRecord constructor: id, customer id,
                    // source, medium, campaign, content, term.
                    _result.add(new CrmUtmRecord(_tmpId, _tmpCustomerId, _tmpSource, _tmpMedium, _tmpCampaign, _tmpContent, _tmpTerm));
                }
                return _result;
            } finally {
                // Closed in finally so the statement is released even when a lookup or step
                // throws.
                _stmt.close();
            }
        });
    }

    @Override
    public void deleteByCustomerId(String customerId) {
        Intrinsics.checkNotNullParameter(customerId, "customerId");
        final String _sql = "DELETE FROM crm_utms WHERE customer_id = ?";
        final String param = customerId;
        DBUtil.performBlocking(this.__db, false, true, given0 -> {
            Intrinsics.checkNotNullParameter(given0, "_connection");
            SQLiteStatement _stmt = given0.prepare(_sql);
            try {
                int _argIndex = 1;
                _stmt.bindText(_argIndex, param);
                // One step runs the delete; an unknown customer id removes nothing.
                _stmt.step();
            } finally {
                _stmt.close();
            }
            return Unit.INSTANCE;
        });
    }

    @Override
    public void clear() {
        DBUtil.performBlocking(this.__db, false, true, _connection -> {
            Intrinsics.checkNotNullParameter(_connection, "_connection");
            // Removes UTMs of every customer.
            final String _sql = "DELETE FROM crm_utms";
            SQLiteStatement _stmt = _connection.prepare(_sql);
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
         * Empty: every column is text, so no type converters are needed.
         */
        public final List<Class<?>> getRequiredConverters() {
            return CollectionsKt__CollectionsKt.emptyList();
        }

        public Companion() {
        }
    }
}
