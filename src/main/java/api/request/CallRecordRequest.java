/*
 * Signed request with a single call_id, without the device field that SignedParamsRequest adds.
 */
package api.request;

import kotlin.TuplesKt;

public final class CallRecordRequest extends BaseSignedRequest {
  public CallRecordRequest(String number, String token, String uniqueId) {
    super(number, token, kotlin.collections.MapsKt.mapOf(TuplesKt.to("call_id", uniqueId)));
  }
}
