// Stand-in for pjsua2 (native SIP stack): call operation flags (ints); UNHOLD releases a hold in Call.reinvite.
package org.pjsip.pjsua2;

public final class pjsua_call_flag {
    public static final int PJSUA_CALL_UNHOLD = 1;
}
