// Stand-in for pjsua2 (native SIP stack): extra headers (and target URI) for an outgoing request or response.
package org.pjsip.pjsua2;

public class SipTxOption {
    private SipHeaderVector headers = new SipHeaderVector();

    public SipHeaderVector getHeaders() { return headers; }
    public void setHeaders(SipHeaderVector headers) { this.headers = headers; }
}
