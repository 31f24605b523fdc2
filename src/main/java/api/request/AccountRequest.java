/*
 * Signed request carrying sip, auth_token and sign, with no extra parameters.
 */
package api.request;

public final class AccountRequest extends BaseSignedRequest {
  public AccountRequest(String number, String token) {
    super(number, token, null, 4, null);
  }
}
