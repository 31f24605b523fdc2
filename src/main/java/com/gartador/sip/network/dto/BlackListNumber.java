package com.gartador.sip.network.dto;

import com.google.gson.annotations.SerializedName;

/**
 * One blocked number in a blacklist reply.
 */
public final class BlackListNumber {
    @SerializedName("number")
    private String number;

    public final String getNumber() {
        return this.number;
    }
}
