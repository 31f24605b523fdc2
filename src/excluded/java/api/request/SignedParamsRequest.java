package api.request;

import Kb.u_2;

import Lb.K_2;

import java.util.Map;

public abstract class SignedParamsRequest extends BaseSignedRequest {
  public SignedParamsRequest(String number, String token, Map<String, String> params) {
    // Adds device=android to the params of every subclass.
    super(number, token, K_2.m(params, u_2.a("device", "android")));
  }

  public SignedParamsRequest(String number, String token, Map map, int i, ac.h_2 defaultConstructorMarker) {
    // Bit 4 set means the map argument is ignored in favour of the default.
    this(number, token, (i & 4) != 0 ? K_2.h() : map);
  }
}
