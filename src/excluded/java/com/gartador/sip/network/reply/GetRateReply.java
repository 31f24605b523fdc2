package com.gartador.sip.network.reply;

import json.JsonName;

import runtime.Checks;

/**
 * cost is kept as text and not parsed. With no getters, only equals, hashCode and toString read
 * these fields.
 */
public final class GetRateReply extends BaseReply {
    public static final int $stable = 8;
    @JsonName("cost")
    private String cost;
    @JsonName("currency")
    private String currency;
    @JsonName("symbol")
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
        return Checks.areEqual(this.cost, getRateReply.cost) && Checks.areEqual(this.currency, getRateReply.currency) && Checks.areEqual(this.symbol, getRateReply.symbol);
    }

    @Override
    public int hashCode() {
        // hashCode requires cost, currency and symbol all to be non-null.
        return (((this.cost.hashCode() * 31) + this.currency.hashCode()) * 31) + this.symbol.hashCode();
    }

    @Override
    public String toString() {
        return "GetRateReply(cost=" + this.cost + ", currency=" + this.currency + ", symbol=" + this.symbol + ")";
    }
}
