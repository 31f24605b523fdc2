/*
 * Wraps a single caller ID string that Gson reads from "caller_id", with value equality on that
 * string.
 */
package com.gartador.sip.network.dto;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CallerIdInfo {
    public static final int $stable = 0;

    @SerializedName("caller_id")
    private String callerId;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof CallerIdInfo) {
            return Intrinsics.areEqual(this.callerId, ((CallerIdInfo) other).callerId);
        }
        return false;
    }

    public final String getCallerId() {
        return this.callerId;
    }

    public int hashCode() {
        String callerId = this.callerId;
        // A null callerId hashes to 0, which matches equals treating two null IDs as equal.
        return callerId == null ? 0 : callerId.hashCode();
    }

    public String toString() {
        return "CallerIdInfo(callerId=" + this.callerId + ")";
    }
}
