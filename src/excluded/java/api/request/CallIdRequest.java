package api.request;

import Kb.u_2;

public final class CallIdRequest extends SignedParamsRequest {
  public CallIdRequest(String number, String token, String id) {
    // Only id is added here; signing and device come from the parents.
    super(number, token, Lb.J_2.f(u_2.a("id", id)));
  }
}
