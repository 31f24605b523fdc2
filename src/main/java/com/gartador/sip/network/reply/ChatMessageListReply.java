/*
 * Holds a page of chat messages, the chat they belong to and a hasBefore flag, any of which may be
 * null. The no-argument constructor passes mask 7 to the masked constructor, which sets all three
 * fields to null. A reply built that way keeps null for every key the JSON lacks. Equality and
 * hashing both accept each null field.
 */
package com.gartador.sip.network.reply;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.gartador.sip.network.dto.Chat;
import com.gartador.sip.network.dto.ChatMessageItem;

import java.util.List;

public final class ChatMessageListReply extends BaseReply {
    public static final int $stable = 8;
    @SerializedName("messages")
    private final List<ChatMessageItem> messages;
    @SerializedName("chat")
    private final Chat chat;
    @SerializedName("hasBefore")
    private final Boolean hasBefore;

    public ChatMessageListReply() {
        // Mask 7 sets bits 1, 2 and 4, so the list, the chat and hasBefore all become null.
        this(null, null, null, 7, null);
    }

    /**
     * A Boolean rather than a boolean, so null means no value arrived, which is distinct from
     * false.
     */
    public final Boolean getHasBefore() {
        return this.hasBefore;
    }

    public final List<ChatMessageItem> getMessages() {
        return this.messages;
    }

    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChatMessageListReply)) return false;
        ChatMessageListReply that = (ChatMessageListReply) other;
        return Intrinsics.areEqual(this.messages, that.messages)
                && Intrinsics.areEqual(this.chat, that.chat)
                && Intrinsics.areEqual(this.hasBefore, that.hasBefore);
    }

    public int hashCode() {
        List<ChatMessageItem> list = this.messages;
        // A null field adds 0, so a reply with all three fields null hashes to (0 * 31 + 0) * 31 +
        // 0 = 0.
        int result = (list == null ? 0 : list.hashCode()) * 31;
        Chat chat = this.chat;
        result = (result + (chat == null ? 0 : chat.hashCode())) * 31;
        Boolean hasBefore = this.hasBefore;
        return result + (hasBefore != null ? hasBefore.hashCode() : 0);
    }

    public String toString() {
        return "ChatMessageListReply(messages=" + this.messages + ", chat=" + this.chat + ", hasBefore=" + this.hasBefore + ")";
    }

    public ChatMessageListReply(List<ChatMessageItem> list, Chat chat, Boolean hasBefore) {
        this.messages = list;
        this.chat = chat;
        this.hasBefore = hasBefore;
    }

    public ChatMessageListReply(List list, Chat chat, Boolean hasBefore, int i, DefaultConstructorMarker marker) {
        // Each set bit replaces its argument with null: bit 1 is the list, bit 2 the chat and bit
        // 4 hasBefore. For example, mask 2 keeps the list and hasBefore but sets chat to null.
        this((i & 1) != 0 ? null : list, (i & 2) != 0 ? null : chat, (i & 4) != 0 ? null : hasBefore);
    }
}
