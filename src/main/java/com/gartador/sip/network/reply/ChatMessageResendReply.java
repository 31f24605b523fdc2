/*
 * Holds the messages returned for a resend under the "messages" key, on top of status and message.
 * The list may be null, and equality and hashing both allow for that.
 */
package com.gartador.sip.network.reply;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.gartador.sip.network.dto.ChatMessageItem;

import java.util.List;

public final class ChatMessageResendReply extends BaseReply {
    public static final int $stable = 8;
    @SerializedName("messages")
    private final List<ChatMessageItem> messages;

    public ChatMessageResendReply() {
        // Mask 1 sets bit 1, so the masked constructor passes null and messages starts out null.
        this(null, 1, null);
    }

    public final List<ChatMessageItem> getMessages() {
        return messages;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChatMessageResendReply)) return false;
        ChatMessageResendReply that = (ChatMessageResendReply) other;
        return Intrinsics.areEqual(messages, that.messages);
    }

    public int hashCode() {
        // A null list hashes to 0, while an empty list hashes to 1, so the two cases stay
        // distinct.
        return messages == null ? 0 : messages.hashCode();
    }

    public String toString() {
        return "ChatMessageResendReply(messages=" + messages + ")";
    }

    public ChatMessageResendReply(List<ChatMessageItem> messages, int mask, DefaultConstructorMarker marker) {
        // When bit 1 of mask is set, the passed list is replaced by null; mask 0 keeps it. marker
        // is ignored.
        this((mask & 1) != 0 ? null : messages);
    }

    public ChatMessageResendReply(List<ChatMessageItem> messages) {
        this.messages = messages;
    }
}
