/*
 * Signed request that names the number to block under number, plus device=android.
 */
package api.request;

import kotlin.TuplesKt;

public final class BlockNumberRequest extends SignedParamsRequest {
  public BlockNumberRequest(String number, String token, String blockedNumber) {
    super(number, token, kotlin.collections.MapsKt.mapOf(TuplesKt.to("number", blockedNumber)));
  }
}
