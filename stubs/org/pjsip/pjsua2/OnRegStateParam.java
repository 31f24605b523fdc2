// Stand-in for pjsua2 (native SIP stack): argument of Account.onRegState: final code, reason, expiration (0 when unregistered).
package org.pjsip.pjsua2;

public class OnRegStateParam {
    private final int code;
    private final String reason;
    private final long expiration;

    OnRegStateParam(int code, String reason, long expiration) { this.code = code; this.reason = reason; this.expiration = expiration; }

    public int getStatus() { return 0; }
    public int getCode() { return code; }
    public String getReason() { return reason; }
    public long getExpiration() { return expiration; }
}
