/*
 * Immutable snapshot of one call that can be passed between Android components as a Parcelable. A
 * changed state is made with copy or copy$default rather than by changing fields. equals, hashCode
 * and toString cover all thirteen fields, so two snapshots that differ only in duration are
 * unequal. writeToParcel and PhoneCallRefCreator must write and read the fields in the same order.
 * The party getters parse the stored URIs through AccountLookup on every call and keep nothing
 * parsed in the object.
 */
package app.sip.call;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import app.calllog.CallLogRecord;

import com.gartador.sip.core.phone.CallState;

import app.common.AccountLookup;
import app.common.PhoneNumberValidator;

public final class PhoneCallRef implements Parcelable {
    /**
     * URI strings are stored unparsed; callers get structured parts through the party getters.
     */
    public final String accountUri;
    public final String callId;
    public final String pushSign;
    public final String remoteUri;
    public final CallState state;
    public final boolean success;
    public final boolean isIncoming;
    public final boolean isOnHold;
    public final CallLogRecord callLogRecord;
    /**
     * Set by whoever builds the snapshot; nothing here advances it, so a running call needs a new
     * copy to show a longer duration.
     */
    public final int duration;
    public final boolean active;
    public final String calledDid;
    public final boolean conferenceActive;

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<PhoneCallRef> CREATOR = new PhoneCallRefCreator();

    /**
     * The seven reference arguments are checked for null and fail at once; the booleans and the
     * int get no range check, so a negative duration is stored as given.
     */
    public PhoneCallRef(final String accUri, final String callId, final String pushSign, final String remoteUri, final CallState state, final boolean success, final boolean isIncoming, final boolean isOnHold, final CallLogRecord callLogRecord, final int duration, final boolean active, final String calledDid, final boolean conferenceActive) {
        Intrinsics.checkNotNullParameter(accUri, "accUri");
        Intrinsics.checkNotNullParameter(callId, "callId");
        Intrinsics.checkNotNullParameter(pushSign, "pushSign");
        Intrinsics.checkNotNullParameter(remoteUri, "remoteUri");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(callLogRecord, "callLogRecord");
        Intrinsics.checkNotNullParameter(calledDid, "calledDid");
        this.accountUri = accUri;
        this.callId = callId;
        this.pushSign = pushSign;
        this.remoteUri = remoteUri;
        this.state = state;
        this.success = success;
        this.isIncoming = isIncoming;
        this.isOnHold = isOnHold;
        this.callLogRecord = callLogRecord;
        this.duration = duration;
        this.active = active;
        this.calledDid = calledDid;
        this.conferenceActive = conferenceActive;
    }

    // Default-argument constructor: bit 0x200 of the mask replaces duration with 0.
    public PhoneCallRef(final String accUri, final String callId, final String pushSign, final String remoteUri, final CallState state, final boolean success, final boolean isIncoming, final boolean isOnHold, final CallLogRecord callLogRecord, final int duration, final boolean active, final String calledDid, final boolean conferenceActive, final int mask, final DefaultConstructorMarker marker) {
        // Every other mask bit and the marker are ignored here, so only duration can fall back to
        // a default.
        this(accUri, callId, pushSign, remoteUri, state, success, isIncoming, isOnHold, callLogRecord, (mask & 0x200) != 0x0 ? 0 : duration, active, calledDid, conferenceActive);
    }

    // Each set bit of the mask keeps the current value of the matching field.
    public static PhoneCallRef copy$default(PhoneCallRef phoneCallRef, String accUri, String callId, String pushSign, String remoteUri, CallState state, boolean success, boolean isIncoming, boolean isOnHold, CallLogRecord callLogRecord, int duration, boolean active, String calledDid, boolean conferenceActive, int mask, Object o) {
        // Example: mask 8175 sets every bit but 16, so only state comes from the arguments and the
        // other twelve fields are kept. The final Object argument is not read.
        return phoneCallRef.copy(
                ((mask & 1) != 0) ? phoneCallRef.accountUri : accUri,
                ((mask & 2) != 0) ? phoneCallRef.callId : callId,
                ((mask & 4) != 0) ? phoneCallRef.pushSign : pushSign,
                ((mask & 8) != 0) ? phoneCallRef.remoteUri : remoteUri,
                ((mask & 16) != 0) ? phoneCallRef.state : state,
                ((mask & 32) != 0) ? phoneCallRef.success : success,
                ((mask & 64) != 0) ? phoneCallRef.isIncoming : isIncoming,
                ((mask & 128) != 0) ? phoneCallRef.isOnHold : isOnHold,
                ((mask & 256) != 0) ? phoneCallRef.callLogRecord : callLogRecord,
                ((mask & 512) != 0) ? phoneCallRef.duration : duration,
                ((mask & 1024) != 0) ? phoneCallRef.active : active,
                ((mask & 2048) != 0) ? phoneCallRef.calledDid : calledDid,
                ((mask & 4096) != 0) ? phoneCallRef.conferenceActive : conferenceActive
        );
    }

    /**
     * Nulls are rejected here as in the constructor, which matters when copy$default passes
     * through a null argument whose mask bit is clear.
     */
    public final PhoneCallRef copy(final String accUri, final String callId, final String pushSign, final String remoteUri, final CallState state, final boolean success, final boolean isIncoming, final boolean isOnHold, final CallLogRecord callLogRecord, final int duration, final boolean active, final String calledDid, final boolean conferenceActive) {
        Intrinsics.checkNotNullParameter(accUri, "accUri");
        Intrinsics.checkNotNullParameter(callId, "callId");
        Intrinsics.checkNotNullParameter(pushSign, "pushSign");
        Intrinsics.checkNotNullParameter(remoteUri, "remoteUri");
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(callLogRecord, "callLogRecord");
        Intrinsics.checkNotNullParameter(calledDid, "calledDid");
        return new PhoneCallRef(accUri, callId, pushSign, remoteUri, state, success, isIncoming, isOnHold, callLogRecord, duration, active, calledDid, conferenceActive);
    }

    // Phone number of the remote party when it is valid, otherwise its SIP address.
    public final String getRemoteNumberOrAddress() {
        // Parsing happens on every call, and getRemoteParty parses the same URI again rather than
        // sharing this result.
        CallParty fromSipUri = AccountLookup.parse(this.remoteUri);
        if (PhoneNumberValidator.isValid(fromSipUri.getPhoneNumber())) {
            return fromSipUri.getPhoneNumber();
        }
        return fromSipUri.getSipAddress();
    }

    public final String getAccountUri() {
        return this.accountUri;
    }

    @Override
    public final int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    public final boolean isActive() {
        return this.active;
    }

    /**
     * Fields are compared in declaration order and the first mismatch returns false; state is
     * compared by reference, which is enough for enum constants.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PhoneCallRef)) {
            return false;
        }
        final PhoneCallRef phoneCallRef = (PhoneCallRef) o;
        if (!Intrinsics.areEqual(this.accountUri, phoneCallRef.accountUri)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.callId, phoneCallRef.callId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pushSign, phoneCallRef.pushSign)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.remoteUri, phoneCallRef.remoteUri)) {
            return false;
        }
        if (this.state != phoneCallRef.state) {
            return false;
        }
        if (this.success != phoneCallRef.success) {
            return false;
        }
        if (this.isIncoming != phoneCallRef.isIncoming) {
            return false;
        }
        if (this.isOnHold != phoneCallRef.isOnHold) {
            return false;
        }
        // Record equality comes from CallLogRecord's own equals.
        if (!Intrinsics.areEqual(this.callLogRecord, phoneCallRef.callLogRecord)) {
            return false;
        }
        if (this.duration != phoneCallRef.duration) {
            return false;
        }
        if (this.active != phoneCallRef.active) {
            return false;
        }
        if (!Intrinsics.areEqual(this.calledDid, phoneCallRef.calledDid)) {
            return false;
        }
        return this.conferenceActive == phoneCallRef.conferenceActive;
    }

    public final String getCallId() {
        return this.callId;
    }

    public final CallLogRecord getCallLogRecord() {
        return this.callLogRecord;
    }

    public final String getCalledDid() {
        return this.calledDid;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31 in the same order equals checks them, so equal
        // snapshots get equal codes; int overflow wraps silently, which does no harm to hashing.
        return (((((((((((this.accountUri.hashCode() * 31 + this.callId.hashCode()) * 31 + this.pushSign.hashCode()) * 31 + this.remoteUri.hashCode()) * 31 + this.state.hashCode()) * 31 + Boolean.hashCode(this.success)) * 31 + Boolean.hashCode(this.isIncoming)) * 31 + Boolean.hashCode(this.isOnHold)) * 31 + this.callLogRecord.hashCode()) * 31 + this.duration) * 31 + Boolean.hashCode(this.active)) * 31 + this.calledDid.hashCode()) * 31 + Boolean.hashCode(this.conferenceActive);
    }

    public final boolean isConferenceActive() {
        return this.conferenceActive;
    }

    public final int getDuration() {
        return this.duration;
    }

    public final String getPushSign() {
        return this.pushSign;
    }

    public final String getRemoteUri() {
        return this.remoteUri;
    }

    public final CallState getState() {
        return this.state;
    }

    public final boolean isIncoming() {
        return this.isIncoming;
    }

    public final boolean isOnHold() {
        return this.isOnHold;
    }

    public final app.sip.call.CallParty getAccountParty() {
        // The account URI is parsed anew on each call; the returned party is not cached.
        final CallParty fromSipUri = AccountLookup.parse(this.accountUri);
        return fromSipUri;
    }

    public final app.sip.call.CallParty getRemoteParty() {
        final CallParty callParty = AccountLookup.parse(this.remoteUri);
        return callParty;
    }

    @Override
    public String toString() {
        // The account URI is labelled "accUri", so log lines show the constructor parameter name
        // rather than the field name.
        final String accountUri = this.accountUri;
        final String callId = this.callId;
        final String pushSign = this.pushSign;
        final String remoteUri = this.remoteUri;
        final CallState state = this.state;
        final boolean success = this.success;
        final boolean isIncoming = this.isIncoming;
        final boolean isOnHold = this.isOnHold;
        final CallLogRecord callLogRecord = this.callLogRecord;
        final int duration = this.duration;
        final boolean active = this.active;
        final String calledDid = this.calledDid;
        final boolean conferenceActive = this.conferenceActive;
        final StringBuilder sb = new StringBuilder();
        sb.append("PhoneCallRef(accUri=");
        sb.append(accountUri);
        sb.append(", callId=");
        sb.append(callId);
        sb.append(", pushSign=");
        sb.append(pushSign);
        sb.append(", remoteUri=");
        sb.append(remoteUri);
        sb.append(", state=");
        sb.append(state);
        sb.append(", success=");
        sb.append(success);
        sb.append(", isIncoming=");
        sb.append(isIncoming);
        sb.append(", isOnHold=");
        sb.append(isOnHold);
        sb.append(", callLogRecord=");
        sb.append(callLogRecord);
        sb.append(", duration=");
        sb.append(duration);
        sb.append(", active=");
        sb.append(active);
        sb.append(", calledDid=");
        sb.append(calledDid);
        sb.append(", conferenceActive=");
        sb.append(conferenceActive);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // The write order here is the read order in createFromParcel; adding, removing or moving a
        // field means changing both places together.
        parcel.writeString(this.accountUri);
        parcel.writeString(this.callId);
        parcel.writeString(this.pushSign);
        parcel.writeString(this.remoteUri);
        // The enum is written by name, so reordering CallState constants keeps old parcels
        // readable, while renaming one makes valueOf throw on read.
        parcel.writeString(this.state.name());
        // Booleans travel as 1 or 0 ints; the reader treats any non-zero value as true.
        parcel.writeInt((int) (this.success ? 1 : 0));
        parcel.writeInt((int) (this.isIncoming ? 1 : 0));
        parcel.writeInt((int) (this.isOnHold ? 1 : 0));
        // The record is written as a nested Parcelable with the same flags and is read back with
        // this class's class loader.
        parcel.writeParcelable(this.callLogRecord, flags);
        parcel.writeInt(this.duration);
        parcel.writeInt((int) (this.active ? 1 : 0));
        parcel.writeString(this.calledDid);
        parcel.writeInt((int) (this.conferenceActive ? 1 : 0));
    }

    public static final class PhoneCallRefCreator implements Parcelable.Creator<PhoneCallRef> {

        @Override
        public final PhoneCallRef[] newArray(int size) {
            // Used when a Parcel holds an array of these; entries start as null.
            return new PhoneCallRef[size];
        }

        @Override
        public final PhoneCallRef createFromParcel(final Parcel parcel) {
            // The first four reads are the four strings in the order writeToParcel wrote them.
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            final String accUri = parcel.readString();
            final String callId = parcel.readString();
            final String pushSign = parcel.readString();
            final String remoteUri = parcel.readString();
            // valueOf throws if the stored name is null or matches no CallState constant.
            final CallState state = CallState.valueOf(parcel.readString());
            final boolean success = parcel.readInt() != 0;
            final boolean isIncoming = parcel.readInt() != 0;
            final boolean isOnHold = parcel.readInt() != 0;
            // Java evaluates arguments left to right, so the reads inside this call still follow
            // the write order: record, duration, active, calledDid, conferenceActive. A null
            // string read back fails the constructor's null checks.
            return new PhoneCallRef(accUri, callId, pushSign, remoteUri, state, success, isIncoming, isOnHold, (CallLogRecord) parcel.readParcelable(PhoneCallRef.class.getClassLoader()), parcel.readInt(), parcel.readInt() != 0, parcel.readString(), parcel.readInt() != 0);
        }
    }
}
