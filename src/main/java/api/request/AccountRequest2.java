/*
 * Request carrying only the number and token given to the superclass; it adds nothing of its own.
 */
package api.request;

public final class AccountRequest2 extends SignedParamsRequest {

  public AccountRequest2(final String number, final String token) {
        super(number, token, null, 4, null);
    }
}
