package api.request;

import Kb.u_2;

import Lb.K_2;

import app.common.PhoneNumberValidator;

public final class SmsRequest extends SignedParamsRequest {
  public SmsRequest(String clientId, String type, String sip, String authToken, String number, String body, String senderId) {
    // sender is added only when senderId passes validation; otherwise the field is left out.
    super(sip, authToken, K_2.n(K_2.j(u_2.a("client_id", clientId), u_2.a("type", type), u_2.a("number", number), u_2.a("body", body)), PhoneNumberValidator.isValid(senderId) ? Lb.J_2.f(u_2.a("sender", senderId)) : K_2.h()));
  }
}
