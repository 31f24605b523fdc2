package api.request;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class LostPassGetCodeRequest extends BaseRequest {
  public LostPassGetCodeRequest(String phone) {
    // Public call: the phone and its signature, no token.
    super(MapsKt.mapOf(TuplesKt.to("phone", phone), TuplesKt.to("sign", SignatureGenerator.INSTANCE.sign(phone))));
  }
}
