package api.request;

import Kb.u_2;

public final class CustomerRequest extends SignedParamsRequest {
  public CustomerRequest(String number, String token, String customerId) {
    // Sends customerId as c_id. The parent adds the signed fields and device.
    super(number, token, Lb.J_2.f(u_2.a("c_id", customerId)));
  }
}
