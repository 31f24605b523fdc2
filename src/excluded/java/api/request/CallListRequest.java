package api.request;

import Kb.u_2;

import Lb.K_2;

public final class CallListRequest extends SignedParamsRequest {
  public CallListRequest(String number, String token, String take, String skip) {
    // take and skip go out as strings; nothing here checks that they are numeric.
    super(number, token, K_2.j(u_2.a("take", take), u_2.a("skip", skip)));
  }
}
