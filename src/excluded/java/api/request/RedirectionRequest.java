package api.request;

import Kb.u_2;

import Lb.K_2;

import com.gartador.sip.network.dto.RedirectionState;

public final class RedirectionRequest extends BaseSignedRequest {
  public RedirectionRequest(String number, String token, String redirectTo, RedirectionState state, boolean useClid) {
    // useClid goes out as "1" or "0", and status as the state's value.
    super(number, token, K_2.j(u_2.a("number", redirectTo), u_2.a("status", state.getValue()), u_2.a("use_clid", useClid ? "1" : "0")));
  }
}
