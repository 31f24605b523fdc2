// Stand-in for pjsua2 (native SIP stack): one codec as listed by Endpoint.codecEnum2.
package org.pjsip.pjsua2;

public class CodecInfo {
    private final String codecId;
    private final short priority;
    private final String desc;

    // The description is the id's encoding name ("PCMU/8000/1" -> "PCMU").
    CodecInfo(String codecId, short priority) { this.codecId = codecId; this.priority = priority; this.desc = codecId.split("/")[0]; }

    public String getCodecId() { return codecId; }
    public short getPriority() { return priority; }
    public String getDesc() { return desc; }
}
