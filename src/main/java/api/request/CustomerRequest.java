/*
 * Signed request that sends the customer id as c_id, together with device=android.
 */
package api.request;

import kotlin.TuplesKt;

public final class CustomerRequest extends SignedParamsRequest {
  public CustomerRequest(String number, String token, String customerId) {
    super(number, token, kotlin.collections.MapsKt.mapOf(TuplesKt.to("c_id", customerId)));
  }
}
