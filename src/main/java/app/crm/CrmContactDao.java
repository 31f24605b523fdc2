/*
 * Declares the read, insert and delete operations on stored customer contact rows.
 */
package app.crm;

import java.util.List;

public interface CrmContactDao {
    void clear();

    void deleteByCustomerId(String customerId);

    List getByCustomerId(String customerId);

    void insert(List contacts);
}
