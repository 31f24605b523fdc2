/*
 * Declares bulk insert, delete and clear, plus lookups, for stored customers.
 */
package app.crm;

import java.util.List;

public interface CrmCustomerDao {
    void clear();

    void delete(List customers);

    List getAll();

    CrmCustomerRecord getById(long id);

    void insert(List customers);
}
