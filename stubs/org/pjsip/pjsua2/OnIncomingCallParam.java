// Stand-in for pjsua2 (native SIP stack): argument of Account.onIncomingCall: the new call id and the received INVITE.
package org.pjsip.pjsua2;

public class OnIncomingCallParam {
    private final int callId;
    private final SipRxData rdata;

    OnIncomingCallParam(int callId, SipRxData rdata) { this.callId = callId; this.rdata = rdata; }

    public int getCallId() { return callId; }
    public SipRxData getRdata() { return rdata; }
}
