// Stand-in for pjsua2 (native SIP stack): a duration in seconds and milliseconds.
package org.pjsip.pjsua2;

public class TimeVal {
    private final long sec, msec;

    TimeVal(long millis) { this.sec = millis / 1000; this.msec = millis % 1000; }

    public long getSec() { return sec; }
    public long getMsec() { return msec; }
}
