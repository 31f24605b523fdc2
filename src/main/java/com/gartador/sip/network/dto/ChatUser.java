/*
 * Represents a chat participant as Gson decodes it: a string ID, a display name, an avatar and a
 * current flag. Equality compares all four fields null-safely. Hashing requires id and name but
 * tolerates a null avatar or current.
 */
package com.gartador.sip.network.dto;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class ChatUser {
    public static final int $stable = 0;

    @SerializedName("avatar")
    private String avatar;

    /**
     * A boxed Boolean with three states: true, false, or null when the JSON omits it.
     */
    @SerializedName("current")
    private Boolean current;

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    public final String getAvatar() {
        return this.avatar;
    }

    public final Boolean getCurrent() {
        return this.current;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ChatUser) {
            ChatUser chatUser = (ChatUser) other;
            return Intrinsics.areEqual(this.id, chatUser.id) && Intrinsics.areEqual(this.name, chatUser.name) && Intrinsics.areEqual(this.avatar, chatUser.avatar) && Intrinsics.areEqual(this.current, chatUser.current);
        }
        return false;
    }

    public int hashCode() {
        // id and name are dereferenced without a check, so hashing a user with either one missing
        // throws NullPointerException.
        int hashCode = ((this.id.hashCode() * 31) + this.name.hashCode()) * 31;
        String avatar = this.avatar;
        int hashCode2 = (hashCode + (avatar == null ? 0 : avatar.hashCode())) * 31;
        Boolean current = this.current;
        // A null current adds 0, while a present one adds 1231 for true or 1237 for false.
        return hashCode2 + (current != null ? current.hashCode() : 0);
    }

    public String toString() {
        String id = this.id;
        String name = this.name;
        String avatar = this.avatar;
        Boolean current = this.current;
        return "ChatUser(id=" + id + ", name=" + name + ", avatar=" + avatar + ", current=" + current + ")";
    }
}
