package com.gartador.sip.network.reply;

import C8.c_2;

import ac.p_2;

import com.gartador.sip.network.dto.CallerIdInfo;

public final class CallerIdInfoReply extends BaseReply {
    public static final int $stable = 8;
    @c_2("info")
    private CallerIdInfo info;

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
        // Compares info only; status and message play no part.
        return p_2.a(this.info, that.info);
    }

    public int hashCode() {
        // Throws NullPointerException if info is null.
        return this.info.hashCode();
    }

    public String toString() {
        return "CallerIdInfoReply(info=" + this.info + ")";
    }
}
