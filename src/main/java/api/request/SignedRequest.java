/*
 * Request without a token that sends only sip and the signature of the number.
 */
package api.request;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class SignedRequest extends BaseRequest {
  public SignedRequest(String number) {
    super(MapsKt.mapOf(TuplesKt.to("sip", number), TuplesKt.to("sign", SignatureGenerator.INSTANCE.sign(number))));
  }
}
