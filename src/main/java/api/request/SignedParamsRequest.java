/*
 * Base for signed requests that adds device=android to the caller's extra parameters.
 */
package api.request;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import java.util.Map;

public abstract class SignedParamsRequest extends BaseSignedRequest {
  public SignedParamsRequest(String number, String token, Map<String, String> params) {
    // The device entry is merged last, so a caller's own device key is replaced.
    super(number, token, MapsKt.plus(params, TuplesKt.to("device", "android")));
  }

  public SignedParamsRequest(String number, String token, Map map, int i, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
    // Mask bit 4 means no extras, which leaves device=android alone.
    this(number, token, (i & 4) != 0 ? MapsKt.emptyMap() : map);
  }
}
