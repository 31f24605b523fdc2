/*
 * Signed request that sends an SMS: client id, type, target number and body, plus device=android.
 */
package api.request;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import app.common.PhoneNumberValidator;

public final class SmsRequest extends SignedParamsRequest {
  public SmsRequest(String clientId, String type, String sip, String authToken, String number, String body, String senderId) {
    // sender is included only when PhoneNumberValidator.isValid accepts senderId. Otherwise the
    // key is left out entirely.
    super(sip, authToken, MapsKt.plus(MapsKt.mapOf(TuplesKt.to("client_id", clientId), TuplesKt.to("type", type), TuplesKt.to("number", number), TuplesKt.to("body", body)), PhoneNumberValidator.isValid(senderId) ? kotlin.collections.MapsKt.mapOf(TuplesKt.to("sender", senderId)) : MapsKt.emptyMap()));
  }
}
