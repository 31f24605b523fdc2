// Stand-in for pjsua2 (native SIP stack): call roles (ints): UAC for outgoing, UAS for incoming calls.
package org.pjsip.pjsua2;

public final class pjsip_role_e {
    public static final int PJSIP_ROLE_UAC = 0;
    public static final int PJSIP_ROLE_UAS = 1;
}
