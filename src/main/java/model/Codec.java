package model;

import org.pjsip.pjsua2.CodecInfo;
import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.Intrinsics;

/**
 * One audio codec of the SIP engine as the codec settings keep it: the engine's codec id, a name to
 * show, the priority given to the engine and whether the user has it on. Stored as Gson JSON and
 * sent to the service in a parcel.
 *
 * Two codecs are equal when their ids are: a stored entry and the engine's entry for the same codec
 * differ in priority and enabled, and the codec lists are merged by id.
 */
public final class Codec implements Parcelable {
    public static final Parcelable.Creator<Codec> CREATOR = new Creator();
    public final String id;
    public final String name;
    public final short priority;
    public boolean enabled;

    public Codec(String id, String name, short priority, boolean enabled) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.priority = priority;
        this.enabled = enabled;
    }

    /** A codec as pjsua2 lists it; a priority of 0 means disabled. */
    public Codec(CodecInfo info) {
        this(info.getCodecId(), info.getDesc(), info.getPriority(), info.getPriority() > 0);
    }

    // Each set bit of the mask keeps the current value: 1 id, 2 name, 4 priority, 8 enabled.
    public static Codec copy$default(Codec codec, String id, String name, short priority, boolean enabled, int mask, Object marker) {
        return codec.copy(
                ((mask & 1) != 0) ? codec.id : id,
                ((mask & 2) != 0) ? codec.name : name,
                ((mask & 4) != 0) ? codec.priority : priority,
                ((mask & 8) != 0) ? codec.enabled : enabled
        );
    }

    public final Codec copy(String id, String name, short priority, boolean enabled) {
        return new Codec(id, name, priority, enabled);
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final short getPriority() {
        return this.priority;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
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
        if (!(other instanceof Codec)) {
            return false;
        }
        return Intrinsics.areEqual(this.id, ((Codec) other).id);
    }

    @Override
    public int hashCode() {
        return this.id.hashCode();
    }

    @Override
    public String toString() {
        return "Codec(id=" + this.id + ", name=" + this.name + ", priority=" + this.priority + ", enabled=" + this.enabled + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        parcel.writeString(this.id);
        parcel.writeString(this.name);
        parcel.writeInt(this.priority);
        parcel.writeInt(this.enabled ? 1 : 0);
    }

    public static final class Creator implements Parcelable.Creator<Codec> {
        @Override
        public final Codec createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            return new Codec(parcel.readString(), parcel.readString(), (short) parcel.readInt(), parcel.readInt() != 0);
        }

        @Override
        public final Codec[] newArray(int size) {
            return new Codec[size];
        }
    }
}
