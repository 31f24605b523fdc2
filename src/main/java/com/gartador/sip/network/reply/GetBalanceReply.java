/*
 * Holds an account balance as an immutable value, a currency code and a currency symbol, and turns
 * it into display text. One empty instance with value 0.0 is built when the class loads. Both the
 * static emptyInstance method and Companion.getEmpty return that same object. The constructor
 * rejects a null currency or symbol through Intrinsics checks.
 */
package com.gartador.sip.network.reply;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class GetBalanceReply extends BaseReply {
    public static final Companion Companion = new Companion(null);
    private static final GetBalanceReply EMPTY = new GetBalanceReply(0.0d, "", "");
    public static final int $stable = 8;
    @SerializedName("currency")
    private final String currency;
    @SerializedName("symbol")
    private final String symbol;
    @SerializedName("value")
    private final double value;

    public static final GetBalanceReply emptyInstance() {
        return EMPTY;
    }

    public final String formatBalance() {
        // USD puts the symbol before the value and every other currency puts it after. Value 12.5
        // with symbol "$" gives "$12.5"; with currency EUR and symbol "€" it gives "12.5€". The
        // double uses Java's default string conversion, so a value of 10 shows as "10.0".
        return Intrinsics.areEqual(this.currency, "USD") ? this.symbol + this.value : this.value + this.symbol;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GetBalanceReply)) {
            return false;
        }
        GetBalanceReply getBalanceReply = (GetBalanceReply) other;
        // Double.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, which == does
        // not do.
        return Double.compare(this.value, getBalanceReply.value) == 0 && Intrinsics.areEqual(this.currency, getBalanceReply.currency) && Intrinsics.areEqual(this.symbol, getBalanceReply.symbol);
    }

    @Override
    public int hashCode() {
        return (((Double.hashCode(this.value) * 31) + this.currency.hashCode()) * 31) + this.symbol.hashCode();
    }

    @Override
    public String toString() {
        return "GetBalanceReply(value=" + this.value + ", currency=" + this.currency + ", symbol=" + this.symbol + ")";
    }

    public GetBalanceReply(double d, String currency, String symbol) {
        Intrinsics.checkNotNullParameter(currency, "currency");
        Intrinsics.checkNotNullParameter(symbol, "symbol");
        this.value = d;
        this.currency = currency;
        this.symbol = symbol;
    }

    public static final class Companion {
        /**
         * The marker argument is ignored; this constructor just delegates to the no-argument one.
         */
        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }

        public Companion() {
        }

        public final GetBalanceReply getEmpty() {
            return GetBalanceReply.emptyInstance();
        }
    }
}
