/*
 * Holds five layout flags for the call screen as an immutable value with field-by-field equality,
 * and offers a mask-driven constructor that replaces chosen arguments with defaults.
 */
package ui.call.content;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CallLayoutConfig {
    public final boolean hasAvatar;
    public final boolean isIncoming;
    public final boolean isEnd;
    public final boolean bluetoothEnabled;
    public final boolean showSmallLogo;

    /**
     * Set mask bits 1, 2, 4 and 8 force hasAvatar, isIncoming, isEnd and bluetoothEnabled to
     * false, while bit 16 forces showSmallLogo to true, the only default that is true. Example:
     * mask 16 with all arguments false gives showSmallLogo true and the other four false.
     */
    public CallLayoutConfig(boolean hasAvatar, boolean isIncoming, boolean isEnd, boolean bluetoothEnabled, boolean showSmallLogo, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : hasAvatar, (mask & 2) != 0 ? false : isIncoming, (mask & 4) != 0 ? false : isEnd,
                (mask & 8) != 0 ? false : bluetoothEnabled, (mask & 16) != 0 ? true : showSmallLogo);
    }

    /**
     * No validation: any combination of flags is accepted, including isIncoming and isEnd
     * together.
     */
    public CallLayoutConfig(boolean hasAvatar, boolean isIncoming, boolean isEnd, boolean bluetoothEnabled, boolean showSmallLogo) {
        this.hasAvatar = hasAvatar;
        this.isIncoming = isIncoming;
        this.isEnd = isEnd;
        this.bluetoothEnabled = bluetoothEnabled;
        this.showSmallLogo = showSmallLogo;
    }

    public final boolean getBluetoothEnabled() {
        return this.bluetoothEnabled;
    }

    public final boolean getHasAvatar() {
        return this.hasAvatar;
    }

    public final boolean getShowSmallLogo() {
        return this.showSmallLogo;
    }

    public final boolean isEnd() {
        return this.isEnd;
    }

    public final boolean isIncoming() {
        return this.isIncoming;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof CallLayoutConfig)) {
            return false;
        }
        if(this.hasAvatar != ((CallLayoutConfig)other).hasAvatar) {
            return false;
        }
        if(this.isIncoming != ((CallLayoutConfig)other).isIncoming) {
            return false;
        }
        if(this.isEnd != ((CallLayoutConfig)other).isEnd) {
            return false;
        }
        if(this.bluetoothEnabled != ((CallLayoutConfig)other).bluetoothEnabled) {
            return false;
        }
        // All five flags must match; two configs differing only in showSmallLogo are unequal.
        return this.showSmallLogo == ((CallLayoutConfig)other).showSmallLogo ? true : false;
    }

    @Override
    public int hashCode() {
        // Folds the five flags in declaration order with multiplier 31, consistent with equals.
        return (((Boolean.hashCode(this.hasAvatar) * 0x1F + Boolean.hashCode(this.isIncoming)) * 0x1F + Boolean.hashCode(this.isEnd)) * 0x1F + Boolean.hashCode(this.bluetoothEnabled)) * 0x1F + Boolean.hashCode(this.showSmallLogo);
    }

    @Override
    public String toString() {
        // Prints every flag in declaration order.
        return "CallLayoutConfig(hasAvatar=" + this.hasAvatar + ", isIncoming=" + this.isIncoming + ", isEnd=" + this.isEnd + ", bluetoothEnabled=" + this.bluetoothEnabled + ", showSmallLogo=" + this.showSmallLogo + ")";
    }
}
