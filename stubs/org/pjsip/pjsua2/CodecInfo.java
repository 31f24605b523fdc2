// Stand-in for pjsua2 (native SIP stack): one codec as listed by Endpoint.codecEnum2.
package org.pjsip.pjsua2;

public class CodecInfo {
    private final String codecId;
    private final short priority;

    CodecInfo(String codecId, short priority) { this.codecId = codecId; this.priority = priority; }

    public String getCodecId() { return codecId; }
    public short getPriority() { return priority; }
    public String getDesc() { return ""; }
}
