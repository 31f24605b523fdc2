// Stand-in for pjsua2 (native SIP stack): receives log entries; the app subclasses it and overrides write.
package org.pjsip.pjsua2;

public class LogWriter {
    public void write(LogEntry entry) {
    }
}
