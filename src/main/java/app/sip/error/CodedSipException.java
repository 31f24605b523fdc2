/*
 * Pairs a failure message with a numeric code, which callers read through getCode or the public
 * field.
 */
package app.sip.error;

import com.google.android.gms.common.internal.Preconditions;

/**
 * Checked exception that carries an integer error code.
 */
public class CodedSipException extends Exception {
    public final int code;

    public CodedSipException(String message, int code) {
        // checkNotEmpty throws IllegalArgumentException for a null or empty message, so
        // construction fails before the exception exists.
        super(Preconditions.checkNotEmpty(message, "Provided message must not be empty."));
        this.code = code;
    }

    public CodedSipException(String message, int code, Throwable cause) {
        super(Preconditions.checkNotEmpty(message, "Provided message must not be empty."), cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
