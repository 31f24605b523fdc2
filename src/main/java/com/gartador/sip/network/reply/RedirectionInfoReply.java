/*
 * Wraps one RedirectionInfo object read from the "info" key and exposes it through getInfo.
 * Equality, hashing and text form all delegate to that object.
 */
package com.gartador.sip.network.reply;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import com.gartador.sip.network.dto.RedirectionInfo;

public final class RedirectionInfoReply extends BaseReply {
    public static final int $stable = 8;
    @SerializedName("info")
    private RedirectionInfo info;

    public final RedirectionInfo getInfo() {
        return this.info;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RedirectionInfoReply)) {
            return false;
        }
        // Relies on RedirectionInfo's own equals. Two replies with null info are equal through
        // Intrinsics.areEqual.
        return Intrinsics.areEqual(this.info, ((RedirectionInfoReply) other).info);
    }

    @Override
    public int hashCode() {
        return this.info.hashCode();
    }

    @Override
    public String toString() {
        return "RedirectionInfoReply(info=" + this.info + ")";
    }
}
