// Stand-in for pjsua2 (native SIP stack): a received SIP message; getWholeMsg is its text, headers one per line.
package org.pjsip.pjsua2;

public class SipRxData {
    private final String wholeMsg;

    SipRxData(String wholeMsg) { this.wholeMsg = wholeMsg; }

    public String getWholeMsg() { return wholeMsg; }
}
