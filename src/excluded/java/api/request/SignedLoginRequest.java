package api.request;

import Kb.u_2;

import Lb.K_2;

public final class SignedLoginRequest extends BaseRequest {
  public SignedLoginRequest(String number, String password, String installationId) {
    // Sends the password itself rather than an auth token. sign depends only on number.
    super(K_2.j(u_2.a("sip", number), u_2.a("pass", password), u_2.a("sign", SignatureGenerator.INSTANCE.sign(number)), u_2.a("device_uniqid", installationId)));
  }
}
