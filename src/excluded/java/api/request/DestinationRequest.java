package api.request;

import Kb.u_2;

public final class DestinationRequest extends BaseSignedRequest {
  public DestinationRequest(String number, String token, String dst) {
    // Only dst is added, with no device field, because the parent is BaseSignedRequest.
    super(number, token, Lb.J_2.f(u_2.a("dst", dst)));
  }
}
