// Stand-in for pjsua2 (native SIP stack): NAT settings of an account; recorded only.
package org.pjsip.pjsua2;

public class AccountNatConfig {
    boolean iceEnabled;
    int viaRewriteUse = 1;

    public void setIceEnabled(boolean value) { this.iceEnabled = value; }
    public void setViaRewriteUse(int value) { this.viaRewriteUse = value; }
}
