/*
 * Tracks one SIP call through its life as a state machine of CallState values around an optional
 * native PjCall. Calls come from CallFactory. An outgoing call gets its native call from
 * placeCall, an incoming one from attachNativeCall, and native events come back through
 * onCallState and onCallMediaState. Every state change goes through setState, which sends the
 * listener a PhoneCallRef snapshot; building that snapshot also rewrites the CallLogRecord kept in
 * info. Teardown walks several states in a row (for example CANCELLED, READY_TO_DELETE_NATIVE,
 * READY_TO_BE_FREE) so the listener sees each step. checkTimeouts takes the current time from its
 * caller and finishes calls left stale.
 */
package app.sip.call;

import kotlin.collections.CollectionsKt;

import android.util.Log;

import app.calllog.CallLogRecord;
import app.calllog.CallRole;
import app.calllog.StatusCode;

import com.gartador.sip.core.phone.CallState;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;

import kotlin.text.StringsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import network.Connectivity;

import org.pjsip.pjsua2.CallOpParam;
import org.pjsip.pjsua2.SipHeader;
import org.pjsip.pjsua2.SipHeaderVector;
import org.pjsip.pjsua2.SipTxOption;

import app.sip.CachedCallInfo;
import app.sip.CallMediaListener;
import app.sip.PjCall;

import app.push.CallPushMessage;

import app.common.AccountLookup;
import app.common.PhoneNumberValidator;

public final class SipCall implements CallMediaListener {
    /**
     * Shared factory, also used internally for its URI cleanup helper.
     */
    public static final CallFactory FACTORY = new CallFactory(null);
    public static final int MAX_RETRY = 8;
    public final String accountId;
    public final CallListener callListener;
    /**
     * Set once the native call reaches CONFIRMED and never cleared here; copied into every
     * snapshot.
     */
    public boolean confirmed;
    /**
     * Zero until confirmation; getElapsedSeconds falls back to createdAt while it is zero or
     * negative.
     */
    public long connectedAt;
    public final Connectivity connectivity;
    public final String callerId;
    /**
     * Empty until attachNativeCall stores a DID; copied into log records and snapshots.
     */
    public String calledDid;
    public final long createdAt;
    /**
     * Starts as the constructor uri; attachNativeCall fills it from the native remote URI when it
     * is blank.
     */
    public String dialUri;
    /**
     * Defaults to true; resetIncoming requires it for the INITIAL case.
     */
    public boolean enabled;
    public final boolean incoming;
    public PjCall pjCall;
    /**
     * Null until answerOrDecline records a choice; resumePending replays it once a native call
     * exists.
     */
    public Boolean pendingConnect;
    public final String pushSign;
    /**
     * Last record built by buildCallInfo. Its next build falls back to it when no cached native
     * info exists.
     */
    public CallLogRecord info;
    /**
     * Latest native snapshot from onCallState; buildCallInfo prefers its values over info.
     */
    public CachedCallInfo lastInfo;
    /**
     * setState notifies through this field, while mute, hold and media events use callListener.
     * The constructor sets both to the same object.
     */
    public CallListener listener;
    public boolean muted;
    public boolean onHold;
    public CallState state;
    /**
     * Time of the last setState; checkTimeouts measures the READY_TO_END window from it.
     */
    public long stateChangedAt;
    public final String uri;
    public final String uuid;

    public SipCall(Connectivity connectivity, String accountId, CallListener callListener, boolean incoming, String uri, String callerId, String pushSign) {
        this.connectivity = connectivity;
        this.accountId = accountId;
        this.callListener = callListener;
        this.incoming = incoming;
        this.uri = uri;
        this.callerId = callerId;
        this.pushSign = pushSign;
        String randomId = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(randomId, "toString(...)");
        this.uuid = randomId;
        this.state = CallState.INITIAL;
        this.stateChangedAt = System.currentTimeMillis();
        this.createdAt = System.currentTimeMillis();
        this.listener = callListener;
        this.calledDid = "";
        this.enabled = true;
        this.dialUri = uri;
    }

    public SipCall(Connectivity connectivity, String accountId, CallListener callListener, boolean incoming, String uri, String callerId, String pushSign, DefaultConstructorMarker marker) {
        this(connectivity, accountId, callListener, incoming, uri, callerId, pushSign);
    }

    // Bits of the mask select the default value for incoming and pushSign.
    public SipCall(Connectivity connectivity, String accountId, CallListener callListener, boolean incoming, String uri, String callerId, String pushSign, int mask, DefaultConstructorMarker marker) {
        // createOutgoing passes mask 72, which sets bits 8 and 64. That forces incoming to false
        // and pushSign to null, whatever was passed.
        this(connectivity, accountId, callListener, (mask & 8) != 0 ? false : incoming, uri, callerId, (mask & 64) != 0 ? null : pushSign);
    }

    public final String getAccountId() {
        return this.accountId;
    }

    public final boolean isIncoming() {
        return this.incoming;
    }

    public final String getPushSignOrEmpty() {
        String sign = this.pushSign;
        return sign == null ? "" : sign;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final boolean matchesPushSign(String pushSign) {
        Intrinsics.checkNotNullParameter(pushSign, "pushSign");
        // Null-safe comparison, so a call without a push sign never matches.
        return Intrinsics.areEqual(this.pushSign, pushSign);
    }

    /**
     * Calls built by createOutgoing have no push sign, so this throws for them.
     */
    public final String requirePushSign() {
        String sign = this.pushSign;
        if (sign != null) {
            return sign;
        }
        throw new IllegalStateException("it is not correct incoming call.");
    }

    public final CallState getState() {
        return this.state;
    }

    public final void setState(CallState newState) {
        this.state = newState;
        // The listener runs before stateChangedAt is updated, so it still sees the previous
        // timestamp. Building the snapshot also overwrites info through buildCallInfo.
        CallListener callListener = this.listener;
        if (callListener != null) {
            callListener.onStateChanged(this, toSnapshot());
        }
        this.stateChangedAt = System.currentTimeMillis();
    }

    public final boolean isLocalHeld() {
        // Reports false without a native call rather than throwing.
        if (hasNativeCall()) {
            return requirePjCall().isLocalHold();
        }
        return false;
    }

    public final boolean isMuted() {
        return this.muted;
    }

    public final void setOnHold(boolean remote) {
        // Notifies only on an actual change, so repeated reports of the same hold value are
        // silent.
        if (this.onHold == remote) {
            return;
        }
        this.onHold = remote;
        this.callListener.onHoldChanged(this, remote);
    }

    public final boolean isTerminated() {
        // These seven states count as finished. Any other state, including INITIAL and UPDATED,
        // means the call is still live.
        List list = CollectionsKt.listOf(new CallState[]{CallState.DISCONNECTED, CallState.READY_TO_END, CallState.ENDED,
                CallState.CANCELLED, CallState.READY_TO_DELETE_NATIVE, CallState.READY_TO_BE_FREE, CallState.ERROR});
        if (Objects.nonNull(list) && list.isEmpty()) {
            return false;
        }
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            if ((CallState) iterator.next() == this.state) {
                return true;
            }
        }
        return false;
    }

    public final void handlePush(CallPushMessage push) {
        Intrinsics.checkNotNullParameter(push, "push");
        // requirePushSign runs first, so this throws for a call without a push sign. A mismatched
        // sign, or a native call that is incoming, leaves the call untouched.
        if (!Intrinsics.areEqual(push.getPushSign(), requirePushSign()) || isPjCallIncoming()) {
            return;
        }
        // Reached when the sign matches and there is either no native call or one that is not
        // incoming.
        setState(CallState.CANCELLED);
        setState(CallState.READY_TO_DELETE_NATIVE);
        setState(CallState.READY_TO_BE_FREE);
    }

    public final boolean isPjCallIncoming() {
        PjCall pjCall = this.pjCall;
        if (pjCall != null) {
            return pjCall.isIncoming();
        }
        return false;
    }

    // Drops a call that got no native call within 30 s and finishes one left in READY_TO_END for 3 s.
    public final void checkTimeouts(long now) {
        // Terminated calls are excluded, so a finished call does not go through CANCELLED again.
        if (now - this.createdAt > 30000 && !hasNativeCall() && !isTerminated()) {
            setState(CallState.CANCELLED);
            setState(CallState.READY_TO_DELETE_NATIVE);
            setState(CallState.READY_TO_BE_FREE);
        }
        // Only a call in READY_TO_END for more than 3000 ms is finished. With stateChangedAt
        // 10000, now 13000 is exactly 3000 and waits, while now 13001 moves on.
        if (this.state != CallState.READY_TO_END || now - this.stateChangedAt <= 3000) {
            return;
        }
        setState(CallState.ENDED);
        setState(CallState.READY_TO_BE_FREE);
    }

    public final void attachNativeCall(SipAccount acc, int callId, String calledDid) {
        Intrinsics.checkNotNullParameter(acc, "acc");
        Intrinsics.checkNotNullParameter(calledDid, "calledDid");
        // The DID is stored even when the method returns early, so a repeat call just updates it.
        this.calledDid = calledDid;
        // An existing native call is kept, and callId -1 is treated as none; placeCall itself
        // constructs its PjCall with -1.
        if (hasNativeCall() || callId == -1) {
            return;
        }
        // requireNativeAccount throws if the account has no native side yet.
        PjCall pjCall = new PjCall(acc.requireNativeAccount(), callId, this);
        pjCall.initialize();
        this.pjCall = pjCall;
        // A blank dial URI is filled from the native remote URI, with the bracketed domain
        // removed.
        if (PhoneNumberValidator.isBlank(this.dialUri)) {
            CallFactory callFactory = FACTORY;
            String remoteUri = pjCall.getInfo().getRemoteUri();
            Intrinsics.checkNotNullExpressionValue(remoteUri, "getRemoteUri(...)");
            this.dialUri = callFactory.stripBracketedHost(remoteUri);
        }
    }

    public final boolean hasNativeCall() {
        return this.pjCall != null;
    }

    public final boolean isNativeActive() {
        PjCall pjCall = this.pjCall;
        if (pjCall != null) {
            return pjCall.isActive();
        }
        return false;
    }

    public final void setHoldState(int code) {
        PjCall pjCall;
        // Ignored once terminated or before a native call exists.
        if (isTerminated() || (pjCall = this.pjCall) == null) {
            return;
        }
        // Any nonzero code means held. For an incoming native call the hold-requested flag is set
        // once and never cleared here. UPDATED is then set whether or not the hold flag changed.
        if (code != 0) {
            if (pjCall.isIncoming() && !pjCall.isHoldRequested()) {
                pjCall.setHoldRequested(true);
            }
            setOnHold(true);
        } else {
            setOnHold(false);
        }
        setState(CallState.UPDATED);
    }

    public final void answerOrDecline(boolean accepted) {
        PjCall pjCall = this.pjCall;
        // Stored first, even without a native call, so resumePending can repeat the choice later.
        this.pendingConnect = Boolean.valueOf(accepted);
        if (pjCall != null) {
            if (accepted) {
                pjCall.answer();
                setState(CallState.CONNECTING);
                return;
            } else {
                // Declining with a native call sets no state here.
                pjCall.decline();
                return;
            }
        }
        // Without a native call, accepting only moves to CONNECTING, and declining runs the cancel
        // teardown at once.
        if (accepted) {
            setState(CallState.CONNECTING);
            return;
        }
        setState(CallState.CANCELLED);
        setState(CallState.READY_TO_DELETE_NATIVE);
        setState(CallState.READY_TO_BE_FREE);
    }

    public final void cancelNative() {
        // Skipped once terminated. Otherwise it throws if no native call is attached;
        // hangupNative behaves the same way.
        if (isTerminated()) {
            return;
        }
        requirePjCall().cancel();
    }

    public final void hangupNative() {
        if (isTerminated()) {
            return;
        }
        requirePjCall().hangup();
    }

    public final void releaseNative() {
        // Throws without a native call even after termination, since there is no isTerminated
        // check here.
        requirePjCall().release();
    }

    public final String getNativeCallId() {
        return requirePjCall().getSipCallId();
    }

    public final void deleteNativeCall() {
        PjCall pjCall = this.pjCall;
        if (pjCall != null) {
            // Deletes the native side if present and always clears the reference. Afterwards
            // requirePjCall throws and hasNativeCall reports false.
            pjCall.delete();
        }
        this.pjCall = null;
    }

    public final void toggleMute() {
        // No native call is touched here; applying the mute is left to the listener.
        boolean muted = !this.muted;
        this.muted = muted;
        this.callListener.onMuteChanged(this, muted);
    }

    public final int getDurationSeconds() {
        return getElapsedSeconds();
    }

    public final void sendDtmf(String digits) {
        Intrinsics.checkNotNullParameter(digits, "digits");
        // Silently skipped unless a native call exists and the call is not terminated.
        if (!hasNativeCall() || isTerminated()) {
            return;
        }
        requirePjCall().dialDtmf(digits);
        // Appended only after dialDtmf returns, so digits whose send throws are not recorded.
        this.dtmfDigits += digits;
    }

    public final void redirect(String number) {
        Intrinsics.checkNotNullParameter(number, "number");
        requirePjCall().redirect(number);
        // Requires a native call; UPDATED is set after the redirect is issued.
        setState(CallState.UPDATED);
    }

    public final void transfer(String number, boolean attended) {
        Intrinsics.checkNotNullParameter(number, "number");
        // Requires a native call; no state change is made here.
        requirePjCall().transfer(number, attended);
    }

    @Override
    public void onCallState(PjCall call, int remoteRole, CachedCallInfo cachedInfo) {
        Intrinsics.checkNotNullParameter(call, "call");
        // Cached before the role is checked, so every native event refreshes what buildCallInfo
        // reads, even for ignored roles.
        this.lastInfo = cachedInfo;
        // Only roles 3, 5 and 6 change state; any other value just updates lastInfo.
        if (remoteRole == 3) {
            setState(CallState.EARLY);
            return;
        }
        if (remoteRole == 5) {
            setState(CallState.CONFIRMED);
            this.connectedAt = System.currentTimeMillis();
            Log.d("dbg", "setting call to success");
            this.confirmed = true;
            // Re-announces a mute that was toggled before confirmation.
            if (this.muted) {
                this.callListener.onMuteChanged(this, true);
                return;
            }
            return;
        }
        if (remoteRole != 6) {
            return;
        }
        setState(CallState.DISCONNECTED);
        setState(CallState.READY_TO_DELETE_NATIVE);
        // An incoming call waits in READY_TO_END, which checkTimeouts turns into ENDED after 3 s.
        // An outgoing call ends at once.
        if (call.isIncoming()) {
            setState(CallState.READY_TO_END);
        } else {
            setState(CallState.ENDED);
            setState(CallState.READY_TO_BE_FREE);
        }
    }

    @Override
    public void onCallMediaState(PjCall call, int event) {
        Intrinsics.checkNotNullParameter(call, "call");
        // The event value is not used; the listener only learns that media changed.
        this.callListener.onMediaStateChanged(this);
    }

    /** The DTMF digits sent in this call so far (the service answers the keypad's query with them). */
    public String dtmfDigits = "";

    public final String getDtmfDigits() {
        return this.dtmfDigits;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void placeCall(SipAccount acc) {
        Intrinsics.checkNotNullParameter(acc, "acc");
        boolean success = false;
        // Without connectivity no native call is made, and the call ends in ERROR below.
        if (this.connectivity.isConnected()) {
            PjCall call = new PjCall(acc.requireNativeAccount(), -1, this);
            CallOpParam prm = new CallOpParam(true);
            // setHeaders replaces the header list, so it must run before X-Lang is added, or the
            // language header would be lost. For calls from createOutgoing this value is the
            // calledDid argument.
            if (PhoneNumberValidator.isNotBlank(this.callerId)) {
                SipTxOption txOption = prm.getTxOption();
                SipHeaderVector callerIdHeaders = new SipHeaderVector();
                SipHeader callerIdH = new SipHeader();
                callerIdH.setHName("z_callerid");
                callerIdH.setHValue(this.callerId);
                callerIdHeaders.add(callerIdH);
                txOption.setHeaders(callerIdHeaders);
            }
            SipHeaderVector headers = prm.getTxOption().getHeaders();
            SipHeader langH = new SipHeader();
            langH.setHName("X-Lang");
            // The default locale's string form, such as en_US.
            langH.setHValue(Locale.getDefault().toString());
            headers.add(langH);
            // Assigned before makeCall, so the native call stays attached even when makeCall
            // throws, and teardown can still reach it.
            this.pjCall = call;
            try {
                call.makeCall(this.dialUri, prm);
                success = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        PjCall pjCall = this.pjCall;
        // The ERROR teardown covers three cases: no connectivity, a thrown makeCall, or a native
        // state code of 6 right after dialing.
        if (success && pjCall != null && pjCall.getStateCode() != 6) {
            setState(CallState.OUTGOING_INIT);
        } else {
            setState(CallState.ERROR);
            setState(CallState.READY_TO_DELETE_NATIVE);
            setState(CallState.READY_TO_BE_FREE);
        }
    }

    public final PjCall requirePjCall() {
        PjCall pjCall = this.pjCall;
        if (pjCall != null) {
            return pjCall;
        }
        throw new IllegalStateException("pjCall is not created yet, or already destroyed, state: " + this.state + '.');
    }

    public final void advanceState() {
        // Maps one user action by state: cancel in OUTGOING_INIT, decline in CONNECTING, accept in
        // INCOMING_INIT or an incoming EARLY, hang up in CONFIRMED. Other states do nothing.
        if (this.state == CallState.OUTGOING_INIT) {
            cancelNative();
            return;
        }
        if (this.state == CallState.CONNECTING) {
            answerOrDecline(false);
            return;
        }
        if (this.state == CallState.INCOMING_INIT) {
            answerOrDecline(true);
            return;
        }
        if (this.state == CallState.EARLY && this.incoming) {
            answerOrDecline(true);
        } else if (this.state == CallState.CONFIRMED) {
            hangupNative();
        }
    }

    public final void resumePending() {
        Boolean accepted = this.pendingConnect;
        // Waits until both a recorded choice and a native call exist. The choice is not cleared,
        // so each call repeats it.
        if (accepted == null || this.pjCall == null) {
            return;
        }
        answerOrDecline(accepted.booleanValue());
    }

    public final int getElapsedSeconds() {
        long start = this.connectedAt;
        if (start <= 0) {
            start = this.createdAt;
        }
        // Whole seconds, truncated: connectedAt 1000 and now 6500 give 5.
        return (int) ((System.currentTimeMillis() - start) / 1000);
    }

    public final long getConnectedDuration() {
        // Without a native call this returns the creation timestamp, not a duration.
        return hasNativeCall() ? requirePjCall().getConnectTime() : this.createdAt;
    }

    public final void resetIncoming() {
        // && binds tighter than ||, so EARLY alone is enough. INITIAL also needs the call enabled
        // and a non-blank dial URI.
        if (this.enabled && PhoneNumberValidator.isNotBlank(this.dialUri) && this.state == CallState.INITIAL || this.state == CallState.EARLY) {
            setState(CallState.INCOMING_INIT);
        }
    }

    /**
     * Builds a log record field by field. Each field prefers lastInfo, then the previous info,
     * then a default (empty string, 0, one remote audio stream, no video). The result replaces
     * info, so the next build can fall back to it.
     */
    public final CallLogRecord buildCallInfo() {
        int code;
        String callId;
        String rTag;
        String fromUri;
        CallState state = this.state;
        CachedCallInfo cachedCallInfo = this.lastInfo;
        if (cachedCallInfo != null) {
            code = cachedCallInfo.getRole();
        } else if (this.info != null) {
            code = this.info.getRole();
        } else {
            // With no native or earlier data, the role follows direction: UAS for incoming, UAC
            // for outgoing.
            code = (this.incoming ? CallRole.Companion.getUas() : CallRole.Companion.getUac()).getValue();
        }
        // A missing local URI falls back to the account id.
        String userId = cachedCallInfo != null ? cachedCallInfo.getLocalUri() : null;
        if (userId == null) {
            userId = this.accountId;
        }
        if (cachedCallInfo == null || (fromUri = cachedCallInfo.getLocalContact()) == null) {
            CallLogRecord callLogRecord = this.info;
            if (callLogRecord != null) {
                fromUri = callLogRecord.getLocalContact();
                if (fromUri == null) {
                    fromUri = "";
                }
            } else {
                fromUri = "";
            }
        }
        CallFactory callFactory = FACTORY;
        // Uses the remote URI, or the dial URI before any native info, with the bracketed domain
        // removed.
        String localUri = cachedCallInfo != null ? cachedCallInfo.getRemoteUri() : null;
        if (localUri == null) {
            localUri = this.dialUri;
        }
        String fromUri2 = callFactory.stripBracketedHost(localUri);
        if (cachedCallInfo == null || (rTag = cachedCallInfo.getRemoteContact()) == null) {
            CallLogRecord callLogRecord2 = this.info;
            if (callLogRecord2 != null) {
                rTag = callLogRecord2.getRemoteContact();
                if (rTag == null) {
                    rTag = "";
                }
            } else {
                rTag = "";
            }
        }
        if (cachedCallInfo == null || (callId = cachedCallInfo.getCallIdString()) == null) {
            CallLogRecord callLogRecord3 = this.info;
            if (callLogRecord3 != null) {
                callId = callLogRecord3.getSipCallId();
                if (callId == null) {
                    callId = "";
                }
            } else {
                callId = "";
            }
        }
        CallLogRecord callLogRecord4 = this.info;
        int code2 = cachedCallInfo != null ? cachedCallInfo.getState() : callLogRecord4 != null ? callLogRecord4.getState() : 0;
        CallLogRecord callLogRecord5 = this.info;
        String lastReason = cachedCallInfo != null ? cachedCallInfo.getStateText() : null;
        if (lastReason == null) {
            lastReason = callLogRecord5 != null ? callLogRecord5.getStateText() : null;
            if (lastReason == null) {
                lastReason = "";
            }
        }
        CallLogRecord callLogRecord6 = this.info;
        // Status is the cached native code, else the request-terminated code for a CANCELLED call,
        // else the previous record's status, else 0.
        int code3 = cachedCallInfo != null ? cachedCallInfo.getLastStatusCode() : state == CallState.CANCELLED ? StatusCode.Companion.getRequestTerminated().getCode() : callLogRecord6 != null ? callLogRecord6.getStatus() : 0;
        String reason2 = cachedCallInfo != null ? cachedCallInfo.getLastReason() : null;
        if (reason2 == null) {
            reason2 = "";
        }
        int duration = getElapsedSeconds();
        CallLogRecord callLogRecord8 = this.info;
        // Without native info, an incoming call is taken as the remote offerer.
        boolean offer = cachedCallInfo != null ? cachedCallInfo.getRemOfferer() : this.incoming;
        long audioCount = cachedCallInfo != null ? cachedCallInfo.getRemAudioCount() : callLogRecord8 != null ? callLogRecord8.getRemoteAudioCount() : 1L;
        long videoCount = cachedCallInfo != null ? cachedCallInfo.getRemVideoCount() : callLogRecord8 != null ? callLogRecord8.getRemoteVideoCount() : 0L;
        long connectedDuration = getConnectedDuration();
        CallLogRecord result = new CallLogRecord(code, userId, fromUri, fromUri2, rTag, this.uuid, callId, "", code2, lastReason, code3, reason2, duration, offer, audioCount, videoCount, connectedDuration, this.calledDid);
        this.info = result;
        return result;
    }

    public final PhoneCallRef toSnapshot() {
        String accountId = getAccountId();
        String uuid = this.uuid;
        if (!hasNativeCall()) {
            // Without a native call, activity and video are false and elapsed seconds are 0.
            return new PhoneCallRef(accountId, uuid, getPushSignOrEmpty(), this.dialUri, this.state, this.confirmed, this.incoming, false, buildCallInfo(), 0, this.enabled, this.calledDid, false, 512, null);
        } else {
            PjCall pjCall = requirePjCall();
            // With a native call, activity and video come from PjCall, and elapsed time from
            // getElapsedSeconds.
            return new PhoneCallRef(accountId, uuid, getPushSignOrEmpty(), this.dialUri, this.state, this.confirmed, this.incoming, pjCall.isActive(), buildCallInfo(), getElapsedSeconds(), this.enabled, this.calledDid, pjCall.hasVideo());
        }
    }

    public static final class CallFactory {
        public CallFactory(DefaultConstructorMarker marker) {
            this();
        }

        public CallFactory() {
        }

        public final SipCall createOutgoing(Connectivity connectivity, SipAccount acc, String uri, String calledDid, CallListener listener) {
            Intrinsics.checkNotNullParameter(connectivity, "connectivity");
            Intrinsics.checkNotNullParameter(acc, "acc");
            Intrinsics.checkNotNullParameter(uri, "uri");
            Intrinsics.checkNotNullParameter(calledDid, "calledDid");
            Intrinsics.checkNotNullParameter(listener, "listener");
            // Mask 72 makes the call outgoing with no push sign. The calledDid argument fills the
            // callerId slot.
            return new SipCall(connectivity, acc.getUri(), listener, false, uri, calledDid, null, 72, null);
        }

        public final SipCall createIncoming(Connectivity connectivity, SipAccount acc, String remoteUri, String pushSign, CallListener listener) {
            Intrinsics.checkNotNullParameter(connectivity, "connectivity");
            Intrinsics.checkNotNullParameter(acc, "acc");
            Intrinsics.checkNotNullParameter(remoteUri, "remoteUri");
            Intrinsics.checkNotNullParameter(pushSign, "pushSign");
            Intrinsics.checkNotNullParameter(listener, "listener");
            // The incoming call gets an empty callerId and a remote URI cleaned by
            // stripBracketedHost.
            return new SipCall(connectivity, acc.getUri(), listener, true, stripBracketedHost(remoteUri), "", pushSign, null);
        }

        /**
         * Removes the first "(" + domain + ")" from the parsed number and rebuilds the URI: with
         * domain d, number 42(d) becomes 42. An empty string is returned unchanged. Any other
         * input is rebuilt through toUriString even when nothing is removed.
         */
        public final String stripBracketedHost(String uri) {
            String substring;
            if (uri.length() == 0) {
                return uri;
            }
            CallParty parse = AccountLookup.parse(uri);
            String bracketedDid = '(' + parse.getDomain() + ')';
            if (StringsKt.contains(parse.getNumber(), bracketedDid, false)) {
                int start = StringsKt.indexOf(parse.getNumber(), bracketedDid, 0, false);
                substring = StringsKt.replaceRange(parse.getNumber(), start, start + bracketedDid.length(), "").toString();
            } else {
                substring = parse.getNumber();
            }
            return parse.copy(substring, parse.getDisplayName(), parse.getDomain()).toUriString();
        }
    }
}
