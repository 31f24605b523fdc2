// Stand-in for pjsua2 (native SIP stack): one call. new Call(account, -1) then makeCall dials out:
// CALLING, then EARLY (180 Ringing), ringing until the far end answers (SipNetwork.answer: media
// ACTIVE, CONFIRMED) or rejects. new Call(account, id) binds the incoming call id given to
// onIncomingCall; answer(200) connects it. hangup ends either (DISCONNECTED). setHold/reinvite(UNHOLD),
// dialDtmf and xfer are recorded on the network's CallRecord. State changes apply at once; the
// onCallState/onCallMediaState callbacks come on the "pjsua-worker" thread.
package org.pjsip.pjsua2;

import java.util.LinkedHashMap;
import java.util.Map;

public class Call {
    private final Account account;
    SipNetwork.CallRecord rec;
    volatile boolean deleted;

    public Call(Account acc) {
        this(acc, -1);
    }

    public Call(Account acc, int callId) {
        this.account = acc;
        if (callId < 0) return;
        synchronized (SipNetwork.LOCK) {
            for (SipNetwork.CallRecord r : SipNetwork.calls) {
                if (r.id == callId && r.incoming && r.account == acc) { rec = r; r.call = this; }
            }
        }
    }

    /**
     * Only prm's headers are read here; pjsua2 also applies prm.opt and the rest of the tx
     * options.
     */
    public void makeCall(String dstUri, CallOpParam prm) throws Exception {
        SipNetwork.check("makeCall");
        SipNetwork.CallRecord r;
        synchronized (SipNetwork.LOCK) {
            if (rec != null || deleted) throw SipNetwork.error("makeCall", "Invalid operation (PJ_EINVALIDOP)");
            if (SipNetwork.endpoint == null || account.cfg == null || account.deleted) throw SipNetwork.error("makeCall", "Invalid value or argument (PJ_EINVAL)");
            if (!SipNetwork.isSipUri(dstUri)) throw SipNetwork.error("makeCall", "Invalid URI (PJSIP_EINVALIDURI)");
            if (SipNetwork.activeCalls() >= SipNetwork.maxCalls()) throw SipNetwork.error("makeCall", "Too many objects of the specified type (PJ_ETOOMANY)");
            Map<String, String> headers = new LinkedHashMap<>();
            for (SipHeader h : prm.getTxOption().getHeaders()) headers.put(h.getHName(), h.getHValue());
            r = new SipNetwork.CallRecord(account, false, dstUri, headers);
            r.call = this;
            r.state = pjsip_inv_state.PJSIP_INV_STATE_CALLING;
            SipNetwork.calls.add(r);
            rec = r;
        }
        SipNetwork.log("INVITE " + dstUri + " from " + account.cfg.getIdUri() + " (call " + r.id + ")");
        SipNetwork.post(() -> SipNetwork.fireState(r));
        SipNetwork.post(() -> {
            if (SipNetwork.apply(r, pjsip_inv_state.PJSIP_INV_STATE_EARLY, 180, "Ringing")) SipNetwork.fireState(r);
        });
    }

    /** Incoming calls only: 1xx rings (EARLY), 2xx (or 0) connects, 3xx-6xx rejects (3xx Contact header = redirect target). */
    public void answer(CallOpParam prm) throws Exception {
        SipNetwork.check("answer");
        SipNetwork.CallRecord r = live("answer");
        int code = prm.getStatusCode() == 0 ? 200 : prm.getStatusCode();
        synchronized (SipNetwork.LOCK) {
            if (!r.incoming || (r.state != pjsip_inv_state.PJSIP_INV_STATE_INCOMING && r.state != pjsip_inv_state.PJSIP_INV_STATE_EARLY)) {
                throw SipNetwork.error("answer", "Invalid operation (PJ_EINVALIDOP)");
            }
            if (code >= 200 && code < 300) SipNetwork.apply(r, pjsip_inv_state.PJSIP_INV_STATE_CONNECTING, code, reason(prm, code));
        }
        if (code < 200) {
            if (SipNetwork.apply(r, pjsip_inv_state.PJSIP_INV_STATE_EARLY, code, reason(prm, code))) SipNetwork.post(() -> SipNetwork.fireState(r));
        } else if (code < 300) {
            SipNetwork.post(() -> SipNetwork.confirm(r));
        } else {
            redirectTarget(r, prm);
            if (SipNetwork.apply(r, pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, code, reason(prm, code))) SipNetwork.post(() -> SipNetwork.fireState(r));
        }
    }

    /** Ends the call: declines an unanswered incoming call (603 unless a code is given), cancels a ringing outgoing one (487), or sends BYE. */
    public void hangup(CallOpParam prm) throws Exception {
        SipNetwork.check("hangup");
        SipNetwork.CallRecord r = live("hangup");
        int code;
        synchronized (SipNetwork.LOCK) {
            if (r.state == pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED) return;
            boolean answered = r.connectedAt != 0 || r.state == pjsip_inv_state.PJSIP_INV_STATE_CONNECTING;
            code = answered ? 0 : r.incoming ? (prm.getStatusCode() == 0 ? 603 : prm.getStatusCode()) : 487;
        }
        if (code >= 300 && code < 400) redirectTarget(r, prm);
        if (SipNetwork.apply(r, pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, code, code == 0 ? null : reason(prm, code))) {
            SipNetwork.post(() -> SipNetwork.fireState(r));
        }
    }

    /**
     * prm is ignored here; pjsua2 uses its call setting and tx options on the hold re-INVITE.
     */
    public void setHold(CallOpParam prm) throws Exception {
        SipNetwork.check("setHold");
        SipNetwork.CallRecord r = confirmed("setHold");
        synchronized (SipNetwork.LOCK) { r.localHold = true; r.media = pjsua_call_media_status.PJSUA_CALL_MEDIA_LOCAL_HOLD; }
        SipNetwork.post(() -> SipNetwork.fireMedia(r));
    }

    /** With PJSUA_CALL_UNHOLD in prm.opt.flag, takes the call off hold. */
    public void reinvite(CallOpParam prm) throws Exception {
        SipNetwork.check("reinvite");
        SipNetwork.CallRecord r = confirmed("reinvite");
        synchronized (SipNetwork.LOCK) {
            if ((prm.getOpt().getFlag() & pjsua_call_flag.PJSUA_CALL_UNHOLD) != 0) r.localHold = false;
            r.media = r.localHold ? 2 : r.remoteHold ? 3 : 1;
        }
        SipNetwork.post(() -> SipNetwork.fireMedia(r));
    }

    public void dialDtmf(String digits) throws Exception {
        SipNetwork.check("dialDtmf");
        SipNetwork.CallRecord r = confirmed("dialDtmf");
        if (!digits.matches("[0-9*#A-Da-d]+")) throw SipNetwork.error("dialDtmf", "Invalid value or argument (PJ_EINVAL)");
        synchronized (SipNetwork.LOCK) {
            if (r.media == 0) throw SipNetwork.error("dialDtmf", "Invalid operation (PJ_EINVALIDOP)");
            r.dtmf.append(digits);
        }
    }

    public void xfer(String dest, CallOpParam prm) throws Exception {
        SipNetwork.check("xfer");
        SipNetwork.CallRecord r = confirmed("xfer");
        if (!SipNetwork.isSipUri(dest)) throw SipNetwork.error("xfer", "Invalid URI (PJSIP_EINVALIDURI)");
        synchronized (SipNetwork.LOCK) { r.transferTarget = dest; }
        SipNetwork.log("REFER call " + r.id + " to " + dest);
    }

    public void xferReplaces(Call dest, CallOpParam prm) throws Exception {
        SipNetwork.check("xferReplaces");
        SipNetwork.CallRecord r = confirmed("xferReplaces");
        SipNetwork.CallRecord other = dest.live("xferReplaces");
        synchronized (SipNetwork.LOCK) { r.transferTarget = other.remoteUri + ";replaces=" + other.callIdString; }
    }

    public CallInfo getInfo() throws Exception {
        return new CallInfo(live("getInfo"));
    }

    /** The call's audio port (index 0) while it has media, else null. */
    public Media getMedia(long medIdx) throws Exception {
        SipNetwork.CallRecord r = live("getMedia");
        synchronized (SipNetwork.LOCK) { return medIdx == 0 && r.media != 0 ? new AudioMedia(r.port) : null; }
    }

    public boolean isActive() {
        SipNetwork.CallRecord r = rec;
        synchronized (SipNetwork.LOCK) { return r != null && !deleted && r.state != pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED; }
    }

    public int getId() {
        SipNetwork.CallRecord r = rec;
        return r == null ? -1 : r.id;
    }

    /** Frees the object; a call still active is hung up without callbacks. */
    public void delete() {
        deleted = true;
        SipNetwork.CallRecord r = rec;
        if (r != null) SipNetwork.apply(r, pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, 0, null);
    }

    public void onCallState(OnCallStateParam prm) {
    }

    public void onCallMediaState(OnCallMediaStateParam prm) {
    }

    private SipNetwork.CallRecord live(String method) throws Exception {
        if (deleted) throw SipNetwork.error(method, "Call has been deleted (PJ_EINVAL)");
        SipNetwork.CallRecord r = rec;
        if (r == null) throw SipNetwork.error(method, "Call is not active (PJ_EINVAL)");
        return r;
    }

    private SipNetwork.CallRecord confirmed(String method) throws Exception {
        SipNetwork.CallRecord r = live(method);
        synchronized (SipNetwork.LOCK) {
            if (r.state != pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) throw SipNetwork.error(method, "Call is not active (PJ_EINVALIDOP)");
        }
        return r;
    }

    private static String reason(CallOpParam prm, int code) {
        return prm.getReason() == null || prm.getReason().isEmpty() ? SipNetwork.reasonOf(code) : prm.getReason();
    }

    private static void redirectTarget(SipNetwork.CallRecord r, CallOpParam prm) {
        for (SipHeader h : prm.getTxOption().getHeaders()) {
            if (h.getHName().equalsIgnoreCase("Contact")) synchronized (SipNetwork.LOCK) { r.transferTarget = SipNetwork.bare(h.getHValue()); }
        }
    }
}
