package api.request;

import Kb.u_2;

public final class CallRecordRequest extends BaseSignedRequest {
  public CallRecordRequest(String number, String token, String uniqueId) {
    // Sends uniqueId as call_id. Because this extends BaseSignedRequest, no device field is added.
    super(number, token, Lb.J_2.f(u_2.a("call_id", uniqueId)));
  }
}
