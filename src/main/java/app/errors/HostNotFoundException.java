package app.errors;

/**
 * A registration failure that PjAccount.setRegistration recognises by the pjsip error text.
 */
public final class HostNotFoundException extends Exception {
    public HostNotFoundException(String message) {
        super(message);
    }
}
