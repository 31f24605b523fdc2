/*
 * Holds one label attached to a CRM customer, read by Gson from the keys id and name, with
 * value-based equality used when CrmCustomer compares label lists.
 */
package com.gartador.sip.network.dto;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CrmLabel {
    public static final int $stable = 0;

    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CrmLabel)) {
            return false;
        }
        CrmLabel crmLabel = (CrmLabel) other;
        return Intrinsics.areEqual(this.id, crmLabel.id) && Intrinsics.areEqual(this.name, crmLabel.name);
    }

    /**
     * Dereferences both fields, so a null id or name throws NullPointerException. For id "1" and
     * name "a" it gives 49*31+97 = 1616.
     */
    @Override
    public int hashCode() {
        return (this.id.hashCode() * 31) + this.name.hashCode();
    }

    @Override
    public String toString() {
        return "CrmLabel(id=" + this.id + ", name=" + this.name + ")";
    }
}
