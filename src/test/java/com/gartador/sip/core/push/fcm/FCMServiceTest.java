/*
 * Feeds Firebase-style data pushes into FCMService and checks what follows across the app. The
 * effects checked are call states from SipServiceClient, ringing in MediaManager, notifications in
 * Robolectric's NotificationManager shadow, SIP traffic in SipNetwork and requests seen by a local
 * ApiServer. setUp points the component at that server, stores account 1001 and adds a listener
 * that records every PhoneCallRef; registered() then binds the client and starts PhoneService.
 * Each wait pumps Rx and lets SipNetwork settle before it tests its condition. tearDown unbinds,
 * destroys the service if one was started, and resets SipNetwork and WorkManager, so no state
 * carries over to later tests.
 */
package com.gartador.sip.core.push.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import app.account.gateway.AccountRepository;
import app.call2.MediaManager;
import app.inject.AppComponent;
import app.messaging.MessageFlows;
import app.messaging.RecentChat;
import app.sip.call.PhoneCallRef;
import com.gartador.sip.ZApp;
import com.gartador.sip.core.phone.CallState;
import com.gartador.sip.core.service.PhoneService;
import com.gartador.sip.core.service.SipServiceClient;
import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.stub.ApiServer;
import com.gartador.sip.testutil.Rx;
import com.gartador.sip.ui.screen.call.CallActivity;
import com.google.firebase.messaging.RemoteMessage;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pjsip.pjsua2.SipNetwork;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowSystemClock;
import settings.SettingsGateway;

/** Pushes delivered to the app's FCMService as Firebase Messaging hands them over, through the app's own code. */
@RunWith(RobolectricTestRunner.class)
public class FCMServiceTest {
  private final Context context = RuntimeEnvironment.getApplication();
  private AppComponent.AppComponentImpl component;
  private ApiServer server;
  private SipServiceClient client;
  private ServiceController<PhoneService> phone;
  private FCMService fcm;
  private AccountRecord account;
  /**
   * A CopyOnWriteArrayList, so a wait can stream over it while call-state callbacks keep adding to
   * it.
   */
  private final List<PhoneCallRef> events = new CopyOnWriteArrayList<>();

  @Before
  public void setUp() throws Exception {
    // Firebase's start-up provider, which the device runs when the process starts (Remote Config reads its defaults through it)
    Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class, "com.gartador.sip.firebaseinitprovider");
    com.gartador.sip.testutil.Work.fresh(context);
    // Reset before anything registers, so registered accounts and calls reflect only this test.
    SipNetwork.reset();
    component = (AppComponent.AppComponentImpl) ZApp.getAppComponent();
    server = ApiServer.start(0);
    server.addAccount("1001", "secret");
    SettingsGateway settings = (SettingsGateway) component.sipSettingsProvider.get();
    settings.setCustomUrlEnabled(true);
    settings.setCustomUrl(server.baseUrl());
    account = new AccountRecord("Office", "1001", "secret", "", 0, "", true, 0, true, false);
    Rx.await(((AccountRepository) component.accountRepositoryProvider.get()).insert(account).subscribeOn(Schedulers.io()));
    client = (SipServiceClient) component.coreServiceProvider.get();
    // The listener is added before any push, so no state change is missed.
    client.addCallStateListener(events::add);
    // create() runs the service's onCreate; pushes are then delivered by calling its methods
    // directly.
    fcm = Robolectric.buildService(FCMService.class).create().get();
  }

  @After
  public void tearDown() {
    client.unbind();
    if (phone != null) phone.destroy();
    // Drains pending work after the unbind and destroy, then waits for SipNetwork before resetting
    // it.
    Rx.pump(() -> true);
    SipNetwork.await();
    SipNetwork.reset();
    server.stop();
    com.gartador.sip.testutil.Work.reset();
  }

  private static void until(BooleanSupplier condition) {
    // SipNetwork.await runs before each check, so the condition sees the latest SIP state.
    Rx.pump(() -> {
      SipNetwork.await();
      return condition.getAsBoolean();
    });
  }

  /** The phone service runs and 1001 is registered, as after the app's start. */
  private void registered() {
    client.bindService();
    phone = Robolectric.buildService(PhoneService.class).create().startCommand(0, 1);
    // Tests that need a live SIP registration call this first; it returns once the client is
    // connected and a URI containing 1001 is registered.
    until(() -> client.isConnected() && SipNetwork.registeredAccounts().stream().anyMatch(uri -> uri.contains("1001")));
  }

  private void push(String... keysAndValues) {
    Bundle data = new Bundle();
    // Reads the arguments in pairs: ("action","incoming"), then ("callerid","3003"), and so on.
    for (int i = 0; i < keysAndValues.length; i += 2) data.putString(keysAndValues[i], keysAndValues[i + 1]);
    fcm.onMessageReceived(new RemoteMessage(data));
  }

  private void callPush(String action, long ageSeconds) {
    // pushtime is in seconds: the current time minus ageSeconds, so 5 means sent five seconds ago
    // and 901 means fifteen minutes and one second ago.
    push("action", action, "callerid", "3003", "pushsign", "sign-1", "callername", "Bob", "sip", "1001",
        "pushtime", String.valueOf(System.currentTimeMillis() / 1000 - ageSeconds));
  }

  private boolean reached(CallState state) {
    // Matches on pushsign "sign-1" as well as on state, so only calls that came from these pushes
    // count.
    return events.stream().anyMatch(e -> e.getState() == state && "sign-1".equals(e.getPushSign()));
  }

  private MediaManager media() {
    return (MediaManager) component.mediaManagerProvider.get();
  }

  private List<Notification> notifications() {
    return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
  }

  @Test
  public void aCallPushThenItsInviteRingsTheCallScreen() throws Exception {
    registered();
    callPush("incoming", 5);
    // The push alone creates the incoming call and starts ringing, before any INVITE arrives.
    until(() -> reached(CallState.INCOMING_INIT) && media().ringing);
    // The far end's INVITE carries the push's sign and lands on the call the push made.
    SipNetwork.CallRecord invite = SipNetwork.ring(account.uriString(), "3003", Collections.singletonMap("Push_sign", "sign-1"));
    // EARLY means the app has answered the INVITE with a provisional response and the call is
    // ringing.
    until(() -> invite.getState() == org.pjsip.pjsua2.pjsip_inv_state.PJSIP_INV_STATE_EARLY);
    // The incoming-call notification's full-screen intent opens the call screen; answering connects.
    Notification incoming = notifications().stream().filter(n -> n.fullScreenIntent != null).findFirst().get();
    incoming.fullScreenIntent.send();
    Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(CallActivity.class.getName(), started.getComponent().getClassName());
    PhoneCallRef ref = events.stream().filter(e -> e.getState() == CallState.INCOMING_INIT).findFirst().get();
    client.acceptCall(ref.getCallId());
    // CONFIRMED is reached once the answer has been accepted by the far end.
    until(() -> invite.getState() == org.pjsip.pjsua2.pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED);
    // The push and the ringing are logged as call events on the API, under the push's sign.
    until(() -> server.analyticsEvents().stream().filter(e -> e.path().equals("android/analytics/call/event/")
        && "sign-1".equals(e.params().get("push_sign"))).map(e -> e.params().get("event")).toList().containsAll(List.of("call_incoming", "call_ringing")));
  }

  @Test
  public void anOldPushOrOneUnderDoNotDisturbIsIgnored() {
    registered();
    // At 901 seconds old this push is treated as too old; the second push below, only 5 seconds
    // old, is refused because of do-not-disturb.
    callPush("incoming", 901);
    NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    shadowOf(nm).setNotificationPolicyAccessGranted(true);
    // Only priority interruptions are allowed; policy access is granted first, because setting the
    // filter requires it.
    nm.setInterruptionFilter(NotificationManager.INTERRUPTION_FILTER_PRIORITY);
    callPush("incoming", 5);
    // Pumps, lets SipNetwork settle, then pumps again, so work started by either push has run
    // before the test checks that nothing happened.
    Rx.pump(() -> true);
    SipNetwork.await();
    Rx.pump(() -> true);
    assertTrue(events.isEmpty());
    assertFalse(media().ringing);
  }

  @Test
  public void aCancelPushStopsTheRinging() {
    registered();
    callPush("incoming", 5);
    until(() -> reached(CallState.INCOMING_INIT) && media().ringing);
    // A cancel push with the same sign stops the ringing and removes the full-screen notification.
    callPush("cancel", 1);
    until(() -> !media().ringing && notifications().stream().noneMatch(n -> n.fullScreenIntent != null));
  }

  /** The call engine's clock is Robolectric's here (its package instrumented), so 31 s pass at once. */
  @Test
  @org.robolectric.annotation.Config(instrumentedPackages = "app.sip.call")
  public void aCallPushWithNoInviteEndsAfter30Seconds() {
    registered();
    callPush("incoming", 5);
    until(() -> reached(CallState.INCOMING_INIT));
    // 31 seconds, one more than the 30-second wait for an INVITE.
    ShadowSystemClock.advanceBy(Duration.ofSeconds(31));
    until(() -> reached(CallState.CANCELLED));
  }

  @Test
  public void anSmsPushIsStoredAndNotified() {
    push("action", "incoming_msg", "number", "79005550000", "server_id", "srv-1", "body", "hi by push", "type", "text", "caller_did", "1001");
    MessageFlows flows = (MessageFlows) component.dialogsRepositoryProvider.get();
    // The message is stored through queued work, so each turn reports the network as up and then
    // checks for both a chat and a notification.
    Rx.pump(() -> {
      com.gartador.sip.testutil.Work.networkUp(RuntimeEnvironment.getApplication());
      @SuppressWarnings("unchecked")
      List<RecentChat> chats = (List<RecentChat>) Rx.await(flows.observeAll().subscribeOn(Schedulers.io()));
      return !chats.isEmpty() && !notifications().isEmpty();
    });
    // The message body appears as the notification's title.
    assertTrue(notifications().stream().anyMatch(n -> "hi by push".equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE)))));
  }

  @Test
  public void aNewTokenIsRegisteredForTheAccount() {
    // Called directly, the way Firebase would call it; the wait ends once the server holds the
    // token as "enabled" for 1001, the only stored account.
    fcm.onNewToken("fcm-token-2");
    Rx.pump(() -> {
      com.gartador.sip.testutil.Work.networkUp(RuntimeEnvironment.getApplication());
      return "enabled".equals(server.pushTokens("1001").get("fcm-token-2"));
    });
  }
}
