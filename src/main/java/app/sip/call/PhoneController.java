/*
 * Runs SIP calling: it owns the PjApp engine, the account list and the live calls keyed by uuid,
 * and turns app requests into work on a single task thread. Most public methods check their
 * arguments and queue a static helper through postTask; the helpers do the work, answer through
 * callbacks, and send observer and call-ref updates to the main looper. startPjSip has to run
 * first: until initPjApp sets pjSipInitialized, native accounts are not created, INVITEs attach no
 * native call and network changes are ignored. Accounts report INVITEs and registration changes
 * through InviteHandler and RegStateHandler, and calls report state, media, mute and hold changes
 * through the CallListener methods.
 */
package app.sip.call;

import kotlin.Unit;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

import analytics.Repository;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import app.bluetooth.CallBridge;
import app.bluetooth.GsmUtil;
import app.bluetooth.PreferenceStore;
import app.bluetooth.Validators;
import app.common.AccountLookup;
import app.push.CallPushMessage;
import app.push.PushTokenManager;
import app.sip.PjApp;

import logging.AppLog;

import com.gartador.pjsip.GartadorPjsip;
import com.gartador.sip.ZApp;
import com.gartador.sip.data.profile.AccountRecord;

import settings.SettingsGateway;

import network.Connectivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import app.errors.AccountBusyException;
import app.errors.DnsException;
import app.errors.HostNotFoundException;
import app.errors.PermissionException;

import model.CallDuration;
import model.RegistrationStatus;

public final class PhoneController implements CallListener {
    public static final int maxCalls = 8;
    /**
     * Created in initPjApp from the shared preferences and the started PjApp; the codec tasks
     * throw until then.
     */
    public CodecPrefs codecManager;
    public Connectivity connectivity;
    public Repository callAnalyticsController;
    public CallBridge dndUtil;
    public String deviceToken;
    public GsmUtil gsmUtil;
    /**
     * Wall-clock millis of the last handled network change. It starts at 0, so the first change
     * after startup is never postponed by throttleNetworkChange.
     */
    public long lastNetworkChangeTime;
    /**
     * Both handlers run on the main looper. mainHandler carries postToMain work such as ready
     * notices and callRefs updates, while delayHandler carries only connectAccount's one-second
     * retries, so shutdownNow can drop those retries without touching other main-thread work.
     */
    public final Handler mainHandler;
    public final Handler delayHandler;
    /**
     * Assigned in initPjApp. Methods that reach it earlier throw
     * UninitializedPropertyAccessException, except bridgeConference, which checks it for null
     * instead.
     */
    public PjApp pjApp;
    /**
     * Set true near the end of initPjApp and false by shutdownNow. It gates native account
     * creation, native call attachment, network-change handling and areCallsLive.
     */
    public boolean pjSipInitialized;
    public SettingsGateway settings;
    /**
     * The task thread fed by postTask and postDelayed, created by startTaskHandler from the
     * constructor.
     */
    public PjsipThread taskHandler;
    public PushTokenManager tokenManager;
    public static final Companion Companion = new Companion(null);
    /**
     * Observers added and removed on the task thread; being a set, a second add of the same
     * observer changes nothing. They hear onReady on the main thread and call, account and
     * registration news on the task thread.
     */
    public final Set<CallListener2> observers = new LinkedHashSet();
    /**
     * Rebuilt by applyAccounts and emptied by shutdownNow; lookups by URI scan it in order and
     * keep the last match.
     */
    public final LinkedList<SipAccount> accounts = new LinkedList<>();
    /**
     * Entries are added when a call is created and leave only on READY_TO_BE_FREE or in
     * shutdownNow.
     */
    public final ConcurrentHashMap<String, SipCall> calls = new ConcurrentHashMap<>();
    /**
     * Latest PhoneCallRef per call id, written only by tasks posted to mainHandler, in the order
     * the state changes arrive.
     */
    public final Map<String, PhoneCallRef> callRefs = new LinkedHashMap();
    /**
     * Held in a field so refreshCalls can repost the same function object every second.
     */
    public final Function0 refreshCallsTask = () -> refreshCallsNow(this);
    /**
     * Kept as one Runnable instance so throttleNetworkChange can cancel a pending run before it
     * schedules a new one.
     */
    public final Runnable networkChangeTask = () -> handleNetworkChange(this);

    /**
     * Dependencies are injected first, then the task thread starts, so postTask works once
     * construction ends; PjSIP itself still waits for startPjSip.
     */
    public PhoneController() {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.delayHandler = new Handler(Looper.getMainLooper());
        this.deviceToken = "";
        ZApp.Companion.getAppComponent().inject(this);
        startTaskHandler();
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }
    }

    /**
     * Like the other injected-field getters, this throws UninitializedPropertyAccessException
     * while the field is still null.
     */
    public final GsmUtil getGsmUtil() {
        GsmUtil gsmUtil = this.gsmUtil;
        if (gsmUtil != null) {
            return gsmUtil;
        }
        Intrinsics.throwUninitializedPropertyAccessException("gsmUtil");
        return null;
    }

    public final Connectivity getConnectivity() {
        Connectivity connectivity = this.connectivity;
        if (connectivity != null) {
            return connectivity;
        }
        Intrinsics.throwUninitializedPropertyAccessException("connectivity");
        return null;
    }

    public final Repository getCallAnalytics() {
        Repository repository = this.callAnalyticsController;
        if (repository != null) {
            return repository;
        }
        Intrinsics.throwUninitializedPropertyAccessException("callAnalyticsController");
        return null;
    }

    public final SettingsGateway getSettings() {
        SettingsGateway settingsGateway = this.settings;
        if (settingsGateway != null) {
            return settingsGateway;
        }
        Intrinsics.throwUninitializedPropertyAccessException("settings");
        return null;
    }

    public final CallBridge getDndUtil() {
        CallBridge callBridge = this.dndUtil;
        if (callBridge != null) {
            return callBridge;
        }
        Intrinsics.throwUninitializedPropertyAccessException("dndUtil");
        return null;
    }

    public final PushTokenManager getTokenManager() {
        PushTokenManager pushTokenManager = this.tokenManager;
        if (pushTokenManager != null) {
            return pushTokenManager;
        }
        Intrinsics.throwUninitializedPropertyAccessException("tokenManager");
        return null;
    }

    /**
     * Throws IllegalStateException, not the uninitialized-property error, when used before
     * startTaskHandler has assigned the thread.
     */
    public final PjsipThread getTaskHandler() {
        PjsipThread pjsipThread = this.taskHandler;
        if (pjsipThread == null) {
            throw new IllegalStateException("taskHandler is not initialized");
        }
        return pjsipThread;
    }

    /**
     * The handler is created after the thread starts, and the field is assigned only after both
     * steps.
     */
    public final void startTaskHandler() {
        PjsipThread pjsipThread = new PjsipThread();
        pjsipThread.start();
        pjsipThread.createHandler();
        this.taskHandler = pjsipThread;
    }

    /**
     * A no-op until initialization is done. It shuts PjApp down but leaves clearing
     * pjSipInitialized to shutdownNow.
     */
    public final void deinitPjApp() {
        if (this.pjSipInitialized) {
            AppLog.INSTANCE.i("PhoneApp::deinit()");
            PjApp pjApp = this.pjApp;
            if (pjApp == null) {
                Intrinsics.throwUninitializedPropertyAccessException("pjApp");
                pjApp = null;
            }
            pjApp.shutdown();
        }
    }

    /**
     * When PjSIP was never initialized this returns without queuing anything, so accounts and
     * calls are not cleared in that case.
     */
    public final void stop() {
        AppLog.INSTANCE.i("PhoneApp::stop()");
        if (!this.pjSipInitialized) {
            return;
        }
        postTask(() -> shutdownNow(this));
    }

    /**
     * Queues restartAllAccounts, which in turn queues one connectAccount per account, so each
     * re-registration runs behind the tasks already waiting.
     */
    public final void restartAccounts() {
        postTask(() -> restartAllAccounts(this));
    }

    public final void restartAccountAsync(SipAccount sipAccount) {
        postTask(() -> connectAccount(sipAccount, this));
    }

    /**
     * The timing check itself is queued, so it runs on the task thread next to the handling it
     * controls.
     */
    public final void throttleNetworkCheck() {
        postTask(() -> throttleNetworkChange(this));
    }

    /**
     * Most public operations pass through here, so their work runs one task at a time in queue
     * order.
     */
    public final void postTask(Function0 t) {
        getTaskHandler().postLambda(t);
    }

    public final void postDelayed(long j, Function0 t) {
        getTaskHandler().postLambdaDelayed(t, j);
    }

    // Default-argument bridge of postDelayed: bit 0 of the mask selects the 200 ms default delay.
    public static void postDelayed$default(PhoneController phoneController, long j, Function0 action, int i, Object obj) {
        if ((i & 1) != 0) {
            j = 200;
        }
        phoneController.postDelayed(j, action);
    }

    /**
     * The lambda is wrapped by runTask so it can run as a Runnable on the main looper.
     */
    public final void postToMain(Function0 t) {
        this.mainHandler.post(() -> runTask(t));
    }

    /**
     * Hands the same current time to every call's checkTimeouts; refreshCalls calls this once per
     * tick.
     */
    public final void setCallTimestamp(long time) {
        for (SipCall sipCall : this.calls.values()) {
            sipCall.checkTimeouts(time);
        }
    }

    public static final void runTask(Function0 action) {
        action.invoke();
    }

    public final SipCall findCall(String uuid) {
        return this.calls.get(uuid);
    }

    /** Calls added to another call's conference: added call uuid to the uuid of the call it joins. */
    public final Map<String, String> conferencePeers = new ConcurrentHashMap<>();

    /**
     * Dials number from the account of the call callId and joins the two calls once both carry
     * audio: each then hears the other as well as the user. An unknown call or account dials
     * nothing.
     */
    public final void addToConference(final String callId, final String number) {
        Intrinsics.checkNotNullParameter(callId, "callId");
        Intrinsics.checkNotNullParameter(number, "number");
        postTask(() -> addToConferenceNow(this, callId, number));
    }

    /**
     * Unlike startOutgoingCall, this neither waits for other calls to end nor disables the
     * existing call. The new call is stored and linked in conferencePeers before dialing, so
     * bridgeConference can find its partner once media comes up.
     */
    public static final Unit addToConferenceNow(PhoneController phoneController, String callId, String number) {
        SipCall call = phoneController.findCall(callId);
        // The account is the one carrying the existing call, found by matching its accountId
        // against account URIs.
        SipAccount account = call != null ? phoneController.findAccountById(call.accountId) : null;
        if (account == null || !account.hasNativeAccount()) {
            AppLog.INSTANCE.i("addToConference: no call or account for " + callId);
            return Unit.INSTANCE;
        }
        // Conference legs are dialed with an empty calledDid.
        SipCall added = SipCall.FACTORY.createOutgoing(phoneController.getConnectivity(), account, account.record.makeToUri(number), "", phoneController);
        phoneController.calls.put(added.getUuid(), added);
        phoneController.conferencePeers.put(added.getUuid(), callId);
        added.placeCall(account);
        return Unit.INSTANCE;
    }

    /** Joins call with its conference partner when both calls carry audio. */
    public final void bridgeConference(SipCall call) {
        String peerId = this.conferencePeers.get(call.getUuid());
        SipCall peer = peerId != null ? findCall(peerId) : null;
        if (peer == null) {
            for (Map.Entry<String, String> entry : this.conferencePeers.entrySet()) {
                if (entry.getValue().equals(call.getUuid())) {
                    peer = findCall(entry.getKey());
                }
            }
        }
        // Nothing is bridged until both calls have a native call and PjApp exists. Because
        // relayCall runs this on every media change, the second call to get media triggers the
        // bridge.
        if (peer != null && call.pjCall != null && peer.pjCall != null && this.pjApp != null) {
            this.pjApp.bridgeCalls(call.requirePjCall(), peer.requirePjCall());
        }
    }

    /**
     * Recreates each account's native account with the current deviceToken. It does nothing before
     * initialization, and onPjInitialized runs it again once PjSIP is up.
     */
    public final void updateAccountsToken() {
        Iterator<SipAccount> it = this.accounts.iterator();
        Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
        while (it.hasNext()) {
            SipAccount next = it.next();
            Intrinsics.checkNotNullExpressionValue(next, "next(...)");
            SipAccount sipAccount = next;
            if (this.pjSipInitialized) {
                sipAccount.createNativeAccount(this.deviceToken);
            }
        }
    }

    /**
     * Returns null when nothing matches. When several calls match, the last one visited wins, and
     * ConcurrentHashMap defines no visiting order.
     */
    public final SipCall findCallByPushSign(String pushSign) {
        Collection<SipCall> values = this.calls.values();
        Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
        SipCall found = null;
        for (SipCall sipCall : values) {
            if (sipCall.matchesPushSign(pushSign)) {
                found = sipCall;
            }
        }
        return found;
    }

    /**
     * A self-repeating tick: each run checks call timeouts, then queues the next run one second
     * later on the task thread. initPjApp starts it.
     */
    public final void refreshCalls() {
        setCallTimestamp(System.currentTimeMillis());
        postDelayed(1000L, this.refreshCallsTask);
    }

    public static final Unit refreshCallsNow(PhoneController phoneController) {
        phoneController.refreshCalls();
        return Unit.INSTANCE;
    }

    /**
     * Null for a call never reported, or one already freed by READY_TO_BE_FREE.
     */
    public final PhoneCallRef findCallRef(String callId) {
        Intrinsics.checkNotNullParameter(callId, "callId");
        return this.callRefs.get(callId);
    }

    public final void transferCall(final String callId, final String number, final boolean isLocalTransfer) {
        Intrinsics.checkNotNullParameter(callId, "callId");
        Intrinsics.checkNotNullParameter(number, "number");
        postTask(() -> {
            return transferCallNow(this, callId, number, isLocalTransfer);
        });
    }

    public final void rejectCallAsync(final String str) {
        Intrinsics.checkNotNullParameter(str, "callId");
        postTask(() -> {
            return rejectCall(this, str);
        });
    }

    public final void answerCallAsync(final String str) {
        Intrinsics.checkNotNullParameter(str, "callId");
        postTask(() -> {
            return answerCall(this, str);
        });
    }

    public final void declineCallAsync(final String str) {
        Intrinsics.checkNotNullParameter(str, "callId");
        postTask(() -> {
            return declineCall(this, str);
        });
    }

    public final void sendDigitsAsync(final String str, final String str2) {
        Intrinsics.checkNotNullParameter(str, "callId");
        Intrinsics.checkNotNullParameter(str2, "digits");
        postTask(() -> {
            return sendDigits(this, str, str2);
        });
    }

    /**
     * Acts on the call chosen by findActiveCall; with no enabled call, nothing happens.
     */
    public final void advanceActiveCall() {
        postTask(() -> {
            return advanceActiveCallNow(this);
        });
    }

    public final void hangupCall(final String s) {
        Intrinsics.checkNotNullParameter(s, "callId");
        postTask(() -> {
            return releaseCall(this, s);
        });
    }

    /**
     * Queues a no-op that completes only after every task queued before it.
     */
    public final void emptyTask() {
        postTask(() -> {
            return emptyAction();
        });
    }

    /**
     * accountId is matched against account URIs by findAccountById.
     */
    public final void callFrom(final String uri, final String accountId, final String calledDid) {
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(accountId, "accountId");
        Intrinsics.checkNotNullParameter(calledDid, "calledDid");
        postTask(() -> {
            return callFromAccount(this, accountId, uri, calledDid);
        });
    }

    /**
     * The account list changes only when the queued applyAccounts runs, after whatever is already
     * queued; nothing is replaced during this call.
     */
    public final void setAccounts(final List<? extends AccountRecord> list) {
        Intrinsics.checkNotNullParameter(list, "accountRecords");
        postTask(() -> {
            return applyAccounts(this, list);
        });
    }

    public final void routePush(final CallPushMessage callPushMessage, final List<? extends AccountRecord> list) {
        Intrinsics.checkNotNullParameter(callPushMessage, "push");
        Intrinsics.checkNotNullParameter(list, "accounts");
        postTask(() -> {
            return routePushToAccount(this, list, callPushMessage);
        });
    }

    public final void checkCallLive(final String str, final Function1 function1) {
        Intrinsics.checkNotNullParameter(str, "callId");
        Intrinsics.checkNotNullParameter(function1, "l");
        postTask(() -> {
            return isCallLive(this, str, function1);
        });
    }

    public final void queryMuteState(final String str, final Function1 function1) {
        Intrinsics.checkNotNullParameter(str, "callId");
        Intrinsics.checkNotNullParameter(function1, "lambda");
        postTask(() -> {
            return isCallMuted(this, str, function1);
        });
    }

    public final void queryCallEstablished(final String str, final Function1 function1) {
        Intrinsics.checkNotNullParameter(str, "callId");
        Intrinsics.checkNotNullParameter(function1, "lambda");
        postTask(() -> {
            return isCallEstablished(this, str, function1);
        });
    }

    public final void queryDtmfDigits(final String str, final Function1 function1) {
        Intrinsics.checkNotNullParameter(str, "callId");
        Intrinsics.checkNotNullParameter(function1, "lambda");
        postTask(() -> {
            return deliverDtmfDigits(function1, this, str);
        });
    }

    /**
     * The callback receives an empty string when the call is unknown or has no DTMF digits, never
     * null.
     */
    public static final Unit deliverDtmfDigits(Function1 function1, PhoneController phoneController, String str) {
        SipCall sipCallFindCall = phoneController.findCall(str);
        String dtmfDigits;
        if (sipCallFindCall == null || (dtmfDigits = sipCallFindCall.getDtmfDigits()) == null) {
            dtmfDigits = "";
        }
        function1.invoke(dtmfDigits);
        return Unit.INSTANCE;
    }

    public final void getAccountUri(final String str, final Function1 function1) {
        Intrinsics.checkNotNullParameter(str, "accUri");
        Intrinsics.checkNotNullParameter(function1, "lambda");
        postTask(() -> {
            return getAccountInfo(function1, str, this);
        });
    }

    public final void listCalls(final Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "lambda");
        postTask(() -> {
            return listCallsSnapshot(function1, this);
        });
    }

    /**
     * Copies each uuid and duration into a new list sized to the map, so the callback gets its own
     * list rather than a view of calls.
     */
    public static final Unit listCallsSnapshot(Function1 function1, PhoneController phoneController) {
        Map<String, SipCall> callMap = phoneController.calls;
        Collection<CallDuration> snapshot = new ArrayList<>(callMap.size());
        for (Map.Entry<String, SipCall> entry : callMap.entrySet()) {
            snapshot.add(new CallDuration(entry.getKey(), entry.getValue().getDurationSeconds()));
        }
        function1.invoke(snapshot);
        return Unit.INSTANCE;
    }

    public final void setCallAccount(final String str, final String str2) {
        Intrinsics.checkNotNullParameter(str, "callId");
        Intrinsics.checkNotNullParameter(str2, "number");
        postTask(() -> {
            return setCallRingtone(this, str, str2);
        });
    }

    /**
     * Answers false at once on the calling thread when the task thread or PjSIP is not up;
     * otherwise the answer comes later from the task thread.
     */
    public final void areCallsLive(Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "l");
        if (this.taskHandler == null || !this.pjSipInitialized) {
            function1.invoke(false);
        } else {
            postTask(() -> {
                return areAllCallsLive(function1, this);
            });
        }
    }

    public final void addObserver(final CallListener2 observer) {
        Intrinsics.checkNotNullParameter(observer, "obs");
        postTask(() -> {
            return addObserverNow(this, observer);
        });
    }

    public final void removeObserver(final CallListener2 observer) {
        Intrinsics.checkNotNullParameter(observer, "obs");
        postTask(() -> {
            return removeObserverNow(this, observer);
        });
    }

    public final void toggleMute(final String str) {
        Intrinsics.checkNotNullParameter(str, "callId");
        postTask(() -> {
            return toggleMuteNow(this, str);
        });
    }

    /**
     * The same int is passed to every call's setHoldState.
     */
    public final void setCallsLevel(final int level) {
        postTask(() -> {
            return applyLevelToCalls(this, level);
        });
    }

    public final void toggleHold(String s) {
        Intrinsics.checkNotNullParameter(s, "callId");
        postTask(() -> {
            return toggleHoldNow(this, s);
        });
    }

    public final void setCodecs(final ArrayList codecs) {
        Intrinsics.checkNotNullParameter(codecs, "codecs");
        postTask(() -> {
            return applyCodecs(this, codecs);
        });
    }

    public final void getCodecs(final Function1 function1) {
        Intrinsics.checkNotNullParameter(function1, "lambda");
        postTask(() -> {
            return handleCodecs(this, function1);
        });
    }

    /**
     * Must come before anything that needs PjApp or codecManager; the setup itself happens later,
     * in the queued initPjApp.
     */
    public final void startPjSip(final String appName, final String appVersion, final SharedPreferences prefs, final String stunProxy) {
        Intrinsics.checkNotNullParameter(appName, "appName");
        Intrinsics.checkNotNullParameter(appVersion, "appVersion");
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        Intrinsics.checkNotNullParameter(stunProxy, "stun");
        postTask(() -> {
            return initPjApp(this, appName, appVersion, stunProxy, prefs);
        });
    }

    public static final Unit initPjApp(PhoneController phoneController, String str, String str2, String str3, SharedPreferences sharedPreferences) {
        phoneController.pjApp = new PjApp();
        // The third argument is true only when the token manager reports isHmsAvailable and not
        // isGmsAvailable.
        phoneController.pjApp.init(str, str2, phoneController.getTokenManager().isHmsAvailable() && !phoneController.getTokenManager().isGmsAvailable(), str3);
        PjApp pjApp2 = phoneController.pjApp;
        if (pjApp2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pjApp");
            pjApp2 = null;
        }
        pjApp2.start();
        CodecPrefs.Companion companion = CodecPrefs.Companion;
        PjApp pjApp3 = phoneController.pjApp;
        if (pjApp3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pjApp");
            pjApp3 = null;
        }
        // CodecPrefs is built on the started PjApp, and DNS is set before the codecs are
        // refreshed.
        phoneController.codecManager = new CodecPrefs(sharedPreferences, pjApp3);
        phoneController.applyDns();
        CodecPrefs codecPrefs = phoneController.codecManager;
        if (codecPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("codecManager");
            codecPrefs = null;
        }
        codecPrefs.refreshCodecs();
        // The flag is set before onPjInitialized is queued because updateAccountsToken does
        // nothing while it is false. The queued task runs after this one, once setup is complete.
        phoneController.pjSipInitialized = true;
        phoneController.postTask(() -> {
            return onPjInitialized(phoneController);
        });
        // Observers hear onReady on the main thread, not the task thread.
        phoneController.postToMain(() -> {
            return notifyObserversReady(phoneController);
        });
        // Starts the one-second timeout loop.
        phoneController.refreshCalls();
        return Unit.INSTANCE;
    }

    public static final Unit onPjInitialized(PhoneController phoneController) {
        phoneController.updateAccountsToken();
        return Unit.INSTANCE;
    }

    public static final Unit notifyObserversReady(PhoneController phoneController) {
        Iterator<CallListener2> it = phoneController.observers.iterator();
        while (it.hasNext()) {
            it.next().onReady();
        }
        return Unit.INSTANCE;
    }

    /**
     * Moves the work onto the task thread, where relayCall sets up media and then tries a
     * conference bridge.
     */
    @Override
    public void onMediaStateChanged(final SipCall call) {
        Intrinsics.checkNotNullParameter(call, "call");
        postTask(() -> {
            return relayCall(this, call);
        });
    }

    public static final Unit relayCall(PhoneController phoneController, SipCall sipCall) {
        PjApp pjApp = phoneController.pjApp;
        if (pjApp == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pjApp");
            pjApp = null;
        }
        // Media for this call is set with the settings' media level before any conference bridge
        // is tried.
        pjApp.onCallMediaState(sipCall.requirePjCall(), phoneController.getSettings().getMediaLevel());
        phoneController.bridgeConference(sipCall);
        return Unit.INSTANCE;
    }

    /**
     * Unlike onMediaStateChanged, this calls pjApp directly on the caller's thread. onHoldChanged does
     * the same.
     */
    @Override
    public void onMuteChanged(SipCall sipCall, boolean z) {
        Intrinsics.checkNotNullParameter(sipCall, "call");
        PjApp pjApp = this.pjApp;
        if (pjApp == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pjApp");
            pjApp = null;
        }
        pjApp.setMute(sipCall.requirePjCall(), z);
    }

    /**
     * Passes the hold flag to PjApp.stopPlayback for this call's native call, on the caller's
     * thread.
     */
    @Override
    public void onHoldChanged(SipCall sipCall, boolean z) {
        Intrinsics.checkNotNullParameter(sipCall, "call");
        PjApp pjApp = this.pjApp;
        if (pjApp == null) {
            Intrinsics.throwUninitializedPropertyAccessException("pjApp");
            pjApp = null;
        }
        pjApp.stopPlayback(sipCall.requirePjCall(), z);
    }

    /**
     * The headset key: the active call moves on (a ringing call is answered, a call in progress
     * ends).
     */
    public final void handleMediaButton() {
        advanceActiveCall();
    }

    /**
     * Answers with the call's microphone mute state; false when the call is unknown. The mute
     * button toggles it through message 10010.
     */
    public final void queryCallMuted(final String str, final Function1 function1) {
        Intrinsics.checkNotNullParameter(str, "callId");
        Intrinsics.checkNotNullParameter(function1, "lambda");
        postTask(() -> {
            SipCall sipCallFindCall = findCall(str);
            function1.invoke(Boolean.valueOf(sipCallFindCall != null && sipCallFindCall.isMuted()));
            return Unit.INSTANCE;
        });
    }

    /**
     * Only stores the token. Native accounts pick it up the next time updateAccountsToken runs,
     * after initialization or an account change.
     */
    public final void setDeviceToken(final String deviceToken) {
        Intrinsics.checkNotNullParameter(deviceToken, "deviceToken");
        this.deviceToken = deviceToken;
    }

    public final void onPush(final CallPushMessage push) {
        Intrinsics.checkNotNullParameter(push, "push");
        postTask(() -> {
            return handlePushForCall(this, push);
        });
    }

    /**
     * With custom DNS on, the device's DNS servers come first and one fixed address is appended
     * last, so two device servers give a three-entry list. With it off, an empty list is passed.
     */
    public final void applyDns() {
        if (getSettings().isCustomDnsEnabled()) {
            GartadorPjsip.setDns((String[]) ArraysKt.plus(getConnectivity().getDnsServers().toArray(new String[0]), new String[]{"8.8.8.8"}));
        } else {
            GartadorPjsip.setDns(new String[0]);
        }
    }

    public final void startOutgoingCall(String str, SipAccount sipAccount, String str2) {
        Collection<SipCall> values = this.calls.values();
        Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
        Iterable iterable = values;
        // An outgoing call is only placed when every existing call has terminated.
        if (!(values instanceof Collection) || !values.isEmpty()) {
            Iterator iterator = iterable.iterator();
            while (iterator.hasNext()) {
                if (!((SipCall) iterator.next()).isTerminated()) {
                    return;
                }
            }
        }
        // Only terminated calls remain here. They are disabled so findActiveCall and the live
        // checks pick the new call.
        Collection<SipCall> values2 = this.calls.values();
        Intrinsics.checkNotNullExpressionValue(values2, "<get-values>(...)");
        Iterator<SipCall> it = values2.iterator();
        while (it.hasNext()) {
            it.next().setEnabled(false);
        }
        // Stored before placeCall, so the call can be found by uuid as soon as dialing starts.
        SipCall createOutgoing = SipCall.FACTORY.createOutgoing(getConnectivity(), sipAccount, str, str2, this);
        this.calls.put(createOutgoing.getUuid(), createOutgoing);
        createOutgoing.placeCall(sipAccount);
    }

    public final SipCall getOrCreateCall(SipAccount sipAccount, String from, String pushSign, int nativeCallId, String calledDid) {
        // An INVITE with no push sign had no push before it: it never reuses an earlier call.
        SipCall sipCallFindCallByNumber = pushSign.isEmpty() ? null : findCallByPushSign(pushSign);
        if (sipCallFindCallByNumber == null) {
            sipCallFindCallByNumber = createCall(sipAccount, from, pushSign);
        }
        // Before initialization the call exists only in the map, with no native call attached.
        if (this.pjSipInitialized) {
            sipCallFindCallByNumber.attachNativeCall(sipAccount, nativeCallId, calledDid);
        }
        return sipCallFindCallByNumber;
    }

    public final SipCall createCall(SipAccount sipAccount, String str, String str2) {
        SipCall sipCallCreate = SipCall.FACTORY.createIncoming(getConnectivity(), sipAccount, str, str2, this);
        this.calls.put(sipCallCreate.getUuid(), sipCallCreate);
        return sipCallCreate;
    }

    /**
     * True when the counts differ, when an account has no record with the same regUri, or when
     * hasChanged reports that its record differs; the first record with a matching regUri is used.
     * Example: accounts A,B against records A',C gives true, because B finds no match. Equal
     * counts with matching, unchanged records gives false, so applyAccounts only re-registers.
     */
    public final boolean accountsChanged(LinkedList<SipAccount> linkedList, List<? extends AccountRecord> list) {
        if (linkedList.size() != list.size()) {
            return true;
        }
        Iterator<SipAccount> it = linkedList.iterator();
        Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
        while (it.hasNext()) {
            SipAccount next = it.next();
            Intrinsics.checkNotNullExpressionValue(next, "next(...)");
            SipAccount sipAccount = next;
            Iterator<? extends AccountRecord> it2 = list.iterator();
            AccountRecord cfg;
            while (true) {
                if (!it2.hasNext()) {
                    cfg = null;
                    break;
                }
                cfg = it2.next();
                if (Intrinsics.areEqual(cfg.regUri(), sipAccount.getRegUri())) {
                    break;
                }
            }
            if (cfg == null) {
                return true;
            }
            if (sipAccount.hasChanged(cfg)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches on getUri; the last account with that URI wins, and null means none matched.
     */
    public final SipAccount findAccountById(String str) {
        Iterator<SipAccount> it = this.accounts.iterator();
        Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
        SipAccount next = null;
        while (it.hasNext()) {
            SipAccount next2 = it.next();
            Intrinsics.checkNotNullExpressionValue(next2, "next(...)");
            if (Intrinsics.areEqual(next2.getUri(), str)) {
                next = next2;
            }
        }
        return next;
    }

    @Override
    public void onStateChanged(SipCall c, PhoneCallRef ref) {
        Intrinsics.checkNotNullParameter(c, "call");
        Intrinsics.checkNotNullParameter(ref, "callRef");
        postTask(() -> {
            return onCallStateChanged(ref, this, c);
        });
    }

    public static final Unit onCallStateChanged(PhoneCallRef phoneCallRef, PhoneController phoneController, SipCall sipCall) {
        AppLog.INSTANCE.i("PhoneApp::onNewState " + phoneCallRef.getCallId() + " " + phoneCallRef.getAccountUri() + " " + phoneCallRef.getState() + " " + phoneCallRef.isActive());
        // callRefs is updated on the main thread, while observers are told below on the task
        // thread.
        phoneController.postToMain(() -> {
            return registerCallRef(phoneController, phoneCallRef);
        });
        Iterator<CallListener2> it = phoneController.observers.iterator();
        while (it.hasNext()) {
            it.next().onCallStateChanged(phoneCallRef);
        }
        switch (phoneCallRef.getState()) {
            case CONFIRMED:
                // Analytics gets the account id parsed from the call's account URI, together with
                // its push sign.
                phoneController.getCallAnalytics().onCallConfirmed(AccountLookup.parse(phoneCallRef.getAccountUri()).getId(), phoneCallRef.getPushSign());
                PjApp pjApp = phoneController.pjApp;
                if (pjApp == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pjApp");
                    pjApp = null;
                }
                pjApp.stopBridge();
                break;
            case EARLY:
                // The bridge starts during early media only for a call that is outgoing on both
                // checks and not held locally.
                if (!sipCall.isLocalHeld() && !sipCall.isPjCallIncoming() && !sipCall.isIncoming()) {
                    PjApp pjApp2 = phoneController.pjApp;
                    if (pjApp2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pjApp");
                        pjApp2 = null;
                    }
                    pjApp2.startBridge();
                    break;
                }
                break;
            case READY_TO_DELETE_NATIVE:
                // Mask 1 makes postDelayed$default replace the 0 passed here with its 200 ms
                // default, so the native call is deleted 200 ms later on the task thread.
                postDelayed$default(phoneController, 0L, () -> {
                    return destroyCall(sipCall);
                }, 1, null);
                break;
            case READY_TO_BE_FREE:
                // The call leaves calls here on the task thread, and its ref is dropped on the
                // main thread. mainHandler runs posts in order, so the removal comes after the put
                // queued at the top of this method.
                phoneController.calls.remove(sipCall.getUuid());
                phoneController.postToMain(() -> {
                    return unregisterCallRef(phoneController, phoneCallRef);
                });
                break;
            case DISCONNECTED:
                PjApp pjApp3 = phoneController.pjApp;
                if (pjApp3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("pjApp");
                    pjApp3 = null;
                }
                pjApp3.stopBridge();
                break;
            default:
                break;
        }
        return Unit.INSTANCE;
    }

    public static final Unit registerCallRef(PhoneController phoneController, PhoneCallRef phoneCallRef) {
        phoneController.callRefs.put(phoneCallRef.getCallId(), phoneCallRef);
        return Unit.INSTANCE;
    }

    public static final Unit unregisterCallRef(PhoneController phoneController, PhoneCallRef phoneCallRef) {
        phoneController.callRefs.remove(phoneCallRef.getCallId());
        return Unit.INSTANCE;
    }

    public static final Unit destroyCall(SipCall sipCall) {
        sipCall.deleteNativeCall();
        return Unit.INSTANCE;
    }

    public static final Unit applyLevelToCalls(PhoneController phoneController, int i) {
        Collection<SipCall> values = phoneController.calls.values();
        Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
        for (SipCall sipCall : values) {
            sipCall.setHoldState(i);
        }
        return Unit.INSTANCE;
    }

    /**
     * PjApp is shut down while pjSipInitialized is still true, because deinitPjApp does nothing
     * otherwise. Pending account retries on delayHandler are dropped before the accounts are shut
     * down and both collections are cleared.
     */
    public static final Unit shutdownNow(PhoneController phoneController) {
        phoneController.deinitPjApp();
        phoneController.pjSipInitialized = false;
        phoneController.delayHandler.removeCallbacksAndMessages(null);
        Iterator<SipAccount> it = phoneController.accounts.iterator();
        while (it.hasNext()) {
            it.next().shutdown();
        }
        phoneController.accounts.clear();
        phoneController.calls.clear();
        return Unit.INSTANCE;
    }

    /**
     * Each account gets its own queued connectAccount, so a failing registration does not stop the
     * loop over the others.
     */
    public static final Unit restartAllAccounts(PhoneController phoneController) {
        Iterator<SipAccount> it = phoneController.accounts.iterator();
        while (it.hasNext()) {
            phoneController.restartAccountAsync(it.next());
        }
        return Unit.INSTANCE;
    }

    // Changes arriving within 5 seconds of the last handled one are postponed and coalesced.
    public static final Unit throttleNetworkChange(PhoneController phoneController) {
        // Example: a change handled at 10,000 ms and another at 12,000 ms; the second is postponed
        // to about 17,000 ms. A third at 13,000 ms cancels that run and reschedules it to about
        // 18,000 ms.
        if (System.currentTimeMillis() - phoneController.lastNetworkChangeTime < 5000) {
            PjsipThread pjsipThread = phoneController.taskHandler;
            if (pjsipThread != null) {
                pjsipThread.cancelTask(phoneController.networkChangeTask);
            }
            PjsipThread pjsipThread2 = phoneController.taskHandler;
            if (pjsipThread2 != null) {
                pjsipThread2.postDelayed2(phoneController.networkChangeTask, 5000L);
            }
        } else {
            // Outside the window, the change is handled right away through runOnThread.
            PjsipThread pjsipThread3 = phoneController.taskHandler;
            if (pjsipThread3 != null) {
                pjsipThread3.runOnThread(phoneController.networkChangeTask);
            }
        }
        return Unit.INSTANCE;
    }

    /**
     * Only the native side is hung up here; the entry leaves calls once the state reaches
     * READY_TO_BE_FREE.
     */
    public static final Unit releaseCall(PhoneController phoneController, String str) {
        SipCall sipCallFindCall = phoneController.findCall(str);
        if (sipCallFindCall != null) {
            sipCallFindCall.hangupNative();
        }
        return Unit.INSTANCE;
    }

    public static final Unit rejectCall(PhoneController phoneController, String str) {
        SipCall sipCallFindCall = phoneController.findCall(str);
        if (sipCallFindCall != null) {
            sipCallFindCall.cancelNative();
        }
        // Accounts are re-registered after a reject, and likewise after an answer or decline,
        // whether or not the call was found.
        phoneController.restartAccounts();
        return Unit.INSTANCE;
    }

    public static final Unit answerCall(PhoneController phoneController, String str) {
        SipCall sipCallFindCall = phoneController.findCall(str);
        if (sipCallFindCall != null) {
            sipCallFindCall.answerOrDecline(true);
        }
        phoneController.restartAccounts();
        return Unit.INSTANCE;
    }

    public static final Unit declineCall(PhoneController phoneController, String str) {
        SipCall sipCallFindCall = phoneController.findCall(str);
        if (sipCallFindCall != null) {
            sipCallFindCall.answerOrDecline(false);
        }
        phoneController.restartAccounts();
        return Unit.INSTANCE;
    }

    public static final Unit sendDigits(PhoneController phoneController, String str, String str2) {
        SipCall sipCallFindCall = phoneController.findCall(str);
        if (sipCallFindCall != null) {
            sipCallFindCall.sendDtmf(str2);
        }
        return Unit.INSTANCE;
    }

    public static final Unit advanceActiveCallNow(PhoneController phoneController) {
        SipCall activeCall = phoneController.findActiveCall();
        if (activeCall != null) {
            activeCall.advanceState();
        }
        return Unit.INSTANCE;
    }

    /**
     * Returns the last enabled call visited, or null if none; when several are enabled,
     * ConcurrentHashMap leaves the choice undefined.
     */
    public final SipCall findActiveCall() {
        Object next = null;
        for (Object obj : this.calls.values()) {
            if (((SipCall) obj).isEnabled()) {
                next = obj;
            }
        }
        return (SipCall) next;
    }

    public static final Unit emptyAction() {
        return Unit.INSTANCE;
    }

    public static final Unit callFromAccount(PhoneController phoneController, String str, String str2, String str3) {
        SipAccount sipAccountFindAccountById = phoneController.findAccountById(str);
        if (sipAccountFindAccountById == null || !sipAccountFindAccountById.hasNativeAccount()) {
            // Logs the requested id and the URIs of all known accounts, joined with ", " and not
            // truncated, e.g. cannot find account! : [x] {u1, u2} .
            AppLog.INSTANCE.i("cannot find account! : [" + str + "] {" + CollectionsKt.joinToString(phoneController.accounts, ", ", "", "", -1, "...", account -> callFromAccount$lambda$0((SipAccount) account)) + "} ");
        } else {
            phoneController.startOutgoingCall(str2, sipAccountFindAccountById, str3);
        }
        return Unit.INSTANCE;
    }

    public static final CharSequence callFromAccount$lambda$0(SipAccount it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getUri();
    }

    /**
     * isLocalTransfer passes straight through to the call's transfer; an unknown id does nothing.
     */
    public static final Unit transferCallNow(PhoneController phoneController, String str, String str2, boolean z) {
        SipCall sipCallFindCall = phoneController.findCall(str);
        if (sipCallFindCall != null) {
            sipCallFindCall.transfer(str2, z);
        }
        return Unit.INSTANCE;
    }

    public static final Unit toggleMuteNow(PhoneController phoneController, String str) {
        SipCall sipCallFindCall = phoneController.findCall(str);
        if (sipCallFindCall != null) {
            sipCallFindCall.toggleMute();
        }
        return Unit.INSTANCE;
    }

    public static final Unit isCallMuted(PhoneController phoneController, String str, Function1 function1) {
        SipCall sipCallFindCall = phoneController.findCall(str);
        function1.invoke(Boolean.valueOf(sipCallFindCall != null ? sipCallFindCall.isMuted() : false));
        return Unit.INSTANCE;
    }

    public static final Unit isCallEstablished(PhoneController phoneController, String str, Function1 function1) {
        SipCall sipCallFindCall = phoneController.findCall(str);
        function1.invoke(Boolean.valueOf(sipCallFindCall != null ? sipCallFindCall.isNativeActive() : false));
        return Unit.INSTANCE;
    }

    /**
     * Live means known, enabled and not terminated. An unknown call answers false, as it does in
     * isCallMuted and isCallEstablished.
     */
    public static final Unit isCallLive(PhoneController phoneController, String str, Function1 function1) {
        SipCall sipCallFindCall = phoneController.findCall(str);
        function1.invoke(Boolean.valueOf(sipCallFindCall != null && sipCallFindCall.isEnabled() && !sipCallFindCall.isTerminated()));
        return Unit.INSTANCE;
    }

    /**
     * True only when there is at least one call and every call is enabled and not terminated. An
     * empty map gives false, and so does one live call plus one terminated call.
     */
    public static final Unit areAllCallsLive(Function1 function1, PhoneController phoneController) {
        boolean z = true;
        if (phoneController.calls.isEmpty()) {
            z = false;
        } else {
            Collection<SipCall> values = phoneController.calls.values();
            Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
            Iterable<SipCall> iterable = values;
            if (!(iterable instanceof Collection) || !((Collection) iterable).isEmpty()) {
                Iterator<SipCall> it = iterable.iterator();
                while (it.hasNext()) {
                    SipCall sipCall = it.next();
                    if (sipCall.isTerminated() || !sipCall.isEnabled()) {
                        z = false;
                        break;
                    }
                }
            }
        }
        function1.invoke(Boolean.valueOf(z));
        return Unit.INSTANCE;
    }

    public static final Unit toggleHoldNow(PhoneController phoneController, String str) {
        SipCall sipCallFindCall = phoneController.findCall(str);
        // The call screen's hold button: puts the call on hold, or takes it off.
        if (sipCallFindCall != null && sipCallFindCall.hasNativeCall()) {
            // The requested hold is the opposite of the current local hold; setOnHold then gets
            // isLocalHeld as read after that request. Calls without a native call are left alone.
            sipCallFindCall.requirePjCall().setHoldRequested(!sipCallFindCall.isLocalHeld());
            sipCallFindCall.setOnHold(sipCallFindCall.isLocalHeld());
        }
        return Unit.INSTANCE;
    }

    public final void onIncomingCall(SipAccount sipAccount, SipCall sipCall) {
        AppLog.INSTANCE.i("incomingCall: " + sipCall.getUuid());
        AppLog.INSTANCE.i("others: " + this.calls.values().size());
        Collection<SipCall> values = this.calls.values();
        Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
        for (SipCall sipCall2 : values) {
            AppLog.INSTANCE.i("call " + sipCall2.getUuid() + " " + sipCall2.getState() + " " + sipCall2.isEnabled());
        }
        // Holds every call except the new one.
        Iterable<SipCall> iterableValues = this.calls.values();
        Intrinsics.checkNotNullExpressionValue(iterableValues, "<get-values>(...)");
        Collection arrayList = new ArrayList();
        for (Object obj : iterableValues) {
            if (!Intrinsics.areEqual(((SipCall) obj).getUuid(), sipCall.getUuid())) {
                arrayList.add(obj);
            }
        }
        List<SipCall> list = (List) arrayList;
        // Another live call is in progress: the new one is declined.
        if (!list.isEmpty()) {
            for (SipCall sipCall3 : list) {
                if (!sipCall3.isTerminated() && sipCall3.isEnabled()) {
                    sipCall.answerOrDecline(false);
                    return;
                }
            }
        }
        // No other call is live, so all the rest are disabled, even if a check below then declines
        // the new call.
        Iterator<SipCall> it = list.iterator();
        while (it.hasNext()) {
            it.next().setEnabled(false);
        }
        // Any nonzero state from GsmUtil declines the call.
        if (getGsmUtil().getCallState() != 0) {
            sipCall.answerOrDecline(false);
            return;
        }
        // setDndActive gets whether the device is on mobile data, and a true result declines the
        // call. The device-level DND check runs only when it returned false.
        if (sipAccount.setDndActive(getConnectivity().isMobileData())) {
            sipCall.answerOrDecline(false);
        } else if (getDndUtil().isDndEnabled()) {
            sipCall.answerOrDecline(false);
        } else {
            // Only a call that passes every check is reset and resumed.
            sipCall.resetIncoming();
            sipCall.resumePending();
        }
    }

    /**
     * Busy and DNS failures are retried after one second through delayHandler, which re-queues
     * this task through restartAccountAsync, so each such failure schedules one more attempt.
     * Host-not-found and permission failures are only recorded to Crashlytics; busy failures are
     * only printed.
     */
    public static final Unit connectAccount(SipAccount sipAccount, PhoneController phoneController) {
        try {
            sipAccount.refreshRegistration();
        } catch (AccountBusyException e) {
            e.printStackTrace();
            phoneController.delayHandler.postDelayed(() -> connectAccount$lambda$4(phoneController, sipAccount), 1000L);
        } catch (DnsException e) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
            phoneController.delayHandler.postDelayed(() -> connectAccount$lambda$1(phoneController, sipAccount), 1000L);
        } catch (HostNotFoundException e) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
        } catch (PermissionException e) {
            com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
        }
        return Unit.INSTANCE;
    }

    public static final void connectAccount$lambda$1(PhoneController phoneController, SipAccount sipAccount) {
        phoneController.restartAccountAsync(sipAccount);
    }

    public static final void connectAccount$lambda$4(PhoneController phoneController, SipAccount sipAccount) {
        phoneController.restartAccountAsync(sipAccount);
    }

    public static final Unit addObserverNow(PhoneController phoneController, CallListener2 callListener2) {
        phoneController.observers.add(callListener2);
        return Unit.INSTANCE;
    }

    public static final Unit removeObserverNow(PhoneController phoneController, CallListener2 callListener2) {
        phoneController.observers.remove(callListener2);
        return Unit.INSTANCE;
    }

    /**
     * Redirects the found call to the given number; an unknown id does nothing.
     */
    public static final Unit setCallRingtone(PhoneController phoneController, String str, String str2) {
        SipCall sipCallFindCall = phoneController.findCall(str);
        if (sipCallFindCall != null) {
            sipCallFindCall.redirect(str2);
        }
        return Unit.INSTANCE;
    }

    public static final Unit getAccountInfo(Function1 function1, String str, PhoneController phoneController) {
        // Online, and the account (if the phone has it) accepted by the registrar.
        SipAccount account = phoneController.findAccountById(str);
        function1.invoke(new RegistrationStatus(str, phoneController.getConnectivity().isOnline() && (account == null || account.isRegistered())));
        return Unit.INSTANCE;
    }

    public static final Unit notifyObserversOfAccounts(PhoneController phoneController) {
        Iterator<CallListener2> it = phoneController.observers.iterator();
        while (it.hasNext()) {
            it.next().onAccountsChanged();
        }
        return Unit.INSTANCE;
    }

    /**
     * Does nothing, and does not update lastNetworkChangeTime, until PjSIP is initialized.
     */
    public static final void handleNetworkChange(PhoneController phoneController) {
        AppLog.INSTANCE.i("handleNetworkChange() pjSipInitialized: " + phoneController.pjSipInitialized);
        if (phoneController.pjSipInitialized) {
            try {
                boolean isOnline = phoneController.getConnectivity().isOnline();
                Iterator<SipAccount> it = phoneController.accounts.iterator();
                while (it.hasNext()) {
                    // Every observer gets one status per account, and each carries the online flag
                    // rather than the account's registration state.
                    RegistrationStatus registrationStatus = new RegistrationStatus(it.next().getUri(), isOnline);
                    Iterator<CallListener2> it2 = phoneController.observers.iterator();
                    while (it2.hasNext()) {
                        it2.next().onRegistrationStatus(registrationStatus);
                    }
                }
                // DNS is reapplied before PjApp handles the IP change, and only when online.
                if (isOnline) {
                    phoneController.applyDns();
                    PjApp pjApp = phoneController.pjApp;
                    if (pjApp == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("pjApp");
                        pjApp = null;
                    }
                    pjApp.handleIpChange();
                }
            } catch (Exception e) {
                com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
                AppLog.INSTANCE.d(e, "handleNetworkChange error: ");
            }
            // The time is set even when the block above failed, so throttling still applies after
            // an error.
            phoneController.lastNetworkChangeTime = System.currentTimeMillis();
        }
    }

    /**
     * Entry for INVITEs reported through InviteHandler. The string argument is the push sign, used
     * for analytics and to match a call created earlier from a push, and the caller address stays
     * empty. The call is found or created on the calling thread, while onIncomingCall runs later
     * on the task thread.
     */
    public final void placeCall(SipAccount sipAccount, String str, int i, String str2) {
        getCallAnalytics().onCallPlaced(AccountLookup.parse(sipAccount.getUri()).getId(), str);
        SipCall orCreateCall = getOrCreateCall(sipAccount, "", str, i, str2);
        postTask(() -> {
            return onLocalCallReady(this, sipAccount, orCreateCall);
        });
    }

    public static final Unit onLocalCallReady(PhoneController phoneController, SipAccount sipAccount, SipCall sipCall) {
        phoneController.onIncomingCall(sipAccount, sipCall);
        return Unit.INSTANCE;
    }

    /**
     * This runs on the task thread, where setAccounts applies the accounts at once, so the lookup
     * here sees the account list carried by this push. The push sign is used as the matching key, pushId is -1 and the
     * called DID takes the callId slot.
     */
    public static final Unit routePushToAccount(PhoneController phoneController, List list, CallPushMessage callPushMessage) {
        phoneController.setAccounts(list);
        PreferenceStore preferenceStore = Validators.preferenceStore;
        SipAccount sipAccountFindAccountById = phoneController.findAccountById(preferenceStore.findAccountIdBySip(callPushMessage.getSip()));
        // When no account matches, the push is dropped without creating a call.
        if (sipAccountFindAccountById != null) {
            phoneController.onIncomingCall(sipAccountFindAccountById, phoneController.getOrCreateCall(sipAccountFindAccountById, preferenceStore.buildCallerAddress(callPushMessage.getSip(), callPushMessage.getCallerId(), callPushMessage.getCallerName()), callPushMessage.getPushSign(), -1, callPushMessage.getCalledDid()));
        }
        return Unit.INSTANCE;
    }

    /**
     * This task and applyCodecs throw if they run before initPjApp has created codecManager.
     */
    public static final Unit handleCodecs(PhoneController phoneController, Function1 function1) {
        CodecPrefs codecPrefs = phoneController.codecManager;
        if (codecPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("codecManager");
            codecPrefs = null;
        }
        codecPrefs.callWithCodecs(function1);
        return Unit.INSTANCE;
    }

    public static final Unit applyCodecs(PhoneController phoneController, ArrayList arrayList) {
        CodecPrefs codecPrefs = phoneController.codecManager;
        if (codecPrefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("codecManager");
            codecPrefs = null;
        }
        codecPrefs.saveAndApply(arrayList);
        return Unit.INSTANCE;
    }

    /**
     * Reaches only an existing call whose push sign matches; unlike routePush, no call is created.
     */
    public static final Unit handlePushForCall(PhoneController phoneController, CallPushMessage callPushMessage) {
        SipCall sipCallFindCallByNumber = phoneController.findCallByPushSign(callPushMessage.getPushSign());
        if (sipCallFindCallByNumber != null) {
            sipCallFindCallByNumber.handlePush(callPushMessage);
        }
        return Unit.INSTANCE;
    }

    /**
     * Any difference replaces every account: the old ones are shut down, new ones are built with
     * handlers bound to this controller, and native accounts are created if PjSIP is up. With no
     * difference, the existing accounts are only re-registered.
     */
    public static final Unit applyAccounts(PhoneController phoneController, List list) {
        if (phoneController.accountsChanged(phoneController.accounts, list)) {
            Iterator<SipAccount> it = phoneController.accounts.iterator();
            Intrinsics.checkNotNullExpressionValue(it, "iterator(...)");
            while (it.hasNext()) {
                SipAccount next = it.next();
                Intrinsics.checkNotNullExpressionValue(next, "next(...)");
                next.shutdown();
            }
            phoneController.accounts.clear();
            Iterator it2 = list.iterator();
            while (it2.hasNext()) {
                SipAccount sipAccount = new SipAccount((AccountRecord) it2.next(), new InviteHandler(phoneController), new RegStateHandler(phoneController));
                phoneController.accounts.add(sipAccount);
            }
            phoneController.updateAccountsToken();
        } else {
            phoneController.restartAccounts();
        }
        return Unit.INSTANCE;
    }

    /**
     * Reached through InviteHandler; the int is the native call id that getOrCreateCall attaches
     * to the call.
     */
    public static final void handleInvite(PhoneController phoneController, SipAccount sipAccount, String str, int i, String str2) {
        phoneController.placeCall(sipAccount, str, i, str2);
    }

    /**
     * Both notices are queued on the task thread in this order, so observers get onAccountsChanged
     * before onRegistrationStatus for this account.
     */
    public static final void handleRegState(PhoneController phoneController, SipAccount sipAccount) {
        phoneController.notifyAccountObservers(sipAccount);
        phoneController.postTask(() -> {
            // Observers get the account's new registration state: registered, or failed.
            RegistrationStatus registrationStatus = new RegistrationStatus(sipAccount.getUri(), sipAccount.isRegistered());
            Iterator<CallListener2> it = phoneController.observers.iterator();
            while (it.hasNext()) {
                it.next().onRegistrationStatus(registrationStatus);
            }
            return Unit.INSTANCE;
        });
    }

    public final void notifyAccountObservers(SipAccount sipAccount) {
        postTask(() -> {
            return notifyObserversOfAccounts(this);
        });
    }
}
