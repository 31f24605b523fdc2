// Stand-in for pjsua2 (native SIP stack): registration settings; registerOnAdd defaults to true, headers go with REGISTER.
package org.pjsip.pjsua2;

public class AccountRegConfig {
    String registrarUri = "";
    boolean registerOnAdd = true;
    long unregWaitMsec, timeoutSec = 300, retryIntervalSec;
    private final SipHeaderVector headers = new SipHeaderVector();

    public void setRegistrarUri(String uri) { this.registrarUri = uri; }
    public void setRegisterOnAdd(boolean value) { this.registerOnAdd = value; }
    public void setUnregWaitMsec(long value) { this.unregWaitMsec = value; }
    public void setTimeoutSec(long value) { this.timeoutSec = value; }
    public void setRetryIntervalSec(long value) { this.retryIntervalSec = value; }
    public SipHeaderVector getHeaders() { return headers; }
}
