/*
 * Holds the caller-id info object from the "info" key, on top of status and message. Equality and
 * hashing use only that object.
 */
package com.gartador.sip.network.reply;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import com.gartador.sip.network.dto.CallerIdInfo;

public final class CallerIdInfoReply extends BaseReply {
    public static final int $stable = 8;
    @SerializedName("info")
    private CallerIdInfo info;

    /**
     * Returns null when the JSON has no "info" key.
     */
    public final CallerIdInfo getInfo() {
        return this.info;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CallerIdInfoReply)) {
            return false;
        }
        CallerIdInfoReply that = (CallerIdInfoReply) other;
        return Intrinsics.areEqual(this.info, that.info);
    }

    public int hashCode() {
        // info must be non-null here, even though equals accepts two nulls.
        return this.info.hashCode();
    }

    public String toString() {
        return "CallerIdInfoReply(info=" + this.info + ")";
    }
}
