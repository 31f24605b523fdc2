// Stand-in for pjsua2 (native SIP stack): a SIP account. create adds it to the stand-in network and,
// with a registrar and registerOnAdd (the default), registers it; setRegistration(true/false)
// registers or unregisters; shutdown unregisters and removes it. Results come back on the
// "pjsua-worker" thread as onRegStarted then onRegState (200 OK, or the code set by
// SipNetwork.failRegistration). A second setRegistration while one is in progress throws PJSIP_EBUSY.
// Incoming calls arrive through onIncomingCall (see SipNetwork.ring).
package org.pjsip.pjsua2;

public class Account {
    AccountConfig cfg;
    int id = -1;
    volatile boolean deleted;
    boolean registered, regPending, removed;

    public Account() {
    }

    public void create(AccountConfig cfg) throws Exception {
        SipNetwork.check("create");
        boolean registerNow;
        synchronized (SipNetwork.LOCK) {
            Endpoint ep = SipNetwork.endpoint;
            if (ep == null || this.cfg != null || deleted) throw SipNetwork.error("create", "Invalid operation (PJ_EINVALIDOP)");
            if (!SipNetwork.isSipUri(cfg.getIdUri())) throw SipNetwork.error("create", "Invalid URI (PJSIP_EINVALIDURI)");
            int transport = cfg.getSipConfig().transportId;
            if (transport >= ep.transportCount()) throw SipNetwork.error("create", "Invalid value or argument (PJ_EINVAL)");
            this.cfg = cfg;
            this.id = SipNetwork.nextAccountId++;
            SipNetwork.accounts.add(this);
            registerNow = cfg.getRegConfig().registerOnAdd && !cfg.getRegConfig().registrarUri.isEmpty();
        }
        if (registerNow) register(true);
    }

    public void setRegistration(boolean renew) throws Exception {
        SipNetwork.check("setRegistration");
        synchronized (SipNetwork.LOCK) {
            if (cfg == null || removed || deleted || cfg.getRegConfig().registrarUri.isEmpty()) {
                throw SipNetwork.error("setRegistration", "Invalid operation (PJ_EINVALIDOP)");
            }
            if (regPending) throw SipNetwork.error("setRegistration", "Object is busy (PJSIP_EBUSY)");
        }
        register(renew);
    }

    /** Unregisters (if registered) and leaves the network: no more incoming calls. */
    public void shutdown() {
        boolean unregister;
        synchronized (SipNetwork.LOCK) {
            if (cfg == null || removed) return;
            removed = true;
            unregister = registered || regPending;
            SipNetwork.accounts.remove(this);
        }
        if (unregister) register(false);
    }

    /** No callbacks reach a deleted account. */
    public void delete() {
        deleted = true;
        synchronized (SipNetwork.LOCK) {
            SipNetwork.accounts.remove(this);
            registered = false;
        }
    }

    void register(boolean renew) {
        synchronized (SipNetwork.LOCK) { regPending = true; }
        SipNetwork.log((renew ? "REGISTER " : "unREGISTER ") + cfg.getIdUri() + " at " + cfg.getRegConfig().registrarUri);
        SipNetwork.post(() -> {
            if (!deleted) onRegStarted(new OnRegStartedParam(renew));
            int code;
            String reason;
            long expiration = 0;
            synchronized (SipNetwork.LOCK) {
                regPending = false;
                if (renew && SipNetwork.regFailCode != null) {
                    code = SipNetwork.regFailCode;
                    reason = SipNetwork.regFailReason;
                    SipNetwork.regFailCode = null;
                    registered = false;
                } else {
                    code = 200;
                    reason = "OK";
                    registered = renew && !removed && !deleted;
                    if (renew) expiration = cfg.getRegConfig().timeoutSec > 0 ? cfg.getRegConfig().timeoutSec : 300;
                }
            }
            SipNetwork.log("registration of " + cfg.getIdUri() + ": " + code + " " + reason);
            if (!deleted) onRegState(new OnRegStateParam(code, reason, expiration));
        });
    }

    public void onIncomingCall(OnIncomingCallParam prm) {
    }

    public void onRegStarted(OnRegStartedParam prm) {
    }

    public void onRegState(OnRegStateParam prm) {
    }
}
