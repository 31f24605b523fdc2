package api.request;

import Kb.u_2;

public final class CallerIdSetRequest extends BaseSignedRequest {
  public CallerIdSetRequest(String number, String token, String callerId) {
    // callerId goes out under the key number.
    super(number, token, Lb.J_2.f(u_2.a("number", callerId)));
  }
}
