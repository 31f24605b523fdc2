/*
 * Request that sends sip, the code and a signature of the number. It has no auth token because it
 * extends BaseRequest.
 */
package api.request;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class CodeVerificationRequest extends BaseRequest {
  public CodeVerificationRequest(String number, String code) {
    super(MapsKt.mapOf(TuplesKt.to("sip", number), TuplesKt.to("code", code), TuplesKt.to("sign", SignatureGenerator.INSTANCE.sign(number))));
  }
}
