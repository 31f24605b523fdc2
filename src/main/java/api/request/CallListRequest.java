/*
 * Signed request for a page of calls, passing take and skip as strings plus device=android.
 */
package api.request;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class CallListRequest extends SignedParamsRequest {
  public CallListRequest(String number, String token, String take, String skip) {
    super(number, token, MapsKt.mapOf(TuplesKt.to("take", take), TuplesKt.to("skip", skip)));
  }
}
