/*
 * Signed request that names the number to unblock under number, plus device=android.
 */
package api.request;

import kotlin.TuplesKt;

public final class UnblockNumberRequest extends SignedParamsRequest {
  public UnblockNumberRequest(String number, String token, String blockedNumber) {
    super(number, token, kotlin.collections.MapsKt.mapOf(TuplesKt.to("number", blockedNumber)));
  }
}
