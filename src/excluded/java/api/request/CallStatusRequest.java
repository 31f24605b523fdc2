package api.request;

import Kb.u_2;

public final class CallStatusRequest extends BaseSignedRequest {
  public CallStatusRequest(String number, String token, String callId) {
    // Extends BaseSignedRequest directly, so no device=android field is sent.
    super(number, token, Lb.J_2.f(u_2.a("call_id", callId)));
  }
}
