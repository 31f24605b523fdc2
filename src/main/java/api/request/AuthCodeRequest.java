/*
 * Request without a token that sends an auth code plus a fixed device=android field.
 */
package api.request;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class AuthCodeRequest extends BaseRequest {
  public AuthCodeRequest(String authCode) {
    super(MapsKt.mapOf(TuplesKt.to("authCode", authCode), TuplesKt.to("device", "android")));
  }
}
