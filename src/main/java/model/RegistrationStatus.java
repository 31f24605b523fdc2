/*
 * An immutable parcelable pair of an account id and a registered flag, equal only when both fields
 * match. The flag crosses the parcel as an int (1 or 0) and is read back as true for any non-zero
 * value. A static Companion instance supplies the default value.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Registration state of one SIP account, as the phone service reports it to its clients (2001 when
 * it changes, 2002 as the answer to a query): the account id and whether the account is
 * registered.
 */
public final class RegistrationStatus implements Parcelable {
    public static final Parcelable.Creator<RegistrationStatus> CREATOR = new Creator();
    public static final Companion Companion = new Companion();
    public final String accountId;
    public final boolean registered;

    public RegistrationStatus(String accountId, boolean registered) {
        // A null id throws here, so every instance has a non-null id and hashCode needs no null
        // check.
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        this.accountId = accountId;
        this.registered = registered;
    }

    public final String getAccountId() {
        return this.accountId;
    }

    public final boolean isRegistered() {
        return this.registered;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RegistrationStatus)) {
            return false;
        }
        RegistrationStatus status = (RegistrationStatus) other;
        return Intrinsics.areEqual(this.accountId, status.accountId) && this.registered == status.registered;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false. For example, id "a" (hash 97)
        // while registered gives 97 * 31 + 1231 = 4238.
        return this.accountId.hashCode() * 31 + Boolean.hashCode(this.registered);
    }

    @Override
    public String toString() {
        return "RegistrationStatus(accountId=" + this.accountId + ", registered=" + this.registered + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.accountId);
        parcel.writeInt(this.registered ? 1 : 0);
    }

    public static final class Creator implements Parcelable.Creator<RegistrationStatus> {
        @Override
        public final RegistrationStatus createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads in the order writeToParcel wrote: first the id string, then the flag as an
            // int.
            return new RegistrationStatus(parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        public final RegistrationStatus[] newArray(int size) {
            return new RegistrationStatus[size];
        }
    }

    public static final class Companion {
        /** The status before the service has reported any: no account, not registered. */
        public final RegistrationStatus getDefault() {
            // Builds a new instance on every call; two such instances are equal by equals but are
            // not the same object.
            return new RegistrationStatus("", false);
        }
    }
}
