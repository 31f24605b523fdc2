/*
 * Pairs a measured Compose Placeable with a ParentSize id, exposing the placeable's height
 * directly; both parts are required non-null.
 */
package ui.call.content;

import kotlin.jvm.internal.Intrinsics;

import androidx.compose.ui.layout.Placeable;

public final class CallLayoutItem {
    public final Placeable placeable;
    public final ParentSize callLayoutId;

    public CallLayoutItem(Placeable placeable, ParentSize callLayoutId) {
        super();
        // A null for either argument throws here, so both getters always return non-null.
        Intrinsics.checkNotNullParameter(placeable, "placeable");
        Intrinsics.checkNotNullParameter(callLayoutId, "callLayoutId");
        this.placeable = placeable;
        this.callLayoutId = callLayoutId;
    }

    public final ParentSize getCallLayoutId() {
        return this.callLayoutId;
    }

    public final Placeable getPlaceable() {
        return this.placeable;
    }

    /**
     * Reads the height from the placeable on each call rather than caching it.
     */
    public final int getHeight() {
        return this.placeable.getHeight();
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof CallLayoutItem)) {
            return false;
        }
        if(!Intrinsics.areEqual(this.placeable, ((CallLayoutItem)other).placeable)) {
            return false;
        }
        // callLayoutId is compared by reference, while placeable uses equals.
        return this.callLayoutId == ((CallLayoutItem)other).callLayoutId ? true : false;
    }

    @Override
    public int hashCode() {
        // Same value as the usual 31-based fold with placeable first: placeable.hashCode() * 31 +
        // callLayoutId.hashCode().
        return this.callLayoutId.hashCode() + this.placeable.hashCode() * 0x1F;
    }

    @Override
    public String toString() {
        return "CallLayoutItem(placeable=" + this.placeable + ", callLayoutId=" + this.callLayoutId + ")";
    }
}
