/*
 * Wraps one page of customer feed items from the "items" key together with the "total" count,
 * which Gson stores in totalCount. Only the item list has a getter. totalCount still takes part in
 * equality, hashing and the text form.
 */
package com.gartador.sip.network.reply;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import com.gartador.sip.network.dto.CrmCustomerFeedItem;

import java.util.List;

public final class CrmCustomersFeedListReply extends BaseReply {
    public static final int $stable = 8;
    @SerializedName("items")
    private List<CrmCustomerFeedItem> items;
    @SerializedName("total")
    private int totalCount;

    public final List<CrmCustomerFeedItem> getItems() {
        return this.items;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CrmCustomersFeedListReply)) {
            return false;
        }
        CrmCustomersFeedListReply crmCustomersFeedListReply = (CrmCustomersFeedListReply) other;
        return Intrinsics.areEqual(this.items, crmCustomersFeedListReply.items) && this.totalCount == crmCustomersFeedListReply.totalCount;
    }

    @Override
    public int hashCode() {
        // The hash is the items hash times 31 plus the count. For example, an items hash of 2 and
        // a total of 5 give 67.
        return (this.items.hashCode() * 31) + this.totalCount;
    }

    @Override
    public String toString() {
        return "CrmCustomersFeedListReply(items=" + this.items + ", totalCount=" + this.totalCount + ")";
    }
}
