/*
 * Signed request for a time window that sends timestamp_from and timestamp_to as given, plus
 * device=android. Its constructor takes sip and token last.
 */
package api.request;

import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

public final class TimestampRangeRequest extends SignedParamsRequest {
  public TimestampRangeRequest(String timestampFrom, String timestampTo, String sip, String authToken) {
    super(sip, authToken, MapsKt.mapOf(TuplesKt.to("timestamp_from", timestampFrom), TuplesKt.to("timestamp_to", timestampTo)));
  }
}
