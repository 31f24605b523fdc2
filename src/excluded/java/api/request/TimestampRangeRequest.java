package api.request;

import Kb.u_2;

import Lb.K_2;

public final class TimestampRangeRequest extends SignedParamsRequest {
  public TimestampRangeRequest(String timestampFrom, String timestampTo, String sip, String authToken) {
    // The argument order differs from the other requests: sip and authToken come last here.
    super(sip, authToken, K_2.j(u_2.a("timestamp_from", timestampFrom), u_2.a("timestamp_to", timestampTo)));
  }
}
