/*
 * Prefixes every request's parameters with sip, auth_token and a signature of the number, then
 * adds the subclass's extra map.
 */
package api.request;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import java.util.Map;

public abstract class BaseSignedRequest extends BaseRequest {
  public final String number;

  public final String token;

  public final Map params2;

  @Override
  public Map getParams() {
    // Extras are merged last, so an extra key named sip, auth_token or sign would replace the
    // signed value.
    return MapsKt.plus(MapsKt.mapOf(TuplesKt.to("sip", number), TuplesKt.to("auth_token", token), TuplesKt.to("sign", SignatureGenerator.INSTANCE.sign(number))), params2);
  }

  public BaseSignedRequest(String number, String token, Map params, int i, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker) {
    this(number, token, (i & 4) != 0 ? MapsKt.emptyMap() : params);
  }

  public BaseSignedRequest(String number, String token, Map params) {
    // The base map stays empty because getParams rebuilds the full map on each call.
    super(null, 1, null);
    this.number = number;
    this.token = token;
    this.params2 = params;
  }
}
