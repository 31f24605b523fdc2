/*
 * Signed request with a single dst value and no device field.
 */
package api.request;

import kotlin.TuplesKt;

public final class DestinationRequest extends BaseSignedRequest {
  public DestinationRequest(String number, String token, String dst) {
    super(number, token, kotlin.collections.MapsKt.mapOf(TuplesKt.to("dst", dst)));
  }
}
