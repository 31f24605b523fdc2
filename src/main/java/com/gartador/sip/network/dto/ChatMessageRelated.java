/*
 * Describes what a chat message points to, such as a customer, deal, event, file or system notice,
 * with event details like start, end, all-day flag and responsible user, plus a file size. The
 * type field holds the kind and is tested by isCustomer, isEvent, isFile and isSystem. eventType
 * holds the event kind and is tested by isCall. Objects come from the full constructor, from the
 * mask constructor that nulls selected arguments, or from Gson. Equality and hashing cover the ten
 * constructor fields but not success.
 */
package com.gartador.sip.network.dto;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ChatMessageRelated {
    public static final int $stable = 0;
    /**
     * Values expected in eventType. Only EVENT_TYPE_CALL is checked by a method here, through
     * isCall.
     */
    public static final String EVENT_TYPE_CALL = "call";
    public static final String EVENT_TYPE_MEET = "meet";
    public static final String EVENT_TYPE_SMS = "sms";
    public static final String EVENT_TYPE_TASK = "task";
    public static final String SYSTEM_CREATED = "created";
    public static final String SYSTEM_USER_ADD = "user_add";
    public static final String SYSTEM_USER_LEAVE = "user_leave";
    /**
     * Values expected in type. isCustomer, isEvent, isFile and isSystem compare against the same
     * literal strings rather than these constants, so changing a constant here does not change
     * those checks.
     */
    public static final String TYPE_CUSTOMER = "customer";
    public static final String TYPE_DEAL = "deal";
    public static final String TYPE_EVENT = "event";
    public static final String TYPE_FILE = "file";
    public static final String TYPE_SYSTEM = "system";
    /**
     * This Companion holds no members; the constants are static fields of the outer class itself.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Every field is a String or a boxed type, so each can be null when it is missing from the
     * JSON or nulled by the mask constructor.
     */
    @SerializedName("all_day")
    private final Boolean allDay;

    @SerializedName("end")
    private final String end;

    @SerializedName("event_type")
    private final String eventType;

    @SerializedName("id")
    private final Long id;

    @SerializedName("is_lead")
    private final Boolean isLead;

    @SerializedName("name")
    private final String name;

    @SerializedName("responsible")
    private final Long responsible;

    @SerializedName("size")
    private final Long size;

    @SerializedName("start")
    private final String start;

    @SerializedName("type")
    private final String type;

    /**
     * Stores all ten arguments as given with no null checks, so any of them may be null, type
     * included.
     */
    public ChatMessageRelated(String type, Long id, String name, String eventType, String start, String end, Boolean allDay, Long responsible, Boolean isLead, Long size) {
        this.type = type;
        this.id = id;
        this.name = name;
        this.eventType = eventType;
        this.start = start;
        this.end = end;
        this.allDay = allDay;
        this.responsible = responsible;
        this.isLead = isLead;
        this.size = size;
    }

    /** For a call: whether it was answered. */
    private Boolean success;

    public final Boolean getSuccess() {
        return this.success;
    }

    public final boolean isCall() {
        // Calling equals on the constant keeps this null-safe: a null eventType just gives false.
        return EVENT_TYPE_CALL.equals(this.eventType);
    }

    public final Boolean getAllDay() {
        return this.allDay;
    }

    public final String getEnd() {
        return this.end;
    }

    public final String getEventType() {
        return this.eventType;
    }

    public final Long getId() {
        return this.id;
    }

    public final Boolean getIsLead() {
        return this.isLead;
    }

    public final String getName() {
        return this.name;
    }

    public final Long getResponsible() {
        return this.responsible;
    }

    public final Long getSize() {
        return this.size;
    }

    public final String getStart() {
        return this.start;
    }

    public final String getType() {
        return this.type;
    }

    public final boolean isCustomer() {
        // areEqual accepts a null type and then returns false. Each is* check compares against a
        // different literal, so at most one of them is true for a given type.
        return Intrinsics.areEqual(this.type, "customer");
    }

    public final boolean isEvent() {
        return Intrinsics.areEqual(this.type, "event");
    }

    public final boolean isFile() {
        return Intrinsics.areEqual(this.type, "file");
    }

    public final boolean isSystem() {
        return Intrinsics.areEqual(this.type, "system");
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof ChatMessageRelated) {
            ChatMessageRelated chatMessageRelated = (ChatMessageRelated) other;
            // success is left out here, so two objects that differ only in it are equal and hash
            // the same.
            return Intrinsics.areEqual(this.type, chatMessageRelated.type) && Intrinsics.areEqual(this.id, chatMessageRelated.id) && Intrinsics.areEqual(this.name, chatMessageRelated.name) && Intrinsics.areEqual(this.eventType, chatMessageRelated.eventType) && Intrinsics.areEqual(this.start, chatMessageRelated.start) && Intrinsics.areEqual(this.end, chatMessageRelated.end) && Intrinsics.areEqual(this.allDay, chatMessageRelated.allDay) && Intrinsics.areEqual(this.responsible, chatMessageRelated.responsible) && Intrinsics.areEqual(this.isLead, chatMessageRelated.isLead) && Intrinsics.areEqual(this.size, chatMessageRelated.size);
        }
        return false;
    }

    public int hashCode() {
        String type = this.type;
        int hashCode = (type == null ? 0 : type.hashCode()) * 31;
        Long id = this.id;
        int hashCode2 = (hashCode + (id == null ? 0 : id.hashCode())) * 31;
        String name = this.name;
        int hashCode3 = (hashCode2 + (name == null ? 0 : name.hashCode())) * 31;
        String eventType = this.eventType;
        int hashCode4 = (hashCode3 + (eventType == null ? 0 : eventType.hashCode())) * 31;
        String start = this.start;
        int hashCode5 = (hashCode4 + (start == null ? 0 : start.hashCode())) * 31;
        String end = this.end;
        int hashCode6 = (hashCode5 + (end == null ? 0 : end.hashCode())) * 31;
        Boolean allDay = this.allDay;
        int hashCode7 = (hashCode6 + (allDay == null ? 0 : allDay.hashCode())) * 31;
        Long responsible = this.responsible;
        int hashCode8 = (hashCode7 + (responsible == null ? 0 : responsible.hashCode())) * 31;
        Boolean isLead = this.isLead;
        int hashCode9 = (hashCode8 + (isLead == null ? 0 : isLead.hashCode())) * 31;
        Long size = this.size;
        // Each null field adds 0, so an object whose ten fields are all null hashes to 0.
        return hashCode9 + (size != null ? size.hashCode() : 0);
    }

    public String toString() {
        String type = this.type;
        Long id = this.id;
        String name = this.name;
        String eventType = this.eventType;
        String start = this.start;
        String end = this.end;
        Boolean allDay = this.allDay;
        Long responsible = this.responsible;
        Boolean isLead = this.isLead;
        Long size = this.size;
        return "ChatMessageRelated(type=" + type + ", id=" + id + ", name=" + name + ", eventType=" + eventType + ", start=" + start + ", end=" + end + ", allDay=" + allDay + ", responsible=" + responsible + ", isLead=" + isLead + ", size=" + size + ")";
    }

    // Default-argument constructor: each set bit in mask replaces the matching argument with null.
    public ChatMessageRelated(String type, Long id, String name, String eventType, String start, String end, Boolean allDay, Long responsible, Boolean isLead, Long size, int mask, DefaultConstructorMarker marker) {
        // Bit values 2 through 512 map to id through size in parameter order. type has no bit and
        // always passes through. Example: mask 6 (2|4) nulls id and name and keeps the rest. The
        // marker argument is not used.
        this(type, (mask & 2) != 0 ? null : id, (mask & 4) != 0 ? null : name, (mask & 8) != 0 ? null : eventType, (mask & 16) != 0 ? null : start, (mask & 32) != 0 ? null : end, (mask & 64) != 0 ? null : allDay, (mask & 128) != 0 ? null : responsible, (mask & 256) != 0 ? null : isLead, (mask & 512) != 0 ? null : size);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
