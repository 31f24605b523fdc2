// Stand-in for pjsua2 (native SIP stack): level of a startTransmit2 link (1.0 is unchanged).
package org.pjsip.pjsua2;

public class AudioMediaTransmitParam {
    private float level = 1.0f;

    public void setLevel(float level) { this.level = level; }
    public float getLevel() { return level; }
}
