/*
 * Holds two string-to-string maps, "numbers" and "names", each read by Gson and exposed through
 * its own getter. equals and hashCode take numbers before names, and toString prints them in the
 * same order.
 */
package com.gartador.sip.network.reply;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class ProvedNumbersReply extends BaseReply {
    public static final int $stable = 8;
    @SerializedName("names")
    private Map<String, String> names;
    @SerializedName("numbers")
    private Map<String, String> numbers;

    public final Map<String, String> getNames() {
        return this.names;
    }

    public final Map<String, String> getNumbers() {
        return this.numbers;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProvedNumbersReply)) {
            return false;
        }
        ProvedNumbersReply provedNumbersReply = (ProvedNumbersReply) other;
        // Map equality ignores entry order, so two maps with the same key-value pairs match
        // however Gson built them.
        return Intrinsics.areEqual(this.numbers, provedNumbersReply.numbers) && Intrinsics.areEqual(this.names, provedNumbersReply.names);
    }

    @Override
    public int hashCode() {
        // The hash is the numbers hash times 31 plus the names hash. Both maps are read directly.
        return (this.numbers.hashCode() * 31) + this.names.hashCode();
    }

    @Override
    public String toString() {
        return "ProvedNumbersReply(numbers=" + this.numbers + ", names=" + this.names + ")";
    }
}
