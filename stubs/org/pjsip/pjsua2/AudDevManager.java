// Stand-in for pjsua2 (native SIP stack): the sound device; capture and playback are both bridge port 0.
package org.pjsip.pjsua2;

public class AudDevManager {
    AudDevManager() {
    }

    public AudioMedia getCaptureDevMedia() throws Exception { return device(); }
    public AudioMedia getPlaybackDevMedia() throws Exception { return device(); }

    private static AudioMedia device() throws Exception {
        if (!SipNetwork.portLive(0)) throw SipNetwork.error("audDevManager", "Invalid operation (PJ_EINVALIDOP)");
        return new AudioMedia(0);
    }
}
