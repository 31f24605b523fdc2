// Stand-in for pjsua2 (native SIP stack): the far end and the network. It holds what the native
// library would (endpoint, registered accounts, calls, the audio bridge), delivers every callback
// (onRegStarted, onRegState, onIncomingCall, onCallState, onCallMediaState) on one stand-in worker
// thread "pjsua-worker", in order, like the library's own thread, and lets a run or a test play the
// registrar and the remote party: ring, answer, reject, hang up, fail a registration or the next
// call of a method, and read back registrations, calls, hold, DTMF, transfer and mute.
// State is static (one native library per process): call reset() between tests.
package org.pjsip.pjsua2;

import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public final class SipNetwork {
    static final Object LOCK = new Object();
    static final String HOST = "127.0.0.1";
    private static ExecutorService worker = newWorker();
    private static AtomicInteger pending = new AtomicInteger();
    static Endpoint endpoint;
    static final List<Account> accounts = new ArrayList<>();
    static final List<CallRecord> calls = new ArrayList<>();
    static final Set<Long> boundPorts = new HashSet<>();
    static final Set<Integer> livePorts = new HashSet<>();
    static final Set<Integer> playingTones = new HashSet<>();
    static final Map<Long, Float> links = new HashMap<>();
    static final Map<String, String> failures = new HashMap<>();
    static final Map<String, Short> codecs = new LinkedHashMap<>();
    static int nextCallId, nextPort = 1, nextAccountId;
    static Integer regFailCode;
    static String regFailReason;

    private SipNetwork() {
    }

    /** One call as the network sees it; the getters are for tests. */
    public static final class CallRecord {
        final int id, port;
        final Account account;
        final boolean incoming;
        final String remoteUri, callIdString;
        final Map<String, String> headers;
        String wholeMsg = "";
        Call call;
        int state, lastCode, media;
        String lastReason = "";
        boolean localHold, remoteHold;
        final StringBuilder dtmf = new StringBuilder();
        String transferTarget;
        long connectedAt, endedAt;

        CallRecord(Account account, boolean incoming, String remoteUri, Map<String, String> headers) {
            this.id = nextCallId++;
            this.port = nextPort++;
            this.account = account;
            this.incoming = incoming;
            this.remoteUri = remoteUri;
            this.headers = headers;
            this.callIdString = UUID.randomUUID().toString();
        }

        public int getId() { return id; }
        public String getAccountUri() { return account.cfg.getIdUri(); }
        public String getRemoteUri() { return remoteUri; }
        public boolean isIncoming() { return incoming; }
        /** Headers of the INVITE: those the app sent (outgoing) or those given to ring (incoming). */
        public Map<String, String> getHeaders() { synchronized (LOCK) { return new LinkedHashMap<>(headers); } }
        /** A pjsip_inv_state value. */
        public int getState() { synchronized (LOCK) { return state; } }
        public int getLastStatusCode() { synchronized (LOCK) { return lastCode; } }
        /** A pjsua_call_media_status value. */
        public int getMediaStatus() { synchronized (LOCK) { return media; } }
        /** Put on hold by the app (setHold, until a reinvite with PJSUA_CALL_UNHOLD). */
        public boolean isOnHold() { synchronized (LOCK) { return localHold; } }
        public String getDtmfDigits() { synchronized (LOCK) { return dtmf.toString(); } }
        /** Target of xfer/xferReplaces, or the Contact of a 3xx redirect; null if none. */
        public String getTransferTarget() { synchronized (LOCK) { return transferTarget; } }
        /** Media is up but the microphone (capture, port 0) does not transmit into the call. */
        public boolean isMuted() { synchronized (LOCK) { return media != 0 && !links.containsKey(link(0, port)); } }
        /** Whether this call's far end hears the other call's audio (a conference bridge link). */
        public boolean hears(CallRecord other) { synchronized (LOCK) { return links.containsKey(link(other.port, port)); } }

        @Override
        public String toString() {
            synchronized (LOCK) {
                return "Call#" + id + (incoming ? " from " : " to ") + remoteUri + " state " + state + " code " + lastCode
                        + " media " + media + (localHold ? " held" : "") + " dtmf " + dtmf + " xfer " + transferTarget;
            }
        }
    }

    // ---- control: the far end ----

    /** Forgets everything (endpoint, accounts, calls, failures) and starts a fresh worker. */
    public static void reset() {
        ExecutorService old;
        synchronized (LOCK) {
            old = worker;
            worker = newWorker();
            pending = new AtomicInteger();
            endpoint = null;
            accounts.clear(); calls.clear(); boundPorts.clear(); livePorts.clear(); playingTones.clear();
            links.clear(); failures.clear(); codecs.clear();
            nextCallId = 0; nextPort = 1; nextAccountId = 0; regFailCode = null; regFailReason = null;
        }
        old.shutdownNow();
    }

    /** Waits (up to 10 s) until the worker has delivered every queued callback. */
    public static void await() {
        long end = System.currentTimeMillis() + 10_000;
        while (pending.get() > 0 && !Thread.currentThread().getName().equals("pjsua-worker")) {
            if (System.currentTimeMillis() > end) throw new IllegalStateException("pjsua-worker still busy after 10 s");
            try { Thread.sleep(5); } catch (InterruptedException e) { Thread.currentThread().interrupt(); return; }
        }
    }

    /**
     * An INVITE from fromNumber reaches the registered account matching account (its id URI, its
     * user@host or its user). Headers (e.g. Push_sign, CALLED_DID) are lines of the message the app
     * reads through OnIncomingCallParam.getRdata().getWholeMsg(). When maxCalls are already active
     * the network answers 486 Busy Here and the app is not told.
     */
    public static CallRecord ring(String account, String fromNumber, Map<String, String> headers) {
        CallRecord rec;
        Account acc;
        synchronized (LOCK) {
            acc = null;
            for (Account a : accounts) if (a.registered && matches(a.cfg.getIdUri(), account)) acc = a;
            if (acc == null) throw new IllegalStateException("no registered account matches " + account);
            String host = hostOf(acc.cfg.getIdUri());
            rec = new CallRecord(acc, true, "<sip:" + fromNumber + "@" + host + ">", new LinkedHashMap<>(headers));
            StringBuilder msg = new StringBuilder("INVITE " + bare(acc.cfg.getIdUri()) + " SIP/2.0\r\n")
                    .append("Via: SIP/2.0/UDP ").append(HOST).append(":5060;branch=z9hG4bK").append(rec.id).append("\r\n")
                    .append("From: ").append(rec.remoteUri).append(";tag=").append(rec.id).append("\r\n")
                    .append("To: <").append(bare(acc.cfg.getIdUri())).append(">\r\n")
                    .append("Call-ID: ").append(rec.callIdString).append("\r\n")
                    .append("CSeq: 1 INVITE\r\n")
                    .append("Contact: <sip:").append(fromNumber).append('@').append(HOST).append(":5060>\r\n");
            for (Map.Entry<String, String> h : headers.entrySet()) msg.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
            rec.wholeMsg = msg.append("Content-Type: application/sdp\r\nContent-Length: 0\r\n\r\n").toString();
            rec.state = pjsip_inv_state.PJSIP_INV_STATE_INCOMING;
            calls.add(rec);
            if (activeCalls() > maxCalls()) {
                apply(rec, pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, 486, "Busy Here");
                return rec;
            }
        }
        log("INVITE from " + rec.remoteUri + " to " + acc.cfg.getIdUri() + " (call " + rec.id + ")");
        Account target = acc;
        post(() -> {
            if (!target.deleted) target.onIncomingCall(new OnIncomingCallParam(rec.id, new SipRxData(rec.wholeMsg)));
        });
        return rec;
    }

    /** The far end answers a ringing outgoing call: 200 OK, media ACTIVE, then CONFIRMED. */
    public static void answer(CallRecord rec) {
        post(() -> {
            synchronized (LOCK) {
                if (rec.incoming || (rec.state != pjsip_inv_state.PJSIP_INV_STATE_CALLING && rec.state != pjsip_inv_state.PJSIP_INV_STATE_EARLY)) return;
                apply(rec, pjsip_inv_state.PJSIP_INV_STATE_CONNECTING, 200, "OK");
            }
            confirm(rec);
        });
    }

    /** Answers the newest ringing outgoing call. */
    public static void answerOutgoing() {
        answer(ringingOutgoing());
    }

    /** The far end rejects the newest ringing outgoing call with code (e.g. 486 Busy Here). */
    public static void reject(int code) {
        reject(ringingOutgoing(), code);
    }

    public static void reject(CallRecord rec, int code) {
        post(() -> finish(rec, code, reasonOf(code)));
    }

    /** The far end hangs up the newest active call: BYE once answered, CANCEL (487) before. */
    public static void hangupFarEnd() {
        CallRecord rec = currentCall();
        if (rec == null) throw new IllegalStateException("no active call");
        hangupFarEnd(rec);
    }

    public static void hangupFarEnd(CallRecord rec) {
        post(() -> {
            boolean answered;
            synchronized (LOCK) { answered = rec.connectedAt != 0; }
            if (answered) finish(rec, 200, "Normal call clearing"); else finish(rec, 487, "Request Terminated");
        });
    }

    /** The far end puts the call on hold (media REMOTE_HOLD) or takes it off. */
    public static void holdFarEnd(CallRecord rec, boolean hold) {
        post(() -> {
            synchronized (LOCK) {
                if (rec.media == 0) return;
                rec.remoteHold = hold;
                rec.media = rec.localHold ? 2 : hold ? 3 : 1;
            }
            fireMedia(rec);
        });
    }

    /** The registration in progress, or else the next one, fails with this code and reason. */
    public static void failRegistration(int code, String reason) {
        synchronized (LOCK) { regFailCode = code; regFailReason = reason; }
    }

    /** The next call of the named pjsua2 method (e.g. "setRegistration", "makeCall", "transportCreate") throws java.lang.Exception(message). */
    public static void failNext(String method, String message) {
        synchronized (LOCK) { failures.put(method, message); }
    }

    /** The port is taken by another program: transportCreate on it fails with "Address already in use". */
    public static void occupyPort(int port) {
        synchronized (LOCK) { boundPorts.add((long) port); }
    }

    // ---- control: read access ----

    public static List<String> registeredAccounts() {
        List<String> out = new ArrayList<>();
        synchronized (LOCK) { for (Account a : accounts) if (a.registered) out.add(a.cfg.getIdUri()); }
        return out;
    }

    /** Headers sent with the account's REGISTER (e.g. DeviceToken, X-Lang). */
    public static Map<String, String> registerHeaders(String account) {
        Map<String, String> out = new LinkedHashMap<>();
        synchronized (LOCK) {
            for (Account a : accounts) if (matches(a.cfg.getIdUri(), account))
                for (SipHeader h : a.cfg.getRegConfig().getHeaders()) out.put(h.getHName(), h.getHValue());
        }
        return out;
    }

    /** Every call seen, oldest first, including ended ones. */
    public static List<CallRecord> calls() {
        synchronized (LOCK) { return new ArrayList<>(calls); }
    }

    /** The newest call not yet disconnected, or null. */
    public static CallRecord currentCall() {
        synchronized (LOCK) {
            for (int i = calls.size() - 1; i >= 0; i--) if (calls.get(i).state != pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) return calls.get(i);
            return null;
        }
    }

    /** A tone generator is playing into the sound device (the app's ringback). */
    public static boolean isRingbackPlaying() {
        synchronized (LOCK) {
            for (int port : playingTones) if (links.containsKey(link(port, 0))) return true;
            return false;
        }
    }

    public static Short codecPriority(String codecId) {
        synchronized (LOCK) { return codecs.get(codecId); }
    }

    // ---- internals used by the stand-in classes ----

    static void post(Runnable task) {
        AtomicInteger counter;
        ExecutorService w;
        synchronized (LOCK) { counter = pending; w = worker; }
        counter.incrementAndGet();
        w.execute(() -> {
            try {
                task.run();
            } catch (Throwable t) {
                t.printStackTrace();
            } finally {
                counter.decrementAndGet();
            }
        });
    }

    /** Throws the failure queued by failNext for this method, if any. */
    static void check(String method) throws Exception {
        String message;
        synchronized (LOCK) { message = failures.remove(method); }
        if (message != null) throw new Exception(message);
    }

    static Exception error(String method, String reason) {
        return new Exception(method + "() error: " + reason);
    }

    /** Sets a call's state (under LOCK); false if it had already ended. */
    static boolean apply(CallRecord rec, int state, int code, String reason) {
        synchronized (LOCK) {
            if (rec.state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) return false;
            rec.state = state;
            if (code != 0) { rec.lastCode = code; rec.lastReason = reason; }
            if (state == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) rec.connectedAt = System.currentTimeMillis();
            if (state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) {
                rec.endedAt = System.currentTimeMillis();
                rec.media = 0;
                dropPort(rec.port);
            }
            return true;
        }
    }

    /** On the worker, once 200 OK set CONNECTING: report it, bring media up, then CONFIRMED (ACK). */
    static void confirm(CallRecord rec) {
        fireState(rec);
        synchronized (LOCK) {
            if (rec.state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) return;
            rec.media = 1;
            livePorts.add(rec.port);
        }
        fireMedia(rec);
        if (apply(rec, pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED, 0, null)) fireState(rec);
    }

    /** On the worker: the call ends with this code. */
    static void finish(CallRecord rec, int code, String reason) {
        if (apply(rec, pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, code, reason)) fireState(rec);
    }

    static void fireState(CallRecord rec) {
        Call c;
        int state;
        synchronized (LOCK) { c = rec.call; state = rec.state; }
        log("call " + rec.id + " state " + state + " (" + rec.lastCode + " " + rec.lastReason + ")");
        if (c != null && !c.deleted) c.onCallState(new OnCallStateParam());
    }

    static void fireMedia(CallRecord rec) {
        Call c;
        synchronized (LOCK) { c = rec.call; }
        if (c != null && !c.deleted) c.onCallMediaState(new OnCallMediaStateParam());
    }

    static void log(String msg) {
        LogWriter w;
        synchronized (LOCK) { w = endpoint != null ? endpoint.config.getLogConfig().writer : null; }
        if (w != null) w.write(new LogEntry("pjsua stand-in: " + msg));
    }

    static int activeCalls() {
        int n = 0;
        for (CallRecord r : calls) if (r.state != pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) n++;
        return n;
    }

    static long maxCalls() {
        return endpoint != null ? endpoint.config.getUaConfig().maxCalls : 4;
    }

    static boolean portLive(int port) {
        synchronized (LOCK) { return port == 0 ? endpoint != null : livePorts.contains(port); }
    }

    static long link(int src, int dst) {
        return ((long) src << 32) | (dst & 0xffffffffL);
    }

    static void dropPort(int port) {
        livePorts.remove(port);
        playingTones.remove(port);
        links.keySet().removeIf(k -> (int) (k >> 32) == port || (int) (long) k == port);
    }

    private static final Map<Integer, String> REASONS = Map.of(200, "OK", 403, "Forbidden", 404, "Not Found",
            408, "Request Timeout", 480, "Temporarily Unavailable", 486, "Busy Here", 487, "Request Terminated",
            503, "Service Unavailable", 603, "Decline");

    static String reasonOf(int code) {
        return REASONS.getOrDefault(code, "Status " + code);
    }

    /** "Name" <sip:user@host;x> -> sip:user@host;x */
    static String bare(String uri) {
        int lt = uri.indexOf('<'), gt = uri.indexOf('>');
        return (lt >= 0 && gt > lt ? uri.substring(lt + 1, gt) : uri).trim();
    }

    static String userHost(String uri) {
        String s = bare(uri);
        int colon = s.indexOf(':');
        if (s.startsWith("sip:") || s.startsWith("sips:") || s.startsWith("tel:")) s = s.substring(colon + 1);
        int semi = s.indexOf(';');
        return semi >= 0 ? s.substring(0, semi) : s;
    }

    static String hostOf(String uri) {
        String s = userHost(uri);
        return s.substring(s.indexOf('@') + 1);
    }

    static boolean matches(String idUri, String key) {
        String id = userHost(idUri), k = userHost(key);
        return id.equals(k) || id.startsWith(k + "@");
    }

    static boolean isSipUri(String uri) {
        String s = bare(uri);
        return (s.startsWith("sip:") || s.startsWith("sips:") || s.startsWith("tel:")) && s.indexOf(':') < s.length() - 1;
    }

    private static CallRecord ringingOutgoing() {
        synchronized (LOCK) {
            for (int i = calls.size() - 1; i >= 0; i--) {
                CallRecord r = calls.get(i);
                if (!r.incoming && (r.state == pjsip_inv_state.PJSIP_INV_STATE_CALLING || r.state == pjsip_inv_state.PJSIP_INV_STATE_EARLY)) return r;
            }
        }
        throw new IllegalStateException("no ringing outgoing call");
    }

    private static ExecutorService newWorker() {
        return Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, "pjsua-worker");
            t.setDaemon(true);
            return t;
        });
    }
}
