/*
 * Gson fills token from the reply's "token" string; it stays null when the key is missing.
 */
package com.gartador.sip.network.reply;

import com.google.gson.annotations.SerializedName;

public final class GetTokenReply extends BaseReply {
    @SerializedName("token")
    private String token;

    public final String getToken() {
        return this.token;
    }
}
