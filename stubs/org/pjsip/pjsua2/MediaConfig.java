// Stand-in for pjsua2 (native SIP stack): endpoint media settings; recorded only.
package org.pjsip.pjsua2;

public class MediaConfig {
    boolean noVad;
    long ecOptions;

    public void setNoVad(boolean noVad) { this.noVad = noVad; }
    public void setEcOptions(long ecOptions) { this.ecOptions = ecOptions; }
}
