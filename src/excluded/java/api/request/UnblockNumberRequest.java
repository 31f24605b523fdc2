package api.request;

import Kb.u_2;

public final class UnblockNumberRequest extends SignedParamsRequest {
  public UnblockNumberRequest(String number, String token, String blockedNumber) {
    // Same payload as BlockNumberRequest; blockedNumber goes out under number.
    super(number, token, Lb.J_2.f(u_2.a("number", blockedNumber)));
  }
}
