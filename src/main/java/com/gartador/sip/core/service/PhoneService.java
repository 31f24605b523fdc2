/*
 * Runs the SIP phone controller inside an Android service and connects it to other app components
 * through a Communicator message channel. Incoming Messages are dispatched by their what code to
 * handlers that read a Bundle and call the PhoneController. Controller callbacks come back through
 * CallListener2 and are either broadcast to every connected peer or, for queries, sent only to the
 * asking peer with its cookie echoed. Startup runs in order: onCreate opens the channel, registers
 * receivers and loads remote config, then the first onStartCommand loads accounts, obtains a push
 * token and starts the SIP stack. Ended or cancelled calls are written to the call log and later
 * enriched with a server-side unique id, while a foreground notification is kept only while calls
 * are live.
 */
package com.gartador.sip.core.service;

import kotlin.Unit;

import app.di.Communicator;

import analytics.Analytics;

import analytics.Repository;

import app.call.CallStateMonitor;
import app.call.DurationFormatter;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function1;

import app.calllog.CallLogRecord;
import app.calllog.CallLogRepository;

import blacklist.BlacklistController;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Parcelable;

import androidx.core.app.ServiceCompat;

import app.crm2.CrmContactsController;

import com.gartador.sip.ZApp;
import com.gartador.sip.core.phone.CallState;
import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.network.reply.GetCallUniqueIdReply;
import com.gartador.sip.ui.screen.call.CallNotification;

import app.sip.call.PhoneController;
import app.sip.call.PhoneCallRef;
import app.sip.call.CallListener2;

import app.account.gateway.AccountRepository;

import logging.AppLog;

import app.push.CallPushMessage;
import app.push.PushToken;
import app.push.PushTokenManager;

import app.call2.MediaManager;

import app.messaging2.ApiGateway;

import app.resources.BuildVersion;
import app.resources.ResourceProvider;

import config.RemoteConfigManager;

import app.common.AccountLookup;
import app.common.DeviceInfo;

import io.reactivex.rxjava3.kotlin.DisposableKt;
import io.reactivex.rxjava3.kotlin.SubscribersKt;
import app.common.PhoneNumberValidator;

import app.bluetooth.GsmUtil;
import app.bluetooth.PreferenceStore;
import app.bluetooth.Validators;

import model.Codec;
import model.RegistrationStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * As a NodeHandler it tracks peers and receives their Messages; as a CallListener2 it is
 * registered with the controller in initializePhoneApp and removed again in onDestroy.
 */
public final class PhoneService extends Service implements Communicator.NodeHandler, CallListener2 {
   public static final int $stable = 8;
   public static final PhoneService.Companion Companion = new PhoneService.Companion((DefaultConstructorMarker)null);
   /**
    * Peer names are added and removed only by onNodeAdded and onNodeRemoved, while broadcasts on
    * the SIP thread iterate over a snapshot of them. The list allows duplicates, so a name added twice gets every broadcast twice, and one remove drops only the
    * first copy.
    */
   public final java.util.concurrent.CopyOnWriteArrayList<String> connectedPeers = new java.util.concurrent.CopyOnWriteArrayList<>();
   /**
    * Registered in onCreate and unregistered in onDestroy; it forwards later connectivity changes
    * to checkNetwork.
    */
   public final PhoneService.ConnectivityReceiver connectivityReceiver = new PhoneService.ConnectivityReceiver();
   /**
    * Created once in the constructor so that the same instance can be added in listenGsmState and
    * removed in onDestroy; a new lambda would not match the registered listener when removing it.
    */
   public final Function1<Integer, Unit> gsmStateListener;
   /**
    * One receiver serves both notification actions, so it is registered with two filters and
    * unregistered once in onDestroy, which drops both registrations.
    */
   public final BroadcastReceiver callActionReceiver;
   public AccountRepository accounts;
   public ApiGateway apiGateway;
   public ResourceProvider resourceProvider;
   public Analytics analytics;
   public PhoneController phoneApp;
   public MediaManager mediaManager;
   public PushTokenManager tokenManager;
   public CallLogRepository callLog;
   public CallNotification callNotification;
   public CallStateMonitor durationInteractor;
   public GsmUtil gsmUtil;
   public Repository callAnalyticsController;
   public BlacklistController blacklistController;
   public RemoteConfigManager remoteConfigController;
   public CrmContactsController crmCustomersController;
   public Communicator communicator;
   /**
    * Holds the Intent of the first onStartCommand only; later start commands do not replace it.
    */
   public Intent startIntent;
   /**
    * Subscription to the duration monitor for the most recently confirmed call; replaced in
    * onCallConfirmed and disposed in shutdownCalls so that no stale timer updates the
    * notification.
    */
   public io.reactivex.rxjava3.disposables.Disposable durationSubscription;
   /**
    * Bound to the main looper; postToMainThread uses it to move controller callbacks off their
    * calling thread, and onDestroy clears its queue.
    */
   public final Handler mainHandler;
   /**
    * Guards onStartCommand so the controller is initialized at most once per service instance;
    * reset in onDestroy.
    */
   public boolean started;
   /**
    * Tells startForegroundNotification whether to call startForeground or only update notification
    * 42; set only after startForeground succeeds and cleared when the service leaves the
    * foreground.
    */
   public boolean foreground;
   /**
    * Replaced by the token from PushTokenManager during initialization or by a 1028 message, and
    * passed to the controller on every full reload.
    */
   public String deviceToken;
   /**
    * These three values are compared with remote config in onAccountsChanged; a difference in any
    * of them triggers a full reload.
    */
   public String sipUser;
   public String sipDomain;
   public String stunServer;
   /**
    * Collects the call-log insert subscriptions made in insertCallToDb.
    */
   public io.reactivex.rxjava3.disposables.CompositeDisposable disposables;

   /**
    * Injection runs in the constructor, so the lateinit dependencies are set before onCreate; the
    * preference values read here are overwritten by loadRemoteConfig in onCreate.
    */
   public PhoneService() {
      PreferenceStore prefs = Validators.preferenceStore;
      // sipUser is taken from getSipDomain and sipDomain from getPbxDomain, and later code
      // compares them in this same pairing.
      this.sipUser = prefs.getSipDomain();
      this.sipDomain = prefs.getPbxDomain();
      this.stunServer = "stun.voip-service.example";
      ZApp.Companion.getAppComponent().inject(this);
      // Unwraps the Integer from GsmUtil and forwards it to updateGsmState.
      this.gsmStateListener = it -> gsmStateListener$lambda$1(this, it);
      this.callActionReceiver = new BroadcastReceiver() {
         @Override
         public void onReceive(Context context, Intent intent) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(intent, "intent");
            // Both actions come from call notification buttons; any other action reaching this
            // receiver is ignored.
            if (Intrinsics.areEqual(intent.getAction(), "com.gartador.sip.ui.screen.call.CallNotification.CANCEL_CALL_ACTION")) {
               PhoneService.this.getAnalytics().logEvent("cancel_call_action", null);
               PhoneService service = PhoneService.this;
               Parcelable cancelCall;
               // On Android 13 and later the typed getParcelableExtra is used; on older versions
               // the untyped extra is cast only if it is a PhoneCallRef, otherwise null.
               if (BuildVersion.INSTANCE.isAndroid13OrLater()) {
                  cancelCall = intent.getParcelableExtra("com.gartador.sip.ui.screen.call.CallNotification.CANCEL_CALL_ARG", PhoneCallRef.class);
               } else {
                  Parcelable extra = intent.getParcelableExtra("com.gartador.sip.ui.screen.call.CallNotification.CANCEL_CALL_ARG");
                  cancelCall = extra instanceof PhoneCallRef ? extra : null;
               }

               // A missing extra or one of another type makes this throw NullPointerException
               // inside onReceive.
               Intrinsics.checkNotNull(cancelCall);
               // Both the cancel and decline actions end up in declineCallBusy, so both are
               // tracked as hangups in call analytics.
               PhoneService.onCancelAction(service, (PhoneCallRef)cancelCall);
            } else if (Intrinsics.areEqual(intent.getAction(), "com.gartador.sip.ui.screen.call.CallNotification.DECLINE_CALL_ACTION")) {
               PhoneService.this.getAnalytics().logEvent("decline_call_action", null);
               PhoneService service = PhoneService.this;
               Parcelable declineCall;
               if (BuildVersion.INSTANCE.isAndroid13OrLater()) {
                  declineCall = intent.getParcelableExtra("com.gartador.sip.ui.screen.call.CallNotification.DECLINE_CALL_ARG", PhoneCallRef.class);
               } else {
                  declineCall = intent.getParcelableExtra("com.gartador.sip.ui.screen.call.CallNotification.DECLINE_CALL_ARG");
                  if (!(declineCall instanceof PhoneCallRef)) {
                     declineCall = null;
                  }
               }

               Intrinsics.checkNotNull(declineCall);
               PhoneService.onDeclineAction(service, (PhoneCallRef)declineCall);
            }

         }
      };
      // Created in the constructor, so posted actions run on the main thread no matter which
      // thread the controller calls back on.
      this.mainHandler = new Handler(Looper.getMainLooper());
      // Sent to the controller only by reloadPhoneApp until initializePhoneApp or a 1028 message
      // replaces it with a real push token.
      this.deviceToken = "initialToken";
   }

   /**
    * Adapts the Function1 built in fetchCallUniqueId to the function shape that Single.flatMap
    * expects.
    */
   public static final io.reactivex.rxjava3.core.SingleSource fetchCallUniqueId$lambda$72(Function1 consumer, Object p0) {
      Intrinsics.checkNotNullParameter(p0, "p0");
      return (io.reactivex.rxjava3.core.SingleSource)consumer.invoke(p0);
   }

   /**
    * Called last in onCreate, so the STUN value passed to startPjSip on the first start comes from
    * remote config and not from the constructor default.
    */
   public final void loadRemoteConfig() {
      this.getRemoteConfigController().refresh();
      this.sipDomain = this.getRemoteConfigController().getPbxUri();
      this.sipUser = this.getRemoteConfigController().getSipUri();
      this.stunServer = this.getRemoteConfigController().getStunUri();
   }

   /**
    * The same receiver is registered under two filters, one per notification action, so onReceive
    * sees both.
    */
   public final void registerCallReceivers() {
      DeviceInfo.registerReceiver(this, this.callActionReceiver, new IntentFilter("com.gartador.sip.ui.screen.call.CallNotification.CANCEL_CALL_ACTION"), false);
      DeviceInfo.registerReceiver(this, this.callActionReceiver, new IntentFilter("com.gartador.sip.ui.screen.call.CallNotification.DECLINE_CALL_ACTION"), false);
   }

   /**
    * The listener is removed in onDestroy; until then each GSM state value reaches setCallsLevel.
    */
   public final void listenGsmState() {
      this.getGsmUtil().addListener(this.gsmStateListener);
   }

   /**
    * Registering for this sticky broadcast delivers the current state at once;
    * ConnectivityReceiver drops that first delivery.
    */
   public final void registerConnectivityReceiver() {
      IntentFilter filter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
      DeviceInfo.registerReceiver(this, this.connectivityReceiver, filter, false);
   }

   /**
    * Each getter below follows the Kotlin lateinit pattern: it returns the injected field or
    * throws UninitializedPropertyAccessException naming the field when injection has not set it.
    */
   public final AccountRepository getAccounts() {
      AccountRepository accounts = this.accounts;
      if (accounts != null) {
         return accounts;
      }
      Intrinsics.throwUninitializedPropertyAccessException("accounts");
      return null;
   }

   public final Analytics getAnalytics() {
      Analytics analytics = this.analytics;
      if (analytics != null) {
         return analytics;
      }
      Intrinsics.throwUninitializedPropertyAccessException("analytics");
      return null;
   }

   public final ApiGateway getApiGateway() {
      ApiGateway apiGateway = this.apiGateway;
      if (apiGateway != null) {
         return apiGateway;
      }
      Intrinsics.throwUninitializedPropertyAccessException("apiGateway");
      return null;
   }

   public final BlacklistController getBlacklistController() {
      BlacklistController blacklistController = this.blacklistController;
      if (blacklistController != null) {
         return blacklistController;
      }
      Intrinsics.throwUninitializedPropertyAccessException("blacklistController");
      return null;
   }

   public final Repository getCallAnalyticsController() {
      Repository callAnalyticsController = this.callAnalyticsController;
      if (callAnalyticsController != null) {
         return callAnalyticsController;
      }
      Intrinsics.throwUninitializedPropertyAccessException("callAnalyticsController");
      return null;
   }

   public final CallLogRepository getCallLog() {
      CallLogRepository callLog = this.callLog;
      if (callLog != null) {
         return callLog;
      }
      Intrinsics.throwUninitializedPropertyAccessException("callLog");
      return null;
   }

   public final CallNotification getCallNotification() {
      CallNotification callNotification = this.callNotification;
      if (callNotification != null) {
         return callNotification;
      }
      Intrinsics.throwUninitializedPropertyAccessException("callNotification");
      return null;
   }

   public final CrmContactsController getCrmCustomersController() {
      CrmContactsController crmCustomersController = this.crmCustomersController;
      if (crmCustomersController != null) {
         return crmCustomersController;
      }
      Intrinsics.throwUninitializedPropertyAccessException("crmCustomersController");
      return null;
   }

   /**
    * Used only by insertCallToDb to hold insert subscriptions; the same lateinit check applies.
    */
   public final io.reactivex.rxjava3.disposables.CompositeDisposable getDisposables() {
      io.reactivex.rxjava3.disposables.CompositeDisposable disposables = this.disposables;
      if (disposables != null) {
         return disposables;
      }
      Intrinsics.throwUninitializedPropertyAccessException("disposables");
      return null;
   }

   public final CallStateMonitor getDurationInteractor() {
      CallStateMonitor durationInteractor = this.durationInteractor;
      if (durationInteractor != null) {
         return durationInteractor;
      }
      Intrinsics.throwUninitializedPropertyAccessException("durationInteractor");
      return null;
   }

   public final GsmUtil getGsmUtil() {
      GsmUtil gsmUtil = this.gsmUtil;
      if (gsmUtil != null) {
         return gsmUtil;
      }
      Intrinsics.throwUninitializedPropertyAccessException("gsmUtil");
      return null;
   }

   public final MediaManager getMediaManager() {
      MediaManager mediaManager = this.mediaManager;
      if (mediaManager != null) {
         return mediaManager;
      }
      Intrinsics.throwUninitializedPropertyAccessException("mediaManager");
      return null;
   }

   public final PhoneController getPhoneApp() {
      PhoneController phoneApp = this.phoneApp;
      if (phoneApp != null) {
         return phoneApp;
      }
      Intrinsics.throwUninitializedPropertyAccessException("phoneApp");
      return null;
   }

   public final RemoteConfigManager getRemoteConfigController() {
      RemoteConfigManager remoteConfigController = this.remoteConfigController;
      if (remoteConfigController != null) {
         return remoteConfigController;
      }
      Intrinsics.throwUninitializedPropertyAccessException("remoteConfigController");
      return null;
   }

   public final PushTokenManager getTokenManager() {
      PushTokenManager tokenManager = this.tokenManager;
      if (tokenManager != null) {
         return tokenManager;
      }
      Intrinsics.throwUninitializedPropertyAccessException("tokenManager");
      return null;
   }

   /**
    * Messages from peers arrive here; handlers that take from send their reply back only to that
    * peer. A what code not listed below, such as 1008 or 1017, is ignored without a reply.
    */
   @Override
   public void onMessage(String from, Message msg) {
      Intrinsics.checkNotNullParameter(from, "from");
      Intrinsics.checkNotNullParameter(msg, "msg");
      Bundle data;
      // getData never returns null on an Android Message, so the non-null checks below pass even
      // when the sender set no data; the handlers then fail on the missing extras they require.
      switch (msg.what) {
         case 1002:
            data = msg.getData();
            Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
            this.onOutgoingCallMessage(data);
            break;
         case 1003:
            data = msg.getData();
            Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
            this.onAcceptMessage(data);
            break;
         case 1004:
            data = msg.getData();
            Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
            this.onDeclineMessage(data);
            break;
         case 1005:
            data = msg.getData();
            Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
            this.onEndCallMessage(data);
            break;
         case 1006:
            data = msg.getData();
            Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
            this.onDeclineBusyMessage(data);
            break;
         // Stop, reload, refresh, advance and network-check messages carry no data, so their
         // Bundle is not read.
         case 1007:
            this.onStopServiceMessage();
            break;
         case 1009:
            data = msg.getData();
            Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
            this.onStartMessage(data);
            break;
         case 1011:
            data = msg.getData();
            Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
            this.onMutedQueryMessage(from, data);
            break;
         case 1012:
            data = msg.getData();
            Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
            this.onToggleHoldMessage(data);
            break;
         case 1013:
            data = msg.getData();
            Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
            this.onHoldStateMessage(from, data);
            break;
         case 1014:
            data = msg.getData();
            Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
            this.onDtmfMessage(data);
            break;
         case 1015:
            data = msg.getData();
            Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
            this.onDtmfQueryMessage(from, data);
            break;
         case 1016:
            data = msg.getData();
            Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
            this.onRequestCodecsMessage(from, data);
            break;
         case 1018:
            data = msg.getData();
            Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
            this.onPushMessage(data);
            break;
         case 1019:
            data = msg.getData();
            Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
            this.onCodecListMessage(data);
            break;
         case 1020:
            data = msg.getData();
            Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
            this.onFetchDurationsMessage(from, data);
            break;
         case 1021:
            this.onReloadMessage();
            break;
         case 1022:
            data = msg.getData();
            Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
            this.onRegisterMessage(from, data);
            break;
         case 1023:
            data = msg.getData();
            Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
            this.onInCallQueryMessage(from, data);
            break;
         case 1024:
            data = msg.getData();
            Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
            this.onCallActiveQueryMessage(from, data);
            break;
         case 1025:
            this.onRefreshMessage();
            break;
         case 1026:
            data = msg.getData();
            Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
            this.onSetCallNumberMessage(data);
            break;
         case 1027:
            data = msg.getData();
            Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
            this.onTransferMessage(data);
            break;
         case 1028:
            data = msg.getData();
            Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
            this.onDeviceTokenMessage(data);
            break;
         case 1029:
            this.onAdvanceCallMessage();
            break;
         case 1030:
            this.onNetworkCheckMessage();
            break;
         case 1031:
            data = msg.getData();
            Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
            this.onConferenceMessage(data);
            break;
         case 10010:
            data = msg.getData();
            Intrinsics.checkNotNullExpressionValue(data, "getData(...)");
            this.onToggleMuteMessage(data);
      }

   }

   /**
    * A lite start only restarts the current accounts; without the flag, or with it false,
    * accounts, blacklist and CRM customers are loaded again and the device token is reapplied
    * first.
    */
   public final void onStartMessage(Bundle data) {
      if (data.getBoolean("extra_lite", false)) {
         this.refreshPhoneApp();
      } else {
         this.reloadPhoneApp();
      }

   }

   public final void onStopServiceMessage() {
      this.stopServiceSafely();
   }

   /**
    * The controller is stopped before stopSelf. onDestroy calls stop again on this path.
    */
   private final void stopServiceSafely() {
      // Stopping the controller before stopSelf keeps it from running between the stop request and
      // onDestroy.
      this.getPhoneApp().stop();
      this.stopSelf();
   }

   /**
    * The accounts changed (one added, edited or deleted): they are read again and restarted.
    */
   public final void onReloadMessage() {
      this.reloadPhoneApp();
   }

   /**
    * Leaves the foreground only when the controller reports no live call.
    */
   public final void onRefreshMessage() {
      this.stopForegroundIfIdle();
   }

   /**
    * Number, account id and called DID must all be present or the non-null checks throw. A blank
    * number returns quietly, with no analytics event and no call.
    */
   public final void onOutgoingCallMessage(Bundle data) {
      String number = data.getString("extra_number");
      Intrinsics.checkNotNull(number);
      String accId = data.getString("extra_account_id");
      Intrinsics.checkNotNull(accId);
      String calledDid = data.getString("extra_called_did");
      Intrinsics.checkNotNull(calledDid);
      if (!PhoneNumberValidator.isBlank(number)) {
         this.startOutgoingCall(number, accId, calledDid);
      }

   }

   /**
    * Reached from peers with code 1006 and from the notification actions; analytics records it as
    * a hangup before the decline.
    */
   public final void onDeclineBusyMessage(Bundle data) {
      String callId = data.getString("extra_call_id");
      Intrinsics.checkNotNull(callId);
      this.declineCallBusy(callId);
   }

   public final void onAcceptMessage(Bundle data) {
      String callId = data.getString("extra_call_id");
      Intrinsics.checkNotNull(callId);
      this.acceptCall(callId);
   }

   public final void onEndCallMessage(Bundle data) {
      String callId = data.getString("extra_call_id");
      Intrinsics.checkNotNull(callId);
      this.endCall(callId);
   }

   public final void onDeclineMessage(Bundle data) {
      String callId = data.getString("extra_call_id");
      Intrinsics.checkNotNull(callId);
      this.declineCall(callId);
   }

   /**
    * The cookie is echoed in the 2012 reply so the requester can match the answer to its query.
    */
   public final void onCallActiveQueryMessage(String from, Bundle data) {
      String cookie = data.getString("extra_cookie");
      Intrinsics.checkNotNull(cookie);
      String callID = data.getString("extra_call_id");
      Intrinsics.checkNotNull(callID);
      this.queryCallActive(from, cookie, callID);
   }

   public final void onToggleHoldMessage(Bundle data) {
      String callID = data.getString("extra_call_id");
      Intrinsics.checkNotNull(callID);
      this.toggleHold(callID);
   }

   public final void onInCallQueryMessage(String from, Bundle data) {
      String cookie = data.getString("extra_cookie");
      Intrinsics.checkNotNull(cookie);
      this.queryInCall(from, cookie);
   }

   /**
    * Passes the call id and the number from extra_number to setCallAccount.
    */
   public final void onSetCallNumberMessage(Bundle data) {
      String callId = data.getString("extra_call_id");
      Intrinsics.checkNotNull(callId);
      String number = data.getString("extra_number");
      Intrinsics.checkNotNull(number);
      this.getPhoneApp().setCallAccount(callId, number);
   }

   /**
    * Adds the party given by extra_number to the conference of the call named by extra_call_id.
    */
   public final void onConferenceMessage(Bundle data) {
      String callId = data.getString("extra_call_id");
      Intrinsics.checkNotNull(callId);
      String number = data.getString("extra_number");
      Intrinsics.checkNotNull(number);
      this.getPhoneApp().addToConference(callId, number);
   }

   public final void onHoldStateMessage(String from, Bundle data) {
      String callId = data.getString("extra_call_id");
      Intrinsics.checkNotNull(callId);
      this.queryHoldState(from, callId);
   }

   public final void onDtmfMessage(Bundle data) {
      String callId = data.getString("extra_call_id");
      Intrinsics.checkNotNull(callId);
      String digits = data.getString("extra_dtmf_digits");
      Intrinsics.checkNotNull(digits);
      this.sendDtmf(callId, digits);
   }

   public final void onDtmfQueryMessage(String from, Bundle data) {
      String callId = data.getString("extra_call_id");
      Intrinsics.checkNotNull(callId);
      this.queryDtmf(from, callId);
   }

   public final void onFetchDurationsMessage(String from, Bundle data) {
      String cookie = data.getString("extra_cookie");
      Intrinsics.checkNotNull(cookie);
      this.fetchDurations(from, cookie);
   }

   public final void onTransferMessage(Bundle data) {
      String callId = data.getString("extra_call_id");
      Intrinsics.checkNotNull(callId);
      String number = data.getString("extra_transfer_to");
      Intrinsics.checkNotNull(number);
      // getBoolean returns false when the flag is absent, so a transfer without it uses the false
      // mode.
      boolean useConsult = data.getBoolean("extra_preliminary_talk");
      this.getPhoneApp().transferCall(callId, number, useConsult);
   }

   public final void onRequestCodecsMessage(String from, Bundle data) {
      String cookie = data.getString("extra_cookie");
      Intrinsics.checkNotNull(cookie);
      this.requestCodecs(from, cookie);
   }

   /**
    * Like the other Parcelable reads, Android 13 and later use the typed overload; a missing list
    * throws at the null check instead of reaching setCodecs.
    */
   public final void onCodecListMessage(Bundle data) {
      ArrayList codecs;
      if (BuildVersion.INSTANCE.isAndroid13OrLater()) {
         codecs = data.getParcelableArrayList("extra_codec_list", Codec.class);
      } else {
         codecs = data.getParcelableArrayList("extra_codec_list");
      }

      Intrinsics.checkNotNull(codecs);
      this.getPhoneApp().setCodecs(codecs);
   }

   /**
    * A new token forces a full reload, so the controller gets it after the accounts are set again
    * and before they restart.
    */
   public final void onDeviceTokenMessage(Bundle data) {
      String token = data.getString("extra_device_token");
      Intrinsics.checkNotNull(token);
      this.deviceToken = token;
      this.reloadPhoneApp();
   }

   /**
    * The answer is the per-request 2002 reply, unlike the 2001 broadcast sent from
    * onRegistrationStatus.
    */
   public final void onRegisterMessage(String from, Bundle data) {
      String accId = data.getString("extra_account_id");
      Intrinsics.checkNotNull(accId);
      String cookie = data.getString("extra_cookie");
      Intrinsics.checkNotNull(cookie);
      this.startRegistration(from, cookie, accId);
   }

   /**
    * The message must be a CallPushMessage; on Android 12 and earlier a Parcelable of another type
    * is treated as missing and the null check throws.
    */
   public final void onPushMessage(Bundle data) {
      Parcelable message;
      if (BuildVersion.INSTANCE.isAndroid13OrLater()) {
         message = data.getParcelable("extra_push_message", CallPushMessage.class);
      } else {
         Parcelable parcelable = data.getParcelable("extra_push_message");
         message = parcelable instanceof CallPushMessage ? parcelable : null;
      }

      Intrinsics.checkNotNull(message);
      this.handlePushMessage((CallPushMessage)message);
   }

   public final void onAdvanceCallMessage() {
      this.getPhoneApp().advanceActiveCall();
   }

   public final void onNetworkCheckMessage() {
      this.checkNetwork();
   }

   public final void onToggleMuteMessage(Bundle data) {
      String callId = data.getString("extra_call_id");
      Intrinsics.checkNotNull(callId);
      this.toggleMute(callId);
   }

   public final void onMutedQueryMessage(String from, Bundle data) {
      String callId = data.getString("extra_call_id");
      Intrinsics.checkNotNull(callId);
      this.queryMuted(from, callId);
   }

   /**
    * Default-argument bridge: when bit 2 is set in mask the bundle is replaced by null, so
    * onDestroy and onReady, which pass mask 2, broadcast their codes with no data.
    */
   public static void broadcastMessage$default(PhoneService service, int code, Bundle bundle, int mask, Object marker) {
      if ((mask & 2) != 0) {
         bundle = null;
      }

      service.broadcastMessage(code, bundle);
   }

   /**
    * Each peer gets its own Message, but all of them carry the same Bundle instance.
    */
   public final void broadcastMessage(int code, Bundle bundle) {
      Iterator<String> iterator = this.connectedPeers.iterator();
      Intrinsics.checkNotNullExpressionValue(iterator, "iterator(...)");
      while (iterator.hasNext()) {
         String peer = iterator.next();
         Intrinsics.checkNotNullExpressionValue(peer, "next(...)");
         this.sendMessage(peer, code, bundle);
      }
   }

   /**
    * A null bundle leaves the Message data unset; the Message is built before the communicator
    * check, so a missing communicator throws without sending anything.
    */
   public final void sendMessage(String peer, int what, Bundle bundle) {
      Message message = new Message();
      message.what = what;
      if (bundle != null) {
         message.setData(bundle);
      }

      Communicator communicator = this.communicator;
      if (communicator == null) {
         Intrinsics.throwUninitializedPropertyAccessException("communicator");
         communicator = null;
      }

      communicator.sendTo(peer, message);
   }

   /**
    * Query replies arrive asynchronously; if the asking peer has left by then, the reply is
    * dropped without an error.
    */
   public final void sendToPeer(String peer, int code, Bundle bundle) {
      if (this.connectedPeers.contains(peer)) {
         this.sendMessage(peer, code, bundle);
      }
   }

   @Override
   public void onNodeAdded(String name) {
      Intrinsics.checkNotNullParameter(name, "from");
      this.connectedPeers.add(name);
   }

   @Override
   public void onNodeRemoved(String name) {
      Intrinsics.checkNotNullParameter(name, "from");
      this.connectedPeers.remove(name);
   }

   /**
    * The account id goes into the bundle both as a plain string and inside the parcelled status,
    * and every connected peer receives it.
    */
   @Override
   public void onRegistrationStatus(RegistrationStatus status) {
      Intrinsics.checkNotNullParameter(status, "regStatus");
      Bundle bundle = new Bundle();
      bundle.putString("extra_acc_id", status.getAccountId());
      bundle.putParcelable("extra_registration_status", status);
      this.broadcastMessage(2001, bundle);
   }

   // Reloads the phone app only when one of the SIP or STUN settings has changed.
   @Override
   public void onAccountsChanged() {
      String pbxUri = this.getRemoteConfigController().getPbxUri();
      String sipUri = this.getRemoteConfigController().getSipUri();
      String stunUri = this.getRemoteConfigController().getStunUri();
      // Example: when only the STUN URI differs, the first two comparisons pass and the third
      // fails, so all three fields are reassigned and one reload follows.
      if (Intrinsics.areEqual(this.sipDomain, pbxUri) && Intrinsics.areEqual(this.sipUser, sipUri) && Intrinsics.areEqual(this.stunServer, stunUri)) {
         return;
      }

      this.sipUser = sipUri;
      this.sipDomain = pbxUri;
      this.stunServer = stunUri;
      this.reloadPhoneApp();
   }

   /**
    * Restarts the accounts the controller already holds, without reading them again.
    */
   public final void refreshPhoneApp() {
      this.getPhoneApp().restartAccounts();
   }

   /**
    * Loads blacklist, CRM customers and accounts, then sets the token and restarts; the restart
    * runs even when loading the accounts fails.
    */
   public final void reloadPhoneApp() {
      this.loadAccountsAndThen(() -> reloadPhoneApp$lambda$7(this));
   }

   public static final Unit reloadPhoneApp$lambda$7(PhoneService this$0) {
      // The token is set before the restart so that the restarted accounts use the current token.
      this$0.getPhoneApp().setDeviceToken(this$0.deviceToken);
      this$0.refreshPhoneApp();
      return Unit.INSTANCE;
   }

   /**
    * Order matters: notifications go first, then the duration subscription is disposed so no later
    * tick can show the call notification again, then the monitor resets and the foreground
    * notification with id 42 is removed. Leaving the foreground still depends on the live-call
    * check.
    */
   public final void shutdownCalls() {
      this.getCallNotification().cancelAllCalls();
      io.reactivex.rxjava3.disposables.Disposable subscription = this.durationSubscription;
      if (subscription != null) {
         subscription.dispose();
      }

      this.getDurationInteractor().reset();
      this.getCallNotification().cancelNotification(42);
      this.stopForegroundIfIdle();
   }

   public final void toggleMute(String callId) {
      // Mute is switched both in the local audio and in the SIP call.
      this.getMediaManager().toggleMute();
      this.getPhoneApp().toggleMute(callId);
   }

   /**
    * Analytics records the release only when the call is found, but the answer request is sent
    * either way.
    */
   private final void acceptCall(String callId) {
      PhoneCallRef call = this.getPhoneApp().findCallRef(callId);
      if (call != null) {
         this.getCallAnalyticsController().trackRelease(AccountLookup.parse(call.getAccountUri()).getId(), call.getPushSign());
      }

      this.getPhoneApp().answerCallAsync(callId);
   }

   /**
    * The throttling itself lives in the controller; this path is reached from code 1030 and from
    * each connectivity change after the first.
    */
   public final void checkNetwork() {
      this.getPhoneApp().throttleNetworkCheck();
   }

   /**
    * Static bridges used by the anonymous receiver in the constructor to reach the instance
    * handlers.
    */
   public static final void onCancelAction(PhoneService service, PhoneCallRef call) {
      service.onCancelCall(call);
   }

   public static final void onDeclineAction(PhoneService service, PhoneCallRef call) {
      service.onDeclineCall(call);
   }

   /**
    * Cancel and decline from the notification are handled the same way.
    */
   public final void onCancelCall(PhoneCallRef call) {
      this.declineCallBusy(call.getCallId());
   }

   public final void onDeclineCall(PhoneCallRef call) {
      this.declineCallBusy(call.getCallId());
   }

   /**
    * Binding is not supported, so clients must talk to the service through the Communicator
    * channel.
    */
   @Override
   public IBinder onBind(Intent intent) {
      Intrinsics.checkNotNullParameter(intent, "intent");
      return null;
   }

   /**
    * Blacklist and CRM loads are started but not awaited, so action may run before they finish.
    * The action runs after the account query, whether it succeeded or failed.
    */
   public final void loadAccountsAndThen(Function0<Unit> action) {
      this.loadBlacklist();
      this.loadCrmCustomers();
      SubscribersKt.subscribeBy(this.getAccounts().getAll(), it -> loadAccountsAndThen$lambda$11(this, action, (Throwable)it), it -> loadAccountsAndThen$lambda$12(this, action, (List)it));
   }

   /**
    * On error setAccounts is skipped, the error goes to logError, and the follow-up action still
    * runs.
    */
   public static final Unit loadAccountsAndThen$lambda$11(PhoneService this$0, Function0 $action, Throwable it) {
      Intrinsics.checkNotNullParameter(it, "it");
      this$0.logError(it);
      $action.invoke();
      return Unit.INSTANCE;
   }

   /**
    * The loaded list is handed to the controller before the follow-up action runs, so a restart or
    * SIP start sees the new accounts.
    */
   public static final Unit loadAccountsAndThen$lambda$12(PhoneService this$0, Function0 $action, List it) {
      Intrinsics.checkNotNullParameter(it, "it");
      this$0.getPhoneApp().setAccounts(it);
      $action.invoke();
      return Unit.INSTANCE;
   }

   public final void loadBlacklist() {
      SubscribersKt.subscribeBy(this.getBlacklistController().loadBlacklist(), it -> loadBlacklist$lambda$14((Throwable)it), it -> loadBlacklist$lambda$15((List)it));
   }

   public static final Unit loadBlacklist$lambda$14(Throwable it) {
      Intrinsics.checkNotNullParameter(it, "it");
      AppLog.INSTANCE.error(it);
      return Unit.INSTANCE;
   }

   /**
    * The loaded list is not used here; only errors are acted on, by logging them.
    */
   public static final Unit loadBlacklist$lambda$15(List list) {
      Intrinsics.checkNotNullParameter(list, "it");
      return Unit.INSTANCE;
   }

   public final void loadCrmCustomers() {
      SubscribersKt.subscribeBy(this.getCrmCustomersController().fetchAllCustomers(), it -> loadCrmCustomers$lambda$17((Throwable)it), it -> loadCrmCustomers$lambda$18((List)it));
   }

   public static final Unit loadCrmCustomers$lambda$17(Throwable it) {
      Intrinsics.checkNotNullParameter(it, "it");
      AppLog.INSTANCE.error(it);
      return Unit.INSTANCE;
   }

   /**
    * As with the blacklist, the loaded customers are discarded here and only errors are logged.
    */
   public static final Unit loadCrmCustomers$lambda$18(List list) {
      Intrinsics.checkNotNullParameter(list, "it");
      return Unit.INSTANCE;
   }

   /**
    * Runs once per service instance before any onStartCommand, so the channel, receivers and
    * remote config are ready before initializePhoneApp.
    */
   @Override
   public void onCreate() {
      super.onCreate();
      AppLog.INSTANCE.i("PhoneService::onCreate appVersion: " + DeviceInfo.getAppVersion(this) + " " + Build.BRAND + " " + Build.DEVICE + " " + Build.VERSION.RELEASE);
      // The Communicator is created with this service as its NodeHandler, so peer and message
      // events come back to onNodeAdded, onNodeRemoved and onMessage.
      this.communicator = new Communicator(this, "SuperPhoneServiceEver", false);
      this.communicator.start(this.getServiceContext());
      this.registerConnectivityReceiver();
      this.listenGsmState();
      this.registerCallReceivers();
      this.loadRemoteConfig();
   }

   /**
    * Repeated start requests, such as further Companion.launch calls, find started true and do
    * nothing more.
    */
   @Override
   public int onStartCommand(Intent intent, int flags, int startId) {
      if (!this.started) {
         this.startIntent = intent;
         this.initializePhoneApp();
         this.started = true;
      }

      // 2 is START_NOT_STICKY: if the system kills the process, it does not recreate the service
      // until it is started again explicitly.
      return 2;
   }

   /**
    * Peers are told of the shutdown before the communicator stops, and the controller is stopped
    * and unobserved before shutdownCalls, so no state callback arrives during teardown.
    */
   @Override
   public void onDestroy() {
      super.onDestroy();
      AppLog.INSTANCE.i("Service::onDestroy");
      broadcastMessage$default(this, 2014, null, 2, null);
      this.getApiGateway().reset();
      this.started = false;
      Communicator communicator = this.communicator;
      if (communicator == null) {
         Intrinsics.throwUninitializedPropertyAccessException("communicator");
         communicator = null;
      }

      communicator.stop(this);
      // unregisterReceiver throws IllegalArgumentException for a receiver that is not registered,
      // so this relies on onCreate having registered both receivers.
      this.unregisterReceiver(this.connectivityReceiver);
      this.getGsmUtil().removeListener(this.gsmStateListener);
      this.unregisterReceiver(this.callActionReceiver);
      this.getPhoneApp().stop();
      this.getPhoneApp().removeObserver(this);
      // Drops any shutdown actions still queued by call callbacks; shutdownCalls then runs
      // directly.
      this.mainHandler.removeCallbacksAndMessages(null);
      this.shutdownCalls();
   }

   /**
    * The observer is added before loading so that callbacks raised while the SIP stack starts
    * reach this service.
    */
   public final void initializePhoneApp() {
      this.getPhoneApp().addObserver(this);
      this.loadAccountsAndThen(() -> initializePhoneApp$lambda$23(this));
   }

   /**
    * The push token is requested only after accounts have loaded, so startPjSip runs with accounts
    * already set.
    */
   public static final Unit initializePhoneApp$lambda$23(PhoneService this$0) {
      this$0.getTokenManager().obtainToken(it -> initializePhoneApp$lambda$23$lambda$22(this$0, (PushToken)it));
      return Unit.INSTANCE;
   }

   public static final Unit initializePhoneApp$lambda$23$lambda$22(PhoneService this$0, PushToken token) {
      Intrinsics.checkNotNullParameter(token, "it");
      this$0.deviceToken = token.getToken();
      PhoneController phoneApp = this$0.getPhoneApp();
      String deviceId = DeviceInfo.getDeviceId(this$0);
      String appVersion = DeviceInfo.getAppVersion(this$0);
      // Mode 0 is MODE_PRIVATE; the controller gets this preference file for its own settings.
      SharedPreferences prefs = this$0.getSharedPreferences("prefs_phone_app", 0);
      Intrinsics.checkNotNullExpressionValue(prefs, "getSharedPreferences(...)");
      // stunServer holds the remote config value read in onCreate, unless onAccountsChanged has
      // replaced it since.
      phoneApp.startPjSip(deviceId, appVersion, prefs, this$0.stunServer);
      // The token is set again after startPjSip, so the started stack holds the newly obtained
      // token.
      this$0.getPhoneApp().setDeviceToken(this$0.deviceToken);
      return Unit.INSTANCE;
   }

   /**
    * The state-specific work runs first; then every connected peer receives the call with code
    * 2011 for every state, including the ones the switch ignores.
    */
   @Override
   public void onCallStateChanged(PhoneCallRef call) {
      Intrinsics.checkNotNullParameter(call, "call");
      CallState state = call.getState();
      switch (state) {
         case CANCELLED:
            this.onCallCancelled(call);
            break;
         case DISCONNECTED:
            this.onCallEnded(call);
            break;
         case READY_TO_BE_FREE:
            this.onCallFree(call);
            break;
         case CONFIRMED:
            this.onCallConfirmed(call);
            break;
         case CONNECTING:
            this.onCallConnecting(call);
            break;
         case ERROR:
            this.onCallError();
            break;
         default:
            break;
      }

      Bundle bundle = new Bundle();
      bundle.putParcelable("extra_call_ref", call);
      this.broadcastMessage(2011, bundle);
   }

   /**
    * Once the controller is ready, the foreground state is checked and peers get a broadcast with
    * no data.
    */
   @Override
   public void onReady() {
      this.stopForegroundIfIdle();
      broadcastMessage$default(this, 2013, null, 2, null);
   }

   /**
    * The call-log insert starts on the callback thread while the shutdown waits for the main
    * looper. onCallEnded makes the same two calls in the opposite order.
    */
   public final void onCallCancelled(PhoneCallRef call) {
      AppLog.INSTANCE.i("callCancelled: " + call.getCallId());
      this.postToMainThread(() -> onCallCancelled$lambda$25(this));
      this.insertCallToDb(call);
   }

   public static final Unit onCallCancelled$lambda$25(PhoneService this$0) {
      this$0.shutdownCalls();
      return Unit.INSTANCE;
   }

   public final void onCallEnded(PhoneCallRef call) {
      AppLog.INSTANCE.i("callEnded: " + call.getCallId());
      this.insertCallToDb(call);
      this.postToMainThread(() -> onCallEnded$lambda$26(this));
   }

   public static final Unit onCallEnded$lambda$26(PhoneService this$0) {
      this$0.shutdownCalls();
      return Unit.INSTANCE;
   }

   /**
    * Notification and timer work is posted because the callback may come from the SIP thread.
    */
   public final void onCallConfirmed(PhoneCallRef call) {
      this.postToMainThread(() -> onCallConfirmed$lambda$37(this, call));
   }

   public static final Unit onCallConfirmed$lambda$37(PhoneService this$0, PhoneCallRef $call) {
      // The first notification has an empty duration text and puts the service in the foreground.
      this$0.getCallNotification().showCallWithContact($call, "", notification -> onCallConfirmed$lambda$37$lambda$29(this$0, (Notification)notification));
      this$0.getDurationInteractor().scheduleCheck();
      io.reactivex.rxjava3.core.Observable statusSubject = this$0.getDurationInteractor().getStatusSubject();
      Function1 onDurations = map -> onCallConfirmed$lambda$37$lambda$33($call, this$0, (Map)map);
      // Only one call drives the duration notification: a newer confirmed call disposes the
      // subscription of the previous one.
      io.reactivex.rxjava3.disposables.Disposable previous = this$0.durationSubscription;
      if (previous != null) {
         previous.dispose();
      }

      this$0.durationSubscription = statusSubject.subscribe(value -> onCallConfirmed$lambda$37$lambda$36(onDurations, value));
      return Unit.INSTANCE;
   }

   public static final Unit onCallConfirmed$lambda$37$lambda$29(PhoneService this$0, Notification notification) {
      Intrinsics.checkNotNullParameter(notification, "notification");
      this$0.startForegroundNotification(notification);
      return Unit.INSTANCE;
   }

   public static final Unit onCallConfirmed$lambda$37$lambda$33(PhoneCallRef $call, PhoneService this$0, Map map) {
      // The status map is keyed by call id. Example: for call "abc" and the map {"abc": 65}, 65 is
      // formatted and shown; entries for other calls are ignored.
      Integer dur = (Integer)map.get($call.getCallId());
      if (dur != null) {
         int it = dur;
         // The call is looked up again so that the notification shows current data; once the
         // controller no longer knows the call, the tick is skipped.
         PhoneCallRef item = this$0.getPhoneApp().findCallRef($call.getCallId());
         if (item != null) {
            this$0.getCallNotification().showCallWithContact(item, DurationFormatter.INSTANCE.formatDuration(it), notification -> onCallConfirmed$lambda$37$lambda$33$lambda$32$lambda$31(this$0, (Notification)notification));
         }
      }

      return Unit.INSTANCE;
   }

   public static final Unit onCallConfirmed$lambda$37$lambda$33$lambda$32$lambda$31(PhoneService this$0, Notification notif) {
      Intrinsics.checkNotNullParameter(notif, "notification");
      this$0.startForegroundNotification(notif);
      return Unit.INSTANCE;
   }

   public static final void onCallConfirmed$lambda$37$lambda$36(Function1 onDurations, Object value) {
      onDurations.invoke(value);
   }

   /**
    * The first call goes into the foreground with notification 42; later calls only update that
    * same notification.
    */
   public final void startForegroundNotification(Notification notification) {
      if (this.foreground) {
         this.getCallNotification().updateNotification(42, notification);
         return;
      }

      try {
         // 132: phone call and microphone foreground service types
         ServiceCompat.startForeground(this, 42, notification, 132);
         this.foreground = true;
      } catch (Exception e) {
         AppLog.INSTANCE.error(e, "foreground crash:");
         com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(e);
      }
   }

   /**
    * Connecting and ready-to-be-free states remove only this call's own notification, not the
    * foreground notification 42.
    */
   public final void onCallConnecting(PhoneCallRef call) {
      this.getCallNotification().cancelCall(call);
   }

   public final void onCallFree(PhoneCallRef call) {
      this.getCallNotification().cancelCall(call);
   }

   /**
    * Errors take the same shutdown path as ended calls, but nothing is written to the call log.
    */
   public final void onCallError() {
      this.postToMainThread(() -> onCallError$lambda$40(this));
   }

   public static final Unit onCallError$lambda$40(PhoneService this$0) {
      this$0.shutdownCalls();
      return Unit.INSTANCE;
   }

   public final void fetchDurations(String from, String cookie) {
      this.getPhoneApp().listCalls(it -> fetchDurations$lambda$45(this, from, cookie, (List)it));
   }

   public static final Unit fetchDurations$lambda$45(PhoneService this$0, String $from, String $cookie, List it) {
      Intrinsics.checkNotNullParameter(it, "it");
      Bundle bundle = new Bundle();
      bundle.putString("extra_cookie", $cookie);
      // The list is copied into an ArrayList because putParcelableArrayList accepts only
      // ArrayList.
      bundle.putParcelableArrayList("extra_durations", new ArrayList(it));
      this$0.sendToPeer($from, 2008, bundle);
      return Unit.INSTANCE;
   }

   public final void queryDtmf(String from, String callID) {
      // The reply carries the call id instead of a cookie, and goes only to the requesting peer
      // with code 2006.
      this.getPhoneApp().queryDtmfDigits(callID, it -> queryDtmf$lambda$47(this, from, callID, (String)it));
   }

   public static final Unit queryDtmf$lambda$47(PhoneService this$0, String $from, String $callID, String it) {
      Intrinsics.checkNotNullParameter(it, "it");
      Bundle bundle = new Bundle();
      bundle.putString("extra_call_id", $callID);
      bundle.putString("extra_dtmf_digits", it);
      this$0.sendToPeer($from, 2006, bundle);
      return Unit.INSTANCE;
   }

   public final void queryCallActive(String from, String cookie, String callID) {
      // The boolean from checkCallLive goes back with code 2012 and the caller's cookie.
      this.getPhoneApp().checkCallLive(callID, it -> queryCallActive$lambda$48(this, from, cookie, (Boolean)it));
   }

   public static final Unit queryCallActive$lambda$48(PhoneService this$0, String $from, String $cookie, boolean it) {
      Bundle bundle = new Bundle();
      bundle.putString("extra_cookie", $cookie);
      bundle.putBoolean("extra_is_call_active", it);
      this$0.sendToPeer($from, 2012, bundle);
      return Unit.INSTANCE;
   }

   public final void queryHoldState(String from, String callID) {
      // The result of queryCallEstablished is sent as extra_is_on_hold with code 2005, only to the
      // requesting peer.
      this.getPhoneApp().queryCallEstablished(callID, it -> queryHoldState$lambda$50(this, from, callID, (Boolean)it));
   }

   public static final Unit queryHoldState$lambda$50(PhoneService this$0, String $from, String $callID, boolean it) {
      Bundle bundle = new Bundle();
      bundle.putString("extra_call_id", $callID);
      bundle.putBoolean("extra_is_on_hold", it);
      this$0.sendToPeer($from, 2005, bundle);
      return Unit.INSTANCE;
   }

   public final void queryMuted(String from, String callID) {
      // The mute state comes from the controller and is returned with code 2004, keyed by call id.
      this.getPhoneApp().queryCallMuted(callID, it -> queryMuted$lambda$52(this, from, callID, (Boolean)it));
   }

   public static final Unit queryMuted$lambda$52(PhoneService this$0, String $from, String $callID, boolean it) {
      Bundle bundle = new Bundle();
      bundle.putString("extra_call_id", $callID);
      bundle.putBoolean("extra_is_muted", it);
      this$0.sendToPeer($from, 2004, bundle);
      return Unit.INSTANCE;
   }

   public final void queryInCall(String from, String cookie) {
      // The result covers all calls, so the reply carries the cookie and no call id.
      this.getPhoneApp().areCallsLive(it -> queryInCall$lambda$54(this, from, cookie, (Boolean)it));
   }

   public static final Unit queryInCall$lambda$54(PhoneService this$0, String $from, String $cookie, boolean it) {
      Bundle bundle = new Bundle();
      bundle.putString("extra_cookie", $cookie);
      bundle.putBoolean("extra_is_in_call", it);
      this$0.sendToPeer($from, 2010, bundle);
      return Unit.INSTANCE;
   }

   public final void toggleHold(String callID) {
      this.getPhoneApp().toggleHold(callID);
   }

   private final void declineCall(String callID) {
      this.getPhoneApp().rejectCallAsync(callID);
   }

   private final void endCall(String callID) {
      this.getPhoneApp().hangupCall(callID);
   }

   private final void sendDtmf(String callID, String digits) {
      this.getPhoneApp().sendDigitsAsync(callID, digits);
   }

   private final void startOutgoingCall(String number, String accId, String calledDid) {
      this.getAnalytics().logEvent("outgoing_call", null);
      this.getPhoneApp().callFrom(number, accId, calledDid);
   }

   /**
    * The hangup is recorded only if the call is still known; the decline request is sent either
    * way.
    */
   public final void declineCallBusy(String callId) {
      PhoneCallRef call = this.getPhoneApp().findCallRef(callId);
      if (call != null) {
         this.getCallAnalyticsController().trackHangup(AccountLookup.parse(call.getAccountUri()).getId(), call.getPushSign());
      }

      this.getPhoneApp().declineCallAsync(callId);
   }

   public final void startRegistration(String from, String cookie, String accId) {
      // getAccountUri answers with a RegistrationStatus for the account, which is sent back
      // together with the cookie and account id.
      this.getPhoneApp().getAccountUri(accId, it -> startRegistration$lambda$62(this, from, cookie, accId, (RegistrationStatus)it));
   }

   public static final Unit startRegistration$lambda$62(PhoneService this$0, String $from, String $cookie, String $accId, RegistrationStatus it) {
      Intrinsics.checkNotNullParameter(it, "it");
      Bundle bundle = new Bundle();
      bundle.putString("extra_cookie", $cookie);
      bundle.putString("extra_account_id", $accId);
      bundle.putParcelable("extra_registration_status", it);
      this$0.sendToPeer($from, 2002, bundle);
      return Unit.INSTANCE;
   }

   public final void requestCodecs(String from, String cookie) {
      this.getPhoneApp().getCodecs(it -> requestCodecs$lambda$64(this, from, cookie, (List)it));
   }

   public static final Unit requestCodecs$lambda$64(PhoneService this$0, String $from, String $cookie, List codecs) {
      Intrinsics.checkNotNullParameter(codecs, "it");
      Bundle bundle = new Bundle();
      bundle.putString("extra_cookie", $cookie);
      // Copied into an ArrayList for the Bundle, as in fetchDurations; the same key is used by
      // incoming 1019 messages.
      bundle.putParcelableArrayList("extra_codec_list", new ArrayList(codecs));
      this$0.sendToPeer($from, 2007, bundle);
      return Unit.INSTANCE;
   }

   private final void handlePushMessage(CallPushMessage message) {
      this.getPhoneApp().onPush(message);
   }

   /**
    * Wraps the Kotlin function in a Runnable for the main Handler; onDestroy removes anything
    * still queued.
    */
   public final void postToMainThread(Function0<Unit> action) {
      this.mainHandler.post(() -> postToMainThread$lambda$65(action));
   }

   public static final void postToMainThread$lambda$65(Function0 $action) {
      $action.invoke();
   }

   public final void insertCallToDb(PhoneCallRef call) {
      AppLog.INSTANCE.i("insertCallToDb: " + call.getCallId());
      CallLogRecord callInfo = call.getCallLogRecord();
      // Cancelled calls are also tracked in call analytics; every call, cancelled or not, is
      // stored.
      if (callInfo.isCancelled()) {
         this.getCallAnalyticsController().trackCancelled(AccountLookup.parse(call.getAccountUri()).getId(), call.getPushSign());
      }

      // The insert subscription is kept in disposables. On success the new row id goes into the
      // record and the unique-id lookup starts; on failure the error is only logged.
      DisposableKt.addTo(SubscribersKt.subscribeBy(this.getCallLog().insert2(callInfo), error -> insertCallToDb$lambda$67(this, (Throwable)error), id -> insertCallToDb$lambda$68(callInfo, this, (Long)id)), this.getDisposables());
   }

   public static final Unit insertCallToDb$lambda$67(PhoneService this$0, Throwable error) {
      Intrinsics.checkNotNullParameter(error, "it");
      this$0.logError(error);
      return Unit.INSTANCE;
   }

   public static final Unit insertCallToDb$lambda$68(CallLogRecord $callInfo, PhoneService this$0, long id) {
      $callInfo.setId(id);
      this$0.fetchCallUniqueId($callInfo);
      return Unit.INSTANCE;
   }

   /**
    * Chain: the local address id finds the account, that account and the SIP call id are sent to
    * the API, and a reply with a unique id leads to an upsert.
    */
   public final void fetchCallUniqueId(CallLogRecord record) {
      io.reactivex.rxjava3.core.Single accountSingle = this.getAccounts().findByNumber(record.getLocalAddress().getId());
      Function1 consumer = it -> fetchCallUniqueId$lambda$71(this, record, (AccountRecord)it);
      io.reactivex.rxjava3.core.Single replySingle = accountSingle.flatMap(it -> fetchCallUniqueId$lambda$72(consumer, it));
      Intrinsics.checkNotNullExpressionValue(replySingle, "flatMap(...)");
      SubscribersKt.subscribeBy(replySingle, it -> fetchCallUniqueId$lambda$73((Throwable)it), reply -> fetchCallUniqueId$lambda$74(record, this, (GetCallUniqueIdReply)reply));
   }

   public static final io.reactivex.rxjava3.core.SingleSource fetchCallUniqueId$lambda$71(PhoneService this$0, CallLogRecord $record, AccountRecord it) {
      Intrinsics.checkNotNullParameter(it, "account");
      return this$0.getApiGateway().getCallUniqueId(it, $record.getSipCallId());
   }

   /**
    * Errors in the account lookup or the API call are dropped without logging.
    */
   public static final Unit fetchCallUniqueId$lambda$73(Throwable it) {
      Intrinsics.checkNotNullParameter(it, "it");
      return Unit.INSTANCE;
   }

   /**
    * A null uniqueId leaves the stored record as it is. id is carried over explicitly so
    * the upsert keeps the value set after the insert.
    */
   public static final Unit fetchCallUniqueId$lambda$74(CallLogRecord $record, PhoneService this$0, GetCallUniqueIdReply reply) {
      String uniqueId = reply.getUniqueId();
      if (uniqueId != null) {
         // copyWith takes all fields from the record except the unique id, which comes from the
         // reply.
         CallLogRecord newInfo = $record.copyWith($record.getRole(), $record.getLocalUri(), $record.getLocalContact(), $record.getRemoteUri(), $record.getRemoteContact(), $record.getCallId(), $record.getSipCallId(), uniqueId, $record.getState(), $record.getStateText(), $record.getStatus(), $record.getReason(), $record.getDuration(), $record.getRemoteOffer(), $record.getRemoteAudioCount(), $record.getRemoteVideoCount(), $record.getTimestamp(), $record.getCalledDid());
         newInfo.setId($record.getId());
         // Upsert errors are logged; completion needs no further work.
         SubscribersKt.subscribeBy(this$0.getCallLog().upsert(newInfo), error -> fetchCallUniqueId$lambda$74$lambda$77(this$0, (Throwable)error), () -> fetchCallUniqueId$lambda$74$lambda$79());
      }

      return Unit.INSTANCE;
   }

   public static final Unit fetchCallUniqueId$lambda$74$lambda$77(PhoneService this$0, Throwable error) {
      Intrinsics.checkNotNullParameter(error, "it");
      this$0.logError(error);
      return Unit.INSTANCE;
   }

   public static final Unit fetchCallUniqueId$lambda$74$lambda$79() {
      return Unit.INSTANCE;
   }

   /**
    * Called by gsmStateListener with each value GsmUtil reports.
    */
   public final void updateGsmState(int state) {
      this.getPhoneApp().setCallsLevel(state);
   }

   public final void stopForegroundIfIdle() {
      // The decision runs in the controller's callback, so the foreground state changes only after
      // the live-call check has answered.
      this.getPhoneApp().areCallsLive(it -> stopForegroundIfIdle$lambda$81(this, (Boolean)it));
   }

   public static final Unit stopForegroundIfIdle$lambda$81(PhoneService this$0, boolean it) {
      // Only when no call is live: the flag is cleared so the next notification calls
      // startForeground again, and flag 1 (STOP_FOREGROUND_REMOVE) also removes the notification.
      if (!it) {
         this$0.foreground = false;
         ServiceCompat.stopForeground(this$0, 1);
      }

      return Unit.INSTANCE;
   }

   /**
    * Prints the stack trace only; a null error is ignored.
    */
   public final void logError(Throwable error) {
      if (error != null) {
         error.printStackTrace();
      }

   }

   /**
    * Passed to Communicator.start in onCreate.
    */
   public final Context getServiceContext() {
      return this;
   }

   public static final Unit gsmStateListener$lambda$1(PhoneService this$0, int it) {
      this$0.updateGsmState(it);
      return Unit.INSTANCE;
   }

   public static final class Companion {
      public Companion() {
      }

      /**
       * Starting an already running service only reaches onStartCommand, where the started flag
       * blocks a second initialization.
       */
      public final void launch(Context context) {
         Intrinsics.checkNotNullParameter(context, "context");
         context.startService(new Intent(context, PhoneService.class));
      }

      /**
       * stopService leads to onDestroy, which does the whole teardown; it does not go through
       * stopServiceSafely.
       */
      public final void stop(Context context) {
         Intrinsics.checkNotNullParameter(context, "context");
         context.stopService(new Intent(context, PhoneService.class));
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }

   /**
    * CONNECTIVITY_CHANGE is a sticky broadcast, so registering delivers the current state at once.
    * Every later change calls checkNetwork.
    */
   public final class ConnectivityReceiver extends BroadcastReceiver {
      // The broadcast delivered right after registration is ignored.
      public boolean skipFirst = true;

      @Override
      public void onReceive(Context context, Intent intent) {
         Intrinsics.checkNotNullParameter(context, "context");
         Intrinsics.checkNotNullParameter(intent, "intent");
         if (this.skipFirst) {
            this.skipFirst = false;
         } else {
            // Later changes are forwarded to the controller through checkNetwork.
            PhoneService.this.checkNetwork();
         }
      }
   }
}
