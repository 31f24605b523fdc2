// Stand-in for pjsua2 (native SIP stack): the library's endpoint. It checks the lifecycle order
// (libCreate, libInit, transports, libStart, libDestroy), binds transport ports in the stand-in
// network ("Address already in use" if taken), keeps codec priorities and hands out the sound
// device. Only one endpoint may be alive at a time, as in the native library.
package org.pjsip.pjsua2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Endpoint {
    EpConfig config = new EpConfig();
    private boolean created, initialized, started;
    private final List<Long> ports = new ArrayList<>();
    final List<String> stunServers = new ArrayList<>();

    public Endpoint() {
    }

    public void libCreate() throws Exception {
        SipNetwork.check("libCreate");
        synchronized (SipNetwork.LOCK) {
            if (created || SipNetwork.endpoint != null) throw SipNetwork.error("libCreate", "Object already exists (PJ_EEXISTS)");
            created = true;
            SipNetwork.endpoint = this;
            String[] ids = {"opus/48000/2", "G722/16000/1", "speex/16000/1", "speex/8000/1", "PCMU/8000/1", "PCMA/8000/1",
                    "GSM/8000/1", "iLBC/8000/1", "L16/44100/1", "L16/44100/2"};
            SipNetwork.codecs.clear();
            // Fixed codec list and priorities here; pjsua2 lists the codecs its build supports.
            for (int i = 0; i < ids.length; i++) SipNetwork.codecs.put(ids[i], (short) (i < 2 ? 130 - i : 128));
        }
    }

    public void libInit(EpConfig prm) throws Exception {
        SipNetwork.check("libInit");
        synchronized (SipNetwork.LOCK) {
            if (!alive() || initialized) throw SipNetwork.error("libInit", "Invalid operation (PJ_EINVALIDOP)");
            config = prm;
            initialized = true;
        }
    }

    /** type: 1 UDP, 2 TCP, 3 TLS. Returns the transport id (0, 1, 2 ... in creation order). */
    public int transportCreate(int type, TransportConfig cfg) throws Exception {
        SipNetwork.check("transportCreate");
        synchronized (SipNetwork.LOCK) {
            if (!alive() || !initialized) throw SipNetwork.error("transportCreate", "Invalid operation (PJ_EINVALIDOP)");
            if (type < 1 || type > 3) throw SipNetwork.error("transportCreate", "Invalid value or argument (PJ_EINVAL)");
            // Port 0 becomes 40000 plus the count of transports here; pjsua2 binds port 0 to any
            // available port.
            long port = cfg.getPort() == 0 ? 40000 + ports.size() : cfg.getPort();
            if (SipNetwork.boundPorts.contains(port)) throw SipNetwork.error("transportCreate", "Address already in use");
            SipNetwork.boundPorts.add(port);
            ports.add(port);
            return ports.size() - 1;
        }
    }

    int transportCount() {
        return ports.size();
    }

    /**
     * wait is ignored and nothing is resolved here; in pjsua2, wait true blocks until the STUN
     * servers are resolved.
     */
    public void natUpdateStunServers(StringVector servers, boolean wait) throws Exception {
        SipNetwork.check("natUpdateStunServers");
        synchronized (SipNetwork.LOCK) { stunServers.clear(); stunServers.addAll(servers); }
    }

    public void libStart() throws Exception {
        SipNetwork.check("libStart");
        synchronized (SipNetwork.LOCK) {
            if (!alive() || !initialized) throw SipNetwork.error("libStart", "Invalid operation (PJ_EINVALIDOP)");
            started = true;
        }
    }

    /**
     * Only checks the endpoint here; pjsua2 registers the calling thread with the library.
     */
    public void libRegisterThread(String name) throws Exception {
        if (!alive()) throw SipNetwork.error("libRegisterThread", "Invalid operation (PJ_EINVALIDOP)");
    }

    public void codecSetPriority(String codecId, short priority) throws Exception {
        SipNetwork.check("codecSetPriority");
        synchronized (SipNetwork.LOCK) {
            if (!alive()) throw SipNetwork.error("codecSetPriority", "Invalid operation (PJ_EINVALIDOP)");
            boolean found = false;
            for (Map.Entry<String, Short> e : SipNetwork.codecs.entrySet()) {
                if (e.getKey().toLowerCase().startsWith(codecId.toLowerCase())) { e.setValue(priority); found = true; }
            }
            if (!found) throw SipNetwork.error("codecSetPriority", "Not found (PJ_ENOTFOUND)");
        }
    }

    /** All codecs, highest priority first (priority 0 means disabled). */
    public CodecInfoVector2 codecEnum2() throws Exception {
        SipNetwork.check("codecEnum2");
        CodecInfoVector2 out = new CodecInfoVector2();
        synchronized (SipNetwork.LOCK) {
            if (!alive()) throw SipNetwork.error("codecEnum2", "Invalid operation (PJ_EINVALIDOP)");
            for (Map.Entry<String, Short> e : SipNetwork.codecs.entrySet()) out.add(new CodecInfo(e.getKey(), e.getValue()));
        }
        out.sort((a, b) -> Short.compare(b.getPriority(), a.getPriority()));
        return out;
    }

    public AudDevManager audDevManager() {
        return new AudDevManager();
    }

    /** Registered accounts register again, as after a network change. */
    public void handleIpChange(IpChangeParam param) throws Exception {
        SipNetwork.check("handleIpChange");
        List<Account> again = new ArrayList<>();
        synchronized (SipNetwork.LOCK) {
            if (!alive() || !started) throw SipNetwork.error("handleIpChange", "Invalid operation (PJ_EINVALIDOP)");
            for (Account a : SipNetwork.accounts) if (a.registered && !a.regPending) again.add(a);
        }
        for (Account a : again) a.register(true);
    }

    /**
     * Empty here; pjsua2 stops its worker threads.
     */
    public void libStopWorkerThreads() {
    }

    /** Ends every call and account without callbacks and frees the ports. */
    public void libDestroy() throws Exception {
        synchronized (SipNetwork.LOCK) {
            if (SipNetwork.endpoint != this) return;
            for (SipNetwork.CallRecord r : SipNetwork.calls) SipNetwork.apply(r, pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, 0, null);
            for (Account a : SipNetwork.accounts) { a.registered = false; a.deleted = true; }
            SipNetwork.accounts.clear();
            SipNetwork.boundPorts.removeAll(ports);
            SipNetwork.livePorts.clear();
            SipNetwork.playingTones.clear();
            SipNetwork.links.clear();
            SipNetwork.endpoint = null;
            ports.clear();
            started = false;
        }
    }

    /**
     * Empty here; pjsua2's delete frees the native endpoint object.
     */
    public void delete() {
    }

    private boolean alive() {
        return created && SipNetwork.endpoint == this;
    }
}
