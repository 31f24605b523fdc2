package api.request;

import Kb.u_2;

import Lb.K_2;

public final class InstallationEventRequest extends BaseSignedRequest {
  public InstallationEventRequest(String number, String token, String installationId, String event) {
    // installationId goes out as uuid, the same key that device registration uses.
    super(number, token, K_2.j(u_2.a("uuid", installationId), u_2.a("event", event)));
  }
}
