/*
 * Flattens a network Chat into an immutable, storable record. The user id list becomes a JSON
 * string, and the optional last message is spread over five nullable fields. updatedAt is stamped
 * with the device clock at conversion time. getUserList reverses the JSON, and copy or
 * copy$default produce modified records, since every field is final. equals and hashCode span all
 * sixteen fields, including updatedAt.
 */
package app.chat.db;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.gartador.sip.network.dto.Chat;
import com.gartador.sip.network.dto.ChatLastMessage;
import com.gartador.sip.network.dto.ChatMessageRelated;

import java.util.List;

public final class CrmChatRecord {
    /**
     * Stateless factory instance holding the conversion helpers fromChat and serializeUsers.
     */
    public static final CrmChatRecordFactory Companion = new CrmChatRecordFactory(null);
    /**
     * Shared by serializeUsers and getUserList, so user lists are written and read with the same
     * Gson configuration.
     */
    public static final Gson gson = new Gson();
    public final boolean allowEdit;
    public final String avatar;
    public final String id;
    public final String lastMessageId;
    public final String lastMessageRelatedType;
    public final String lastMessageTime;
    public final Long lastMessageUser;
    public final String name;
    public final boolean notify;
    public final String read;
    public final boolean sound;

    /**
     * Holds the last message's text; it is exposed as getLastMessageTextValue and printed as
     * lastMessageText.
     */
    public final String text;

    public final String time;
    /**
     * Milliseconds from System.currentTimeMillis at the time fromChat ran, not a server value.
     */
    public final long updatedAt;
    /**
     * JSON array of user ids written by serializeUsers and read back by getUserList.
     */
    public final String users;
    public final int unreadCount;

    /**
     * Arguments follow this order rather than the field declaration order, and copy and
     * copy$default use the same order; id, name, users and time must be non-null.
     */
    public CrmChatRecord(String id, String name, String users, String str, String str2, boolean z, String str3, boolean z2, boolean z3, int i, String str4, String str5, String str6, Long l, String str7, long j) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(users, "users");
        Intrinsics.checkNotNullParameter(str, "time");
        this.id = id;
        this.name = name;
        this.users = users;
        this.time = str;
        this.read = str2;
        this.allowEdit = z;
        this.avatar = str3;
        this.notify = z2;
        this.sound = z3;
        this.unreadCount = i;
        this.lastMessageId = str4;
        this.text = str5;
        this.lastMessageTime = str6;
        this.lastMessageUser = l;
        this.lastMessageRelatedType = str7;
        this.updatedAt = j;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getUsers() {
        return this.users;
    }

    public final String getTime() {
        return this.time;
    }

    public final String getRead() {
        return this.read;
    }

    public final boolean getAllowEdit() {
        return this.allowEdit;
    }

    public final String getAvatar() {
        return this.avatar;
    }

    public final boolean getNotify() {
        return this.notify;
    }

    public final boolean getSound() {
        return this.sound;
    }

    public final int getUnreadCount() {
        return this.unreadCount;
    }

    public final String getLastMessageId() {
        return this.lastMessageId;
    }

    public final String getLastMessageTextValue() {
        return this.text;
    }

    public final String getLastMessageTime() {
        return this.lastMessageTime;
    }

    public final Long getLastMessageUser() {
        return this.lastMessageUser;
    }

    public final String getLastMessageRelatedType() {
        return this.lastMessageRelatedType;
    }

    public final long getUpdatedAt() {
        return this.updatedAt;
    }

    public static final Gson getGson() {
        return gson;
    }

    // Parses the stored JSON user id list; an empty list on null or malformed JSON.
    public final List<Long> getUserList() {
        try {
            // The type token makes Gson build a List of Long, so users "[3,5]" yields [3, 5]; a
            // JSON null parses to null and becomes the empty list.
            List<Long> list = (List) gson.fromJson(this.users, new LongListTypeToken().getType());
            return list == null ? CollectionsKt.emptyList() : list;
        } catch (Exception unused) {
            return CollectionsKt.emptyList();
        }
    }

    /**
     * Re-runs the constructor's four null checks, so a copy cannot clear id, name, users or time.
     */
    public final CrmChatRecord copy(String id, String name, String users, String time, String read, boolean allowEdit, String avatar, boolean notify, boolean sound, int unreadCount, String lastMessageId, String text, String lastMessageTime, Long lastMessageUser, String lastMessageRelatedType, long updatedAt) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(users, "users");
        Intrinsics.checkNotNullParameter(time, "time");
        return new CrmChatRecord(id, name, users, time, read, allowEdit, avatar, notify, sound, unreadCount, lastMessageId, text, lastMessageTime, lastMessageUser, lastMessageRelatedType, updatedAt);
    }

    // Each set bit of the mask takes the field's current value instead of the argument.
    public static CrmChatRecord copy$default(CrmChatRecord crmChatRecord, String str, String str2, String str3, String str4, String str5, boolean z, String str6, boolean z2, boolean z3, int i, String str7, String str8, String str9, Long l, String str10, long j, int i2, Object obj) {
        long j2;
        // Bit k stands for the k-th parameter, with id at bit 0 and updatedAt at bit 15 (32768).
        // To change only unreadCount, a caller passes 65535 with bit 9 cleared, which is 65023,
        // and every other field is copied from crmChatRecord.
        if ((i2 & 1) != 0) {
            str = crmChatRecord.id;
        }
        if ((i2 & 2) != 0) {
            str2 = crmChatRecord.name;
        }
        if ((i2 & 4) != 0) {
            str3 = crmChatRecord.users;
        }
        if ((i2 & 8) != 0) {
            str4 = crmChatRecord.time;
        }
        if ((i2 & 16) != 0) {
            str5 = crmChatRecord.read;
        }
        if ((i2 & 32) != 0) {
            z = crmChatRecord.allowEdit;
        }
        if ((i2 & 64) != 0) {
            str6 = crmChatRecord.avatar;
        }
        if ((i2 & 128) != 0) {
            z2 = crmChatRecord.notify;
        }
        if ((i2 & 256) != 0) {
            z3 = crmChatRecord.sound;
        }
        if ((i2 & 512) != 0) {
            i = crmChatRecord.unreadCount;
        }
        if ((i2 & 1024) != 0) {
            str7 = crmChatRecord.lastMessageId;
        }
        if ((i2 & 2048) != 0) {
            str8 = crmChatRecord.text;
        }
        if ((i2 & 4096) != 0) {
            str9 = crmChatRecord.lastMessageTime;
        }
        if ((i2 & 8192) != 0) {
            l = crmChatRecord.lastMessageUser;
        }
        if ((i2 & 16384) != 0) {
            str10 = crmChatRecord.lastMessageRelatedType;
        }
        if ((i2 & 32768) != 0) {
            j = crmChatRecord.updatedAt;
        }
        // These reassignments leave each value unchanged; copy receives them in constructor order.
        String str11 = str10;
        long j3 = j;
        String str12 = str8;
        String str13 = str9;
        Long l2 = l;
        String str14 = str7;
        String str15 = str4;
        String str16 = str5;
        boolean z4 = z;
        String str17 = str6;
        boolean z5 = z2;
        boolean z6 = z3;
        int i3 = i;
        String str18 = str2;
        j2 = j3;
        return crmChatRecord.copy(str, str18, str3, str15, str16, z4, str17, z5, z6, i3, str14, str12, str13, l2, str11, j2);
    }

    public String toString() {
        String str = this.id;
        String str2 = this.name;
        String str3 = this.users;
        String str4 = this.time;
        String str5 = this.read;
        boolean z = this.allowEdit;
        String str6 = this.avatar;
        boolean z2 = this.notify;
        boolean z3 = this.sound;
        int i = this.unreadCount;
        String str7 = this.lastMessageId;
        String str8 = this.text;
        String str9 = this.lastMessageTime;
        Long l = this.lastMessageUser;
        String str10 = this.lastMessageRelatedType;
        long j = this.updatedAt;
        // Field text is printed under the label lastMessageText.
        return "CrmChatRecord(id=" + str + ", name=" + str2 + ", users=" + str3 + ", time=" + str4 + ", read=" + str5 + ", allowEdit=" + z + ", avatar=" + str6 + ", notify=" + z2 + ", sound=" + z3 + ", unreadCount=" + i + ", lastMessageId=" + str7 + ", lastMessageText=" + str8 + ", lastMessageTime=" + str9 + ", lastMessageUser=" + l + ", lastMessageRelatedType=" + str10 + ", updatedAt=" + j + ")";
    }

    public int hashCode() {
        // Combines all sixteen fields with multiplier 31 in constructor order. Null fields add 0,
        // booleans add Boolean.hashCode (1231 or 1237), and longs fold their two 32-bit halves.
        int iHashCode = ((((((this.id.hashCode() * 31) + this.name.hashCode()) * 31) + this.users.hashCode()) * 31) + this.time.hashCode()) * 31;
        String str = this.read;
        int iHashCode2 = (((iHashCode + (str == null ? 0 : str.hashCode())) * 31) + Boolean.hashCode(this.allowEdit)) * 31;
        String str2 = this.avatar;
        int iHashCode3 = (((((((iHashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31) + Boolean.hashCode(this.notify)) * 31) + Boolean.hashCode(this.sound)) * 31) + this.unreadCount) * 31;
        String str3 = this.lastMessageId;
        int iHashCode4 = (iHashCode3 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.text;
        int iHashCode5 = (iHashCode4 + (str4 == null ? 0 : str4.hashCode())) * 31;
        String str5 = this.lastMessageTime;
        int iHashCode6 = (iHashCode5 + (str5 == null ? 0 : str5.hashCode())) * 31;
        Long l = this.lastMessageUser;
        int iHashCode7 = (iHashCode6 + (l == null ? 0 : l.hashCode())) * 31;
        String str6 = this.lastMessageRelatedType;
        return ((iHashCode7 + (str6 != null ? str6.hashCode() : 0)) * 31) + Long.hashCode(this.updatedAt);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CrmChatRecord)) {
            return false;
        }
        CrmChatRecord crmChatRecord = (CrmChatRecord) other;
        // updatedAt is compared as well, so two records built by fromChat from the same Chat in
        // different milliseconds are not equal.
        if (!Intrinsics.areEqual(this.id, crmChatRecord.id) || !Intrinsics.areEqual(this.name, crmChatRecord.name) || !Intrinsics.areEqual(this.users, crmChatRecord.users) || !Intrinsics.areEqual(this.time, crmChatRecord.time) || !Intrinsics.areEqual(this.read, crmChatRecord.read) || this.allowEdit != crmChatRecord.allowEdit || !Intrinsics.areEqual(this.avatar, crmChatRecord.avatar) || this.notify != crmChatRecord.notify || this.sound != crmChatRecord.sound || this.unreadCount != crmChatRecord.unreadCount || !Intrinsics.areEqual(this.lastMessageId, crmChatRecord.lastMessageId) || !Intrinsics.areEqual(this.text, crmChatRecord.text) || !Intrinsics.areEqual(this.lastMessageTime, crmChatRecord.lastMessageTime) || !Intrinsics.areEqual(this.lastMessageUser, crmChatRecord.lastMessageUser) || !Intrinsics.areEqual(this.lastMessageRelatedType, crmChatRecord.lastMessageRelatedType) || this.updatedAt != crmChatRecord.updatedAt) {
            return false;
        }
        return true;
    }

    public static final class CrmChatRecordFactory {
        public CrmChatRecordFactory() {
        }

        public CrmChatRecordFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Copies the chat's scalar fields, stores its user list as JSON and reads each
         * last-message field separately.
         */
        public final CrmChatRecord fromChat(Chat chat) {
            Intrinsics.checkNotNullParameter(chat, "chat");
            String id = chat.getId();
            String name = chat.getName();
            String usersJson = serializeUsers(chat.getUsers());
            String time = chat.getTime();
            String read = chat.getRead();
            boolean allowEdit = chat.getAllowEdit();
            String avatar = chat.getAvatar();
            boolean notify = chat.getNotify();
            boolean sound = chat.getSound();
            int unreadCount = chat.getUnreadCount();
            ChatLastMessage lastMessage = chat.getLastMessage();
            // Stays null unless both the last message and its related object exist.
            String relatedType = null;
            // Each last-message read has its own null check, so a chat without a last message
            // yields null for lastMessageId, text, lastMessageTime, lastMessageUser and
            // lastMessageRelatedType.
            String id2 = lastMessage != null ? lastMessage.getId() : null;
            ChatLastMessage lastMessage2 = chat.getLastMessage();
            String text = lastMessage2 != null ? lastMessage2.getText() : null;
            ChatLastMessage lastMessage3 = chat.getLastMessage();
            String time2 = lastMessage3 != null ? lastMessage3.getTime() : null;
            ChatLastMessage lastMessage4 = chat.getLastMessage();
            Long user = lastMessage4 != null ? lastMessage4.getUser() : null;
            ChatLastMessage lastMessage5 = chat.getLastMessage();
            if (lastMessage5 != null) {
                ChatMessageRelated related = lastMessage5.getRelated();
                if (related != null) {
                    relatedType = related.getType();
                }
            }
            // Stamps updatedAt with the current time, so converting the same Chat twice gives
            // records that differ in this field.
            return new CrmChatRecord(id, name, usersJson, time, read, allowEdit, avatar, notify, sound, unreadCount, id2, text, time2, user, relatedType, System.currentTimeMillis());
        }

        public final String serializeUsers(List users) {
            // A null user list fails this check and throws, so fromChat throws as well.
            Intrinsics.checkNotNullParameter(users, "users");
            // A list [3, 5] becomes "[3,5]", the form getUserList parses back.
            String strS = CrmChatRecord.getGson().toJson(users);
            Intrinsics.checkNotNullExpressionValue(strS, "toJson(...)");
            return strS;
        }
    }
}
