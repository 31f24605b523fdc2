/*
 * Immutable value record of a chat user, built by Factory from a network ChatUser. Factory parses
 * the string id to a long, takes the name and avatar as given, and turns a nullable current flag
 * into a boolean. Equality and hashing cover all four fields.
 */
package app.chat.db;

import kotlin.jvm.internal.Intrinsics;

import com.gartador.sip.network.dto.ChatUser;

import kotlin.text.StringsKt;

public final class CrmChatUserRecord {

    /**
     * Shared Factory instance; records are created through factory.fromUser.
     */
    public static final Factory factory = new Factory();
    public final long id;
    public final String name;
    public final String avatar;
    public final boolean current;

    // Builds records from chat users received over the network.
    public static final class Factory {
        public final CrmChatUserRecord fromUser(ChatUser user) {
            Intrinsics.checkNotNullParameter(user, "user");
            // A missing or non-numeric id becomes 0.
            Long parsedId = StringsKt.toLongOrNull(user.getId());
            boolean current = false;
            // Example: an id of "42" yields 42, while "abc" or a value outside the long range
            // yields 0.
            long id = parsedId != null ? parsedId.longValue() : 0L;
            String name = user.getName();
            String avatar = user.getAvatar();
            Boolean currentFlag = user.getCurrent();
            // A null current flag from the network counts as false.
            if (currentFlag != null) {
                current = currentFlag.booleanValue();
            }

            return new CrmChatUserRecord(id, name, avatar, current);
        }
    }

    public CrmChatUserRecord(long id, String name, String avatar, boolean current) {
        super();
        // Name must be non-null or construction throws NullPointerException; avatar may be null.
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.avatar = avatar;
        this.current = current;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final boolean getCurrent() {
        return this.current;
    }

    public final long getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    @Override
    public boolean equals(Object other) {
        boolean res = false;
        if (this == other) {
            return true;
        } else {
            if (other instanceof CrmChatUserRecord) {
                CrmChatUserRecord otherRecord = (CrmChatUserRecord)other;
                if (this.id == otherRecord.id && Intrinsics.areEqual(this.name, otherRecord.name) && Intrinsics.areEqual(this.avatar, otherRecord.avatar) && this.current == otherRecord.current) {
                    res = true;
                }
            }

            return res;
        }
    }

    @Override
    public int hashCode() {
        int idHash = Long.hashCode(this.id);
        int partHash = this.name.hashCode();
        int result = idHash * 31 + partHash;
        // A null avatar hashes as 0, matching equals, which treats two null avatars as equal.
        partHash = this.avatar == null ? 0 : this.avatar.hashCode();
        // Folds the id, name, avatar and current hashes with multiplier 31 in field order, so
        // equal records hash alike.
        return (result * 31 + partHash) * 31 + Boolean.hashCode(this.current);
    }

    @Override
    public String toString() {
        return "CrmChatUserRecord(id=" + this.id + ", name=" + this.name + ", avatar=" + this.avatar + ", current=" + this.current + ")";
    }
}
