/*
 * A parcelable pair of a string key and an int value. Two instances are equal when both fields
 * match. The pair is written to a parcel and read back in the order key, then value.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * One entry of the service's duration list (2008): the call's id as key and its duration in
 * seconds as value.
 */
public final class CallDuration implements Parcelable {
    public static final Parcelable.Creator<CallDuration> CREATOR = new Creator();
    public final String key;
    public final int value;

    public CallDuration(String key, int value) {
        // The key can never be null after this check, which lets hashCode call key.hashCode()
        // without testing for null.
        Intrinsics.checkNotNullParameter(key, "key");
        this.key = key;
        this.value = value;
    }

    public final String getKey() {
        return this.key;
    }

    public final int getValue() {
        return this.value;
    }

    @Override
    public final int describeContents() {
        // No file descriptors are written, so there are no content flags to report.
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CallDuration)) {
            return false;
        }
        CallDuration duration = (CallDuration) other;
        return Intrinsics.areEqual(this.key, duration.key) && this.value == duration.value;
    }

    @Override
    public int hashCode() {
        // Combines both fields: key "a" (hash 97) with value 5 gives 97 * 31 + 5 = 3012.
        return this.key.hashCode() * 31 + this.value;
    }

    @Override
    public String toString() {
        return "CallDuration(key=" + this.key + ", value=" + this.value + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // This write order must match createFromParcel, which reads the string first and then the
        // int.
        parcel.writeString(this.key);
        parcel.writeInt(this.value);
    }

    public static final class Creator implements Parcelable.Creator<CallDuration> {
        @Override
        public final CallDuration createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // A null string read from the parcel fails the constructor's key check.
            return new CallDuration(parcel.readString(), parcel.readInt());
        }

        @Override
        public final CallDuration[] newArray(int size) {
            return new CallDuration[size];
        }
    }
}
