// Stand-in for pjsua2 (native SIP stack): an audio port of the conference bridge. startTransmit /
// stopTransmit add or remove a link in the stand-in bridge; the sound device is port 0, so
// capture -> call is the microphone into the call (removed = muted, see SipNetwork.CallRecord.isMuted).
package org.pjsip.pjsua2;

public class AudioMedia extends Media {
    AudioMedia(int port) {
        super(port);
    }

    public static AudioMedia typecastFromMedia(Media media) {
        return media instanceof AudioMedia ? (AudioMedia) media : new AudioMedia(media.port);
    }

    public void startTransmit(AudioMedia sink) throws Exception {
        connect(sink, 1.0f, "startTransmit");
    }

    public void startTransmit2(AudioMedia sink, AudioMediaTransmitParam param) throws Exception {
        connect(sink, param.getLevel(), "startTransmit2");
    }

    public void stopTransmit(AudioMedia sink) throws Exception {
        SipNetwork.check("stopTransmit");
        synchronized (SipNetwork.LOCK) {
            if (!SipNetwork.portLive(port) || !SipNetwork.portLive(sink.port)) throw SipNetwork.error("stopTransmit", "Invalid value or argument (PJ_EINVAL)");
            SipNetwork.links.remove(SipNetwork.link(port, sink.port));
        }
    }

    private void connect(AudioMedia sink, float level, String method) throws Exception {
        SipNetwork.check(method);
        synchronized (SipNetwork.LOCK) {
            if (!SipNetwork.portLive(port) || !SipNetwork.portLive(sink.port)) throw SipNetwork.error(method, "Invalid value or argument (PJ_EINVAL)");
            SipNetwork.links.put(SipNetwork.link(port, sink.port), level);
        }
    }
}
