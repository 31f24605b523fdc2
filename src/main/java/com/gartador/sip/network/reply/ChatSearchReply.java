/*
 * Holds a chat search response that Gson fills from the "chats" and "hasMore" keys. equals,
 * hashCode and toString all work on those two values. Both fields are final and may be null. The
 * no-argument constructor and the masked constructor both end in the two-argument constructor,
 * which only stores the values.
 */
package com.gartador.sip.network.reply;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import com.gartador.sip.network.dto.Chat;

import java.util.List;

public final class ChatSearchReply extends BaseReply {
    public static final int $stable = 8;
    @SerializedName("chats")
    private final List<Chat> chats;
    @SerializedName("hasMore")
    private final Boolean hasMore;

    /**
     * Mask 3 has both bits set, so chats and hasMore both start as null.
     */
    public ChatSearchReply() {
        this(null, null, 3, null);
    }

    // Each set bit of the mask leaves the matching argument at its default (null).
    public ChatSearchReply(List list, Boolean bool, int i, DefaultConstructorMarker constructorMarker) {
        this((i & 1) != 0 ? null : list, (i & 2) != 0 ? null : bool);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ChatSearchReply)) {
            return false;
        }
        ChatSearchReply chatSearchReply = (ChatSearchReply) other;
        return Intrinsics.areEqual(this.chats, chatSearchReply.chats) && Intrinsics.areEqual(this.hasMore, chatSearchReply.hasMore);
    }

    @Override
    public int hashCode() {
        List<Chat> list = this.chats;
        // Each null field adds 0, so an instance with both fields null hashes to 0.
        int hashCode = (list == null ? 0 : list.hashCode()) * 31;
        Boolean bool = this.hasMore;
        return hashCode + (bool != null ? bool.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "ChatSearchReply(chats=" + this.chats + ", hasMore=" + this.hasMore + ")";
    }

    public ChatSearchReply(List<Chat> list, Boolean bool) {
        this.chats = list;
        this.hasMore = bool;
    }
}
