package app.errors;

/**
 * A registration failure that PjAccount.setRegistration recognises by the pjsip error text.
 */
public final class DnsException extends Exception {
    public DnsException(String message) {
        super(message);
    }
}
