/*
 * Signed request that reports a push event with push_sign, timestamp, app version and device
 * model. androidVersion is sent under os_version.
 */
package api.request;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class PushEventRequest extends BaseSignedRequest {
  public PushEventRequest(String number, String token, String event, String pushSign, String timestamp, String appVersion, String androidVersion, String deviceModel) {
    super(number, token, MapsKt.mapOf(TuplesKt.to("event", event), TuplesKt.to("push_sign", pushSign), TuplesKt.to("timestamp", timestamp), TuplesKt.to("app_version", appVersion), TuplesKt.to("os_version", androidVersion), TuplesKt.to("device_model", deviceModel)));
  }
}
