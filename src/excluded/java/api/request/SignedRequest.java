package api.request;

import Kb.u_2;

import Lb.K_2;

public final class SignedRequest extends BaseRequest {
  public SignedRequest(String number) {
    // Only sip and its signature are sent, with no token.
    super(K_2.j(u_2.a("sip", number), u_2.a("sign", SignatureGenerator.INSTANCE.sign(number))));
  }
}
