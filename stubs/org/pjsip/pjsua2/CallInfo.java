// Stand-in for pjsua2 (native SIP stack): a snapshot of a call taken by Call.getInfo (state, codes,
// URIs, one audio stream).
package org.pjsip.pjsua2;

public class CallInfo {
    private static final String[] STATE_TEXT = {"NULL", "CALLING", "INCOMING", "EARLY", "CONNECTING", "CONFIRMED", "DISCONNECTED"};
    private final int role, state, lastStatusCode;
    private final String localUri, localContact, remoteUri, remoteContact, callIdString, lastReason;
    private final CallMediaInfoVector media = new CallMediaInfoVector();
    private final TimeVal connectDuration;

    CallInfo(SipNetwork.CallRecord r) {
        synchronized (SipNetwork.LOCK) {
            long now = r.endedAt != 0 ? r.endedAt : System.currentTimeMillis();
            String id = r.account.cfg.getIdUri();
            role = r.incoming ? pjsip_role_e.PJSIP_ROLE_UAS : pjsip_role_e.PJSIP_ROLE_UAC;
            state = r.state;
            lastStatusCode = r.lastCode;
            lastReason = r.lastReason;
            localUri = id;
            localContact = "<sip:" + SipNetwork.userHost(id).replaceAll("@.*", "") + "@" + SipNetwork.HOST + ">";
            remoteUri = r.remoteUri;
            remoteContact = "<sip:" + SipNetwork.userHost(r.remoteUri).replaceAll("@.*", "") + "@" + SipNetwork.HOST + ":5060>";
            callIdString = r.callIdString;
            media.add(new CallMediaInfo(0, pjmedia_type.PJMEDIA_TYPE_AUDIO, r.media, r.media != 0 ? r.port : -1));
            connectDuration = new TimeVal(r.connectedAt != 0 ? now - r.connectedAt : 0);
        }
    }

    public int getRole() { return role; }
    public String getLocalUri() { return localUri; }
    public String getLocalContact() { return localContact; }
    public String getRemoteUri() { return remoteUri; }
    public String getRemoteContact() { return remoteContact; }
    public String getCallIdString() { return callIdString; }
    public int getState() { return state; }
    public String getStateText() { return STATE_TEXT[state]; }
    public int getLastStatusCode() { return lastStatusCode; }
    public String getLastReason() { return lastReason; }
    public boolean getRemOfferer() { return role == pjsip_role_e.PJSIP_ROLE_UAS; }
    /**
     * Fixed counts here; pjsua2 reports how many audio and video streams the remote SDP offers.
     */
    public long getRemAudioCount() { return 1; }
    public long getRemVideoCount() { return 0; }
    public CallMediaInfoVector getMedia() { return media; }
    public TimeVal getConnectDuration() { return connectDuration; }
}
