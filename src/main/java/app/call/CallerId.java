/*
 * Immutable call forwarding value that is built from a server RedirectionInfo by of, derived with
 * chosen fields replaced by copy$default, compared on all three fields, and passed between
 * components through a Parcel. writeToParcel and Creator.createFromParcel must keep the same field
 * order.
 */
package app.call;

import android.os.Parcel;
import android.os.Parcelable;

import com.gartador.sip.network.dto.RedirectionInfo;
import com.gartador.sip.network.dto.RedirectionState;

import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * An account's call forwarding as the profile screens edit it: the forwarding state, the number
 * calls go to and whether the caller's number is shown to it. android/redirection/info/ reads it
 * and android/redirection/update/ stores it.
 */
public final class CallerId implements Parcelable {
    /**
     * Android rebuilds instances from a Parcel through this static CREATOR field, which the
     * Parcelable contract requires.
     */
    public static final Parcelable.Creator<CallerId> CREATOR = new Creator();

    public final RedirectionState redirectionState;
    public final String number;
    public final boolean useClid;

    public CallerId(RedirectionState redirectionState, String number, boolean useClid) {
        this.redirectionState = redirectionState;
        this.number = number;
        this.useClid = useClid;
    }

    /** The forwarding the server reported. */
    public static CallerId of(RedirectionInfo info) {
        return new CallerId(info.getRedirectionState(), info.getNumber(), info.isUseClid());
    }

    /** Each set bit of the mask keeps the current value: 1 state, 2 number, 4 useClid. */
    public static CallerId copy$default(CallerId info, RedirectionState state, String number, boolean useClid, int mask, Object marker) {
        // Example: mask 6 with state S gives state S and keeps info's number and useClid. Mask 0
        // takes all three arguments, and mask 7 returns an equal copy of info.
        return new CallerId((mask & 1) != 0 ? info.redirectionState : state, (mask & 2) != 0 ? info.number : number,
                (mask & 4) != 0 ? info.useClid : useClid);
    }

    public RedirectionState getRedirectionState() {
        return redirectionState;
    }

    public String getNumber() {
        return number;
    }

    public boolean isUseClid() {
        return useClid;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CallerId)) return false;
        CallerId that = (CallerId) other;
        // Objects.equals lets a null state or number equal another null instead of throwing.
        return Objects.equals(redirectionState, that.redirectionState) && Objects.equals(number, that.number) && useClid == that.useClid;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal values hash alike.
        return Objects.hash(redirectionState, number, useClid);
    }

    @Override
    public String toString() {
        return "CallerId(redirectionState=" + redirectionState + ", number=" + number + ", useClid=" + useClid + ")";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is state, then number, then useClid as 1 or 0. createFromParcel reads them
        // back in this exact order, so the two methods must change together.
        redirectionState.writeToParcel(dest, flags);
        dest.writeString(number);
        dest.writeInt(useClid ? 1 : 0);
    }

    public static final class Creator implements Parcelable.Creator<CallerId> {
        @Override
        public CallerId createFromParcel(Parcel parcel) {
            // Any nonzero int reads back as true for useClid.
            return new CallerId(RedirectionState.CREATOR.createFromParcel(parcel), parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        public CallerId[] newArray(int size) {
            return new CallerId[size];
        }
    }
}
