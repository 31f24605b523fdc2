/*
 * Client side of a message link to the phone service node named "SuperPhoneServiceEver", built on
 * a Communicator. Outgoing requests are Android Messages whose what code picks the action and
 * whose Bundle carries call ids, cookies or other extras. Replies arrive in onMessage and are
 * routed by code to handlers. Query methods store a callback under a call id or a time-based
 * cookie, and the matching reply handler invokes it once and removes it, while broadcast events go
 * to listener lists instead. A flag toggled by service messages 2013 and 2014 decides whether
 * queueOrRun runs actions at once or keeps them.
 */
package com.gartador.sip.core.service;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import logging.AppLog;

import app.di.Communicator;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Parcelable;

import app.sip.call.PhoneCallRef;
import app.resources.BuildVersion;
import app.common.PhoneNumberValidator;
import kotlin.random.Random;
import app.push.CallPushMessage;
import app.push.PushToken;
import app.call2.CallException;

import model.Codec;
import model.RegistrationStatus;
import model.CallDuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import kotlin.Unit;

public final class SipServiceClient implements Communicator.NodeHandler {

    public SipServiceClient(String name, Context context) {
        this.context = context;
        // The given name becomes the node name only when PhoneNumberValidator accepts it;
        // otherwise this object's toString is used.
        String nodeName = !PhoneNumberValidator.isValid(name) ? getName() : name;
        connection = new Communicator(this, nodeName, false);
    }

    @Override
    public void onMessage(String from, Message msg) {
        // Codes without a case, such as 2003 or 2009, fall to default and are ignored.
        switch (msg.what) {
            case 2001:
                notifyRegistrationChanged(msg.getData());
                return;
            case 2002:
                handleRegistrationStatus(msg.getData());
                return;
            case 2004:
                handleMuteResult(msg.getData());
                return;
            case 2005:
                handleHoldResult(msg.getData());
                return;
            case 2006:
                handleDtmfResult(msg.getData());
                return;
            case 2007:
                handleCodecList(msg.getData());
                return;
            case 2008:
                handleDurations(msg.getData());
                return;
            case 2010:
                handleInCallResult(msg.getData());
                return;
            case 2011:
                notifyCallStateChanged(msg.getData());
                return;
            case 2012:
                handleCallActive(msg.getData());
                return;
            // 2013 switches queueOrRun to run-now mode and flushes deferred actions; 2014 switches
            // it back to keeping them.
            case 2013:
                suspend();
                return;
            case 2014:
                resume();
                return;
            default:
                return;
        }
    }

    @Override
    public void onNodeAdded(String from) {
        // Only the service node counts. Listeners hear about it first, then pendingActions run in
        // insertion order, and the list is emptied so each runs once.
        if ("SuperPhoneServiceEver".equals(from)) {
            for (ConnectionListener listener : serviceListeners) {
                listener.onConnected();
            }
            for (Function0 action : pendingActions) {
                action.invoke();
            }
            pendingActions.clear();
        }
    }

    @Override
    public void onNodeRemoved(String from) {
        // start is called again on every node removal, before the name check, so it also happens
        // when some other node leaves.
        connection.start(context);
        if ("SuperPhoneServiceEver".equals(from)) {
            for (ConnectionListener listener : serviceListeners) {
                listener.onDisconnected();
            }
        }
    }

    /**
     * Sets the flag that queueOrRun checks, then runs every deferred action in insertion order and
     * clears the list so none runs twice.
     */
    public final void suspend() {
        suspended = true;
        for (Function0 action : deferredActions) {
            action.invoke();
        }
        deferredActions.clear();
    }

    /**
     * From here on, queueOrRun stores actions in deferredActions again until the next 2013
     * message.
     */
    public final void resume() {
        suspended = false;
    }

    /**
     * Reply to queryInCall. A missing cookie makes requireNonNull throw, and a reply whose cookie
     * has no stored callback does nothing.
     */
    public final void handleInCallResult(Bundle data) {
        String cookie = Objects.requireNonNull(data.getString("extra_cookie"));
        boolean isInCall = data.getBoolean("extra_is_in_call");
        Function1 callback = inCallCallbacks.get(cookie);
        if (callback != null) {
            callback.invoke(isInCall);
        }
        inCallCallbacks.remove(cookie);
    }

    public final void notifyRegistrationChanged(Bundle data) {
        RegistrationStatus status;
        // Android 13 and later use the typed getParcelable. Older versions use the untyped call,
        // where the instanceof check turns a value of another type into null, and the
        // requireNonNull below then rejects it.
        if (BuildVersion.INSTANCE.isAndroid13OrLater()) {
            status = data.getParcelable("extra_registration_status", RegistrationStatus.class);
        } else {
            Parcelable parcelable = data.getParcelable("extra_registration_status");
            status = parcelable instanceof RegistrationStatus ? (RegistrationStatus) parcelable : null;
        }
        Objects.requireNonNull(status);
        // The account id passed to each listener is read from the status itself.
        for (RegistrationListener listener : new ArrayList<RegistrationListener>(connectionListeners)) {
            listener.onRegistrationChanged(status.getAccountId(), status);
        }
    }

    /**
     * Reply to sendAction1022, matched by its cookie; unlike message 2001 it reaches only that one
     * callback, not the registration listeners.
     */
    public final void handleRegistrationStatus(Bundle data) {
        String cookie = Objects.requireNonNull(data.getString("extra_cookie"));
        RegistrationStatus status;
        if (BuildVersion.INSTANCE.isAndroid13OrLater()) {
            status = data.getParcelable("extra_registration_status", RegistrationStatus.class);
        } else {
            Parcelable parcelable = data.getParcelable("extra_registration_status");
            status = parcelable instanceof RegistrationStatus ? (RegistrationStatus) parcelable : null;
        }
        Objects.requireNonNull(status);
        Function1 callback = registrationCallbacks.get(cookie);
        if (callback != null) {
            callback.invoke(status);
        }
        registrationCallbacks.remove(cookie);
    }

    public final void notifyCallStateChanged(Bundle data) {
        PhoneCallRef callRef;
        if (BuildVersion.INSTANCE.isAndroid13OrLater()) {
            callRef = data.getParcelable("extra_call_ref", PhoneCallRef.class);
        } else {
            Parcelable parcelable = data.getParcelable("extra_call_ref");
            callRef = parcelable instanceof PhoneCallRef ? (PhoneCallRef) parcelable : null;
        }
        Objects.requireNonNull(callRef);
        // Iterate over a copy so listeners may unregister themselves
        for (CallStateListener listener : new ArrayList<CallStateListener>(callStateListeners)) {
            listener.onCallEvent(callRef);
        }
    }

    public final void handleDurations(Bundle data) {
        String cookie = Objects.requireNonNull(data.getString("extra_cookie"));
        ArrayList<CallDuration> durations;
        if (BuildVersion.INSTANCE.isAndroid13OrLater()) {
            durations = data.getParcelableArrayList("extra_durations", CallDuration.class);
        } else {
            durations = data.getParcelableArrayList("extra_durations");
        }
        Objects.requireNonNull(durations);
        Function1 callback = durationCallbacks.get(cookie);
        if (callback != null) {
            // The map is built only when a callback waits. Entries keep list order; if two
            // durations share a key, the later value wins and the key keeps its first position.
            Map<Object, Object> result = new LinkedHashMap<>();
            for (CallDuration duration : durations) {
                result.put(duration.getKey(), duration.getValue());
            }
            callback.invoke(result);
        }
        durationCallbacks.remove(cookie);
    }

    public final void handleCodecList(Bundle data) {
        String cookie = Objects.requireNonNull(data.getString("extra_cookie"));
        ArrayList<Codec> codecs;
        if (BuildVersion.INSTANCE.isAndroid13OrLater()) {
            codecs = data.getParcelableArrayList("extra_codec_list", Codec.class);
        } else {
            codecs = data.getParcelableArrayList("extra_codec_list");
        }
        Objects.requireNonNull(codecs);
        Function1 callback = codecCallbacks.get(cookie);
        if (callback != null) {
            // The list read from the bundle is passed on as is.
            callback.invoke(codecs);
        }
        codecCallbacks.remove(cookie);
    }

    /**
     * Reply to queryCallActive, matched by cookie and not by the call id that was sent along.
     */
    public final void handleCallActive(Bundle data) {
        String cookie = Objects.requireNonNull(data.getString("extra_cookie"));
        boolean active = data.getBoolean("extra_is_call_active");
        Function1 callback = activeCallCallbacks.get(cookie);
        if (callback != null) {
            callback.invoke(active);
        }
        activeCallCallbacks.remove(cookie);
    }

    /**
     * Mute, hold and DTMF replies are keyed by call id, so at most one callback per call waits for
     * each; a newer query for the same call replaces the older callback.
     */
    public final void handleMuteResult(Bundle data) {
        String callId = Objects.requireNonNull(data.getString("extra_call_id"));
        boolean muted = data.getBoolean("extra_is_muted");
        Function1 callback = muteCallbacks.get(callId);
        if (callback != null) {
            callback.invoke(muted);
        }
        muteCallbacks.remove(callId);
    }

    public final void handleHoldResult(Bundle data) {
        String callId = Objects.requireNonNull(data.getString("extra_call_id"));
        boolean onHold = data.getBoolean("extra_is_on_hold");
        Function1 callback = holdCallbacks.get(callId);
        if (callback != null) {
            callback.invoke(onHold);
        }
        holdCallbacks.remove(callId);
    }

    public final void handleDtmfResult(Bundle data) {
        String callId = Objects.requireNonNull(data.getString("extra_call_id"));
        // Both call id and digits are required; a missing one throws before any callback runs.
        String digits = Objects.requireNonNull(data.getString("extra_dtmf_digits"));
        Function1 callback = dtmfCallbacks.get(callId);
        if (callback != null) {
            callback.invoke(digits);
        }
        dtmfCallbacks.remove(callId);
    }

    /**
     * The service node's arrival is reported later through onNodeAdded, not by this method.
     */
    public final void bindService() {
        PhoneService.Companion.launch(context);
        connection.start(context);
    }

    public final void unbind() {
        connection.stop(context);
    }

    /**
     * Unlike most senders, a call request made while disconnected is not simply dropped, because
     * sendWhenReady hands it to queueOrRun.
     */
    public final void makeCall(String accountId, String uri, String calledDid) {
        Bundle extras = new Bundle();
        extras.putString("extra_account_id", accountId);
        extras.putString("extra_number", uri);
        extras.putString("extra_called_did", calledDid);
        sendWhenReady(1002, extras);
    }

    public final void sendCallNumber(String callId, String number) {
        Bundle extras = createCallBundle(callId);
        extras.putString("extra_number", number);
        sendMessageSafely(1026, extras);
    }

    /** Adds number to the call callId as a conference party. */
    public final void addToConference(String callId, String number) {
        Bundle extras = createCallBundle(callId);
        extras.putString("extra_number", number);
        sendMessageSafely(1031, extras);
    }

    /** Starts the phone service (a no-op when it runs) and binds this client to it. */
    public final void startPhoneService() {
        PhoneService.Companion.launch(context);
        bindService();
    }

    public final void stopPhoneService() {
        unbind();
        PhoneService.Companion.stop(context);
    }

    public final void transferCall(String callId, String number, boolean attended) {
        Bundle extras = createCallBundle(callId);
        extras.putString("extra_transfer_to", number);
        extras.putBoolean("extra_preliminary_talk", attended);
        sendMessageSafely(1027, extras);
    }

    /**
     * Only the token string is sent.
     */
    public final void sendDeviceToken(PushToken token) {
        Bundle extras = new Bundle();
        extras.putString("extra_device_token", token.getToken());
        sendMessageSafely(1028, extras);
    }

    /**
     * Always goes through queueOrRun, even when connected, so it waits for message 2013 unless
     * run-now mode is already on.
     */
    public final void sendDeferredAction1025() {
        queueOrRun(() -> { sendMessageSafely(1025, null); return Unit.INSTANCE; });
    }

    /**
     * Nothing is sent or logged when disconnected; the push message is dropped.
     */
    public final void sendPushMessage(CallPushMessage pushMessage) {
        if (isConnected()) {
            Bundle extras = new Bundle();
            extras.putParcelable("extra_push_message", pushMessage);
            sendMessageSafely(1018, extras);
        }
    }

    /**
     * Also returns queueOrRun to storing mode; actions already in deferredActions are kept.
     */
    public final void resetCallState() {
        sendMessageSafely(1007, null);
        pendingActions.clear();
        suspended = false;
    }

    public final void busyHere(String callId) {
        AppLog.INSTANCE.i("busyHere");
        sendMessageSafely(1006, createCallBundle(callId));
    }

    public final void hangupCall(String callId) {
        AppLog.INSTANCE.i("hangupCall");
        sendMessageSafely(1005, createCallBundle(callId));
    }

    public final void acceptCall(String callId) {
        AppLog.INSTANCE.i("acceptCall");
        sendMessageSafely(1003, createCallBundle(callId));
    }

    public final void declineCall(String callId) {
        AppLog.INSTANCE.i("declineCall");
        sendMessageSafely(1004, createCallBundle(callId));
    }

    public final void sendDtmf(String callId, String digits) {
        Bundle extras = createCallBundle(callId);
        extras.putString("extra_dtmf_digits", digits);
        sendMessageSafely(1014, extras);
    }

    public final void queryDtmf(String callId, Function1 callback) {
        dtmfCallbacks.put(callId, callback);
        sendMessageSafely(1015, createCallBundle(callId));
    }

    public final void queryCodecs(Function1 callback) {
        String cookie = String.valueOf(getServerTime());
        // The callback is stored before the request goes out, so a fast reply finds it; if the
        // send fails, the entry stays in the map.
        codecCallbacks.put(cookie, callback);
        sendMessageSafely(1016, createCookieBundle(cookie));
    }

    public final void queryMuted(String callId, Function1 callback) {
        muteCallbacks.put(callId, callback);
        sendMessageSafely(1011, createCallBundle(callId));
    }

    public final void queryHold(String callId, Function1 callback) {
        holdCallbacks.put(callId, callback);
        sendMessageSafely(1013, createCallBundle(callId));
    }

    /**
     * When disconnected, no callback is stored and the callback is never invoked.
     */
    public final void sendAction1022(String accountId, Function1 callback) {
        if (isConnected()) {
            String cookie = String.valueOf(getServerTime());
            registrationCallbacks.put(cookie, callback);
            Bundle extras = createCookieBundle(cookie);
            extras.putString("extra_account_id", accountId);
            sendMessageSafely(1022, extras);
        }
    }

    public final void queryInCall(Function1 callback) {
        // Disconnected counts as not in a call, so the callback gets false at once instead of
        // waiting for a reply.
        if (!isConnected()) {
            callback.invoke(Boolean.FALSE);
            return;
        }
        String cookie = String.valueOf(getServerTime());
        inCallCallbacks.put(cookie, callback);
        sendMessageSafely(1023, createCookieBundle(cookie));
    }

    public final void sendAction1021() {
        sendMessageSafely(1021, null);
    }

    public final void sendAction1012(String callId) {
        sendMessageSafely(1012, createCallBundle(callId));
    }

    public final void sendAction10010(String callId) {
        sendMessageSafely(10010, createCallBundle(callId));
    }

    public final void sendAction1030() {
        sendMessageSafely(1030, null);
    }

    public final void queryCallActive(String callId, Function1 callback) {
        // The opposite default to queryInCall: when disconnected the call is reported as active
        // with true.
        if (!isConnected()) {
            callback.invoke(Boolean.TRUE);
            return;
        }
        String cookie = String.valueOf(getServerTime());
        activeCallCallbacks.put(cookie, callback);
        // The bundle carries both the call id and the cookie, since handleCallActive looks the
        // callback up by the cookie.
        Bundle bundle = new Bundle();
        bundle.putString("extra_call_id", callId);
        bundle.putString("extra_cookie", cookie);
        sendMessageSafely(1024, bundle);
    }

    /**
     * There is no connection check, so when disconnected the send is only logged and the callback
     * stays stored.
     */
    public final void queryDurations(Function1 callback) {
        String cookie = String.valueOf(getServerTime());
        durationCallbacks.put(cookie, callback);
        Bundle bundle = new Bundle();
        bundle.putString("extra_cookie", cookie);
        sendMessageSafely(1020, bundle);
    }

    public final void setLite(boolean lite) {
        this.lite = lite;
    }

    public final void removeCallStateListener(CallStateListener listener) {
        callStateListeners.remove(listener);
    }

    public final void addCallStateListener(CallStateListener listener) {
        callStateListeners.add(listener);
    }

    public final void removeRegistrationListener(RegistrationListener listener) {
        connectionListeners.remove(listener);
    }

    public final void addRegistrationListener(RegistrationListener listener) {
        connectionListeners.add(listener);
    }

    public final void addConnectionListener(ConnectionListener listener) {
        serviceListeners.add(listener);
    }

    public final void setCodecs(List<Codec> codecs) {
        Bundle bundle = new Bundle();
        // putParcelableArrayList takes an ArrayList, so any List is copied into one.
        bundle.putParcelableArrayList("extra_codec_list", new ArrayList<>(codecs));
        sendMessageSafely(1019, bundle);
    }

    public final void sendLiteMode(boolean enabled) {
        Bundle args = new Bundle();
        args.putBoolean("extra_lite", enabled);
        sendMessageSafely(1009, args);
    }

    // Cookie used to match a service reply to its pending callback
    public final long getServerTime() {
        // The random int makes two requests in the same millisecond get different cookies unless
        // the ints collide; it may be negative, e.g. time 1000 plus -5 gives cookie "995".
        return System.currentTimeMillis() + Random.Default.nextInt();
    }

    public final void sendMessage(int id, Bundle extras) throws CallException {
        // Callers that must not throw use sendMessageSafely instead.
        if (!isConnected()) {
            throw new CallException("client is not connected to service :(");
        }
        Message msg = new Message();
        msg.what = id;
        // With null extras the message carries only its code.
        if (extras != null) {
            msg.setData(extras);
        }
        connection.sendTo("SuperPhoneServiceEver", msg);
    }

    public final boolean isConnected() {
        // Both checks are needed: a started connection whose node list lacks the service still
        // counts as disconnected.
        return connection.isStarted() && connection.getNodeNames().contains("SuperPhoneServiceEver");
    }

    public final String getName() {
        return toString();
    }

    public final void sendWhenReady(int message, Bundle bundle) {
        if (isConnected()) {
            sendMessageSafely(message, bundle);
            return;
        }
        // If run-now mode is already on, queueOrRun runs this at once while still disconnected, so
        // the send fails and is logged.
        queueOrRun(() -> { sendMessageSafely(message, bundle); return Unit.INSTANCE; });
    }

    public final void sendMessageSafely(int message, Bundle bundle) {
        // Callers never see CallException: it goes to Crashlytics and the log. If either of those
        // throws, the inner catch logs that exception instead.
        try {
            sendMessage(message, bundle);
        } catch (CallException e) {
            try {
                FirebaseCrashlytics.getInstance().recordException(e);
                AppLog.INSTANCE.error(e, "PhoneClientException");
            } catch (Exception ex) {
                AppLog.INSTANCE.error(ex, "PhoneClientException");
            }
        }
    }

    // Runs the action right away once the service has signalled readiness, otherwise keeps it for later
    public final void queueOrRun(Function0 action) {
        if (suspended) {
            action.invoke();
            return;
        }
        deferredActions.add(action);
    }

    /**
     * Each call builds a new Bundle, so callers can add extras without touching other messages.
     */
    public final Bundle createCallBundle(String callId) {
        Bundle extras = new Bundle();
        extras.putString("extra_call_id", callId);
        return extras;
    }

    public final Bundle createCookieBundle(String cookie) {
        Bundle bundle = new Bundle();
        bundle.putString("extra_cookie", cookie);
        return bundle;
    }

    /**
     * Called once per 2011 message with the call reference from its bundle.
     */
    public interface CallStateListener {
        void onCallEvent(PhoneCallRef callRef);
    }

    /**
     * onConnected fires when the service node joins, before pending actions run; onDisconnected
     * fires when it leaves.
     */
    public interface ConnectionListener {
        void onConnected();

        void onDisconnected();
    }

    /**
     * Receives the account id taken from the status, along with the status itself.
     */
    public interface RegistrationListener {
        void onRegistrationChanged(String accountId, RegistrationStatus status);
    }

    /**
     * True while queueOrRun runs actions immediately; suspend sets it, and resume and
     * resetCallState clear it.
     */
    public boolean suspended;
    public boolean lite;
    public final Context context;
    /**
     * Holds the registration listeners notified on each 2001 message.
     */
    public final List<RegistrationListener> connectionListeners = new ArrayList<>();
    public final List<CallStateListener> callStateListeners = new ArrayList<>();
    /**
     * Notified when the service node joins or leaves.
     */
    public final List<ConnectionListener> serviceListeners = new ArrayList<>();
    /**
     * The mute, hold and DTMF maps are keyed by call id; the other callback maps are keyed by
     * cookies from getServerTime.
     */
    public final Map<String, Function1> muteCallbacks = new LinkedHashMap<>();
    public final Map<String, Function1> holdCallbacks = new LinkedHashMap<>();
    public final Map<String, Function1> dtmfCallbacks = new LinkedHashMap<>();
    public final Map<String, Function1> durationCallbacks = new LinkedHashMap<>();
    public final Map<String, Function1> codecCallbacks = new LinkedHashMap<>();
    public final Map<String, Function1> registrationCallbacks = new LinkedHashMap<>();
    public final Map<String, Function1> inCallCallbacks = new LinkedHashMap<>();
    public final Map<String, Function1> activeCallCallbacks = new LinkedHashMap<>();
    /**
     * Run and emptied when the service node joins, and also emptied by resetCallState.
     */
    public final List<Function0> pendingActions = new ArrayList<>();
    /**
     * Filled by queueOrRun while run-now mode is off and drained by suspend.
     */
    public final List<Function0> deferredActions = new ArrayList<>();
    public final Communicator connection;
}
