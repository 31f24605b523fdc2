/*
 * Signed request that sends the chosen caller id under the key number.
 */
package api.request;

import kotlin.TuplesKt;

public final class CallerIdSetRequest extends BaseSignedRequest {
  public CallerIdSetRequest(String number, String token, String callerId) {
    super(number, token, kotlin.collections.MapsKt.mapOf(TuplesKt.to("number", callerId)));
  }
}
