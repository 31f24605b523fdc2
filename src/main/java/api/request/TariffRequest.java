/*
 * Signed request carrying sip, auth_token and sign only.
 */
package api.request;

public final class TariffRequest extends BaseSignedRequest {
  public TariffRequest(String number, String token) {
    super(number, token, null, 4, null);
  }
}
