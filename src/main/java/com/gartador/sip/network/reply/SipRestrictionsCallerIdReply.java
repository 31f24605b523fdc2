/*
 * Carries a single "allow" flag read by Gson and exposed through isAllow. That flag alone drives
 * equality, hashing and printing. It stays false when the key is absent.
 */
package com.gartador.sip.network.reply;

import com.google.gson.annotations.SerializedName;

public final class SipRestrictionsCallerIdReply extends BaseReply {
    public static final int $stable = 8;
    @SerializedName("allow")
    private boolean allow;

    public final boolean isAllow() {
        return this.allow;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SipRestrictionsCallerIdReply)) {
            return false;
        }
        return this.allow == ((SipRestrictionsCallerIdReply) other).allow;
    }

    @Override
    public int hashCode() {
        // Only two hash values are possible, one for each state of the flag.
        return Boolean.hashCode(this.allow);
    }

    @Override
    public String toString() {
        return "SipRestrictionsCallerIdReply(allow=" + this.allow + ")";
    }
}
