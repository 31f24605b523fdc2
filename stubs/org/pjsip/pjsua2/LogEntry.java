// Stand-in for pjsua2 (native SIP stack): one log line handed to a LogWriter.
package org.pjsip.pjsua2;

public class LogEntry {
    private final String msg;

    LogEntry(String msg) { this.msg = msg; }

    public String getMsg() { return msg; }
}
