// Stand-in for pjsua2 (native SIP stack): one tone of a ToneGenerator (frequencies, on/off times).
package org.pjsip.pjsua2;

public class ToneDesc {
    short freq1, freq2, onMsec, offMsec;

    public void setFreq1(short value) { this.freq1 = value; }
    public void setFreq2(short value) { this.freq2 = value; }
    public void setOn_msec(short value) { this.onMsec = value; }
    public void setOff_msec(short value) { this.offMsec = value; }
}
