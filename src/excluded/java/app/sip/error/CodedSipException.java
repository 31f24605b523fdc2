package app.sip.error;

import j6.p_2;

/**
 * Checked exception that carries an integer error code.
 */
public class CodedSipException extends Exception {
    /**
     * Set once by either constructor and never changed. getCode and direct field reads always
     * agree.
     */
    public final int code;

    public CodedSipException(String message, int code) {
        super(p_2.f(message, "Provided message must not be empty."));
        this.code = code;
    }

    public CodedSipException(String message, int code, Throwable cause) {
        super(p_2.f(message, "Provided message must not be empty."), cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
