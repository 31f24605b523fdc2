/*
 * Signed request whose only extra parameter is device=android.
 */
package api.request;

public final class HistoryRequest extends SignedParamsRequest {
  public HistoryRequest(String number, String token) {
    super(number, token, null, 4, null);
  }
}
