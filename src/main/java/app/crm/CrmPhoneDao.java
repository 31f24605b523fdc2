/*
 * Stores CrmPhoneRecord rows, scoped by customer id, with clear and a full getAll.
 */
package app.crm;

import java.util.List;

public interface CrmPhoneDao {
    void insertAll(List<CrmPhoneRecord> phones);

    List<CrmPhoneRecord> findByCustomerId(String customerId);

    void deleteByCustomerId(String customerId);

    void clear();

    List<CrmPhoneRecord> getAll();
}
