/*
 * Signed request that sends one id together with device=android.
 */
package api.request;

import kotlin.TuplesKt;

public final class CallIdRequest extends SignedParamsRequest {
  public CallIdRequest(String number, String token, String id) {
    super(number, token, kotlin.collections.MapsKt.mapOf(TuplesKt.to("id", id)));
  }
}
