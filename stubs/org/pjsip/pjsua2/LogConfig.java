// Stand-in for pjsua2 (native SIP stack): log settings; the writer receives the stand-in's event lines.
package org.pjsip.pjsua2;

public class LogConfig {
    long level = 5, consoleLevel = 4, decor = 0x1ff;
    LogWriter writer;

    public void setLevel(long level) { this.level = level; }
    public void setConsoleLevel(long level) { this.consoleLevel = level; }
    public void setWriter(LogWriter writer) { this.writer = writer; }
    public long getDecor() { return decor; }
    public void setDecor(long decor) { this.decor = decor; }
}
