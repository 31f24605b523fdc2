/*
 * Holds one contact entry of a CRM customer, filled by Gson from the JSON keys id, type and value.
 * CrmCustomer keeps a list of these, so its equality and hashing depend on this class's own
 * methods.
 */
package com.gartador.sip.network.dto;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CrmContact {
    public static final int $stable = 0;

    @SerializedName("id")
    private String id;
    @SerializedName("type")
    private String type;
    @SerializedName("value")
    private String value;

    public final String getId() {
        return this.id;
    }

    public final String getType() {
        return this.type;
    }

    public final String getValue() {
        return this.value;
    }

    /**
     * Two contacts are equal when all three fields match; Intrinsics.areEqual treats two nulls as
     * equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CrmContact)) {
            return false;
        }
        CrmContact crmContact = (CrmContact) other;
        return Intrinsics.areEqual(this.id, crmContact.id) && Intrinsics.areEqual(this.type, crmContact.type) && Intrinsics.areEqual(this.value, crmContact.value);
    }

    /**
     * Combines the three string hashes with the multiplier 31 and dereferences each field
     * directly, so a null field throws NullPointerException. For id "1", type "a", value "b":
     * (49*31+97)*31+98 = 50194.
     */
    @Override
    public int hashCode() {
        return (((this.id.hashCode() * 31) + this.type.hashCode()) * 31) + this.value.hashCode();
    }

    @Override
    public String toString() {
        return "CrmContact(id=" + this.id + ", type=" + this.type + ", value=" + this.value + ")";
    }
}
