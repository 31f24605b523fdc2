package com.gartador.sip.network.reply;

import json.JsonName;

import runtime.Checks;

/**
 * Reply to a lost-password code check, carrying the "password" value.
 */
public final class LostPassCheckCodeReply extends BaseReply {
    public static final int $stable = 8;
    @JsonName("password")
    private String password;

    public final String getPassword() {
        return this.password;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof LostPassCheckCodeReply)) {
            return false;
        }
        return Checks.areEqual(this.password, ((LostPassCheckCodeReply) other).password);
    }

    @Override
    public int hashCode() {
        // hashCode requires password to be non-null.
        return this.password.hashCode();
    }

    @Override
    public String toString() {
        return "LostPassCheckCodeReply(password=" + this.password + ")";
    }
}
