package app.calllog;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A call's SIP role as a value: 0 is UAC (the call was placed here), 1 is UAS (it came in).
 * Compared by value, so a fresh wrapper equals the constant for the same role.
 */
public final class CallRole {
    public static final Companion Companion = new Companion(null);
    public final int value;

    public CallRole(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof CallRole && this.value == ((CallRole) other).value);
    }

    @Override
    public int hashCode() {
        return this.value;
    }

    @Override
    public String toString() {
        return "CallRole(value=" + this.value + ")";
    }

    public static final class Companion {
        private final CallRole uac = new CallRole(0);
        private final CallRole uas = new CallRole(1);

        public Companion(DefaultConstructorMarker marker) {
        }

        public final CallRole getUac() {
            return this.uac;
        }

        public final CallRole getUas() {
            return this.uas;
        }
    }
}
