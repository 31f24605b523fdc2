package api.request;

import Kb.u_2;

import Lb.K_2;

import java.util.Map;

public abstract class BaseSignedRequest extends BaseRequest {
  public final String number;

  public final String token;

  public final Map params2;

  @Override
  public Map getParams() {
    // sip, auth_token and sign are rebuilt on every call, and sign is always derived from number.
    return K_2.n(K_2.j(u_2.a("sip", number), u_2.a("auth_token", token), u_2.a("sign", SignatureGenerator.INSTANCE.sign(number))), params2);
  }

  public BaseSignedRequest(String number, String token, Map params, int i, ac.h_2 defaultConstructorMarker) {
    this(number, token, (i & 4) != 0 ? K_2.h() : params);
  }

  public BaseSignedRequest(String number, String token, Map params) {
    // Passes no map to BaseRequest, because getParams is overridden here instead.
    super(null, 1, null);
    this.number = number;
    this.token = token;
    this.params2 = params;
  }
}
