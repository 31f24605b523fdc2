// Stand-in for pjsua2 (native SIP stack): a tone generator port (the app's ringback). No sound is
// made; SipNetwork.isRingbackPlaying tells whether it plays into the sound device.
package org.pjsip.pjsua2;

public class ToneGenerator extends AudioMedia {
    public ToneGenerator() {
        super(-1);
    }

    public void createToneGenerator() throws Exception {
        SipNetwork.check("createToneGenerator");
        synchronized (SipNetwork.LOCK) {
            if (SipNetwork.endpoint == null || port >= 0) throw SipNetwork.error("createToneGenerator", "Invalid operation (PJ_EINVALIDOP)");
            port = SipNetwork.nextPort++;
            SipNetwork.livePorts.add(port);
        }
    }

    public void play(ToneDescVector tones, boolean loop) throws Exception {
        SipNetwork.check("play");
        synchronized (SipNetwork.LOCK) {
            if (!SipNetwork.portLive(port) || tones.isEmpty()) throw SipNetwork.error("play", "Invalid operation (PJ_EINVALIDOP)");
            SipNetwork.playingTones.add(port);
        }
    }

    public void stop() throws Exception {
        synchronized (SipNetwork.LOCK) { SipNetwork.playingTones.remove(port); }
    }

    public void delete() {
        synchronized (SipNetwork.LOCK) {
            if (port >= 0) SipNetwork.dropPort(port);
            port = -1;
        }
    }
}
