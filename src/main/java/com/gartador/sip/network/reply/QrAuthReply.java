/*
 * Holds a SIP name, a password, a code lifetime read from "codeTtl" and a "password_refresh" flag.
 * Only the SIP name and password have getters. The lifetime and the flag still count in equals,
 * hashCode and toString.
 */
package com.gartador.sip.network.reply;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class QrAuthReply extends BaseReply {
    public static final int $stable = 8;
    @SerializedName("codeTtl")
    private int codeTtl;
    @SerializedName("password")
    private String password;
    @SerializedName("password_refresh")
    private boolean passwordRefresh;
    @SerializedName("sipName")
    private String sipName;

    public final String getPassword() {
        return this.password;
    }

    public final String getSipName() {
        return this.sipName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof QrAuthReply)) {
            return false;
        }
        QrAuthReply qrAuthReply = (QrAuthReply) other;
        return Intrinsics.areEqual(this.sipName, qrAuthReply.sipName) && Intrinsics.areEqual(this.password, qrAuthReply.password) && this.codeTtl == qrAuthReply.codeTtl && this.passwordRefresh == qrAuthReply.passwordRefresh;
    }

    @Override
    public int hashCode() {
        // Folds sipName, password, codeTtl and the flag in that order with factor 31, adding the
        // int codeTtl as it is. For example, a running value of 10 and a codeTtl of 60 give
        // 10*31+60 = 370 before the flag step.
        return (((((this.sipName.hashCode() * 31) + this.password.hashCode()) * 31) + this.codeTtl) * 31) + Boolean.hashCode(this.passwordRefresh);
    }

    @Override
    public String toString() {
        return "QrAuthReply(sipName=" + this.sipName + ", password=" + this.password + ", codeTtl=" + this.codeTtl + ", passwordRefresh=" + this.passwordRefresh + ")";
    }
}
