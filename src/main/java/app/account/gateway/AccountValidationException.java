/*
 * Second AccountException subtype, set apart only by its type so callers can catch it separately.
 */
package app.account.gateway;

public final class AccountValidationException extends AccountException {

    public AccountValidationException(String message) {
        super(message);
    }
}
