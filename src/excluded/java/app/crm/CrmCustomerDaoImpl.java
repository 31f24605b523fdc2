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
 * Reads and writes only crm_customers. Phones, contacts, labels and UTMs live in other DAOs and
 * are not touched here.
 */
public final class CrmCustomerDaoImpl implements CrmCustomerDao {
    public static final Companion Companion = new Companion(null);
    /**
     * Same value as CrmContactDaoImpl.TABLE_VERSION.
     */
    public static final int TABLE_VERSION = 8;
    public final C_2 database;
    public final l3.h_2 deleteAdapter;
    public final j_2 insertAdapter;

    public CrmCustomerDaoImpl(C_2 _db) {
        p_2.f(_db, "__db");
        this.database = _db;
        this.insertAdapter = new CrmCustomerInsertAdapter();
        this.deleteAdapter = new CrmCustomerDeleteAdapter();
    }

    public static final D_2 insert$lambda$7(CrmCustomerDaoImpl this$0, List $customers, v3.b_2 it) {
        p_2.f(it, "_connection");
        this$0.insertAdapter.c(it, $customers);
        return D_2.a;
    }

    @Override
    public void insert(List customers) {
        p_2.f(customers, "customers");
        // INSERT OR REPLACE overwrites a customer with the same key. The child lists of each
        // record are not written by this call.
        r3.b_2.d(this.database, false, true, connection -> insert$lambda$7(this, customers, (v3.b_2) connection));
    }

    public static final CrmCustomerRecord getById$lambda$15(String $sql, long $id, v3.b_2 it) {
        p_2.f(it, "_connection");
        e_2 _stmt = it.e1($sql);
        try {
            // The id is bound as a long, but every column, including id, is read back as a string.
            _stmt.k(1, $id);
            int _columnIndexOfId = r3.j_2.c(_stmt, "id");
            int _columnIndexOfSubdomainId = r3.j_2.c(_stmt, "subdomain_id");
            int _columnIndexOfName = r3.j_2.c(_stmt, "name");
            int _columnIndexOfStatus = r3.j_2.c(_stmt, "status");
            int _columnIndexOfType = r3.j_2.c(_stmt, "type");
            int _columnIndexOfResponsibleUserId = r3.j_2.c(_stmt, "responsible_user_id");
            int _columnIndexOfComment = r3.j_2.c(_stmt, "comment");
            int _columnIndexOfCountry = r3.j_2.c(_stmt, "country");
            int _columnIndexOfCity = r3.j_2.c(_stmt, "city");
            int _columnIndexOfAddress = r3.j_2.c(_stmt, "address");
            int _columnIndexOfEmail = r3.j_2.c(_stmt, "email");
            int _columnIndexOfPhone = r3.j_2.c(_stmt, "phone");
            int _columnIndexOfCreatedAt = r3.j_2.c(_stmt, "created_at");
            int _columnIndexOfUriString = r3.j_2.c(_stmt, "uri_string");
            // Only the first matching row is read. No match returns null instead of throwing, so
            // callers must check for null.
            if (_stmt.X0()) {
                String _tmpId = _stmt.t0(_columnIndexOfId);
                String _tmpSubdomainId = _stmt.t0(_columnIndexOfSubdomainId);
                String _tmpName = _stmt.t0(_columnIndexOfName);
                String _tmpStatus = _stmt.t0(_columnIndexOfStatus);
                String _tmpType = _stmt.t0(_columnIndexOfType);
                String _tmpResponsibleUserId = _stmt.t0(_columnIndexOfResponsibleUserId);
                String _tmpComment = _stmt.t0(_columnIndexOfComment);
                String _tmpCountry = _stmt.t0(_columnIndexOfCountry);
                String _tmpCity = _stmt.t0(_columnIndexOfCity);
                String _tmpAddress = _stmt.t0(_columnIndexOfAddress);
                String _tmpEmail = _stmt.t0(_columnIndexOfEmail);
                String _tmpPhone = _stmt.t0(_columnIndexOfPhone);
                String _tmpCreatedAt = _stmt.t0(_columnIndexOfCreatedAt);
                String _tmpUriString = _stmt.t0(_columnIndexOfUriString);
                // The argument order must match the CrmCustomerRecord constructor, which has
                // fourteen columns in the order they are fetched above.
                return new CrmCustomerRecord(_tmpId, _tmpSubdomainId, _tmpName, _tmpStatus, _tmpType, _tmpResponsibleUserId, _tmpComment, _tmpCountry, _tmpCity, _tmpAddress, _tmpEmail, _tmpPhone, _tmpCreatedAt, _tmpUriString);
            }
            return null;
        } finally {
            _stmt.close();
        }
    }

    @Override
    public CrmCustomerRecord getById(long id) {
        // Passes on the null from the lambda when the id is absent.
        return (CrmCustomerRecord) r3.b_2.d(this.database, true, false,
                connection -> getById$lambda$15("select * from crm_customers where id = ?", id, (v3.b_2) connection));
    }

    public static final D_2 delete$lambda$17(CrmCustomerDaoImpl this$0, List $customers, v3.b_2 it) {
        p_2.f(it, "_connection");
        // Each record is matched by id alone. Child rows of these customers remain unless they
        // were deleted first.
        this$0.deleteAdapter.d(it, $customers);
        return D_2.a;
    }

    @Override
    public void delete(List customers) {
        p_2.f(customers, "customers");
        r3.b_2.d(this.database, false, true, connection -> delete$lambda$17(this, customers, (v3.b_2) connection));
    }

    public static final D_2 clear$lambda$19(String $sql, v3.b_2 it) {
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
        // Empties crm_customers only. The four child tables keep their rows.
        r3.b_2.d(this.database, false, true, connection -> clear$lambda$19("delete from crm_customers", (v3.b_2) connection));
    }

    public static final List getAll$lambda$25(String $sql, v3.b_2 it) {
        p_2.f(it, "_connection");
        e_2 _stmt = it.e1($sql);
        try {
            int _columnIndexOfId = r3.j_2.c(_stmt, "id");
            int _columnIndexOfSubdomainId = r3.j_2.c(_stmt, "subdomain_id");
            int _columnIndexOfName = r3.j_2.c(_stmt, "name");
            int _columnIndexOfStatus = r3.j_2.c(_stmt, "status");
            int _columnIndexOfType = r3.j_2.c(_stmt, "type");
            int _columnIndexOfResponsibleUserId = r3.j_2.c(_stmt, "responsible_user_id");
            int _columnIndexOfComment = r3.j_2.c(_stmt, "comment");
            int _columnIndexOfCountry = r3.j_2.c(_stmt, "country");
            int _columnIndexOfCity = r3.j_2.c(_stmt, "city");
            int _columnIndexOfAddress = r3.j_2.c(_stmt, "address");
            int _columnIndexOfEmail = r3.j_2.c(_stmt, "email");
            int _columnIndexOfPhone = r3.j_2.c(_stmt, "phone");
            int _columnIndexOfCreatedAt = r3.j_2.c(_stmt, "created_at");
            int _columnIndexOfUriString = r3.j_2.c(_stmt, "uri_string");
            // An empty table gives an empty list, never null.
            List _result = new ArrayList();
            while (_stmt.X0()) {
                String _tmpId = _stmt.t0(_columnIndexOfId);
                String _tmpSubdomainId = _stmt.t0(_columnIndexOfSubdomainId);
                String _tmpName = _stmt.t0(_columnIndexOfName);
                String _tmpStatus = _stmt.t0(_columnIndexOfStatus);
                String _tmpType = _stmt.t0(_columnIndexOfType);
                String _tmpResponsibleUserId = _stmt.t0(_columnIndexOfResponsibleUserId);
                String _tmpComment = _stmt.t0(_columnIndexOfComment);
                String _tmpCountry = _stmt.t0(_columnIndexOfCountry);
                String _tmpCity = _stmt.t0(_columnIndexOfCity);
                String _tmpAddress = _stmt.t0(_columnIndexOfAddress);
                String _tmpEmail = _stmt.t0(_columnIndexOfEmail);
                String _tmpPhone = _stmt.t0(_columnIndexOfPhone);
                String _tmpCreatedAt = _stmt.t0(_columnIndexOfCreatedAt);
                String _tmpUriString = _stmt.t0(_columnIndexOfUriString);
                _result.add(new CrmCustomerRecord(_tmpId, _tmpSubdomainId, _tmpName, _tmpStatus, _tmpType, _tmpResponsibleUserId, _tmpComment, _tmpCountry, _tmpCity, _tmpAddress, _tmpEmail, _tmpPhone, _tmpCreatedAt, _tmpUriString));
            }
            return _result;
        } finally {
            _stmt.close();
        }
    }

    @Override
    public List getAll() {
        // Sorted by name ascending. Customers with equal names have no fixed relative order.
        return (List) r3.b_2.d(this.database, true, false,
                connection -> getAll$lambda$25("select * from crm_customers order by name asc", (v3.b_2) connection));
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
