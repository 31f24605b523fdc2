/*
 * Account exception subtype that adds nothing beyond AccountException's message.
 */
package app.account.gateway;

public final class AccountStateException extends AccountException {

    public AccountStateException(String message) {
        super(message);
    }
}
