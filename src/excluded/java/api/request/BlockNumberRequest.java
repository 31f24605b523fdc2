package api.request;

import Kb.u_2;

public final class BlockNumberRequest extends SignedParamsRequest {
  public BlockNumberRequest(String number, String token, String blockedNumber) {
    // Same payload as UnblockNumberRequest; only the class tells the two apart.
    super(number, token, Lb.J_2.f(u_2.a("number", blockedNumber)));
  }
}
