/*
 * Holds an activity's result code and an optional Intent, and moves them through a Parcel.
 * writeToParcel writes the code, then a 0 or 1 flag for whether data is present, then the Intent
 * only when it is present. The Parcel constructor reads in the same order, so the two must change
 * together. toString shows the common codes by name through Companion.
 */
package app.result;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ActivityResult implements Parcelable {

    /**
     * Lets the platform rebuild single instances and arrays of them from a Parcel.
     */
    public static final Creator<ActivityResult> CREATOR = new Creator<ActivityResult>() {
        @Override
        public ActivityResult createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new ActivityResult(parcel);
        }

        @Override
        public ActivityResult[] newArray(int size) {
            return new ActivityResult[size];
        }
    };
    public static final Companion Companion = new Companion(null);

    public final int resultCode;

    public final Intent data;

    public ActivityResult(int resultCode, Intent data) {
        this.resultCode = resultCode;
        this.data = data;
    }

    public final Intent getData() {
        return this.data;
    }

    public final int getResultCode() {
        return this.resultCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public String toString() {
        return "ActivityResult{resultCode=" + Companion.formatResultCode(this.resultCode) + ", data=" + this.data + '}';
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeInt(this.resultCode);
        dest.writeInt(this.data == null ? 0 : 1);
        Intent intent = this.data;
        if (intent != null) {
            intent.writeToParcel(dest, flags);
        }
    }

    public ActivityResult(Parcel parcel) {
        // Java evaluates arguments left to right, so the code is read before the presence flag,
        // matching the write order.
        this(parcel.readInt(), (parcel.readInt() == 0 ? null : Intent.CREATOR.createFromParcel(parcel)));
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Maps -1 to RESULT_OK and 0 to RESULT_CANCELED, the values of the Activity constants; any
         * other code, such as 5, is printed as a number.
         */
        public final String formatResultCode(int resultCode) {
            if (resultCode != -1) {
                if (resultCode != 0) {
                    return String.valueOf(resultCode);
                }
                return "RESULT_CANCELED";
            }
            return "RESULT_OK";
        }

        public Companion() {
        }
    }
}
