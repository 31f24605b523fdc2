/*
 * Describes a call destination: a title, an ISO code, a cost with currency and symbol, and whether
 * billing is per second. getTitle and formatRate build display strings from these values. Both use
 * TextChecks.hasText to decide which parts to include, so a rejected part is left out rather than
 * printed as null. formatRate takes the per-second and per-minute unit labels from its caller.
 */
package com.gartador.sip.network.reply;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import text.TextChecks;

public final class GetDstInfoReply extends BaseReply {
    public static final int $stable = 8;
    @SerializedName("cost")
    private String cost;
    @SerializedName("currency")
    private String currency;
    @SerializedName("iso")
    private String iso;
    @SerializedName("perSecond")
    private boolean perSecond;
    @SerializedName("symbol")
    private String symbol;
    @SerializedName("title")
    private String title;

    public final String getIso() {
        return this.iso;
    }

    public final String getTitle() {
        StringBuilder builder = new StringBuilder();
        String str = this.title;
        // When hasText rejects the title, the empty builder returns an empty string instead of
        // null.
        if (TextChecks.hasText(str)) {
            builder.append(str);
        }
        return builder.toString();
    }

    public final String formatRate(String sec, String min) {
        Intrinsics.checkNotNullParameter(sec, "sec");
        Intrinsics.checkNotNullParameter(min, "min");
        StringBuilder title = new StringBuilder();
        if (TextChecks.hasText(this.title)) {
            title.append(this.title);
        }
        // The rate is appended only if cost, currency and symbol all pass hasText. Otherwise the
        // result is just the title, or an empty string.
        if (TextChecks.hasText(this.cost) && TextChecks.hasText(this.currency) && TextChecks.hasText(this.symbol)) {
            // A separating space is added only when a title was written, so a rate on its own has
            // no leading space.
            if (TextChecks.hasText(title)) {
                title.append(" ");
            }
            // For USD the symbol comes before the cost. Title "Germany", cost "0.05", symbol "$",
            // perSecond false and min "min" give "Germany $0.05/min". With currency EUR and symbol
            // "€" the result is "Germany 0.05€/min".
            if (Intrinsics.areEqual(this.currency, "USD")) {
                title.append(this.symbol);
                title.append(this.cost);
            } else {
                title.append(this.cost);
                title.append(this.symbol);
            }
            title.append("/");
            if (this.perSecond) {
                title.append(sec);
            } else {
                title.append(min);
            }
        }
        return title.toString();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GetDstInfoReply)) {
            return false;
        }
        GetDstInfoReply getDstInfoReply = (GetDstInfoReply) other;
        return Intrinsics.areEqual(this.cost, getDstInfoReply.cost) && Intrinsics.areEqual(this.currency, getDstInfoReply.currency) && Intrinsics.areEqual(this.symbol, getDstInfoReply.symbol) && Intrinsics.areEqual(this.title, getDstInfoReply.title) && Intrinsics.areEqual(this.iso, getDstInfoReply.iso) && this.perSecond == getDstInfoReply.perSecond;
    }

    @Override
    public int hashCode() {
        String str = this.cost;
        int i = 0;
        int hashCode = (((((str == null ? 0 : str.hashCode()) * 31) + (this.currency == null ? 0 : this.currency.hashCode())) * 31) + this.symbol.hashCode()) * 31;
        String str2 = this.title;
        int hashCode2 = (hashCode + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.iso;
        if (str3 != null) {
            i = str3.hashCode();
        }
        return ((hashCode2 + i) * 31) + Boolean.hashCode(this.perSecond);
    }

    @Override
    public String toString() {
        return "GetDstInfoReply(cost=" + this.cost + ", currency=" + this.currency + ", symbol=" + this.symbol + ", title=" + this.title + ", iso=" + this.iso + ", perSecond=" + this.perSecond + ")";
    }
}
