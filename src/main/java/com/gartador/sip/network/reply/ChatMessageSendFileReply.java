/*
 * Holds the messages returned after a file is sent, read from the "messages" key, on top of status
 * and message. The list may be null, and equality and hashing allow for that.
 */
package com.gartador.sip.network.reply;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.gartador.sip.network.dto.ChatMessageItem;

import java.util.List;

public final class ChatMessageSendFileReply extends BaseReply {
    public static final int $stable = 8;
    @SerializedName("messages")
    private final List<ChatMessageItem> messages;

    public ChatMessageSendFileReply() {
        // Mask 1 has bit 1 set, so the masked constructor stores null as the list.
        this(null, 1, null);
    }

    public final List<ChatMessageItem> getMessages() {
        return this.messages;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChatMessageSendFileReply)) return false;
        ChatMessageSendFileReply that = (ChatMessageSendFileReply) other;
        return Intrinsics.areEqual(this.messages, that.messages);
    }

    public int hashCode() {
        List<ChatMessageItem> list = this.messages;
        // A null list gives 0, and an empty list gives 1.
        return list == null ? 0 : list.hashCode();
    }

    public String toString() {
        return "ChatMessageSendFileReply(messages=" + this.messages + ")";
    }

    public ChatMessageSendFileReply(List<ChatMessageItem> list) {
        this.messages = list;
    }

    public ChatMessageSendFileReply(List list, int i, DefaultConstructorMarker marker) {
        // Bit 1 of i forces the list to null; with i = 0 the passed list is kept. marker is
        // unused.
        this((i & 1) != 0 ? null : list);
    }
}
