/*
 * Holds one chat message as a flat, storable record, keeping its related attachment both as a type
 * string and as Gson JSON. The nested factory builds records from two network DTOs, both marked
 * SENT, or builds a local PENDING record. getRelated turns the stored JSON back into a
 * ChatMessageRelated. Status is stored as a raw int and mapped through MessageStatus on demand. A
 * single static Gson instance is shared by serialization and parsing, and equality and hashing
 * cover every instance field.
 */
package app.chat.db;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.gson.Gson;
import com.gartador.sip.network.dto.ChatMessage;
import com.gartador.sip.network.dto.ChatMessageItem;
import com.gartador.sip.network.dto.ChatMessageRelated;

public final class CrmChatMessageRecord {
    /**
     * Stateless factory instance; every record in this file is built through its methods or the
     * constructors.
     */
    public static final CrmChatMessageFactory Companion = new CrmChatMessageFactory(null);
    /**
     * Shared by getRelated and the factory's toRelatedJson, so related objects are written and
     * read with the same Gson configuration.
     */
    public static final Gson gson = new Gson();
    public final String chatId;
    public final long userId;
    public final String text;
    public final String time;
    public final String relatedType;
    /**
     * fromChatMessageItem fills this and relatedType from the same object, while createPending
     * sets only relatedType and leaves this null.
     */
    public final String relatedJson;
    /**
     * Raw status code; the factory writes either MessageStatus.SENT or MessageStatus.PENDING
     * values, and getStatusEnum maps it back.
     */
    public final int status;
    public final String localId;
    public final Integer resend;

    /**
     * Set from the DTO id for server messages, or to the local id for pending records.
     */
    public final String messageId;

    public CrmChatMessageRecord(String messageId, String chatId, long userId, String text, String time, String relatedType, String relatedJson, int status, String localId, Integer resend) {
        // The null-check failure names the parameter "id", not messageId.
        Intrinsics.checkNotNullParameter(messageId, "id");
        Intrinsics.checkNotNullParameter(chatId, "chatId");
        this.messageId = messageId;
        this.chatId = chatId;
        this.userId = userId;
        this.text = text;
        this.time = time;
        this.relatedType = relatedType;
        this.relatedJson = relatedJson;
        this.status = status;
        this.localId = localId;
        this.resend = resend;
    }

    // Bit 0x200 of the mask leaves resend at its default (null).
    public CrmChatMessageRecord(String str, String str2, long j, String str3, String str4, String str5, String str6, int i, String str7, Integer num, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // Only bit 9 (512) of i2 is tested and other bits are ignored; the marker argument only
        // gives this constructor a distinct signature.
        this(str, str2, j, str3, str4, str5, str6, i, str7, (i2 & 512) != 0 ? null : num);
    }

    public final String getChatId() {
        return this.chatId;
    }

    public final String getMessageId() {
        return this.messageId;
    }

    public final String getLocalId() {
        return this.localId;
    }

    public final Integer getResend() {
        return this.resend;
    }

    public final long getUserId() {
        return this.userId;
    }

    public final String getText() {
        return this.text;
    }

    public final String getTime() {
        return this.time;
    }

    public final String getRelatedType() {
        return this.relatedType;
    }

    public final String getRelatedJson() {
        return this.relatedJson;
    }

    public final int getStatus() {
        return this.status;
    }

    public final MessageStatus getStatusEnum() {
        // The int-to-enum mapping, including what happens for a code it does not recognise, is
        // decided inside MessageStatus.
        return MessageStatus.Companion.fromValue(this.status);
    }

    public static final Gson getGson() {
        return gson;
    }

    // Prefers the stored JSON; falls back to a bare object carrying only the related type.
    public final ChatMessageRelated getRelated() {
        try {
            String str = this.relatedJson;
            if (str != null) {
                // Malformed JSON makes fromJson throw, and the catch returns null without
                // consulting relatedType.
                ChatMessageRelated related = (ChatMessageRelated) gson.fromJson(str, ChatMessageRelated.class);
                if (related != null) {
                    return related;
                }
            }
            String str2 = this.relatedType;
            if (str2 != null) {
                // Mask 1022 has bits 1 to 9 set and bit 0 clear, so only the first argument, the
                // type, is supplied and the other nine take their defaults.
                return new ChatMessageRelated(str2, null, null, null, null, null, null, null, null, null, 1022, null);
            }
            return null;
        } catch (Exception unused) {
            return null;
        }
    }

    public String toString() {
        // messageId is printed under the label id and userId under user.
        return "CrmChatMessageRecord(id=" + this.messageId + ", chatId=" + this.chatId + ", user=" + this.userId + ", text=" + this.text + ", time=" + this.time + ", relatedType=" + this.relatedType + ", relatedJson=" + this.relatedJson + ", status=" + this.status + ", localId=" + this.localId + ", resend=" + this.resend + ")";
    }

    public int hashCode() {
        // Standard 31-multiplier hash over every instance field, in the same order equals compares
        // them, with null fields counting as 0; Long.hashCode folds the high and low 32 bits of
        // userId.
        int iHashCode = ((((this.messageId.hashCode() * 31) + this.chatId.hashCode()) * 31) + Long.hashCode(this.userId)) * 31;
        String str = this.text;
        int iHashCode2 = (iHashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.time;
        int iHashCode3 = (iHashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.relatedType;
        int iHashCode4 = (iHashCode3 + (str3 == null ? 0 : str3.hashCode())) * 31;
        String str4 = this.relatedJson;
        int iHashCode5 = (((iHashCode4 + (str4 == null ? 0 : str4.hashCode())) * 31) + this.status) * 31;
        String str5 = this.localId;
        int iHashCode6 = (iHashCode5 + (str5 == null ? 0 : str5.hashCode())) * 31;
        Integer num = this.resend;
        return iHashCode6 + (num != null ? num.hashCode() : 0);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CrmChatMessageRecord)) {
            return false;
        }
        CrmChatMessageRecord crmChatMessageRecord = (CrmChatMessageRecord) other;
        // All ten fields must match, so the same message in PENDING and SENT states, or with a
        // different localId, is not equal.
        if (!Intrinsics.areEqual(this.messageId, crmChatMessageRecord.messageId) || !Intrinsics.areEqual(this.chatId, crmChatMessageRecord.chatId) || this.userId != crmChatMessageRecord.userId || !Intrinsics.areEqual(this.text, crmChatMessageRecord.text) || !Intrinsics.areEqual(this.time, crmChatMessageRecord.time) || !Intrinsics.areEqual(this.relatedType, crmChatMessageRecord.relatedType) || !Intrinsics.areEqual(this.relatedJson, crmChatMessageRecord.relatedJson) || this.status != crmChatMessageRecord.status || !Intrinsics.areEqual(this.localId, crmChatMessageRecord.localId) || !Intrinsics.areEqual(this.resend, crmChatMessageRecord.resend)) {
            return false;
        }
        return true;
    }

    public static final class CrmChatMessageFactory {
        public CrmChatMessageFactory() {
        }

        public CrmChatMessageFactory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public static CrmChatMessageRecord createPending$default(CrmChatMessageFactory crmChatMessageFactory, String str, String str2, long j, String str3, String str4, String str5, int i, Object obj) {
            // Bit 5 (32) of the mask stands for the sixth argument, relatedType, which then
            // defaults to null; other bits are ignored.
            if ((i & 32) != 0) {
                str5 = null;
            }
            return crmChatMessageFactory.createPending(str, str2, j, str3, str4, str5);
        }

        public final CrmChatMessageRecord fromChatMessage(String chatId, ChatMessage message) {
            Intrinsics.checkNotNullParameter(chatId, "chatId");
            Intrinsics.checkNotNullParameter(message, "message");
            Long userId = message.getUserId();
            // A missing user id becomes 0.
            long jLongValue = userId != null ? userId.longValue() : 0L;
            // No related data is taken from a ChatMessage: both related fields are null, status is
            // SENT and localId is null.
            return new CrmChatMessageRecord(message.getId(), chatId, jLongValue, message.getText(), message.getTime(), null, null, MessageStatus.SENT.getValue(), null, message.getResend());
        }

        public final CrmChatMessageRecord fromChatMessageItem(String chatId, ChatMessageItem message) {
            Intrinsics.checkNotNullParameter(chatId, "chatId");
            Intrinsics.checkNotNullParameter(message, "message");
            String id = message.getId();
            long userId = message.getUser();
            String text = message.getText();
            String time = message.getTime();
            ChatMessageRelated related = message.getRelated();
            // Type and JSON are both derived from the item's related object and are both null when
            // it has none.
            return new CrmChatMessageRecord(id, chatId, userId, text, time, related != null ? related.getType() : null, toRelatedJson(message.getRelated()), MessageStatus.SENT.getValue(), null, message.getResend());
        }

        // A pending message uses its local id as the record id until the server assigns one.
        public final CrmChatMessageRecord createPending(String localId, String chatId, long userId, String text, String time, String relatedType) {
            Intrinsics.checkNotNullParameter(localId, "localId");
            Intrinsics.checkNotNullParameter(chatId, "chatId");
            Intrinsics.checkNotNullParameter(text, "text");
            Intrinsics.checkNotNullParameter(time, "time");
            // Mask 512 forces resend to null through the defaulting constructor. relatedJson stays
            // null even when relatedType is given, so getRelated later builds a type-only object
            // for such a record.
            return new CrmChatMessageRecord(localId, chatId, userId, text, time, relatedType, null, MessageStatus.PENDING.getValue(), localId, null, 512, null);
        }

        public final String toRelatedJson(ChatMessageRelated related) {
            if (related != null) {
                // Serialized with the shared Gson into the form getRelated parses back.
                return CrmChatMessageRecord.getGson().toJson(related);
            }
            return null;
        }
    }
}
