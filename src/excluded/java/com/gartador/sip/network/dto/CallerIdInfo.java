package com.gartador.sip.network.dto;

import C8.c_2;

import ac.p_2;

/**
 * Wraps one caller id, which may be null.
 */
public final class CallerIdInfo {
    public static final int $stable = 0;

    @c_2("caller_id")
    private String callerId;

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof CallerIdInfo) {
            return p_2.a(this.callerId, ((CallerIdInfo) other).callerId);
        }
        return false;
    }

    public final String getCallerId() {
        return this.callerId;
    }

    /**
     * A null callerId adds 0 instead of throwing, so an unset instance still hashes.
     */
    public int hashCode() {
        String callerId = this.callerId;
        return callerId == null ? 0 : callerId.hashCode();
    }

    public String toString() {
        return "CallerIdInfo(callerId=" + this.callerId + ")";
    }
}
