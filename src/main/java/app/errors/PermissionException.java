package app.errors;

/**
 * A registration failure that PjAccount.setRegistration recognises by the pjsip error text.
 */
public final class PermissionException extends Exception {
    public PermissionException(String message) {
        super(message);
    }
}
