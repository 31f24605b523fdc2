/*
 * Signed request with a number and token and no other parameters.
 */
package api.request;

public final class RedirectionInfoRequest extends BaseSignedRequest {
  public RedirectionInfoRequest(String number, String token) {
    super(number, token, kotlin.collections.MapsKt.emptyMap());
  }
}
