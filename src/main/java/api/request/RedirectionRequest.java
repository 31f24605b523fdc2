/*
 * Signed request that sets call redirection. It sends the target as number, the state's value as
 * status, and use_clid as "1" or "0".
 */
package api.request;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import com.gartador.sip.network.dto.RedirectionState;

public final class RedirectionRequest extends BaseSignedRequest {
  public RedirectionRequest(String number, String token, String redirectTo, RedirectionState state, boolean useClid) {
    super(number, token, MapsKt.mapOf(TuplesKt.to("number", redirectTo), TuplesKt.to("status", state.getValue()), TuplesKt.to("use_clid", useClid ? "1" : "0")));
  }
}
