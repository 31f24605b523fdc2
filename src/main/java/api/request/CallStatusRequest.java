/*
 * Signed request asking about one call, identified by call_id, with no device field.
 */
package api.request;

import kotlin.TuplesKt;

public final class CallStatusRequest extends BaseSignedRequest {
  public CallStatusRequest(String number, String token, String callId) {
    super(number, token, kotlin.collections.MapsKt.mapOf(TuplesKt.to("call_id", callId)));
  }
}
