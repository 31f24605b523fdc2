/*
 * Holds the call identifier the server sends under "uniqueid". Equality, hash and text form use
 * that one string.
 */
package com.gartador.sip.network.reply;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class GetCallUniqueIdReply extends BaseReply {
    public static final int $stable = 8;
    @SerializedName("uniqueid")
    private String uniqueId;

    public final String getUniqueId() {
        return this.uniqueId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GetCallUniqueIdReply)) {
            return false;
        }
        return Intrinsics.areEqual(this.uniqueId, ((GetCallUniqueIdReply) other).uniqueId);
    }

    @Override
    public int hashCode() {
        // A missing id hashes to 0. This matches equals, where two replies with null ids are
        // equal.
        String str = this.uniqueId;
        if (str == null) {
            return 0;
        }
        return str.hashCode();
    }

    @Override
    public String toString() {
        return "GetCallUniqueIdReply(uniqueId=" + this.uniqueId + ")";
    }
}
