/*
 * Gson fills chat from the reply's "chat" object; getChat returns null when that key is absent.
 */
package com.gartador.sip.network.reply;

import com.google.gson.annotations.SerializedName;

public final class ChatUpdateReply extends BaseReply {
    @SerializedName("chat")
    private com.gartador.sip.network.dto.Chat chat;

    public final com.gartador.sip.network.dto.Chat getChat() {
        return this.chat;
    }
}
