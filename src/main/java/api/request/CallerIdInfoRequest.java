/*
 * Signed request from a number and token, with an empty parameter map.
 */
package api.request;

public final class CallerIdInfoRequest extends BaseSignedRequest {
  public CallerIdInfoRequest(String number, String token) {
    super(number, token, kotlin.collections.MapsKt.emptyMap());
  }
}
