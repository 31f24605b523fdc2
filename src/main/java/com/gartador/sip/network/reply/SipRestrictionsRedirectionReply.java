/*
 * Has the same shape as SipRestrictionsCallerIdReply: one "allow" flag with a getter, equality,
 * hash and text form. It is a separate type, so an instance of one never equals an instance of the
 * other.
 */
package com.gartador.sip.network.reply;

import com.google.gson.annotations.SerializedName;

public final class SipRestrictionsRedirectionReply extends BaseReply {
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
        if (!(other instanceof SipRestrictionsRedirectionReply)) {
            return false;
        }
        // Two replies are equal exactly when their allow flags match.
        return this.allow == ((SipRestrictionsRedirectionReply) other).allow;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.allow);
    }

    @Override
    public String toString() {
        return "SipRestrictionsRedirectionReply(allow=" + this.allow + ")";
    }
}
