/*
 * Wraps a redirection mode string in a value type that compares by its string and can be
 * parcelled. Three shared instances, "off", "condition" and "full", are reachable both through
 * static getters and through the Companion object, which can also list them. Instances built
 * elsewhere, for example by RedirectionInfo or createFromParcel, are new objects. They match the
 * shared ones only through equals, never through identity.
 */
package com.gartador.sip.network.dto;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class RedirectionState implements Parcelable {
    public static final int $stable = 0;
    public static final Companion Companion = new Companion(null);

    private final String value;

    public RedirectionState(String value) { this.value = value; }

    public String getValue() { return value; }

    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RedirectionState)) return false;
        RedirectionState other = (RedirectionState) o;
        // Equality rests only on the wrapped string, so new RedirectionState("off") equals
        // getOffState().
        return java.util.Objects.equals(value, other.value);
    }

    public int hashCode() {
        // value must be non-null here, although equals accepts null.
        return value.hashCode();
    }

    public String toString() {
        return "RedirectionState(value=" + value + ")";
    }

    public int describeContents() { return 0; }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value);
    }

    public static final Parcelable.Creator<RedirectionState> CREATOR = new RedirectionState.Creator();

    public static final class Creator implements Parcelable.Creator<RedirectionState> {
        public RedirectionState createFromParcel(Parcel source) {
            // Reads back the single string written at 193; any string, not only the three known
            // modes, yields an instance.
            return new RedirectionState(source.readString());
        }

        public RedirectionState[] newArray(int size) {
            return new RedirectionState[size];
        }
    }

    private static final RedirectionState STATE_OFF = new RedirectionState("off");
    private static final RedirectionState STATE_CONDITION = new RedirectionState("condition");
    private static final RedirectionState STATE_FULL = new RedirectionState("full");

    public static final class Companion {
        public Companion() {}
        public Companion(DefaultConstructorMarker marker) { this(); }
        /**
         * These getters return the same objects as the static getters below, so either path gives
         * identical instances.
         */
        public RedirectionState getOffState() { return RedirectionState.STATE_OFF; }
        public RedirectionState getConditionState() { return RedirectionState.STATE_CONDITION; }
        public RedirectionState getFullState() { return RedirectionState.STATE_FULL; }
        public List<RedirectionState> getAllStates() {
            // Builds a new list on each call, always in the order off, condition, full.
            return CollectionsKt.listOf(new RedirectionState[]{getOffState(), getConditionState(), getFullState()});
        }
    }

    public static final RedirectionState getOffState() { return RedirectionState.STATE_OFF; }
    public static final RedirectionState getConditionState() { return RedirectionState.STATE_CONDITION; }
    public static final RedirectionState getFullState() { return RedirectionState.STATE_FULL; }
}
