// Stand-in for pjsua2 (native SIP stack): one media stream of a call (always audio here).
package org.pjsip.pjsua2;

public class CallMediaInfo {
    private final long index;
    private final int type, status, audioConfSlot;

    CallMediaInfo(long index, int type, int status, int audioConfSlot) {
        this.index = index; this.type = type; this.status = status; this.audioConfSlot = audioConfSlot;
    }

    public long getIndex() { return index; }
    public int getType() { return type; }
    public int getStatus() { return status; }
    public int getAudioConfSlot() { return audioConfSlot; }
    public int getVideoIncomingWindowId() { return -1; }
}
