/*
 * Holds the list of sender strings that the server returns under "senders". Equality, hashing and
 * text form all come from that list.
 */
package com.gartador.sip.network.reply;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class GetSendersReply extends BaseReply {
    public static final int $stable = 8;
    @SerializedName("senders")
    private List<String> senders;

    public final List<String> getSenders() {
        return this.senders;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GetSendersReply)) {
            return false;
        }
        return Intrinsics.areEqual(this.senders, ((GetSendersReply) other).senders);
    }

    @Override
    public int hashCode() {
        // Uses the list's hash directly, so replies with equal sender lists in the same order hash
        // the same.
        return this.senders.hashCode();
    }

    @Override
    public String toString() {
        return "GetSendersReply(senders=" + this.senders + ")";
    }
}
