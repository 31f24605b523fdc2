/*
 * Carries one direct phone number with its country name and country code. It can be filled by Gson
 * from JSON or passed between Android components as a Parcelable. The fields are final and set
 * once. The constructor rejects null arguments, and writeToParcel and Creator must keep the same
 * field order so that a parcelled number comes back intact.
 */
package com.gartador.sip.network.dto;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

public final class DirectNumber implements Parcelable {
    public static final int $stable = 0;

    @SerializedName("number")
    private final String number;
    @SerializedName("country")
    private final String country;
    @SerializedName("country_iso")
    private final String countryIso;

    /**
     * Android looks up this static field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator<DirectNumber> CREATOR = new Creator();

    /**
     * Each argument must be non-null; checkNotNullParameter throws on null before any field is
     * assigned.
     */
    public DirectNumber(String number, String country, String countryIso) {
        Intrinsics.checkNotNullParameter(number, "number");
        Intrinsics.checkNotNullParameter(country, "country");
        Intrinsics.checkNotNullParameter(countryIso, "countryIso");
        this.number = number;
        this.country = country;
        this.countryIso = countryIso;
    }

    public final String getCountryIso() {
        return this.countryIso;
    }

    public final String getNumber() {
        return this.number;
    }

    /**
     * Returning 0 tells Android that the parcel holds no file descriptors.
     */
    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DirectNumber)) {
            return false;
        }
        DirectNumber directNumber = (DirectNumber) other;
        return Intrinsics.areEqual(this.number, directNumber.number) && Intrinsics.areEqual(this.country, directNumber.country) && Intrinsics.areEqual(this.countryIso, directNumber.countryIso);
    }

    /**
     * All three fields are non-null after the constructor, so no null checks are needed here.
     */
    @Override
    public int hashCode() {
        return (((this.number.hashCode() * 31) + this.country.hashCode()) * 31) + this.countryIso.hashCode();
    }

    @Override
    public String toString() {
        return "DirectNumber(number=" + this.number + ", country=" + this.country + ", countryIso=" + this.countryIso + ")";
    }

    /**
     * Writes number, country and countryIso in that order; createFromParcel reads them back in the
     * same order, so changing one side alone would swap the fields.
     */
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeString(this.number);
        dest.writeString(this.country);
        dest.writeString(this.countryIso);
    }

    /**
     * Rebuilds DirectNumber objects from parcels for Android; it is reached through CREATOR.
     */
    public static final class Creator implements Parcelable.Creator<DirectNumber> {
        /**
         * If the parcel yields null for any string, the constructor's null checks throw instead of
         * building a partial object.
         */
        @Override
        public final DirectNumber createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new DirectNumber(parcel.readString(), parcel.readString(), parcel.readString());
        }

        /**
         * Returns an array of the given size with every slot null, as Parcelable.Creator expects.
         */
        @Override
        public final DirectNumber[] newArray(int size) {
            return new DirectNumber[size];
        }
    }
}
