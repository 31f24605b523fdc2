// Stand-in for pjsua2 (native SIP stack): video settings of an account; recorded only (calls are audio only).
package org.pjsip.pjsua2;

public class AccountVideoConfig {
    boolean autoTransmitOutgoing, autoShowIncoming;

    public void setAutoTransmitOutgoing(boolean value) { this.autoTransmitOutgoing = value; }
    public void setAutoShowIncoming(boolean value) { this.autoShowIncoming = value; }
}
