/*
 * Carries one chat message as Gson decodes it: the chat it belongs to, the sender ID, text, time,
 * read flag, edit marker and resend count. Equality spans all eight fields with null-safe
 * comparison, and hashing combines them in the same order. Only id must be present for hashing to
 * work.
 */
package com.gartador.sip.network.dto;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ChatMessage {
    public static final int $stable = 0;

    @SerializedName("chatId")
    private String chatId;

    @SerializedName("edit")
    private String edit;

    @SerializedName("id")
    private String id;

    @SerializedName("read")
    private Boolean read;

    /**
     * A nullable count, so equals and toString tell an absent value (null) apart from 0.
     */
    @SerializedName("resend")
    private Integer resend;

    @SerializedName("text")
    private String text;

    @SerializedName("time")
    private String time;

    /**
     * Filled from the JSON key "user" but exposed as getUserId.
     */
    @SerializedName("user")
    private Long userId;

    public final String getId() {
        return this.id;
    }

    public final Integer getResend() {
        return this.resend;
    }

    public final String getText() {
        return this.text;
    }

    public final String getTime() {
        return this.time;
    }

    public final Long getUserId() {
        return this.userId;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ChatMessage) {
            ChatMessage chatMessage = (ChatMessage) other;
            return Intrinsics.areEqual(this.id, chatMessage.id) && Intrinsics.areEqual(this.chatId, chatMessage.chatId) && Intrinsics.areEqual(this.userId, chatMessage.userId) && Intrinsics.areEqual(this.text, chatMessage.text) && Intrinsics.areEqual(this.time, chatMessage.time) && Intrinsics.areEqual(this.read, chatMessage.read) && Intrinsics.areEqual(this.edit, chatMessage.edit) && Intrinsics.areEqual(this.resend, chatMessage.resend);
        }
        return false;
    }

    public int hashCode() {
        // id is dereferenced directly, so it must be non-null; every later field adds 0 when null.
        int hashCode = this.id.hashCode() * 31;
        String chatId = this.chatId;
        int hashCode2 = (hashCode + (chatId == null ? 0 : chatId.hashCode())) * 31;
        Long userId = this.userId;
        int hashCode3 = (hashCode2 + (userId == null ? 0 : userId.hashCode())) * 31;
        String text = this.text;
        int hashCode4 = (hashCode3 + (text == null ? 0 : text.hashCode())) * 31;
        String time = this.time;
        int hashCode5 = (hashCode4 + (time == null ? 0 : time.hashCode())) * 31;
        Boolean read = this.read;
        int hashCode6 = (hashCode5 + (read == null ? 0 : read.hashCode())) * 31;
        String edit = this.edit;
        int hashCode7 = (hashCode6 + (edit == null ? 0 : edit.hashCode())) * 31;
        Integer resend = this.resend;
        // Example with only id set: the result is id.hashCode() times 31 to the seventh power.
        // Each of the seven null fields adds 0 before the next multiplication by 31.
        return hashCode7 + (resend != null ? resend.hashCode() : 0);
    }

    public String toString() {
        String id = this.id;
        String chatId = this.chatId;
        Long userId = this.userId;
        String text = this.text;
        String time = this.time;
        Boolean read = this.read;
        String edit = this.edit;
        Integer resend = this.resend;
        return "ChatMessage(id=" + id + ", chatId=" + chatId + ", userId=" + userId + ", text=" + text + ", time=" + time + ", read=" + read + ", edit=" + edit + ", resend=" + resend + ")";
    }
}
