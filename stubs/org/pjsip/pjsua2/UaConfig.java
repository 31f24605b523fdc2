// Stand-in for pjsua2 (native SIP stack): user-agent settings; maxCalls limits simultaneous calls (default 4).
package org.pjsip.pjsua2;

public class UaConfig {
    long maxCalls = 4;
    String userAgent = "";

    public void setMaxCalls(long maxCalls) { this.maxCalls = maxCalls; }
    public void setUserAgent(String userAgent) { this.userAgent = userAgent; }
    public String getUserAgent() { return userAgent; }
}
