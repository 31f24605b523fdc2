/*
 * Summarizes the newest message of a chat: its ID, text, time, sender ID and an optional
 * ChatMessageRelated attachment, all filled by Gson. Every field may be null, and equals and
 * hashCode handle null for each one.
 */
package com.gartador.sip.network.dto;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ChatLastMessage {
    public static final int $stable = 0;

    @SerializedName("id")
    private String id;

    @SerializedName("related")
    private ChatMessageRelated related;

    @SerializedName("text")
    private String text;

    @SerializedName("time")
    private String time;

    /**
     * The sender ID is boxed, so a value missing from the JSON stays null instead of becoming 0.
     */
    @SerializedName("user")
    private Long user;

    public final String getId() {
        return this.id;
    }

    public final ChatMessageRelated getRelated() {
        return this.related;
    }

    public final String getText() {
        return this.text;
    }

    public final String getTime() {
        return this.time;
    }

    public final Long getUser() {
        return this.user;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ChatLastMessage) {
            ChatLastMessage chatLastMessage = (ChatLastMessage) other;
            // related is compared with ChatMessageRelated.equals, which leaves out that class's
            // success field, so two messages that differ only there are equal.
            return Intrinsics.areEqual(this.id, chatLastMessage.id) && Intrinsics.areEqual(this.text, chatLastMessage.text) && Intrinsics.areEqual(this.time, chatLastMessage.time) && Intrinsics.areEqual(this.related, chatLastMessage.related) && Intrinsics.areEqual(this.user, chatLastMessage.user);
        }
        return false;
    }

    public int hashCode() {
        String id = this.id;
        // Each field adds 0 when null, and the running value is multiplied by 31 before the next
        // field is added. For example, a message with every field null hashes to 0.
        int hashCode = (id == null ? 0 : id.hashCode()) * 31;
        String text = this.text;
        int hashCode2 = (hashCode + (text == null ? 0 : text.hashCode())) * 31;
        String time = this.time;
        int hashCode3 = (hashCode2 + (time == null ? 0 : time.hashCode())) * 31;
        ChatMessageRelated related = this.related;
        int hashCode4 = (hashCode3 + (related == null ? 0 : related.hashCode())) * 31;
        Long user = this.user;
        return hashCode4 + (user != null ? user.hashCode() : 0);
    }

    public String toString() {
        String id = this.id;
        String text = this.text;
        String time = this.time;
        ChatMessageRelated related = this.related;
        Long user = this.user;
        return "ChatLastMessage(id=" + id + ", text=" + text + ", time=" + time + ", related=" + related + ", user=" + user + ")";
    }
}
