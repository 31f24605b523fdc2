/*
 * Stores CrmUtmRecord rows; lookup and deletion are scoped by customer id.
 */
package app.crm;

import java.util.List;

public interface CrmUtmDao {
    void insertAll(List<CrmUtmRecord> list);

    List<CrmUtmRecord> findByCustomerId(String str);

    void deleteByCustomerId(String str);

    void clear();
}
