/*
 * Signed request that reports an installation event, sending the installation id as uuid along
 * with the event name.
 */
package api.request;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class InstallationEventRequest extends BaseSignedRequest {
  public InstallationEventRequest(String number, String token, String installationId, String event) {
    super(number, token, MapsKt.mapOf(TuplesKt.to("uuid", installationId), TuplesKt.to("event", event)));
  }
}
