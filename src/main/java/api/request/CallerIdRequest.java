/*
 * Signed request carrying sip, auth_token and sign, and nothing more.
 */
package api.request;

public final class CallerIdRequest extends BaseSignedRequest {
  public CallerIdRequest(String number, String token) {
    super(number, token, null, 4, null);
  }
}
