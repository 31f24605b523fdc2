package app.errors;

/**
 * A registration failure that PjAccount.setRegistration recognises by the pjsip error text.
 */
public final class AccountBusyException extends Exception {
    public AccountBusyException(String message) {
        super(message);
    }
}
