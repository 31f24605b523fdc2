/*
 * Holds the single chat message returned for a send under the "chatMessage" key, on top of status
 * and message. The message may be null, and equality and hashing both handle that case.
 */
package com.gartador.sip.network.reply;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.gartador.sip.network.dto.ChatMessage;

public final class ChatMessageSendReply extends BaseReply {
    public static final int $stable = 8;
    @SerializedName("chatMessage")
    private final ChatMessage chatMessage;

    public ChatMessageSendReply() {
        // Mask 1 sets bit 1, so chatMessage starts out null.
        this(null, 1, null);
    }

    public final ChatMessage getChatMessage() {
        return this.chatMessage;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChatMessageSendReply)) return false;
        ChatMessageSendReply that = (ChatMessageSendReply) other;
        return Intrinsics.areEqual(this.chatMessage, that.chatMessage);
    }

    public int hashCode() {
        ChatMessage chatMessage = this.chatMessage;
        // A null message hashes to 0; otherwise the message's own hashCode is used.
        return chatMessage == null ? 0 : chatMessage.hashCode();
    }

    public String toString() {
        return "ChatMessageSendReply(chatMessage=" + this.chatMessage + ")";
    }

    public ChatMessageSendReply(ChatMessage message) {
        this.chatMessage = message;
    }

    public ChatMessageSendReply(ChatMessage message, int i, DefaultConstructorMarker marker) {
        // Bit 1 of i replaces the passed message with null; i = 0 keeps it. marker is not read.
        this((i & 1) != 0 ? null : message);
    }
}
