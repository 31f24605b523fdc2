package api.request;

import Kb.u_2;

import Lb.K_2;

public final class AuthCodeRequest extends BaseRequest {
  public AuthCodeRequest(String authCode) {
    // This request is unsigned, so device is set here, because BaseRequest adds nothing itself.
    super(K_2.j(u_2.a("authCode", authCode), u_2.a("device", "android")));
  }
}
