/*
 * Holds the list of blacklisted numbers that the server returned, on top of status and message.
 * Equality and hashing depend only on that list.
 */
package com.gartador.sip.network.reply;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import com.gartador.sip.network.dto.BlackListNumber;

import java.util.List;

public final class BlackListGetReply extends BaseReply {
    public static final int $stable = 8;
    @SerializedName("numbers")
    private List<BlackListNumber> numbers;

    /**
     * Returns null when the JSON has no "numbers" key.
     */
    public final List<BlackListNumber> getNumbers() {
        return this.numbers;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BlackListGetReply)) return false;
        BlackListGetReply that = (BlackListGetReply) other;
        return Intrinsics.areEqual(this.numbers, that.numbers);
    }

    public int hashCode() {
        // Needs numbers to be non-null, unlike equals, which treats two null lists as equal.
        return this.numbers.hashCode();
    }

    public String toString() {
        return "BlackListGetReply(numbers=" + this.numbers + ")";
    }
}
