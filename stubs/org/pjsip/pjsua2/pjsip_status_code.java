// Stand-in for pjsua2 (native SIP stack): the SIP status codes (ints) the stand-in uses.
package org.pjsip.pjsua2;

public final class pjsip_status_code {
    public static final int PJSIP_SC_RINGING = 180;
    public static final int PJSIP_SC_OK = 200;
    public static final int PJSIP_SC_FORBIDDEN = 403;
    public static final int PJSIP_SC_BUSY_HERE = 486;
    public static final int PJSIP_SC_REQUEST_TERMINATED = 487;
    public static final int PJSIP_SC_DECLINE = 603;
}
