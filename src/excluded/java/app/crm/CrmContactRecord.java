package app.crm;

import ac.p_2;

/**
 * The constructor passes all four fields through p_2.f. hashCode calls hashCode on each field with
 * no null branch.
 */
public final class CrmContactRecord {
    public final String customerId;
    public final String id;
    public final String type;
    public final String value;

    public CrmContactRecord(String id, String customerId, String type, String value) {
        p_2.f(id, "id");
        p_2.f(customerId, "customerId");
        p_2.f(type, "type");
        p_2.f(value, "value");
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
        // Covers the same four fields as hashCode.
        if (!p_2.a(this.id, crmContactRecord.id) || !p_2.a(this.customerId, crmContactRecord.customerId) || !p_2.a(this.type, crmContactRecord.type) || !p_2.a(this.value, crmContactRecord.value)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: if the field hashes are 1, 2, 3 and 4, the result is ((1*31+2)*31+3)*31+4 =
        // 31810.
        return (((((this.id.hashCode() * 31) + this.customerId.hashCode()) * 31) + this.type.hashCode()) * 31) + this.value.hashCode();
    }

    @Override
    public String toString() {
        return "CrmContactRecord(id=" + this.id + ", customerId=" + this.customerId + ", type=" + this.type + ", value=" + this.value + ")";
    }
}
