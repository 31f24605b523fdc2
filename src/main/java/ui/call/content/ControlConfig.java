/*
 * Immutable settings for a checkable control: enabled and checked flags, plus a handler that
 * receives a boolean. Equality and hashing cover all three fields, so two configs with the same
 * flags still differ when their handler objects are not equal.
 */
package ui.call.content;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ControlConfig {
    public final boolean checked;
    public final boolean enabled;
    public final Function1 onChecked;

    // Default handler that ignores the change.
    public static final Unit noOp$lambda$0(boolean checked) {
        return Unit.INSTANCE;
    }

    public final boolean getChecked() {
        return this.checked;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final Function1 getOnChecked() {
        return this.onChecked;
    }

    @Override
    public String toString() {
        return "ControlConfig(enabled=" + this.enabled + ", checked=" + this.checked + ", onChecked=" + this.onChecked + ")";
    }

    @Override
    public int hashCode() {
        return (((Boolean.hashCode(this.enabled) * 31) + Boolean.hashCode(this.checked)) * 31) + this.onChecked.hashCode();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ControlConfig)) {
            return false;
        }
        ControlConfig controlConfig = (ControlConfig) other;
        if (this.enabled != controlConfig.enabled || this.checked != controlConfig.checked || !Intrinsics.areEqual(this.onChecked, controlConfig.onChecked)) {
            return false;
        }
        return true;
    }

    public ControlConfig(boolean enabled, boolean checked, Function1 onChecked) {
        // Rejecting a null handler lets hashCode call onChecked.hashCode() without a null check.
        Intrinsics.checkNotNullParameter(onChecked, "onChecked");
        this.enabled = enabled;
        this.checked = checked;
        this.onChecked = onChecked;
    }

    public ControlConfig(boolean enabled, boolean checked, Function1 onChecked, int mask, DefaultConstructorMarker marker) {
        // Mask bits select defaults: bit 1 makes the control enabled, bit 2 makes it unchecked,
        // and bit 4 supplies a handler that unboxes the Boolean and does nothing. For example,
        // mask 6 keeps the given enabled flag and yields an unchecked control with the no-op
        // handler.
        this((mask & 1) != 0 ? true : enabled, (mask & 2) != 0 ? false : checked,
                (mask & 4) != 0 ? (value -> noOp$lambda$0(((Boolean) value).booleanValue())) : onChecked);
    }
}
