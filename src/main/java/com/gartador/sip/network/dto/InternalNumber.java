/*
 * Carries one internal number (id, login, number and name), which Gson fills from JSON and Android
 * can pass between components as a Parcelable. writeToParcel writes the four strings in field
 * order. Creator.createFromParcel reads them back in the same order straight into the constructor.
 * The write order, the read order and the constructor's parameter order must therefore stay
 * aligned.
 */
package com.gartador.sip.network.dto;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

public final class InternalNumber implements Parcelable {
    public static final int $stable = 0;

    @SerializedName("id") private final String id;
    @SerializedName("login") private final String login;
    @SerializedName("number") private final String number;
    @SerializedName("name") private final String name;

    public InternalNumber(String id, String login, String number, String name) {
        this.id = id; this.login = login; this.number = number; this.name = name;
    }

    public String getName() { return name; }
    public String getNumber() { return number; }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof InternalNumber)) return false;
        InternalNumber other = (InternalNumber) o;
        return java.util.Objects.equals(id, other.id)
                && java.util.Objects.equals(login, other.login)
                && java.util.Objects.equals(number, other.number)
                && java.util.Objects.equals(name, other.name);
    }

    public int hashCode() {
        // Needs all four fields non-null, although equals accepts nulls through Objects.equals.
        return ((id.hashCode() * 31 + login.hashCode()) * 31 + number.hashCode()) * 31 + name.hashCode();
    }

    public String toString() {
        return "InternalNumber(id=" + id + ", login=" + login + ", number=" + number + ", name=" + name + ")";
    }

    /**
     * Returns 0 because the parcel holds only strings and no special contents such as file
     * descriptors.
     */
    public int describeContents() { return 0; }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(login);
        dest.writeString(number);
        dest.writeString(name);
    }

    /**
     * Parcel looks up a public static field with exactly this name to rebuild instances.
     */
    public static final Parcelable.Creator<InternalNumber> CREATOR = new InternalNumber.Creator();

    public static final class Creator implements Parcelable.Creator<InternalNumber> {
        public InternalNumber createFromParcel(Parcel source) {
            // Java evaluates the arguments left to right, so the four reads receive id, login,
            // number and name in the order writeToParcel wrote them; swapping either side mixes up
            // the values.
            return new InternalNumber(source.readString(), source.readString(),
                    source.readString(), source.readString());
        }

        public InternalNumber[] newArray(int size) {
            return new InternalNumber[size];
        }
    }
}
