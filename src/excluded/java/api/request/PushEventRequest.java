package api.request;

import Kb.u_2;

import Lb.K_2;

public final class PushEventRequest extends BaseSignedRequest {
  public PushEventRequest(String number, String token, String event, String pushSign, String timestamp, String appVersion, String androidVersion, String deviceModel) {
    // androidVersion goes out as os_version. No device field is added, because the parent is
    // BaseSignedRequest.
    super(number, token, K_2.j(u_2.a("event", event), u_2.a("push_sign", pushSign), u_2.a("timestamp", timestamp), u_2.a("app_version", appVersion), u_2.a("os_version", androidVersion), u_2.a("device_model", deviceModel)));
  }
}
