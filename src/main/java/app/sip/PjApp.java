/*
 * Wraps one PJSUA2 Endpoint. init creates and configures the library, opens UDP, TCP and TLS
 * transports on a randomly offset port and builds the ringback player, and start then launches the
 * library on the calling thread. Per-call media work, such as mute, playback routing and
 * media-state connection, goes through runOnCall. runOnCall drops the request while shuttingDown
 * is set or the endpoint is absent, locks on the call object, and logs exceptions rather than
 * throwing them. The endpoint, audioBridge and the volatile shuttingDown flag are shared by all
 * methods. shutdown raises the flag, tears the library down step by step and nulls the endpoint,
 * after which the methods that use it skip their work or return null.
 */
package app.sip;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import logging.AppLog;

import app.sip.call.RingbackTonePlayer;

import model.Codec;

import kotlin.ranges.IntRange;

import kotlin.text.StringsKt;

import org.pjsip.pjsua2.AudDevManager;
import org.pjsip.pjsua2.AudioMedia;
import org.pjsip.pjsua2.AudioMediaTransmitParam;
import org.pjsip.pjsua2.CallInfo;
import org.pjsip.pjsua2.CallMediaInfo;
import org.pjsip.pjsua2.CallMediaInfoVector;
import org.pjsip.pjsua2.CodecInfoVector2;
import org.pjsip.pjsua2.Endpoint;
import org.pjsip.pjsua2.EpConfig;
import org.pjsip.pjsua2.IpChangeParam;
import org.pjsip.pjsua2.LogConfig;
import org.pjsip.pjsua2.LogEntry;
import org.pjsip.pjsua2.LogWriter;
import org.pjsip.pjsua2.Media;
import org.pjsip.pjsua2.StringVector;
import org.pjsip.pjsua2.TransportConfig;

public final class PjApp {
    public static final Companion Companion = new Companion(null);
    public static final int stable;
    /**
     * Created in init and installed as the library's log writer, so library log output reaches
     * AppLog.
     */
    public LogForwarder logWriter;
    public Endpoint endpoint;
    /**
     * Volatile because runOnCall reads it without a lock while shutdown may set it from another
     * thread.
     */
    public volatile boolean shuttingDown;
    /**
     * Built in init only when an endpoint exists, and set to null by shutdown, so startBridge and
     * stopBridge return null outside that window.
     */
    public RingbackTonePlayer audioBridge;

    /**
     * Passes only the message text of each library log entry to AppLog at info level.
     */
    public final class LogForwarder extends LogWriter {
        @Override
        public void write(LogEntry entry) {
            Intrinsics.checkNotNullParameter(entry, "entry");
            AppLog.INSTANCE.i(entry.getMsg());
        }
    }

    /**
     * Maps the transport type codes passed to createTransportWithPortFallback (1, 2, 3) to names
     * that are used only in log lines.
     */
    public final String transportName(int type) {
        return type != 1 ? (type != 2 ? (type != 3 ? "Unknown" : "TLS") : "TCP") : "UDP";
    }

    /**
     * Must run before start, because it calls libCreate and then libInit, and transports can only
     * be created after libInit. Any Throwable, including checked library exceptions, leaves the
     * method unchanged through rethrow.
     */
    public final void init(String appName, String appVersion, boolean isOEM, String stun) {
        try {
            Intrinsics.checkNotNullParameter(appName, "appName");
            Intrinsics.checkNotNullParameter(appVersion, "appVersion");
            Intrinsics.checkNotNullParameter(stun, "stun");
            // Cleared again here so that calling init after a shutdown lets runOnCall accept work.
            this.shuttingDown = false;

            this.endpoint = new Endpoint();
            this.endpoint.libCreate();
            EpConfig epConfig = new EpConfig();

            epConfig.getLogConfig().setLevel(4L);
            epConfig.getLogConfig().setConsoleLevel(4L);
            // Two calls at most: the call and a party added to its conference.
            epConfig.getUaConfig().setMaxCalls(2L);
            epConfig.getMedConfig().setNoVad(true);
            epConfig.getMedConfig().setEcOptions(4L);

            LogConfig logConfig = epConfig.getLogConfig();
            this.logWriter = new LogForwarder();
            logConfig.setWriter(this.logWriter);
            // drop the newline and carriage return decoration flags
            logConfig.setDecor(logConfig.getDecor() & ~0x180L);

            // The user agent is appName, an underscore, a device label chosen by isOEM, a space
            // and appVersion; for example, app "X", version "1.0" and isOEM false give "X_Android
            // 1.0".
            String deviceType = isOEM ? "Huawei" : "Android";
            epConfig.getUaConfig().setUserAgent(appName + "_" + deviceType + " " + appVersion);

            // port offset taken from the range 1..2000
            IntRange range = new IntRange(1, 2000);
            // Shuffling 1..2000 and taking index 10 yields one random offset in that range, so
            // separate runs or instances tend to bind different ports.
            int port = ((Number) CollectionsKt.shuffled(range).get(10)).intValue();

            Endpoint endpoint = this.endpoint;
            if (endpoint != null) {
                endpoint.libInit(epConfig);
            }

            // Each transport port is base plus offset plus its own index. With offset 500, UDP
            // binds 6501, TCP 6502 and TLS 6001+500+3 = 6504. The offset returned after a fallback
            // is carried into the next call, so the later transports shift with it.
            port = createTransportWithPortFallback(1, 6000, 1, port, false);
            port = createTransportWithPortFallback(2, 6000, 2, port, false);
            createTransportWithPortFallback(3, 6001, 3, port, true);

            // An empty stun string skips STUN setup entirely. The false argument asks the library
            // not to wait for server resolution.
            if (!stun.isEmpty()) {
                Endpoint stunEndpoint = this.endpoint;
                if (stunEndpoint != null) {
                    stunEndpoint.natUpdateStunServers(new StringVector(new String[]{stun}), false);
                }
            }

            Endpoint bridgeEndpoint = this.endpoint;
            if (bridgeEndpoint != null) {
                this.audioBridge = new RingbackTonePlayer(bridgeEndpoint);
            }
        } catch (Throwable t) {
            // rethrow always throws, so the throw keyword only satisfies the compiler's flow
            // analysis.
            throw rethrow(t);
        }
    }

    /**
     * Call after init; with no endpoint both steps are skipped silently.
     */
    public final void start() {
        try {
            Endpoint endpoint = this.endpoint;
            if (endpoint != null) {
                endpoint.libStart();
            }

            Endpoint registerEndpoint = this.endpoint;
            if (registerEndpoint != null) {
                // Registers the current thread by its name so that it may call into the library
                // after start.
                registerEndpoint.libRegisterThread(Thread.currentThread().getName());
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Returns Unit when a ringback player exists and null otherwise, so callers can tell whether
     * anything was stopped.
     */
    public final Unit stopBridge() {
        RingbackTonePlayer bridge = this.audioBridge;
        if (bridge != null) {
            bridge.stopRingback();
            return Unit.INSTANCE;
        }
        return null;
    }

    /**
     * The priority goes to the library under the codec's id. A null result means no endpoint
     * existed and nothing changed.
     */
    public final Unit setCodecPriority(Codec codec, short priority) {
        try {
            Intrinsics.checkNotNullParameter(codec, "codec");
            Endpoint endpoint = this.endpoint;
            if (endpoint != null) {
                endpoint.codecSetPriority(codec.getId(), priority);
                return Unit.INSTANCE;
            }
            return null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public final CodecInfoVector2 getCodecs() {
        try {
            Endpoint endpoint = this.endpoint;
            return endpoint != null ? endpoint.codecEnum2() : null;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Gate for all per-call media operations. The operation name is used only in log messages.
     * Errors other than Exception subclasses still propagate to the caller.
     */
    public final void runOnCall(PjCall call, String operation, Function0 action) {
        if (this.shuttingDown || this.endpoint == null) {
            AppLog.INSTANCE.i("PjApp is shutting down or endpoint is null, ignoring " + operation);
            return;
        }

        // Holding the call's monitor across the deleted check and the action keeps another thread
        // that locks the same call from running its own operation in between.
        synchronized (call) {
            if (call.isDeleted() || call.isScheduledForDeletion()) {
                AppLog.INSTANCE.i("Call " + call.getId() + " is deleted or scheduled for deletion, ignoring " + operation);
                return;
            }

            try {
                action.invoke();
            } catch (Exception e) {
                // Messages containing "Call has been deleted", "Call is not active" or
                // "IllegalStateException" are logged as a call state issue; any other message, or
                // a null one, is logged as a possibly invalid call. No branch rethrows.
                if (e.getMessage() != null && StringsKt.contains(e.getMessage(), "Call has been deleted", false)) {
                    AppLog.INSTANCE.d(e, "Call " + call.getId() + " operation " + operation + " failed - call state issue");
                } else if (e.getMessage() == null || !StringsKt.contains(e.getMessage(), "Call is not active", false)) {
                    if (e.getMessage() != null && StringsKt.contains(e.getMessage(), "IllegalStateException", false)) {
                        AppLog.INSTANCE.d(e, "Call " + call.getId() + " operation " + operation + " failed - call state issue");
                    } else {
                        AppLog.INSTANCE.d(e, "Error in " + operation + " for call " + call.getId() + " - call may be invalid");
                    }
                } else {
                    AppLog.INSTANCE.d(e, "Call " + call.getId() + " operation " + operation + " failed - call state issue");
                }
            }
        }
    }

    /**
     * enable true mutes: it stops the capture device transmitting into each active audio stream,
     * and false restarts that transmission.
     */
    public final void setMute(PjCall call, boolean enable) {
        Intrinsics.checkNotNullParameter(call, "call");
        runOnCall(call, "setMute", () -> {
            try {
                try {
                    CallInfo info = call.getInfo();
                    for (int i = 0; i < info.getMedia().size(); i++) {
                        Media media = call.getMedia(i);
                        CallMediaInfo mediaInfo = info.getMedia().get(i);
                        // The first null media or null info entry ends the whole loop, so entries
                        // after it are not processed.
                        if (media == null || mediaInfo == null) return Unit.INSTANCE;

                        if (mediaInfo.getType() == 1 && mediaInfo.getStatus() == 1) {
                            AudioMedia audioMedia = AudioMedia.typecastFromMedia(media);
                            Endpoint endpoint = this.endpoint;
                            AudDevManager audDevManager = endpoint != null ? endpoint.audDevManager() : null;
                            AudioMedia capture = audDevManager != null ? audDevManager.getCaptureDevMedia() : null;
                            if (capture != null) {
                                if (enable) {
                                    capture.stopTransmit(audioMedia);
                                } else {
                                    capture.startTransmit(audioMedia);
                                }
                            }
                        }
                    }
                } catch (IllegalStateException e) {
                    AppLog.INSTANCE.d(e, "Cannot set mute state - call " + call.getId() + " may be deleted");
                }
                return Unit.INSTANCE;
            } catch (Throwable t) {
                throw rethrow(t);
            }
        });
    }

    /**
     * shouldStop true stops the playback device port transmitting into each active audio stream,
     * and false starts it. Entry handling matches setMute, including the early return on a null
     * entry.
     */
    public final void stopPlayback(PjCall call, boolean shouldStop) {
        Intrinsics.checkNotNullParameter(call, "call");
        runOnCall(call, "stopPlayback", () -> {
            try {
                try {
                    CallInfo info = call.getInfo();
                    for (int i = 0; i < info.getMedia().size(); i++) {
                        Media media = call.getMedia(i);
                        CallMediaInfo mediaInfo = info.getMedia().get(i);
                        if (media == null || mediaInfo == null) return Unit.INSTANCE;

                        if (mediaInfo.getType() == 1 && mediaInfo.getStatus() == 1) {
                            AudioMedia audioMedia = AudioMedia.typecastFromMedia(media);
                            Endpoint endpoint = this.endpoint;
                            AudDevManager audDevManager = endpoint != null ? endpoint.audDevManager() : null;
                            AudioMedia playback = audDevManager != null ? audDevManager.getPlaybackDevMedia() : null;
                            if (playback != null) {
                                if (shouldStop) {
                                    playback.stopTransmit(audioMedia);
                                } else {
                                    playback.startTransmit(audioMedia);
                                }
                            }
                        }
                    }
                } catch (IllegalStateException e) {
                    AppLog.INSTANCE.d(e, "Cannot control playback - call " + call.getId() + " may be deleted");
                }
                return Unit.INSTANCE;
            } catch (Throwable t) {
                throw rethrow(t);
            }
        });
    }

    /**
     * gain is a percentage applied to capture-to-call audio. Any entry with media type 1 and
     * status 1 also stops the ringback tone before the audio is wired.
     */
    public final void onCallMediaState(PjCall call, int gain) {
        Intrinsics.checkNotNullParameter(call, "call");
        runOnCall(call, "onCallMediaState", () -> {
            try {
                try {
                    CallMediaInfoVector mediaInfo = call.getCallInfo().getMedia();
                    int size = mediaInfo.size();
                    for (int i = 0; i < size; i++) {
                        CallMediaInfo callMedia = mediaInfo.get(i);
                        if (callMedia.getType() == 1 && callMedia.getStatus() == 1) {
                            RingbackTonePlayer bridge = this.audioBridge;
                            if (bridge != null) {
                                bridge.stopRingback();
                            }
                        }

                        // Connect the call audio with the sound device
                        if (callMedia.getType() == 1 && (callMedia.getStatus() == 1 || callMedia.getStatus() == 3)) {
                            Media basicMedia = call.getMedia(i);
                            if (basicMedia != null) {
                                AudioMedia audioMedia = AudioMedia.typecastFromMedia(basicMedia);
                                Endpoint endpoint = this.endpoint;
                                AudDevManager audDevManager = endpoint != null ? endpoint.audDevManager() : null;
                                AudioMedia captureDev = audDevManager != null ? audDevManager.getCaptureDevMedia() : null;
                                AudioMedia playbackDev = audDevManager != null ? audDevManager.getPlaybackDevMedia() : null;

                                if (captureDev != null && playbackDev != null) {
                                    // A gain of exactly 100 uses plain startTransmit. Any other
                                    // value goes through startTransmit2 with a level of gain
                                    // divided by 100; for example, 150 gives 1.5f and 50 gives
                                    // 0.5f.
                                    if (gain == 100) {
                                        AppLog.INSTANCE.i("gain: " + gain + " startTransmit()");
                                        captureDev.startTransmit(audioMedia);
                                    } else {
                                        AppLog.INSTANCE.i("gain: " + gain + " startTransmit2()");
                                        AudioMediaTransmitParam adjustPrm = new AudioMediaTransmitParam();
                                        float volumeLevel = (float) gain / 100.0f;
                                        adjustPrm.setLevel(volumeLevel);
                                        captureDev.startTransmit2(audioMedia, adjustPrm);
                                    }
                                    // Call-to-playback audio is connected at unit level, whatever
                                    // gain is, so only outgoing audio is scaled.
                                    audioMedia.startTransmit(playbackDev);
                                }
                            }
                        }

                        if (callMedia.getType() == 2 && callMedia.getStatus() == 1) {
                            callMedia.getVideoIncomingWindowId();
                        }
                    }
                } catch (IllegalStateException e) {
                    AppLog.INSTANCE.d(e, "Cannot access call media state - call " + call.getId() + " may be deleted");
                }
                return Unit.INSTANCE;
            } catch (Throwable t) {
                throw rethrow(t);
            }
        });
    }

    /**
     * Sends each call's audio to the other (the conference bridge already joins both with the
     * sound device). Calls without active audio are left as they are.
     */
    public final void bridgeCalls(PjCall first, PjCall second) {
        AudioMedia firstAudio = activeAudio(first);
        AudioMedia secondAudio = activeAudio(second);
        if (firstAudio == null || secondAudio == null) {
            return;
        }
        try {
            firstAudio.startTransmit(secondAudio);
            secondAudio.startTransmit(firstAudio);
        } catch (Exception e) {
            AppLog.INSTANCE.d(e, "Cannot join calls " + first.getId() + " and " + second.getId());
        }
    }

    /**
     * Returns the media of the first entry with type 1 and status 1, the same test the media-state
     * handling treats as active audio. If that entry's media is null, it returns null without
     * looking further. Read errors are logged and also give null.
     */
    private static AudioMedia activeAudio(PjCall call) {
        try {
            CallMediaInfoVector mediaInfo = call.getCallInfo().getMedia();
            for (int i = 0; i < mediaInfo.size(); i++) {
                CallMediaInfo callMedia = mediaInfo.get(i);
                if (callMedia.getType() == 1 && callMedia.getStatus() == 1) {
                    Media media = call.getMedia(i);
                    return media != null ? AudioMedia.typecastFromMedia(media) : null;
                }
            }
        } catch (Exception e) {
            AppLog.INSTANCE.d(e, "Cannot read the media of call " + call.getId());
        }
        return null;
    }

    /**
     * Counterpart of stopBridge, with the same Unit-or-null result.
     */
    public final Unit startBridge() {
        RingbackTonePlayer bridge = this.audioBridge;
        if (bridge != null) {
            bridge.startRingback();
            return Unit.INSTANCE;
        }
        return null;
    }

    /**
     * Ordering matters: the flag is raised first so that new runOnCall work is refused, then
     * ringback stops, worker threads stop, the library is destroyed and the native object is
     * deleted, with pauses between the steps. Exceptions are logged, not thrown.
     */
    public final void shutdown() {
        AppLog logger = AppLog.INSTANCE;
        AppLog.INSTANCE.i("PjApp deinit: starting shutdown sequence");
        this.shuttingDown = true;

        try {
            RingbackTonePlayer bridge = this.audioBridge;
            if (bridge != null) {
                bridge.stopRingback();
            }
            this.audioBridge = null;
            Thread.sleep(500L);

            if (this.endpoint != null) {
                endpoint.libStopWorkerThreads();
            }
            Thread.sleep(200L);

            // Requests a JVM collection after the worker threads stop and before libDestroy.
            Runtime.getRuntime().gc();

            if (this.endpoint != null) {
                endpoint.libDestroy();
            }
            Thread.sleep(100L);

            if (this.endpoint != null) {
                endpoint.delete();
            }
            // Reached only when every earlier step succeeds. If one throws, the endpoint field
            // keeps its old value.
            this.endpoint = null;
            AppLog.INSTANCE.i("PjApp deinit: shutdown completed successfully");
        } catch (Exception e) {
            AppLog.INSTANCE.d(e, "Error during PjApp deinit");
        } finally {
            // Runs even on failure, so the flag is down again once shutdown returns, and runOnCall
            // then checks only whether the endpoint is null.
            this.shuttingDown = false;
        }
    }

    /**
     * Tries basePort + portIndex + transportIndex. On "Address already in use" or "Operation not
     * permitted" it retries once with portIndex + 1, and a failure of that retry reaches the
     * caller. Any other error is rethrown at once. It returns the index actually used, and returns
     * portIndex untouched when there is no endpoint.
     */
    public final int createTransportWithPortFallback(int transportType, long basePort, int transportIndex, int portIndex, boolean isTls) throws Exception {
        try {
            if (this.endpoint != null) {
                endpoint.transportCreate(transportType, createTransport(transportType, basePort + ((long) portIndex) + ((long) transportIndex), isTls));
            }
            return portIndex;
        } catch (Exception e) {
            if ((e.getMessage() == null || !StringsKt.contains(e.getMessage(), "Address already in use", false)) &&
                (e.getMessage() == null || !StringsKt.contains(e.getMessage(), "Operation not permitted", false))) {
                throw e;
            }

            AppLog.INSTANCE.i(transportName(transportType) + " port already in use, trying with a different port");
            int newPortIndex = portIndex + 1;

            if (this.endpoint != null) {
                endpoint.transportCreate(transportType, createTransport(transportType, basePort + ((long) newPortIndex) + ((long) transportIndex), isTls));
            }
            return newPortIndex;
        }
    }

    /**
     * Builds only the config; binding happens in transportCreate. For TLS it verifies the server's
     * certificate and neither requires nor verifies a client certificate.
     */
    public final TransportConfig createTransport(int transportType, long port, boolean isTls) {
        AppLog.INSTANCE.i("create transport with port: " + port + ", transportType: " + transportName(transportType) + ", isTls: " + isTls);
        TransportConfig transport = new TransportConfig();
        transport.setPort(port);

        if (isTls) {
            transport.getTlsConfig().setRequireClientCert(false);
            transport.getTlsConfig().setVerifyServer(true);
            transport.getTlsConfig().setVerifyClient(false);
        }
        return transport;
    }

    /**
     * Passes a default IpChangeParam to the library, and does nothing when no endpoint exists.
     */
    public final void handleIpChange() throws Exception {
        IpChangeParam changeParam = new IpChangeParam();
        if (this.endpoint != null) {
            endpoint.handleIpChange(changeParam);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        stable = 8;
    }

    /**
     * Holds no members. The marker constructor only delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
