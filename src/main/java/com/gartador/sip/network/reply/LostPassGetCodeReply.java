/*
 * Wraps a single "in_cache" flag from the reply. Equality, hash and text form are built from that
 * boolean, and the class has no getter for it.
 */
package com.gartador.sip.network.reply;

import com.google.gson.annotations.SerializedName;

public final class LostPassGetCodeReply extends BaseReply {
    public static final int $stable = 8;
    @SerializedName("in_cache")
    private boolean inCache;

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LostPassGetCodeReply)) {
            return false;
        }
        return this.inCache == ((LostPassGetCodeReply) other).inCache;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so only two hash values can
        // occur.
        return Boolean.hashCode(this.inCache);
    }

    @Override
    public String toString() {
        return "LostPassGetCodeReply(inCache=" + this.inCache + ")";
    }
}
