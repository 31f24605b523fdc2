/*
 * Login request with no auth token. It sends sip, the password, a signature of the number, and the
 * installation id as device_uniqid.
 */
package api.request;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class SignedLoginRequest extends BaseRequest {
  public SignedLoginRequest(String number, String password, String installationId) {
    super(MapsKt.mapOf(TuplesKt.to("sip", number), TuplesKt.to("pass", password), TuplesKt.to("sign", SignatureGenerator.INSTANCE.sign(number)), TuplesKt.to("device_uniqid", installationId)));
  }
}
