/*
 * Holds a page of CRM customers read from "customers" plus the server's "totalCount", and exposes
 * both through getters. Equality and hashing use both fields. Two replies with the same list but
 * different totals are therefore not equal.
 */
package com.gartador.sip.network.reply;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import com.gartador.sip.network.dto.CrmCustomer;

import java.util.List;

public final class CrmCustomersReply extends BaseReply {
    public static final int $stable = 8;
    @SerializedName("customers")
    private List<CrmCustomer> customers;
    @SerializedName("totalCount")
    private int totalCount;

    public final List<CrmCustomer> getCustomers() {
        return this.customers;
    }

    public final int getTotalCount() {
        return this.totalCount;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CrmCustomersReply)) {
            return false;
        }
        CrmCustomersReply crmCustomersReply = (CrmCustomersReply) other;
        return Intrinsics.areEqual(this.customers, crmCustomersReply.customers) && this.totalCount == crmCustomersReply.totalCount;
    }

    @Override
    public int hashCode() {
        // Combines the fields as customers hash * 31 + totalCount. A list hash of 1 and a total of
        // 10 give 41.
        return (this.customers.hashCode() * 31) + this.totalCount;
    }

    @Override
    public String toString() {
        return "CrmCustomersReply(customers=" + this.customers + ", totalCount=" + this.totalCount + ")";
    }
}
