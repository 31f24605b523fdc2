package app.crm;

import Kb.D_2;

import Lb.t;

import ac.p_2;

import java.util.ArrayList;
import java.util.List;

import app.tableversion.C_2;
import app.tableversion.j_2;

import v3.e_2;

/**
 * Each operation passes its SQL to r3.b_2.d. Reads pass (true, false) and writes pass (false,
 * true).
 */
public final class CrmContactDaoImpl implements CrmContactDao {
    public static final Companion Companion = new Companion(null);
    /**
     * Same value as CrmCustomerDaoImpl.TABLE_VERSION.
     */
    public static final int TABLE_VERSION = 8;
    public final l3.h_2 deleteAdapter;
    public final C_2 database;
    public final j_2 insertAdapter;

    public CrmContactDaoImpl(C_2 _db) {
        p_2.f(_db, "__db");
        this.database = _db;
        this.insertAdapter = new CrmContactInsertAdapter();
        this.deleteAdapter = new CrmContactDeleteAdapter();
    }

    public static final D_2 insert$lambda$2(CrmContactDaoImpl this$0, List $contacts, v3.b_2 it) {
        p_2.f(it, "_connection");
        this$0.insertAdapter.c(it, $contacts);
        return D_2.a;
    }

    @Override
    public void insert(List contacts) {
        p_2.f(contacts, "contacts");
        // The insert adapter's SQL is INSERT OR REPLACE, so a contact whose key already exists
        // overwrites the stored row instead of failing.
        r3.b_2.d(this.database, false, true, connection -> insert$lambda$2(this, contacts, (v3.b_2) connection));
    }

    public static final List getByCustomerId$lambda$5(String $sql, String $customerId, v3.b_2 it) {
        p_2.f(it, "_connection");
        e_2 _stmt = it.e1($sql);
        try {
            // Parameter index 1 is the only placeholder in the WHERE clause.
            _stmt.T(1, $customerId);
            // Columns are located by name before the loop, so the column order that SELECT *
            // returns does not matter.
            int _columnIndexOfId = r3.j_2.c(_stmt, "id");
            int _columnIndexOfCustomerId = r3.j_2.c(_stmt, "customer_id");
            int _columnIndexOfType = r3.j_2.c(_stmt, "type");
            int _columnIndexOfValue = r3.j_2.c(_stmt, "value");
            // A customer with no contacts gives an empty list, never null.
            List _result = new ArrayList();
            while (_stmt.X0()) {
                String _tmpId = _stmt.t0(_columnIndexOfId);
                String _tmpCustomerId = _stmt.t0(_columnIndexOfCustomerId);
                String _tmpType = _stmt.t0(_columnIndexOfType);
                String _tmpValue = _stmt.t0(_columnIndexOfValue);
                _result.add(new CrmContactRecord(_tmpId, _tmpCustomerId, _tmpType, _tmpValue));
            }
            return _result;
        } finally {
            // The statement is closed even when a read throws.
            _stmt.close();
        }
    }

    @Override
    public List getByCustomerId(String customerId) {
        p_2.f(customerId, "customerId");
        return (List) r3.b_2.d(this.database, true, false,
                connection -> getByCustomerId$lambda$5("SELECT * FROM crm_contacts WHERE customer_id = ?", customerId, (v3.b_2) connection));
    }

    public static final D_2 deleteByCustomerId$lambda$8(String $sql, String $customerId, v3.b_2 it) {
        p_2.f(it, "_connection");
        e_2 _stmt = it.e1($sql);
        try {
            // A customer id with no matching rows deletes nothing and is not an error.
            _stmt.T(1, $customerId);
            _stmt.X0();
            return D_2.a;
        } finally {
            _stmt.close();
        }
    }

    @Override
    public void deleteByCustomerId(String customerId) {
        p_2.f(customerId, "customerId");
        r3.b_2.d(this.database, false, true,
                connection -> deleteByCustomerId$lambda$8("DELETE FROM crm_contacts WHERE customer_id = ?", customerId, (v3.b_2) connection));
    }

    public static final D_2 clear$lambda$10(String $sql, v3.b_2 it) {
        p_2.f(it, "_connection");
        e_2 _stmt = it.e1($sql);
        try {
            _stmt.X0();
            return D_2.a;
        } finally {
            _stmt.close();
        }
    }

    @Override
    public void clear() {
        // Removes every contact row for all customers.
        r3.b_2.d(this.database, false, true, connection -> clear$lambda$10("DELETE FROM crm_contacts", (v3.b_2) connection));
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(ac.h_2 $constructor_marker) {
            this();
        }

        public final List emptyList() {
            return t.m();
        }
    }
}
