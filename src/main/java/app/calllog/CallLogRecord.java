/*
 * Holds one call-log entry as a Parcelable value: eighteen final instance fields set by the main
 * constructor, plus a mutable id. Records come from that constructor, from a Parcel through
 * CREATOR and the parcel constructor, or from copy and copyWith, which both end in the main
 * constructor. Raw role and status ints are wrapped on demand in CallRole and StatusCode, and the
 * direction and outcome predicates compare those wrappers with shared constants by value.
 * writeToParcel and the parcel constructor must move the fields in one order, with id last.
 */
package app.calllog;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import app.common.AccountLookup;
import app.sip.call.CallParty;

/**
 * Parcelable call-log entry. Every String field is non-null, because both constructors and
 * copyWith reject null. id is the only mutable field and stays out of equality and
 * copying.
 */
public final class CallLogRecord implements Parcelable {
    /**
     * Android's Parcel machinery looks up a public static CREATOR field by reflection to rebuild
     * records; it is built through the marker constructor, whose argument is never read.
     */
    public static final Creator CREATOR = new Creator(null);
    public static final int PROTOCOL_VERSION = 8;
    public final String callId;
    public final String calledDid;
    public final int duration;
    public final String localContact;
    public final String localUri;
    public final String reason;
    public final String remoteContact;
    public final long remoteAudioCount;
    public final String remoteUri;
    public final boolean remoteOffer;
    public final long remoteVideoCount;
    /**
     * Raw role number; CallRole defines 0 as UAC and 1 as UAS, so any other value makes isIncoming
     * and isOutgoing both false, and with them isRetryable.
     */
    public final int role;
    public final String sipCallId;
    public final int state;
    public final String stateText;
    /**
     * Raw status number. isStatusOk and isCancelled compare it through StatusCode wrappers, while
     * isDeclined reads the int directly; both paths agree because StatusCode equality is plain
     * code equality.
     */
    public final int status;
    public final long timestamp;
    public final String uniqueId;
    /**
     * No constructor argument sets this, so a new or copied record starts at 0. Only the parcel
     * constructor and setId assign it. It is left out of equals, hashCode and toString, so
     * changing it never changes equality.
     */
    public long id;

    public static final class Creator implements Parcelable.Creator<CallLogRecord> {
        public Creator() {
        }

        @Override // android.os.Parcelable.Creator
        public CallLogRecord createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // All decoding happens in the parcel constructor, so this stays in step with
            // writeToParcel without repeating the field order.
            return new CallLogRecord(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public CallLogRecord[] newArray(int size) {
            // Every slot of the returned array starts as null.
            return new CallLogRecord[size];
        }

        /**
         * Takes a marker that is never read, so CREATOR can be created with a null argument.
         */
        public Creator(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }

    /**
     * id is not a parameter here and stays 0.
     */
    public CallLogRecord(int role, String localUri, String localContact, String remoteUri, String remoteContact, String callId, 
                         String sipCallId, String uniqueId, int state, String stateText, int status, 
                         String reason, int duration, boolean remoteOffer, long remoteAudioCount, long remoteVideoCount, 
                         long timestamp, String calledDid) {
        // All ten String checks run before any field is assigned, so a null argument throws and no
        // partly built record is returned.
        Intrinsics.checkNotNullParameter(localUri, "localUri");
        Intrinsics.checkNotNullParameter(localContact, "localContact");
        Intrinsics.checkNotNullParameter(remoteUri, "remoteUri");
        Intrinsics.checkNotNullParameter(remoteContact, "remoteContact");
        Intrinsics.checkNotNullParameter(callId, "callId");
        Intrinsics.checkNotNullParameter(sipCallId, "sipCallId");
        Intrinsics.checkNotNullParameter(uniqueId, "uniqueId");
        Intrinsics.checkNotNullParameter(stateText, "stateText");
        Intrinsics.checkNotNullParameter(reason, "reason");
        Intrinsics.checkNotNullParameter(calledDid, "calledDid");
        this.role = role;
        this.localUri = localUri;
        this.localContact = localContact;
        this.remoteUri = remoteUri;
        this.remoteContact = remoteContact;
        this.callId = callId;
        this.sipCallId = sipCallId;
        this.uniqueId = uniqueId;
        this.state = state;
        this.stateText = stateText;
        this.status = status;
        this.reason = reason;
        this.duration = duration;
        this.remoteOffer = remoteOffer;
        this.remoteAudioCount = remoteAudioCount;
        this.remoteVideoCount = remoteVideoCount;
        this.timestamp = timestamp;
        this.calledDid = calledDid;
    }

    public CallLogRecord(Parcel parcel) {
        // Java evaluates arguments left to right, so the reads happen in the written order: int
        // role, seven strings, state, stateText, status, reason, duration, one byte for
        // remoteOffer where any nonzero value is true, three longs, then calledDid.
        this(checkParcel(parcel).readInt(), readRequiredString(parcel), readRequiredString(parcel),
                readRequiredString(parcel), readRequiredString(parcel), readRequiredString(parcel),
                readRequiredString(parcel), readRequiredString(parcel), parcel.readInt(), readRequiredString(parcel),
                parcel.readInt(), readRequiredString(parcel), parcel.readInt(), parcel.readByte() != 0,
                parcel.readLong(), parcel.readLong(), parcel.readLong(), readRequiredString(parcel));
        // Runs after the delegated constructor has left id at 0; the parceled value replaces it,
        // so a Parcel round trip keeps the id while copy and copyWith do not.
        this.id = parcel.readLong();
    }

    // The parcel check has to run before the delegating constructor starts reading.
    private static Parcel checkParcel(Parcel parcel) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        return parcel;
    }

    private static String readRequiredString(Parcel parcel) {
        // readString returns null where a null String was written; the check then throws instead
        // of letting null into a non-null field.
        String value = parcel.readString();
        Intrinsics.checkNotNull(value);
        return value;
    }

    /**
     * Parses localUri again on every call; nothing is cached, so the result is whatever
     * AccountLookup.parse gives at that moment.
     */
    public final CallParty getLocalAddress() {
        return AccountLookup.parse(this.localUri);
    }

    public final String getLocalUri() {
        return this.localUri;
    }

    public final String getLocalContact() {
        return this.localContact;
    }

    /**
     * Same as getLocalAddress, but for remoteUri.
     */
    public final CallParty getRemoteAddress() {
        return AccountLookup.parse(this.remoteUri);
    }

    public final String getRemoteUri() {
        return this.remoteUri;
    }

    public final String getRemoteContact() {
        return this.remoteContact;
    }

    public final String getCallId() {
        return this.callId;
    }

    public final String getSipCallId() {
        return this.sipCallId;
    }

    public final String getUniqueId() {
        return this.uniqueId;
    }

    public final int getRole() {
        return this.role;
    }

    /**
     * Makes a fresh CallRole on each call, so it is never identical to CallRole.UAC or UAS;
     * comparisons must use equals, as isIncoming and isOutgoing do.
     */
    public final CallRole getRoleType() {
        return new CallRole(this.role);
    }

    public final int getState() {
        return this.state;
    }

    public final String getStateText() {
        return this.stateText;
    }

    public final int getStatus() {
        return this.status;
    }

    /**
     * Makes a fresh StatusCode on each call; like getRoleType, it must be compared with equals
     * rather than ==.
     */
    public final StatusCode getStatusCode() {
        return new StatusCode(this.status);
    }

    public final String getReason() {
        return this.reason;
    }

    /**
     * True only when role is 1, the value of CallRole.UAS.
     */
    public final boolean isIncoming() {
        return Intrinsics.areEqual(getRoleType(), CallRole.Companion.getUas());
    }

    public final int getDuration() {
        return this.duration;
    }

    /**
     * True only for status 200; another success code such as 202 counts as not OK here.
     */
    public final boolean isStatusOk() {
        return Intrinsics.areEqual(getStatusCode(), StatusCode.Companion.getOk());
    }

    /**
     * Incoming calls are retryable unless cancelled; outgoing calls unless status is 200. For
     * example, incoming with 487 gives false, incoming with 486 gives true, outgoing with 200
     * gives false, outgoing with 603 gives true, and role 2 gives false because it is neither
     * direction.
     */
    public final boolean isRetryable() {
        if (this.isIncoming() && !this.isCancelled() || this.isOutgoing() && !this.isStatusOk()) {
            return true;
        }
        return false;
    }

    /**
     * Needs both role 1 and status 487; an outgoing record with 487 returns false here and so
     * counts as retryable through its non-200 status.
     */
    public final boolean isCancelled() {
        if (this.isIncoming()) {
            if (Intrinsics.areEqual(this.getStatusCode(), StatusCode.Companion.getRequestTerminated())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Declined means the far end or this phone turned the call down: status 486 (busy) or 603.
     */
    public final boolean isDeclined() {
        return this.status == 486 || this.status == 603;
    }

    /**
     * True only when role is 0, the value of CallRole.UAC.
     */
    public final boolean isOutgoing() {
        return Intrinsics.areEqual(getRoleType(), CallRole.Companion.getUac());
    }

    public final boolean getRemoteOffer() {
        return this.remoteOffer;
    }

    public final long getRemoteAudioCount() {
        return this.remoteAudioCount;
    }

    public final long getRemoteVideoCount() {
        return this.remoteVideoCount;
    }

    public final long getTimestamp() {
        return this.timestamp;
    }

    public final long getId() {
        return this.id;
    }

    /**
     * Leaves equals and hashCode unchanged, so a record already held in a hash-based collection is
     * still found after its id changes.
     */
    public final void setId(long id) {
        this.id = id;
    }

    public final String getCalledDid() {
        return this.calledDid;
    }

    @Override
    public int describeContents() {
        // Zero declares that the parcel carries no special objects such as file descriptors.
        return 0;
    }

    /**
     * Repeats the constructor's null checks. The result's id is 0, not the receiver's.
     */
    public final CallLogRecord copyWith(int role, String localUri, String localContact, String remoteUri,
                                        String remoteContact, String callId, String sipCallId, String uniqueId,
                                        int state, String stateText, int status, String reason, int duration,
                                        boolean remoteOffer, long remoteAudioCount, long remoteVideoCount,
                                        long timestamp, String calledDid) {
        // Reads none of the receiver's fields, so the result depends only on the arguments; copy
        // is what supplies kept values, through its flag bits.
        Intrinsics.checkNotNullParameter(localUri, "localUri");
        Intrinsics.checkNotNullParameter(localContact, "localContact");
        Intrinsics.checkNotNullParameter(remoteUri, "remoteUri");
        Intrinsics.checkNotNullParameter(remoteContact, "remoteContact");
        Intrinsics.checkNotNullParameter(callId, "callId");
        Intrinsics.checkNotNullParameter(sipCallId, "sipCallId");
        Intrinsics.checkNotNullParameter(uniqueId, "uniqueId");
        Intrinsics.checkNotNullParameter(stateText, "stateText");
        Intrinsics.checkNotNullParameter(reason, "reason");
        Intrinsics.checkNotNullParameter(calledDid, "calledDid");
        return new CallLogRecord(role, localUri, localContact, remoteUri, remoteContact, callId, sipCallId, uniqueId,
            state, stateText, status, reason, duration, remoteOffer, remoteAudioCount, remoteVideoCount, timestamp,
            calledDid);
    }

    // Each set bit in flags keeps the instance's value instead of the passed argument.
    public static CallLogRecord copy(CallLogRecord instance, int role, String localUri, String localContact, 
                                    String remoteUri, String remoteContact, String callId, String sipCallId, 
                                    String uniqueId, int state, String stateText, int status, String reason, 
                                    int duration, boolean remoteOffer, long remoteAudioCount, long remoteVideoCount, 
                                    long timestamp, String calledDid, int flags, Object thisObj) {
                                    
        // Bit n of flags, value 2 to the power n, belongs to the n-th field from role at bit 0 (1)
        // to calledDid at bit 17 (131072). For example, flags 3072 is 1024 plus 2048, so status
        // and reason come from instance and every other field from the arguments.
        int actualRole = (flags & 1) != 0 ? instance.role : role;
        // With a bit clear the argument is used as given, so a null String there reaches copyWith
        // and throws; with the bit set the argument is ignored even if null.
        String actualLocalUri = (flags & 2) != 0 ? instance.localUri : localUri;
        String actualLocalContact = (flags & 4) != 0 ? instance.localContact : localContact;
        String actualRemoteUri = (flags & 8) != 0 ? instance.remoteUri : remoteUri;
        String actualRemoteContact = (flags & 16) != 0 ? instance.remoteContact : remoteContact;
        String actualCallId = (flags & 32) != 0 ? instance.callId : callId;
        String actualSipCallId = (flags & 64) != 0 ? instance.sipCallId : sipCallId;
        String actualUniqueId = (flags & 128) != 0 ? instance.uniqueId : uniqueId;
        int actualState = (flags & 256) != 0 ? instance.state : state;
        String actualStateText = (flags & 512) != 0 ? instance.stateText : stateText;
        int actualStatus = (flags & 1024) != 0 ? instance.status : status;
        String actualReason = (flags & 2048) != 0 ? instance.reason : reason;
        int actualDuration = (flags & 4096) != 0 ? instance.duration : duration;
        boolean actualRemoteOffer = (flags & 8192) != 0 ? instance.remoteOffer : remoteOffer;
        long actualRemoteAudioCount = (flags & 16384) != 0 ? instance.remoteAudioCount : remoteAudioCount;
        long actualRemoteVideoCount = (flags & 32768) != 0 ? instance.remoteVideoCount : remoteVideoCount;
        long actualTimestamp = (flags & 65536) != 0 ? instance.timestamp : timestamp;
        String actualCalledDid = (flags & 131072) != 0 ? instance.calledDid : calledDid;
        
        // The merged values are null-checked inside copyWith, after the flag choice has been made.
        return instance.copyWith(actualRole, actualLocalUri, actualLocalContact, actualRemoteUri, actualRemoteContact, 
            actualCallId, actualSipCallId, actualUniqueId, actualState, actualStateText, actualStatus, 
            actualReason, actualDuration, actualRemoteOffer, actualRemoteAudioCount, actualRemoteVideoCount, 
            actualTimestamp, actualCalledDid);
    }

    @Override
    public String toString() {
        // Here the status field is labelled "statusCode", and id is not printed.
        return "CallLogRecord(role=" + this.role + ", localUri=" + this.localUri + ", localContact=" + 
            this.localContact + ", remoteUri=" + this.remoteUri + ", remoteContact=" + this.remoteContact + 
            ", callId=" + this.callId + ", sipCallId=" + this.sipCallId + ", uniqueId=" + this.uniqueId + 
            ", state=" + this.state + ", stateText=" + this.stateText + ", statusCode=" + this.status + 
            ", reason=" + this.reason + ", duration=" + this.duration + ", remoteOffer=" + this.remoteOffer + 
            ", remoteAudioCount=" + this.remoteAudioCount + ", remoteVideoCount=" + this.remoteVideoCount + 
            ", timestamp=" + this.timestamp + ", calledDid=" + this.calledDid + ")";
    }

    @Override
    public int hashCode() {
        // Starts from role and folds in each field with multiplier 31 in declaration order. Int
        // overflow just wraps. id is left out so this agrees with equals.
        int hash = this.role;
        // String.hashCode depends only on content, so equal strings contribute equal terms,
        // matching the content comparison in equals.
        hash = hash * 31 + this.localUri.hashCode();
        hash = hash * 31 + this.localContact.hashCode();
        hash = hash * 31 + this.remoteUri.hashCode();
        hash = hash * 31 + this.remoteContact.hashCode();
        hash = hash * 31 + this.callId.hashCode();
        hash = hash * 31 + this.sipCallId.hashCode();
        hash = hash * 31 + this.uniqueId.hashCode();
        hash = hash * 31 + this.state;
        hash = hash * 31 + this.stateText.hashCode();
        hash = hash * 31 + this.status;
        hash = hash * 31 + this.reason.hashCode();
        hash = hash * 31 + this.duration;
        // Boolean.hashCode gives 1231 for true and 1237 for false; Long.hashCode combines the two
        // 32-bit halves with exclusive or.
        hash = hash * 31 + Boolean.hashCode(this.remoteOffer);
        hash = hash * 31 + Long.hashCode(this.remoteAudioCount);
        hash = hash * 31 + Long.hashCode(this.remoteVideoCount);
        hash = hash * 31 + Long.hashCode(this.timestamp);
        return hash * 31 + this.calledDid.hashCode();
    }

    // Object equals method
    @Override
    public boolean equals(Object obj) {
        // Comparing a record with itself skips all field checks.
        if (this == obj) {
            return true;
        }
        // Two records equal in all eighteen constructor fields are equal even if their id
        // differs.
        if (!(obj instanceof CallLogRecord)) {
            // instanceof is false for null, so equals(null) returns false at this point.
            return false;
        }
        CallLogRecord other = (CallLogRecord) obj;
        // Fields are compared in declaration order and the first difference returns false;
        // Intrinsics.areEqual is a null-tolerant equals, although every String field here is
        // non-null.
        if (this.role != other.role) {
            return false;
        }
        if (!Intrinsics.areEqual(this.localUri, other.localUri)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.localContact, other.localContact)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.remoteUri, other.remoteUri)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.remoteContact, other.remoteContact)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.callId, other.callId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.sipCallId, other.sipCallId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.uniqueId, other.uniqueId)) {
            return false;
        }
        if (this.state != other.state) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stateText, other.stateText)) {
            return false;
        }
        if (this.status != other.status) {
            return false;
        }
        if (!Intrinsics.areEqual(this.reason, other.reason)) {
            return false;
        }
        if (this.duration != other.duration) {
            return false;
        }
        if (this.remoteOffer != other.remoteOffer) {
            return false;
        }
        if (this.remoteAudioCount != other.remoteAudioCount) {
            return false;
        }
        if (this.remoteVideoCount != other.remoteVideoCount) {
            return false;
        }
        if (this.timestamp != other.timestamp) {
            return false;
        }
        // Decides the result once all seventeen earlier fields have matched.
        return Intrinsics.areEqual(this.calledDid, other.calledDid);
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The write order is the read order of the parcel constructor, with id appended
        // last. Changing one side alone misaligns every later field.
        Intrinsics.checkNotNullParameter(out, "parcel");
        // role goes first because the parcel constructor reads it as its first argument, through
        // checkParcel.
        out.writeInt(this.role);
        out.writeString(this.localUri);
        out.writeString(this.localContact);
        out.writeString(this.remoteUri);
        out.writeString(this.remoteContact);
        out.writeString(this.callId);
        out.writeString(this.sipCallId);
        out.writeString(this.uniqueId);
        out.writeInt(this.state);
        out.writeString(this.stateText);
        out.writeInt(this.status);
        out.writeString(this.reason);
        out.writeInt(this.duration);
        // remoteOffer travels as a single byte, 1 or 0; the reader treats any nonzero byte as
        // true.
        out.writeByte(this.remoteOffer ? (byte) 1 : 0);
        out.writeLong(this.remoteAudioCount);
        out.writeLong(this.remoteVideoCount);
        out.writeLong(this.timestamp);
        out.writeString(this.calledDid);
        out.writeLong(this.id);
    }
}
