/*
 * Wraps an integer call role in a value object compared by its number, with shared instances for 0
 * (UAC) and 1 (UAS). Any int is accepted, and a fresh instance equals the matching constant, which
 * is what CallLogRecord's isIncoming and isOutgoing depend on.
 */
package app.calllog;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CallRole {
    public static final Companion Companion = new Companion(null);
    public static final CallRole UAC = new CallRole(0);
    public static final CallRole UAS = new CallRole(1);
    public final int value;

    /**
     * No range check; roles other than 0 and 1 are kept and print as ROLE_UNKNOWN.
     */
    public CallRole(int value) {
        this.value = value;
    }

    public static final CallRole getUac() {
        return UAC;
    }

    public static final CallRole getUas() {
        return UAS;
    }

    public final int getValue() {
        return this.value;
    }

    /**
     * Equality by value only, so new CallRole(1) equals UAS.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof CallRole)) return false;
        CallRole other2 = (CallRole) other;
        return this.value == other2.value;
    }

    @Override
    public int hashCode() {
        return this.value;
    }

    @Override
    public String toString() {
        switch (this.value) {
            case 0:
                return "ROLE_UAC";
            case 1:
                return "ROLE_UAS";
            default:
                return "ROLE_UNKNOWN";
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public final CallRole getUac() {
            return CallRole.getUac();
        }

        public final CallRole getUas() {
            return CallRole.getUas();
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
