/*
 * Holds a rate quote as three strings: cost, currency and symbol. The class has no getters, so
 * within it they are used only by equals, hashCode and toString.
 */
package com.gartador.sip.network.reply;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class GetRateReply extends BaseReply {
    public static final int $stable = 8;
    @SerializedName("cost")
    private String cost;
    @SerializedName("currency")
    private String currency;
    @SerializedName("symbol")
    private String symbol;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GetRateReply)) {
            return false;
        }
        GetRateReply getRateReply = (GetRateReply) other;
        return Intrinsics.areEqual(this.cost, getRateReply.cost) && Intrinsics.areEqual(this.currency, getRateReply.currency) && Intrinsics.areEqual(this.symbol, getRateReply.symbol);
    }

    @Override
    public int hashCode() {
        // Folds cost, currency and symbol in that order with factor 31, as
        // ((cost*31)+currency)*31+symbol. All three fields are dereferenced directly.
        return (((this.cost.hashCode() * 31) + this.currency.hashCode()) * 31) + this.symbol.hashCode();
    }

    @Override
    public String toString() {
        return "GetRateReply(cost=" + this.cost + ", currency=" + this.currency + ", symbol=" + this.symbol + ")";
    }
}
