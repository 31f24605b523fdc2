// Stand-in for pjsua2 (native SIP stack): credentials, proxies and transport of an account.
package org.pjsip.pjsua2;

public class AccountSipConfig {
    private final AuthCredInfoVector authCreds = new AuthCredInfoVector();
    private final StringVector proxies = new StringVector();
    int transportId = -1;

    public AuthCredInfoVector getAuthCreds() { return authCreds; }
    public StringVector getProxies() { return proxies; }
    public void setTransportId(int transportId) { this.transportId = transportId; }
}
