/*
 * Holds call redirection settings parsed from JSON and gives them typed access. The raw state
 * string is wrapped in a RedirectionState, and the raw use_clid string is read as a boolean flag.
 */
package com.gartador.sip.network.dto;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class RedirectionInfo {
    public static final int $stable = 0;

    @SerializedName("state") private String state;
    @SerializedName("number") private String number;
    @SerializedName("use_clid") private String useClid;

    public String getNumber() { return number; }
    /**
     * Builds a new wrapper on each call, so compare it with RedirectionState.getOffState() and the
     * others through equals, not ==.
     */
    public RedirectionState getRedirectionState() { return new RedirectionState(this.state); }
    /**
     * Only the exact string "0" gives false; "1", any other text or a missing (null) value gives
     * true.
     */
    public boolean isUseClid() { return !Intrinsics.areEqual(this.useClid, "0"); }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RedirectionInfo)) return false;
        RedirectionInfo other = (RedirectionInfo) o;
        return java.util.Objects.equals(state, other.state)
                && java.util.Objects.equals(number, other.number)
                && java.util.Objects.equals(useClid, other.useClid);
    }

    public int hashCode() {
        // state and useClid must be non-null here; a null number adds 0.
        return (state.hashCode() * 31 + (number == null ? 0 : number.hashCode())) * 31 + useClid.hashCode();
    }

    public String toString() {
        return "RedirectionInfo(state=" + state + ", number=" + number + ", useClid=" + useClid + ")";
    }
}
