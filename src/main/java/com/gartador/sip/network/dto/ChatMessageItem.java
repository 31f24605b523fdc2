/*
 * An immutable chat message record with a required ID, a primitive sender ID and optional text,
 * time, edit marker, related attachment and resend count. The constructor rejects a null id
 * through Kotlin's parameter check and stores the rest as given. equals and hashCode cover all
 * seven fields. Unlike ChatMessage, it has no chat ID or read flag, and it does carry a
 * ChatMessageRelated.
 */
package com.gartador.sip.network.dto;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ChatMessageItem {
    public static final int $stable = 0;

    @SerializedName("edit")
    private final String edit;

    @SerializedName("id")
    private final String id;

    @SerializedName("related")
    private final ChatMessageRelated related;

    @SerializedName("resend")
    private final Integer resend;

    @SerializedName("text")
    private final String text;

    @SerializedName("time")
    private final String time;

    /**
     * A primitive long, so it is never null. equals compares it with ==, and hashCode uses
     * Long.hashCode, which folds the high and low 32 bits together.
     */
    @SerializedName("user")
    private final long user;

    public ChatMessageItem(String id, long user, String text, String time, String edit, ChatMessageRelated related, Integer resend) {
        // Throws before any field is assigned when id is null. hashCode relies on this when it
        // calls id.hashCode() without a check.
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.user = user;
        this.text = text;
        this.time = time;
        this.edit = edit;
        this.related = related;
        this.resend = resend;
    }

    public final String getId() {
        return this.id;
    }

    public final ChatMessageRelated getRelated() {
        return this.related;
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

    public final long getUser() {
        return this.user;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ChatMessageItem) {
            ChatMessageItem chatMessageItem = (ChatMessageItem) other;
            // related is compared with ChatMessageRelated.equals. edit takes part in equality even
            // though it has no getter.
            return Intrinsics.areEqual(this.id, chatMessageItem.id) && this.user == chatMessageItem.user && Intrinsics.areEqual(this.text, chatMessageItem.text) && Intrinsics.areEqual(this.time, chatMessageItem.time) && Intrinsics.areEqual(this.edit, chatMessageItem.edit) && Intrinsics.areEqual(this.related, chatMessageItem.related) && Intrinsics.areEqual(this.resend, chatMessageItem.resend);
        }
        return false;
    }

    public int hashCode() {
        // Example with user 7: the start is (id.hashCode()*31 + 7)*31. After that, each null
        // optional field adds 0 before the next multiplication.
        int hashCode = ((this.id.hashCode() * 31) + Long.hashCode(this.user)) * 31;
        String text = this.text;
        int hashCode2 = (hashCode + (text == null ? 0 : text.hashCode())) * 31;
        String time = this.time;
        int hashCode3 = (hashCode2 + (time == null ? 0 : time.hashCode())) * 31;
        String edit = this.edit;
        int hashCode4 = (hashCode3 + (edit == null ? 0 : edit.hashCode())) * 31;
        ChatMessageRelated related = this.related;
        int hashCode5 = (hashCode4 + (related == null ? 0 : related.hashCode())) * 31;
        Integer resend = this.resend;
        return hashCode5 + (resend != null ? resend.hashCode() : 0);
    }

    public String toString() {
        String id = this.id;
        long user = this.user;
        String text = this.text;
        String time = this.time;
        String edit = this.edit;
        ChatMessageRelated related = this.related;
        Integer resend = this.resend;
        return "ChatMessageItem(id=" + id + ", user=" + user + ", text=" + text + ", time=" + time + ", edit=" + edit + ", related=" + related + ", resend=" + resend + ")";
    }
}
