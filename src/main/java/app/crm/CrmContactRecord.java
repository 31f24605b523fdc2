/*
 * Holds one contact row: an id, the owning customer's id, a type and a value, all non-null strings
 * fixed at construction. Equality and hashing cover all four fields, so two records built from the
 * same row compare equal.
 */
package app.crm;

import kotlin.jvm.internal.Intrinsics;

public final class CrmContactRecord {
    public final String customerId;
    public final String id;
    public final String type;
    public final String value;

    public CrmContactRecord(String id, String customerId, String type, String value) {
        // Each check throws on null, so a caller passing null for any field fails here before
        // anything is assigned.
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(customerId, "customerId");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(value, "value");
        this.id = id;
        this.customerId = customerId;
        this.type = type;
        this.value = value;
    }

    public final String getCustomerId() {
        return this.customerId;
    }

    public final String getId() {
        return this.id;
    }

    public final String getType() {
        return this.type;
    }

    public final String getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CrmContactRecord)) {
            return false;
        }
        CrmContactRecord crmContactRecord = (CrmContactRecord) other;
        if (!Intrinsics.areEqual(this.id, crmContactRecord.id) || !Intrinsics.areEqual(this.customerId, crmContactRecord.customerId) || !Intrinsics.areEqual(this.type, crmContactRecord.type) || !Intrinsics.areEqual(this.value, crmContactRecord.value)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the order id, customerId, type, value, multiplying by 31 between
        // them. With all four set to "a" (hash 97) it gives 97*31+97=3104, then 96321, then
        // 2986048. Longer values wrap on int overflow.
        return (((((this.id.hashCode() * 31) + this.customerId.hashCode()) * 31) + this.type.hashCode()) * 31) + this.value.hashCode();
    }

    @Override
    public String toString() {
        return "CrmContactRecord(id=" + this.id + ", customerId=" + this.customerId + ", type=" + this.type + ", value=" + this.value + ")";
    }
}
