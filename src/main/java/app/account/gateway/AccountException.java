package app.account.gateway;

/** Base type for the account exceptions. */
public abstract class AccountException extends Exception {

    public AccountException(String message) {
        super(message);
    }
}
