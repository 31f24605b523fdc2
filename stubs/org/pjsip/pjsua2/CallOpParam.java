// Stand-in for pjsua2 (native SIP stack): parameters of answer, hangup, setHold, reinvite, xfer and makeCall.
package org.pjsip.pjsua2;

public class CallOpParam {
    private CallSetting opt = new CallSetting();
    private int statusCode;
    private String reason = "";
    private SipTxOption txOption = new SipTxOption();

    public CallOpParam() {
    }

    /**
     * The argument is ignored here; pjsua2 fills opt with default call settings when true.
     */
    public CallOpParam(boolean useDefaultCallSetting) {
    }

    public CallSetting getOpt() { return opt; }
    public void setOpt(CallSetting opt) { this.opt = opt; }
    public int getStatusCode() { return statusCode; }
    public void setStatusCode(int statusCode) { this.statusCode = statusCode; }
    public String getReason() { return reason; }
    public void setReason(String reason) { this.reason = reason; }
    public SipTxOption getTxOption() { return txOption; }
    public void setTxOption(SipTxOption txOption) { this.txOption = txOption; }
}
