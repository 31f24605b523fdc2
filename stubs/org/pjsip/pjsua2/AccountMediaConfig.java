// Stand-in for pjsua2 (native SIP stack): media settings of an account; recorded only.
package org.pjsip.pjsua2;

public class AccountMediaConfig {
    private final TransportConfig transportConfig = new TransportConfig();
    int srtpUse, srtpSecureSignaling;
    boolean lockCodecEnabled = true;

    public TransportConfig getTransportConfig() { return transportConfig; }
    public void setSrtpUse(int value) { this.srtpUse = value; }
    public void setSrtpSecureSignaling(int value) { this.srtpSecureSignaling = value; }
    public void setLockCodecEnabled(boolean value) { this.lockCodecEnabled = value; }
}
