/*
 * Holds one phone number of a CRM customer, filled by Gson from the keys id, phone and type.
 * Equality compares all three values, and CrmCustomer relies on it when comparing phone lists.
 */
package com.gartador.sip.network.dto;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CrmPhone {
    public static final int $stable = 0;

    @SerializedName("id")
    private String id;
    @SerializedName("phone")
    private String phone;
    @SerializedName("type")
    private String type;

    public final String getId() {
        return this.id;
    }

    public final String getPhone() {
        return this.phone;
    }

    public final String getType() {
        return this.type;
    }

    /**
     * Intrinsics.areEqual lets two phones with the same null fields compare equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CrmPhone)) {
            return false;
        }
        CrmPhone crmPhone = (CrmPhone) other;
        return Intrinsics.areEqual(this.id, crmPhone.id) && Intrinsics.areEqual(this.phone, crmPhone.phone) && Intrinsics.areEqual(this.type, crmPhone.type);
    }

    /**
     * Calls hashCode on each field without null checks, so any null field throws. For id "1",
     * phone "a", type "b" the result is (49*31+97)*31+98 = 50194.
     */
    @Override
    public int hashCode() {
        return (((this.id.hashCode() * 31) + this.phone.hashCode()) * 31) + this.type.hashCode();
    }

    @Override
    public String toString() {
        return "CrmPhone(id=" + this.id + ", phone=" + this.phone + ", type=" + this.type + ")";
    }
}
