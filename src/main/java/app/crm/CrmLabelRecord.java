/*
 * Holds one crm_labels row as three final strings; CrmLabelDaoImpl.findByCustomerId builds one
 * record per result row from its id, customer_id and name columns.
 */
package app.crm;

import kotlin.jvm.internal.Intrinsics;

/**
 * Row of crm_labels: one label of a customer.
 */
public final class CrmLabelRecord {
    public final String id;
    public final String customerId;
    public final String name;

    public CrmLabelRecord(String id, String customerId, String name) {
        // Any null argument throws here, naming the parameter, before a field is set.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(customerId, "customerId");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.customerId = customerId;
        this.name = name;
    }

    public final String getId() {
        return this.id;
    }

    public final String getCustomerId() {
        return this.customerId;
    }

    public final String getName() {
        return this.name;
    }
}
