/*
 * Pairs a push token string with an integer type. TokenManager creates type 1001 tokens on the
 * Firebase path and type 1002 tokens on the HCM path.
 */
package app.push;

import app.common.PhoneNumberValidator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PushToken {
    public static final Companion Companion = new Companion(null);
    public final String token;
    public final int type;

    public PushToken(String token, int type) {
        Intrinsics.checkNotNullParameter(token, "token");
        this.token = token;
        this.type = type;
    }

    public final String getToken() {
        return this.token;
    }

    public final int getType() {
        return this.type;
    }

    /**
     * Validity is decided only by PhoneNumberValidator.isValid on the token text.
     * PushMessageHandler.handlePushToken drops any token that fails this check.
     */
    public final boolean isValid() {
        return PhoneNumberValidator.isValid(this.token);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PushToken)) {
            return false;
        }
        PushToken pushToken = (PushToken) other;
        // Equal only when both the token text and the type match.
        return Intrinsics.areEqual(this.token, pushToken.token) && this.type == pushToken.type;
    }

    @Override
    public int hashCode() {
        return (this.token.hashCode() * 31) + this.type;
    }

    @Override
    public String toString() {
        return "PushToken(token=" + this.token + ", type=" + this.type + ")";
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns a new token with the text stub and type 1001. TokenManager uses it when no real
         * token is available and when unregistering an account.
         */
        public final PushToken createStub() {
            return new PushToken("stub", 1001);
        }

        public Companion() {
        }
    }
}
