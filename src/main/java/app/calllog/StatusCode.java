package app.calllog;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * A SIP final status code as a value, compared by value against the constants: 200 OK and
 * 487 Request Terminated.
 */
public final class StatusCode {
    public static final Companion Companion = new Companion(null);
    public final int value;

    public StatusCode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    @Override
    public boolean equals(Object other) {
        return this == other || (other instanceof StatusCode && this.value == ((StatusCode) other).value);
    }

    @Override
    public int hashCode() {
        return this.value;
    }

    @Override
    public String toString() {
        return "StatusCode(value=" + this.value + ")";
    }

    public static final class Companion {
        private final StatusCode ok = new StatusCode(200);
        private final StatusCode requestTerminated = new StatusCode(487);

        public Companion(DefaultConstructorMarker marker) {
        }

        public final StatusCode getOk() {
            return this.ok;
        }

        public final StatusCode getRequestTerminated() {
            return this.requestTerminated;
        }
    }
}
