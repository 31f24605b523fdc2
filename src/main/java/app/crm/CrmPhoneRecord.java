/*
 * Immutable value holding one phone row: id, owning customerId, number, type and the owner's name,
 * all non-null, with equals, hashCode and toString built from all five fields.
 */
package app.crm;

import kotlin.jvm.internal.Intrinsics;

public final class CrmPhoneRecord {
    public final String id;
    public final String customerId;
    public final String phone;
    public final String type;
    public final String name;

    /**
     * Each argument is checked for null in order, so a null throws before any field is set.
     */
    public CrmPhoneRecord(String id, String customerId, String phone, String type, String name) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(customerId, "customerId");
        Intrinsics.checkNotNullParameter(phone, "phone");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.customerId = customerId;
        this.phone = phone;
        this.type = type;
        this.name = name;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getCustomerId() {
        return this.customerId;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * Two records are equal only when all five fields match; another class or null gives false.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CrmPhoneRecord)) {
            return false;
        }
        CrmPhoneRecord other = (CrmPhoneRecord) o;
        if (!Intrinsics.areEqual(id, other.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(customerId, other.customerId)) {
            return false;
        }
        if (!Intrinsics.areEqual(phone, other.phone)) {
            return false;
        }
        if (!Intrinsics.areEqual(type, other.type)) {
            return false;
        }
        if (!Intrinsics.areEqual(name, other.name)) {
            return false;
        }
        return true;
    }

    /**
     * Combines the five hashes with multiplier 31 in field order, consistent with equals; e.g.
     * fields hashing to 1, 2, 3, 4, 5 give ((((1*31+2)*31+3)*31+4)*31+5 = 986115, and larger sums
     * wrap silently.
     */
    @Override
    public int hashCode() {
        return (((id.hashCode() * 31 + customerId.hashCode()) * 31 + phone.hashCode()) * 31 + type.hashCode()) * 31 + name.hashCode();
    }

    /**
     * Prints all five fields, including the phone number.
     */
    @Override
    public String toString() {
        return "CrmPhoneRecord(id=" + id + ", customerId=" + customerId + ", phone=" + phone + ", type=" + type + ", name=" + name + ")";
    }
}
