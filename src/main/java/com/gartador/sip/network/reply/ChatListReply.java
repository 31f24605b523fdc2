/*
 * Holds the list of chats under the "chats" key, on top of status and message. Equality and
 * hashing rest only on that list.
 */
package com.gartador.sip.network.reply;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import com.gartador.sip.network.dto.Chat;

import java.util.List;

public final class ChatListReply extends BaseReply {
    public static final int $stable = 8;
    @SerializedName("chats")
    private List<Chat> chats;

    /**
     * Returns null when the JSON has no "chats" key.
     */
    public final List<Chat> getChats() {
        return this.chats;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChatListReply)) return false;
        ChatListReply that = (ChatListReply) other;
        return Intrinsics.areEqual(this.chats, that.chats);
    }

    public int hashCode() {
        // chats must be non-null here, although equals accepts null.
        return this.chats.hashCode();
    }

    public String toString() {
        return "ChatListReply(chats=" + this.chats + ")";
    }
}
