/*
 * Holds the seven string fields of an incoming-call push as an immutable value that can be
 * compared, hashed, logged and passed through an Android Parcel. PushMessageHandler builds one
 * from the push data map and hands it to IncomingCallHandler.processPushMessage. writeToParcel and
 * Creator.createFromParcel must move the fields in the same order, because a Parcel carries values
 * by position, not by name.
 */
package app.push;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CallPushMessage implements Parcelable {
    public static final Companion Companion = new Companion(null);
    /**
     * Android rebuilds instances through this field and looks it up by the name CREATOR, so it
     * must stay public and static.
     */
    public static final Parcelable.Creator<CallPushMessage> CREATOR = new Creator();
    public final String action;
    public final String calledDid;
    public final String callerId;
    public final String callerName;
    public final String pushSign;
    public final String pushTime;
    public final String sip;

    /**
     * Every argument must be non-null, and a null throws at once, so no message ever holds a null
     * field. The parameter order differs from the field declaration order, and createFromParcel
     * depends on this parameter order, not on the declarations.
     */
    public CallPushMessage(String action, String callerId, String pushSign, String pushTime, String callerName, String sip, String calledDid) {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(callerId, "callerId");
        Intrinsics.checkNotNullParameter(pushSign, "pushSign");
        Intrinsics.checkNotNullParameter(pushTime, "pushTime");
        Intrinsics.checkNotNullParameter(callerName, "callerName");
        Intrinsics.checkNotNullParameter(sip, "sip");
        Intrinsics.checkNotNullParameter(calledDid, "calledDid");
        this.action = action;
        this.callerId = callerId;
        this.pushSign = pushSign;
        this.pushTime = pushTime;
        this.callerName = callerName;
        this.sip = sip;
        this.calledDid = calledDid;
    }

    public final String getAction() {
        return this.action;
    }

    public final String getCalledDid() {
        return this.calledDid;
    }

    public final String getCallerId() {
        return this.callerId;
    }

    public final String getCallerName() {
        return this.callerName;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final String getPushSign() {
        return this.pushSign;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CallPushMessage)) {
            return false;
        }
        CallPushMessage callPushMessage = (CallPushMessage) other;
        return Intrinsics.areEqual(this.action, callPushMessage.action) && Intrinsics.areEqual(this.callerId, callPushMessage.callerId) && Intrinsics.areEqual(this.pushSign, callPushMessage.pushSign) && Intrinsics.areEqual(this.pushTime, callPushMessage.pushTime) && Intrinsics.areEqual(this.callerName, callPushMessage.callerName) && Intrinsics.areEqual(this.sip, callPushMessage.sip) && Intrinsics.areEqual(this.calledDid, callPushMessage.calledDid);
    }

    public final String getPushTime() {
        return this.pushTime;
    }

    public final String getSip() {
        return this.sip;
    }

    @Override
    public int hashCode() {
        // Folds each field's hash in constructor order with multiplier 31. Int overflow simply
        // wraps around.
        return (((((((((((this.action.hashCode() * 31) + this.callerId.hashCode()) * 31) + this.pushSign.hashCode()) * 31) + this.pushTime.hashCode()) * 31) + this.callerName.hashCode()) * 31) + this.sip.hashCode()) * 31) + this.calledDid.hashCode();
    }

    @Override
    public String toString() {
        // The label reads PushMessage, and every field appears in the output, pushSign included,
        // so whatever logs this string logs all of them.
        return "PushMessage(action='" + this.action + "', callerId='" + this.callerId + "', pushSign='" + this.pushSign + "', pushTime='" + this.pushTime + "', callerName='" + this.callerName + "', sip='" + this.sip + "', calledDid='" + this.calledDid + "')";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this.action);
        dest.writeString(this.callerId);
        dest.writeString(this.pushSign);
        dest.writeString(this.pushTime);
        dest.writeString(this.callerName);
        dest.writeString(this.sip);
        dest.writeString(this.calledDid);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    public static final class Creator implements Parcelable.Creator<CallPushMessage> {
        @Override // android.os.Parcelable.Creator
        public final CallPushMessage createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the seven strings back in the order writeToParcel wrote them. A null from
            // readString makes the constructor throw.
            return new CallPushMessage(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final CallPushMessage[] newArray(int size) {
            // Returns an array of the requested length filled with nulls, as Parcelable.Creator
            // requires.
            return new CallPushMessage[size];
        }
    }
}
