/*
 * Holds the six string fields of an incoming text-message push as an immutable, comparable value
 * that can cross an Android Parcel. PushMessageHandler fills it from the keys action, number,
 * server_id, body, type and caller_did and passes it to MessageNotifier.handlePushMessage.
 * writeToParcel and Creator must write and read the fields in the same order.
 */
package app.push;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

public final class TextPushMessage implements Parcelable {
    /**
     * Android rebuilds instances through this field and finds it by the name CREATOR.
     */
    public static final Parcelable.Creator<TextPushMessage> CREATOR = new Creator();
    public final String action;
    public final String body;
    public final String callerDid;
    public final String number;
    public final String serverId;
    public final String type;

    /**
     * Every argument must be non-null, and a null throws at once. createFromParcel depends on this
     * parameter order, not on the field declaration order.
     */
    public TextPushMessage(String action, String number, String serverId, String body, String type, String callerDid) {
        Intrinsics.checkNotNullParameter(action, "action");
        Intrinsics.checkNotNullParameter(number, "number");
        Intrinsics.checkNotNullParameter(serverId, "serverId");
        Intrinsics.checkNotNullParameter(body, "body");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(callerDid, "callerDid");
        this.action = action;
        this.number = number;
        this.serverId = serverId;
        this.body = body;
        this.type = type;
        this.callerDid = callerDid;
    }

    public final String getAction() {
        return this.action;
    }

    public final String getBody() {
        return this.body;
    }

    public final String getCallerDid() {
        return this.callerDid;
    }

    public final String getNumber() {
        return this.number;
    }

    @Override // android.os.Parcelable
    public final int describeContents() {
        return 0;
    }

    public final String getServerId() {
        return this.serverId;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TextPushMessage)) {
            return false;
        }
        TextPushMessage textPushMessage = (TextPushMessage) other;
        return Intrinsics.areEqual(this.action, textPushMessage.action) && Intrinsics.areEqual(this.number, textPushMessage.number) && Intrinsics.areEqual(this.serverId, textPushMessage.serverId) && Intrinsics.areEqual(this.body, textPushMessage.body) && Intrinsics.areEqual(this.type, textPushMessage.type) && Intrinsics.areEqual(this.callerDid, textPushMessage.callerDid);
    }

    public final String getType() {
        return this.type;
    }

    @Override
    public int hashCode() {
        // Combines the six field hashes in constructor order with multiplier 31. Int overflow
        // simply wraps around.
        return (((((((((this.action.hashCode() * 31) + this.number.hashCode()) * 31) + this.serverId.hashCode()) * 31) + this.body.hashCode()) * 31) + this.type.hashCode()) * 31) + this.callerDid.hashCode();
    }

    @Override
    public String toString() {
        // The label reads PushTextMessage, and the full message body appears in the output.
        return "PushTextMessage(action=" + this.action + ", number=" + this.number + ", serverId=" + this.serverId + ", body=" + this.body + ", type=" + this.type + ", callerDid=" + this.callerDid + ")";
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this.action);
        dest.writeString(this.number);
        dest.writeString(this.serverId);
        dest.writeString(this.body);
        dest.writeString(this.type);
        dest.writeString(this.callerDid);
    }

    public static final class Creator implements Parcelable.Creator<TextPushMessage> {
        @Override // android.os.Parcelable.Creator
        public final TextPushMessage createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads the six strings back in write order. A null from readString makes the
            // constructor throw.
            return new TextPushMessage(parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override // android.os.Parcelable.Creator
        public final TextPushMessage[] newArray(int size) {
            // Returns an array of the requested length filled with nulls.
            return new TextPushMessage[size];
        }
    }
}
