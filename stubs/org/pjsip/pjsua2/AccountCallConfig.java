// Stand-in for pjsua2 (native SIP stack): call settings of an account; recorded only.
package org.pjsip.pjsua2;

public class AccountCallConfig {
    int timerUse = 1;

    public void setTimerUse(int value) { this.timerUse = value; }
}
