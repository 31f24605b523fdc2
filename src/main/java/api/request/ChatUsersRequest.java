/*
 * Signed request built from only an account number and its token.
 */
package api.request;

public final class ChatUsersRequest extends SignedParamsRequest {
  public ChatUsersRequest(String number, String token) {
    super(number, token, null, 4, null);
  }
}
