/*
 * Wraps one stored account record, the native PjAccount built from it, and two Kotlin function
 * handlers supplied by the owner. createNativeAccount wires the native account with InviteCallback
 * and RegStateCallback. Those forward native incoming-call and registration events to notifyInvite
 * and notifyRegState, which invoke the owner's handlers with this wrapper as the first argument.
 * Until createNativeAccount runs, requireNativeAccount throws, while shutdown, refreshRegistration
 * and isRegistered skip or report false. hasChanged tells the owner whether a fresh record differs
 * from the one this wrapper holds.
 */
package app.sip.call;

import com.gartador.sip.data.profile.AccountRecord;

import app.errors.AccountBusyException;
import app.errors.DnsException;
import app.errors.HostNotFoundException;
import app.errors.PermissionException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.jvm.internal.Intrinsics;

import app.sip.PjAccount;

public final class SipAccount {
    public final AccountRecord record;
    public final Function4 inviteHandler;
    public final Function1 regStateHandler;
    /**
     * Null until createNativeAccount assigns it; shutdown does not clear it.
     */
    public PjAccount nativeAccount;

    public SipAccount(AccountRecord record, Function4 onInvite, Function1 onRegState) {
        Intrinsics.checkNotNullParameter(record, "record");
        Intrinsics.checkNotNullParameter(onInvite, "onInvite");
        Intrinsics.checkNotNullParameter(onRegState, "onRegState");
        this.record = record;
        this.inviteHandler = onInvite;
        this.regStateHandler = onRegState;
    }

    /**
     * Both callbacks are bound to this wrapper before the account is created. The reference is
     * stored only after createAccount returns, so a throwing createAccount leaves the field as it
     * was.
     */
    public final void createNativeAccount(String deviceToken) {
        Intrinsics.checkNotNullParameter(deviceToken, "deviceToken");
        PjAccount pjAcc = new PjAccount(new InviteCallback(this), new RegStateCallback(this));
        pjAcc.createAccount(this.record, deviceToken);
        this.nativeAccount = pjAcc;
    }

    public final PjAccount requireNativeAccount() {
        PjAccount pjAccount = this.nativeAccount;
        if (pjAccount != null) {
            return pjAccount;
        }
        throw new IllegalStateException("pjAcc is not created yet.");
    }

    public final boolean hasNativeAccount() {
        return this.nativeAccount != null;
    }

    public final void shutdown() {
        PjAccount pjAccount = this.nativeAccount;
        if (pjAccount != null) {
            pjAccount.shutdownAccount();
        }
    }

    /**
     * Re-registers only when the native account exists, reports isRenew and is not being deleted;
     * otherwise it does nothing. The declared exceptions pass straight through to the caller.
     */
    public final void refreshRegistration() throws AccountBusyException, DnsException, HostNotFoundException, PermissionException {
        PjAccount acc = this.nativeAccount;
        if (acc != null && acc.isRenew() && !acc.isDeleting()) {
            acc.setRegistration(true);
        }
    }

    public final String getUri() {
        return this.record.uriString();
    }

    /** The registrar accepted the last registration (2xx). */
    public final boolean isRegistered() {
        PjAccount pjAccount = this.nativeAccount;
        // Integer division keeps only the class of the code: 200 / 100 is 2 (registered), 401 /
        // 100 is 4 (not). Without a native account the result is false.
        return pjAccount != null && pjAccount.regCode / 100 == 2;
    }

    public final String getRegUri() {
        return this.record.regUri();
    }

    public final void notifyInvite(String uri, int callId, String matchedDid) {
        // The call id is boxed to fit the handler's Object parameters.
        this.inviteHandler.invoke(this, uri, Integer.valueOf(callId), matchedDid);
    }

    public final void notifyRegState(PjAccount acc) {
        // The PjAccount argument is not forwarded; the handler receives this wrapper instead.
        this.regStateHandler.invoke(this);
    }

    public final boolean hasChanged(AccountRecord record) {
        Intrinsics.checkNotNullParameter(record, "record");
        AccountRecord accountRecord = this.record;
        String accName = accountRecord.getAccountName();
        String accountName = record.getAccountName();
        // True when any of these nine fields differs; other record fields are not compared.
        // Transport, active, dnd and useCallerId compare with !=, and the rest use null-safe
        // equals, so two nulls count as equal.
        return !Intrinsics.areEqual(accName, accountName) || !Intrinsics.areEqual(accountRecord.getNumber(), record.getNumber()) || !Intrinsics.areEqual(accountRecord.getPassword(), record.getPassword()) || !Intrinsics.areEqual(accountRecord.getStun(), record.getStun()) || accountRecord.getTransport() != record.getTransport() || !Intrinsics.areEqual(accountRecord.getImage(), record.getImage()) || accountRecord.getActive() != record.getActive() || accountRecord.getDnd() != record.getDnd() || accountRecord.getUseCallerId() != record.getUseCallerId();
    }

    public final boolean setDndActive(boolean isDndActive) {
        return this.record.dndActive(isDndActive);
    }

    /**
     * Function-reference adapter handed to PjAccount. The untyped invoke unboxes the call id from
     * a Number, then the typed invoke rejects a null uri or DID and forwards to notifyInvite on
     * the bound wrapper, yielding Unit.
     */
    public static final class InviteCallback extends FunctionReferenceImpl implements Function3 {
        public InviteCallback(Object receiver) {
            super(3, receiver, SipAccount.class, "internalOnInvite", "internalOnInvite(Ljava/lang/String;ILjava/lang/String;)V", 0);
        }

        @Override
        public Object invoke(Object uri, Object callId, Object matchedDid) {
            invoke((String) uri, ((Number) callId).intValue(), (String) matchedDid);
            return Unit.INSTANCE;
        }

        public final void invoke(String uri, int callId, String matchedDid) {
            Intrinsics.checkNotNullParameter(uri, "p0");
            Intrinsics.checkNotNullParameter(matchedDid, "p2");
            ((SipAccount) this.receiver).notifyInvite(uri, callId, matchedDid);
        }
    }

    /**
     * Same adapter pattern for registration events: casts to PjAccount, rejects null and calls
     * notifyRegState on the bound wrapper.
     */
    public static final class RegStateCallback extends FunctionReferenceImpl implements Function1 {
        public RegStateCallback(Object receiver) {
            super(1, receiver, SipAccount.class, "internalOnRegState", "internalOnRegState(Lcom/gartador/sip/core/phone/pjsip/PjAccount;)V", 0);
        }

        @Override
        public Object invoke(Object account) {
            invoke((PjAccount) account);
            return Unit.INSTANCE;
        }

        public final void invoke(PjAccount account) {
            Intrinsics.checkNotNullParameter(account, "p0");
            ((SipAccount) this.receiver).notifyRegState(account);
        }
    }
}
