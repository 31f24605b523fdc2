/*
 * Signed request carrying sip, auth_token and sign only.
 */
package api.request;

public final class SettingsRequest extends BaseSignedRequest {
  public SettingsRequest(String number, String token) {
    super(number, token, null, 4, null);
  }
}
