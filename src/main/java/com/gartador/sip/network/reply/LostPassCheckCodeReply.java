/*
 * Carries the "password" string from this reply and exposes it through getPassword. Equality,
 * hashing and text form use that one field.
 */
package com.gartador.sip.network.reply;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class LostPassCheckCodeReply extends BaseReply {
    public static final int $stable = 8;
    @SerializedName("password")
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
        return Intrinsics.areEqual(this.password, ((LostPassCheckCodeReply) other).password);
    }

    @Override
    public int hashCode() {
        // The hash reads the password field directly, with no null check.
        return this.password.hashCode();
    }

    @Override
    public String toString() {
        return "LostPassCheckCodeReply(password=" + this.password + ")";
    }
}
