package app.sip;

import app.bluetooth.Validators;
import app.common.AccountLookup;
import org.pjsip.pjsua2.Call;
import org.pjsip.pjsua2.CallInfo;
import org.pjsip.pjsua2.CallOpParam;
import org.pjsip.pjsua2.CallSetting;
import org.pjsip.pjsua2.OnCallMediaStateParam;
import org.pjsip.pjsua2.OnCallStateParam;
import org.pjsip.pjsua2.SipHeader;
import org.pjsip.pjsua2.SipHeaderVector;
import org.pjsip.pjsua2.pjsip_inv_state;
import org.pjsip.pjsua2.pjsip_role_e;
import org.pjsip.pjsua2.pjsua_call_flag;

/**
 * One native pjsua2 call of a SipCall. pjsua2's callbacks go to the CallMediaListener; the actions
 * wrap the pjsua2 operations and log a failure instead of throwing it.
 */
public final class PjCall extends Call {
    public final PjAccount account;
    public final CallMediaListener listener;
    /** An id of -1 makes a new outgoing call; any other binds the incoming call with that id. */
    public final boolean incoming;
    public volatile boolean deleted;
    public volatile boolean scheduledForDeletion;
    public boolean holdRequested;
    public boolean localHold;
    public long connectTime;

    public PjCall(PjAccount account, int callId, CallMediaListener listener) {
        super(account, callId);
        this.account = account;
        this.listener = listener;
        this.incoming = callId != -1;
        this.connectTime = System.currentTimeMillis();
    }

    /** An incoming call starts ringing (180) at once. */
    public final void initialize() {
        if (incoming) {
            respond(180);
        }
    }

    /** pjsua2's getInfo; a call pjsua2 no longer knows fails with IllegalStateException. */
    @Override
    public CallInfo getInfo() {
        try {
            return super.getInfo();
        } catch (Exception e) {
            throw new IllegalStateException(e.getMessage(), e);
        }
    }

    public final CallInfo getCallInfo() {
        return getInfo();
    }

    public final boolean isDeleted() {
        return deleted;
    }

    public final boolean isScheduledForDeletion() {
        return scheduledForDeletion;
    }

    public final boolean isIncoming() {
        return incoming;
    }

    public final boolean isLocalHold() {
        return localHold;
    }

    public final boolean isHoldRequested() {
        return holdRequested;
    }

    /** Puts the call on hold at the far end (re-INVITE sendonly), or takes it off hold. */
    public final void setHoldRequested(boolean hold) {
        this.holdRequested = hold;
        try {
            if (hold) {
                setHold(new CallOpParam(true));
            } else {
                CallOpParam prm = new CallOpParam(true);
                CallSetting opt = prm.getOpt();
                opt.setFlag(pjsua_call_flag.PJSUA_CALL_UNHOLD);
                reinvite(prm);
            }
            this.localHold = hold;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The pjsip_inv_state of the call; DISCONNECTED once it cannot be read. */
    public final int getStateCode() {
        try {
            return getInfo().getState();
        } catch (Exception e) {
            return pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED;
        }
    }

    public final long getConnectTime() {
        return connectTime;
    }

    public final String getSipCallId() {
        try {
            return getInfo().getCallIdString();
        } catch (Exception e) {
            return "";
        }
    }

    public final boolean hasVideo() {
        try {
            return getInfo().getRemVideoCount() > 0;
        } catch (Exception e) {
            return false;
        }
    }

    /** Answers an incoming call (200 OK). */
    public final void answer() {
        respond(200);
    }

    /** Turns an incoming call down with 486 Busy Here. */
    public final void decline() {
        end(486);
    }

    /** Rejects an unanswered incoming call (603 Decline); any other call is hung up. */
    public final void cancel() {
        end(603);
    }

    public final void hangup() {
        end(0);
    }

    /** Ends the native side of a call the app lets go of. */
    public final void release() {
        if (isActive()) {
            end(0);
        }
        this.scheduledForDeletion = true;
    }

    /** Redirects an unanswered incoming call with 302 Moved Temporarily to the number. */
    public final void redirect(String number) {
        CallOpParam prm = new CallOpParam(true);
        prm.setStatusCode(302);
        SipHeaderVector headers = new SipHeaderVector();
        SipHeader contact = new SipHeader();
        contact.setHName("Contact");
        contact.setHValue(number);
        headers.add(contact);
        prm.getTxOption().setHeaders(headers);
        try {
            answer(prm);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blind transfer (REFER) to the number, addressed as the account dials it (its domain); an
     * attended transfer goes the same way here.
     */
    public final void transfer(String number, boolean attended) {
        try {
            xfer(Validators.makeToUri(AccountLookup.parse(getInfo().getLocalUri()).getNumber(), number), new CallOpParam(true));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void dialDtmf(String digits) {
        try {
            super.dialDtmf(digits);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void delete() {
        this.deleted = true;
        super.delete();
    }

    @Override
    public void onCallState(OnCallStateParam prm) {
        try {
            CallInfo info = getInfo();
            if (info.getState() == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED) {
                this.connectTime = System.currentTimeMillis();
            }
            listener.onCallState(this, info.getState(), CachedCallInfo.FACTORY.fromCallInfo(info));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCallMediaState(OnCallMediaStateParam prm) {
        listener.onCallMediaState(this, getStateCode());
    }

    private void respond(int code) {
        CallOpParam prm = new CallOpParam(true);
        prm.setStatusCode(code);
        try {
            answer(prm);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void end(int code) {
        CallOpParam prm = new CallOpParam(true);
        try {
            CallInfo info = getInfo();
            if (code != 0 && info.getRole() == pjsip_role_e.PJSIP_ROLE_UAS && info.getState() < pjsip_inv_state.PJSIP_INV_STATE_CONNECTING) {
                prm.setStatusCode(code);
            }
            hangup(prm);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
