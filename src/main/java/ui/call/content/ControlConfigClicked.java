/*
 * Immutable settings for a clickable control: an enabled flag and a no-argument click handler.
 * Equality and hashing cover both fields.
 */
package ui.call.content;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ControlConfigClicked {
    public final boolean enabled;
    public final Function0 onClicked;

    // Default handler that does nothing.
    public static final Unit noOp$lambda$0() {
        return Unit.INSTANCE;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final Function0 getOnClicked() {
        return this.onClicked;
    }

    @Override
    public String toString() {
        return "ControlConfigClicked(enabled=" + this.enabled + ", onClicked=" + this.onClicked + ")";
    }

    @Override
    public int hashCode() {
        return (Boolean.hashCode(this.enabled) * 31) + this.onClicked.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ControlConfigClicked)) {
            return false;
        }
        ControlConfigClicked controlConfigClicked = (ControlConfigClicked) other;
        if (this.enabled != controlConfigClicked.enabled || !Intrinsics.areEqual(this.onClicked, controlConfigClicked.onClicked)) {
            return false;
        }
        return true;
    }

    public ControlConfigClicked(boolean enabled, Function0 onClicked) {
        // A null handler is rejected here, so hashCode and equals never meet a null onClicked.
        Intrinsics.checkNotNullParameter(onClicked, "onClicked");
        this.enabled = enabled;
        this.onClicked = onClicked;
    }

    public ControlConfigClicked(boolean enabled, Function0 onClicked, int mask, DefaultConstructorMarker marker) {
        // Bit 1 of mask makes the control enabled and bit 2 supplies the no-op handler. Mask 3
        // gives an enabled control whose clicks do nothing, while mask 2 keeps the given flag but
        // still uses the no-op handler.
        this((mask & 1) != 0 ? true : enabled, (mask & 2) != 0 ? (() -> noOp$lambda$0()) : onClicked);
    }
}
