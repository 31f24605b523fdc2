package com.gartador.sip.network.reply;

import C8.c_2;

import ac.h_2;
import ac.p_2;

import com.gartador.sip.network.dto.ChatMessage;

public final class ChatMessageSendReply extends BaseReply {
    public static final int $stable = 8;
    @c_2("chatMessage")
    private final ChatMessage chatMessage;

    public ChatMessageSendReply() {
        // Mask 1 discards the argument, leaving chatMessage null.
        this(null, 1, null);
    }

    public final ChatMessage getChatMessage() {
        return this.chatMessage;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChatMessageSendReply)) return false;
        ChatMessageSendReply that = (ChatMessageSendReply) other;
        return p_2.a(this.chatMessage, that.chatMessage);
    }

    public int hashCode() {
        ChatMessage chatMessage = this.chatMessage;
        // A null chatMessage hashes to 0 instead of throwing.
        return chatMessage == null ? 0 : chatMessage.hashCode();
    }

    public String toString() {
        return "ChatMessageSendReply(chatMessage=" + this.chatMessage + ")";
    }

    public ChatMessageSendReply(ChatMessage message) {
        this.chatMessage = message;
    }

    /**
     * When bit 1 of i is set, message is dropped for null; marker is unused.
     */
    public ChatMessageSendReply(ChatMessage message, int i, h_2 marker) {
        this((i & 1) != 0 ? null : message);
    }
}
