/*
 * Signed request that sends a phone value, plus device=android. Its constructor takes sip and
 * token after the phone.
 */
package api.request;

import kotlin.TuplesKt;

public final class PhoneRequest extends SignedParamsRequest {
  public PhoneRequest(String phone, String sip, String authToken) {
    super(sip, authToken, kotlin.collections.MapsKt.mapOf(TuplesKt.to("phone", phone)));
  }
}
