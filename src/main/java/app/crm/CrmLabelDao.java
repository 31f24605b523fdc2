package app.crm;

import java.util.List;

/**
 * CrmLabelRecord storage; lookups and deletions are scoped to one customer id, clear to all.
 */
public interface CrmLabelDao {
    void insertAll(List<CrmLabelRecord> list);

    List<CrmLabelRecord> findByCustomerId(String str);

    void deleteByCustomerId(String str);

    void clear();
}
