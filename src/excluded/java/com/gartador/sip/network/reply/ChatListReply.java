package com.gartador.sip.network.reply;

import C8.c_2;

import ac.p_2;

import com.gartador.sip.network.dto.Chat;

import java.util.List;

public final class ChatListReply extends BaseReply {
    public static final int $stable = 8;
    @c_2("chats")
    private List<Chat> chats;

    public final List<Chat> getChats() {
        return this.chats;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChatListReply)) return false;
        ChatListReply that = (ChatListReply) other;
        // Compares chats only; status and message play no part.
        return p_2.a(this.chats, that.chats);
    }

    public int hashCode() {
        // Throws NullPointerException if chats is null.
        return this.chats.hashCode();
    }

    public String toString() {
        return "ChatListReply(chats=" + this.chats + ")";
    }
}
