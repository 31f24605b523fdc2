package api.request;

import Kb.u_2;

public final class PhoneRequest extends SignedParamsRequest {
  public PhoneRequest(String phone, String sip, String authToken) {
    // Parameter order: phone comes first, then sip and authToken.
    super(sip, authToken, Lb.J_2.f(u_2.a("phone", phone)));
  }
}
