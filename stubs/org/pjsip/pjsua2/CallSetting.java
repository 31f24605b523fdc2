// Stand-in for pjsua2 (native SIP stack): per-call settings; flag takes pjsua_call_flag bits (UNHOLD).
package org.pjsip.pjsua2;

public class CallSetting {
    private long flag;

    public CallSetting() {
    }

    public CallSetting(boolean useDefaultValues) {
    }

    public long getFlag() { return flag; }
    public void setFlag(long flag) { this.flag = flag; }
}
