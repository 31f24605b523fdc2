/*
 * Gson maps the reply's "users" array to ChatUser entries; getUsers returns that list as parsed,
 * or null without the key.
 */
package com.gartador.sip.network.reply;

import com.google.gson.annotations.SerializedName;

public final class ChatUsersReply extends BaseReply {
    @SerializedName("users")
    private java.util.List<com.gartador.sip.network.dto.ChatUser> users;

    public final java.util.List<com.gartador.sip.network.dto.ChatUser> getUsers() {
        return this.users;
    }
}
