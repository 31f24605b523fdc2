package api.request;

import Kb.u_2;

import Lb.K_2;

public final class CodeVerificationRequest extends BaseRequest {
  public CodeVerificationRequest(String number, String code) {
    // Sent without auth_token; sign is derived from number alone.
    super(K_2.j(u_2.a("sip", number), u_2.a("code", code), u_2.a("sign", SignatureGenerator.INSTANCE.sign(number))));
  }
}
