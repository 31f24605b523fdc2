package app.crm;

import java.util.List;

/**
 * Label storage; lookups and deletions are scoped to one customer id, clear to all.
 */
public interface CrmLabelDao {
    void insertAll(List<Label> list);

    List<Label> findByCustomerId(String str);

    void deleteByCustomerId(String str);

    void clear();
}
