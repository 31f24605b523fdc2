/*
 * Represents one chat in a list as Gson decodes it: identity, name, member IDs, timestamps, flags,
 * an unread count and a nested ChatLastMessage. Equality covers all eleven fields and hands the
 * nested message to ChatLastMessage.equals, so two chats that differ only in their last message
 * are unequal. The fields have getters but no setters, so after deserialization callers can only
 * read the object.
 */
package com.gartador.sip.network.dto;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class Chat {
    public static final int $stable = 8;

    @SerializedName("allowEdit")
    private boolean allowEdit;

    @SerializedName("avatar")
    private String avatar;

    @SerializedName("id")
    private String id;

    @SerializedName("lastMessage")
    private ChatLastMessage lastMessage;

    @SerializedName("name")
    private String name;

    @SerializedName("notify")
    private boolean notify;

    @SerializedName("read")
    private String read;

    @SerializedName("sound")
    private boolean sound;

    @SerializedName("time")
    private String time;

    @SerializedName("unreadCount")
    private int unreadCount;

    /**
     * Member IDs as Long. equals compares this list with List.equals, which is element-wise and
     * order-sensitive, so [1, 2] and [2, 1] are not equal.
     */
    @SerializedName("users")
    private List<Long> users;

    public final boolean getAllowEdit() {
        return this.allowEdit;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final String getId() {
        return this.id;
    }

    public final ChatLastMessage getLastMessage() {
        return this.lastMessage;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean getNotify() {
        return this.notify;
    }

    public final String getRead() {
        return this.read;
    }

    public final boolean getSound() {
        return this.sound;
    }

    public final String getTime() {
        return this.time;
    }

    public final int getUnreadCount() {
        return this.unreadCount;
    }

    public final List<Long> getUsers() {
        return this.users;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof Chat) {
            Chat chat = (Chat) other;
            // Kotlin's Intrinsics.areEqual treats two nulls as equal, so a field missing from both
            // JSON objects does not make the chats unequal.
            return Intrinsics.areEqual(this.id, chat.id) && Intrinsics.areEqual(this.name, chat.name) && Intrinsics.areEqual(this.users, chat.users) && Intrinsics.areEqual(this.time, chat.time) && Intrinsics.areEqual(this.read, chat.read) && this.allowEdit == chat.allowEdit && Intrinsics.areEqual(this.avatar, chat.avatar) && this.notify == chat.notify && this.sound == chat.sound && Intrinsics.areEqual(this.lastMessage, chat.lastMessage) && this.unreadCount == chat.unreadCount;
        }
        return false;
    }

    public int hashCode() {
        // id, name, users and time are dereferenced without null checks, so hashing requires all
        // four to be present. read, avatar and lastMessage may be null, and each then adds 0.
        int hashCode = ((((((this.id.hashCode() * 31) + this.name.hashCode()) * 31) + this.users.hashCode()) * 31) + this.time.hashCode()) * 31;
        String read = this.read;
        int hashCode2 = (((((hashCode + (read == null ? 0 : read.hashCode())) * 31) + Boolean.hashCode(this.allowEdit)) * 31) + (this.avatar != null ? this.avatar.hashCode() : 0)) * 31;
        // Boolean.hashCode yields 1231 for true and 1237 for false, so flipping notify changes the
        // hash.
        int hashCode3 = Boolean.hashCode(this.notify);
        int hashCode4 = Boolean.hashCode(this.sound);
        ChatLastMessage lastMessage = this.lastMessage;
        return ((((((hashCode2 + hashCode3) * 31) + hashCode4) * 31) + (lastMessage != null ? lastMessage.hashCode() : 0)) * 31) + Integer.hashCode(this.unreadCount);
    }

    public String toString() {
        String id = this.id;
        String name = this.name;
        List<Long> users = this.users;
        String time = this.time;
        String read = this.read;
        boolean allowEdit = this.allowEdit;
        String avatar = this.avatar;
        boolean notify = this.notify;
        boolean sound = this.sound;
        ChatLastMessage lastMessage = this.lastMessage;
        int unreadCount = this.unreadCount;
        return "Chat(id=" + id + ", name=" + name + ", users=" + users + ", time=" + time + ", read=" + read + ", allowEdit=" + allowEdit + ", avatar=" + avatar + ", notify=" + notify + ", sound=" + sound + ", lastMessage=" + lastMessage + ", unreadCount=" + unreadCount + ")";
    }
}
