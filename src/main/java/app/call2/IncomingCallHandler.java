/*
 * Turns call push messages and incoming-call state changes into notifications, ringing and
 * routing. processPushMessage drops stale pushes and loads every account asynchronously. It passes
 * the push to handlePushMessage only for the first account whose number equals the push's sip
 * value and that has no API error. If both do-not-disturb checks pass, an incoming push is routed
 * to the phone controller. A cancel push stops the notification and ringing at once and is
 * forwarded to the service client a second later. Separately, an INCOMING_INIT call state shows
 * the incoming-call notification and starts ringing.
 */
package app.call2;

import logging.AppLog;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import app.account.gateway.AccountRepository;
import app.bluetooth.CallBridge;
import analytics.Repository;
import app.push.CallPushMessage;
import app.resources.ResourceProvider;
import io.reactivex.rxjava3.kotlin.SubscribersKt;
import settings.SettingsGateway;
import app.sip.call.CallListener2;
import app.sip.call.DefaultCallListener;
import app.sip.call.PhoneCallRef;
import app.sip.call.PhoneController;
import model.RegistrationStatus;

import com.gartador.sip.core.service.SipServiceClient;
import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.ui.screen.call.CallNotification;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import android.os.Handler;
import android.os.Looper;

public final class IncomingCallHandler implements CallListener2 {
    public static final Companion companion = new Companion();

    public static final int MAX_CALLS = 8;

    public final AccountRepository accountGateway;
    public final Repository callAnalyticsController;
    public final CallNotification callNotification;
    public final CallBridge dndUtil;
    /**
     * Bound to the main looper, so the delayed cancel forward runs on the main thread.
     */
    public final Handler handler;
    public final MediaManager mediaManager;
    public final PhoneController phoneApp;
    public final SipServiceClient phoneClient;
    public final ResourceProvider resourceHelper;
    public final SettingsGateway settingsGateway;

    public final void initIncomingCall(PhoneCallRef call) {
        AppLog.INSTANCE.i("initIncomingCall: " + call);
        this.callAnalyticsController.trackRinging(call.getAccountParty().getNumber(), call.getPushSign());
        this.callNotification.showIncomingCall(call, this.resourceHelper.getString(2131951911));
        // MediaManager starts playback only when it is not already ringing, so a repeat call for a
        // ringing call just restarts vibration.
        this.mediaManager.startRingtoneAndVibrate(call.getCalledDid());
    }

    /**
     * Invoked by the delayed runnable posted in handlePushMessage.
     */
    public static final void cancelCall(IncomingCallHandler handler, CallPushMessage pushMessage) {
        handler.phoneClient.sendPushMessage(pushMessage);
    }

    public IncomingCallHandler(AccountRepository accountGateway, PhoneController phoneApp, SipServiceClient phoneClient, SettingsGateway settingsGateway, Repository callAnalyticsController, CallNotification callNotification, ResourceProvider resourceHelper, MediaManager mediaManager, CallBridge dndUtil) {
        Intrinsics.checkNotNullParameter(accountGateway, "accountGateway");
        Intrinsics.checkNotNullParameter(phoneApp, "phoneApp");
        Intrinsics.checkNotNullParameter(phoneClient, "phoneClient");
        Intrinsics.checkNotNullParameter(settingsGateway, "settingsGateway");
        Intrinsics.checkNotNullParameter(callAnalyticsController, "callAnalyticsController");
        Intrinsics.checkNotNullParameter(callNotification, "callNotification");
        Intrinsics.checkNotNullParameter(resourceHelper, "resourceHelper");
        Intrinsics.checkNotNullParameter(mediaManager, "mediaManager");
        Intrinsics.checkNotNullParameter(dndUtil, "dndUtil");
        this.accountGateway = accountGateway;
        this.phoneApp = phoneApp;
        this.phoneClient = phoneClient;
        this.settingsGateway = settingsGateway;
        this.callAnalyticsController = callAnalyticsController;
        this.callNotification = callNotification;
        this.resourceHelper = resourceHelper;
        this.mediaManager = mediaManager;
        this.dndUtil = dndUtil;
        this.handler = new Handler(Looper.getMainLooper());
        // Registered last, after every field is set, so callbacks that arrive right away see a
        // complete object.
        phoneApp.addObserver(this);
    }

    public static final Unit onAccountsError(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // A failure to load accounts is only printed, and the push is dropped.
        it.printStackTrace();
        return Unit.INSTANCE;
    }

    @Override
    public void onRegistrationStatus(RegistrationStatus status) {
        DefaultCallListener.onRegistrationStatus(this, status);
    }

    @Override
    public void onAccountsChanged() {
        DefaultCallListener.onAccountsChanged(this);
    }

    @Override
    public void onReady() {
        DefaultCallListener.onReady(this);
    }

    @Override
    public void onCallStateChanged(PhoneCallRef call) {
        Intrinsics.checkNotNullParameter(call, "call");
        AppLog.INSTANCE.i("notifyCallState: " + call);
        switch (call.getState()) {
            case INCOMING_INIT:
                // Only INCOMING_INIT is acted on, and every other state is ignored.
                initIncomingCall(call);
                return;
            default:
                return;
        }
    }

    public final void processPushMessage(CallPushMessage pushMessage) {
        Intrinsics.checkNotNullParameter(pushMessage, "pushMessage");
        // Both times are in seconds. The wall clock is divided by 1000, and pushTime is parsed as
        // a whole number, which throws NumberFormatException if it is not one.
        long currentTime = System.currentTimeMillis() / ((long) 1000);
        long pushTime = Long.parseLong(pushMessage.getPushTime());
        long serverClientDelay = this.settingsGateway.getServerDelay();
        AppLog.INSTANCE.i("processPushMessage: currentTime: " + currentTime + " pushTime: " + pushTime + " push delay: " + (currentTime - pushTime) + " server-client delay: " + serverClientDelay);
        // Pushes older than 15 minutes are ignored
        if (currentTime - (pushTime + serverClientDelay) > 900) {
            // Example: current 10000, push 9000 and delay 50 give 10000 − 9050 = 950, which is
            // over 900, so the push is dropped. A delay of 200 gives 800, so it is kept. A gap of
            // exactly 900 is kept.
            return;
        }
        AppLog.INSTANCE.i("find account for number: " + pushMessage.getSip());
        // Accounts load asynchronously. A load error goes to onAccountsError, and a result goes to
        // onAccountsLoaded together with this push.
        SubscribersKt.subscribeBy(this.accountGateway.getAll(), throwable -> onAccountsError((Throwable) throwable), accounts -> onAccountsLoaded(pushMessage, this, (List) accounts));
    }

    public static final Unit onAccountsLoaded(CallPushMessage pushMessage, IncomingCallHandler handler, List accounts) {
        Object obj;
        Intrinsics.checkNotNullParameter(accounts, "accounts");
        // Linear search that keeps the first account whose number equals the push's sip, compared
        // null-safely. When numbers repeat, the earliest account wins.
        Iterator it = accounts.iterator();
        while (true) {
            if (!it.hasNext()) {
                obj = null;
                break;
            }
            obj = it.next();
            if (Intrinsics.areEqual(((AccountRecord) obj).getNumber(), pushMessage.getSip())) {
                break;
            }
        }
        AccountRecord account = (AccountRecord) obj;
        // No match, or a match flagged with an API error, drops the push silently. The whole list,
        // not just the match, is passed on for routing.
        if (account != null && !account.getApiError()) {
            handler.handlePushMessage(account, accounts, pushMessage);
        }
        return Unit.INSTANCE;
    }

    public final void handlePushMessage(AccountRecord account, List accounts, CallPushMessage pushMessage) {
        AppLog.INSTANCE.i("handlePushMessage: dndState: " + account.dnd() + ' ' + pushMessage);
        // Both the device do-not-disturb state and the account's dndNever flag must be false, and
        // the dnd() value logged above plays no part. Actions other than "incoming" and "cancel"
        // are ignored.
        if (!this.dndUtil.isDndEnabled() && !account.dndNever()) {
            if (Intrinsics.areEqual(pushMessage.getAction(), "incoming")) {
                this.callAnalyticsController.trackCall(pushMessage.getSip(), pushMessage.getPushSign());
                FirebaseCrashlytics.getInstance().log("Ready to start incoming call: data: " + pushMessage + ' ' + System.currentTimeMillis());
                this.phoneApp.routePush(pushMessage, accounts);
            } else if (Intrinsics.areEqual(pushMessage.getAction(), "cancel")) {
                this.callAnalyticsController.trackCancelled(pushMessage.getSip(), pushMessage.getPushSign());
                // The notification and ringtone stop immediately below, while the cancel push
                // reaches the service client only after 1000 ms on the main thread.
                this.handler.postDelayed(() -> cancelCall(this, pushMessage), 1000);
                this.callNotification.cancelByPushSign(pushMessage.getPushSign());
                this.mediaManager.stopRingtoneAndVibrate();
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }
    }
}
