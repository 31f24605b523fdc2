/*
 * Checked exception whose constructor rejects a null message through the Kotlin null-check helper.
 */
package app.call2;

import kotlin.jvm.internal.Intrinsics;

public final class CallException extends Exception {
    public CallException(String message) {
        super(message);
        Intrinsics.checkNotNullParameter(message, "message");
    }
}
