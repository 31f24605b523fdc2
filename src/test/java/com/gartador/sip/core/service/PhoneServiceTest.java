/*
 * Drives the phone service end to end under Robolectric. Each test stores an account in the app's
 * repository and on the local API server, binds the client, starts the service, and then pumps the
 * main looper and the SipNetwork callbacks until the awaited registration status or call state
 * arrives. The listeners added in setUp collect every registration status and every PhoneCallRef
 * event in arrival order, so assertions scan those lists or read their last entry. SipNetwork is
 * reset at both ends of each test, and tearDown unbinds the client before it destroys the service.
 */
package com.gartador.sip.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.account.gateway.AccountRepository;
import app.calllog.CallLogDao;
import app.calllog.CallLogRecord;
import app.inject.AppComponent;
import app.sip.call.PhoneCallRef;
import com.gartador.sip.core.phone.CallState;
import com.gartador.sip.ZApp;
import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.testutil.Rx;
import java.util.ArrayList;
import java.util.List;
import model.RegistrationStatus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pjsip.pjsua2.SipNetwork;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

/** The phone service and its client as the app joins them, over the pjsua2 stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PhoneServiceTest {
  /**
   * Held as the implementation type so the tests can call its providers directly.
   */
  private AppComponent.AppComponentImpl component;
  private SipServiceClient client;
  private ServiceController<PhoneService> service;
  /**
   * Every status the client reports, oldest first; the last entry is taken as the account's
   * current status.
   */
  private final List<RegistrationStatus> statuses = new ArrayList<>();
  /**
   * A copy-on-write list, so the streams in reached() iterate a snapshot even if an event is added
   * while they run.
   */
  private final List<PhoneCallRef> events = new java.util.concurrent.CopyOnWriteArrayList<>();

  /**
   * Each test adds its account's number and password here before the service starts.
   */
  private com.gartador.sip.stub.ApiServer server;

  @Before
  public void setUp() throws Exception {
    // Firebase's start-up provider, which the device runs when the process starts (Remote Config reads its defaults through it)
    Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class, "com.gartador.sip.firebaseinitprovider");
    // Clears any registrations and calls left by an earlier test before the app's objects are
    // reached.
    SipNetwork.reset();
    component = (AppComponent.AppComponentImpl) ZApp.appComponent;
    // the API client goes to the stand-in server on this machine, through the developer setting
    server = com.gartador.sip.stub.ApiServer.start(0);
    // The custom URL is switched on and set to the server's base URL before the client is obtained
    // and the service is started.
    settings.SettingsGateway settings = (settings.SettingsGateway) component.sipSettingsProvider.get();
    settings.setCustomUrlEnabled(true);
    settings.setCustomUrl(server.baseUrl());
    client = (SipServiceClient) component.coreServiceProvider.get();
    // The listeners are attached before any service starts, so the first status and call event are
    // recorded too.
    client.addRegistrationListener((accountId, status) -> statuses.add(status));
    client.addCallStateListener(events::add);
  }

  @After
  public void tearDown() {
    // Unbinds the client before the service is destroyed; service stays null in a test that never
    // started it.
    client.unbind();
    if (service != null) service.destroy();
    // The condition already holds, so the pump stops at its first check; then the outstanding
    // SipNetwork callbacks are awaited before the reset and the server stop.
    Rx.pump(() -> true);
    SipNetwork.await();
    SipNetwork.reset();
    server.stop();
  }

  /**
   * Registers the number with password "secret" on the server, then inserts a matching record on
   * the io scheduler and blocks until the insert completes.
   */
  private AccountRecord storeAccount(String number) {
    AccountRepository accounts = (AccountRepository) component.accountRepositoryProvider.get();
    server.addAccount(number, "secret");
    AccountRecord record = new AccountRecord("Office", number, "secret", "", 0, "", true, 0, true, false);
    Rx.await(accounts.insert(record).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()));
    return record;
  }

  /**
   * The client binds first, then the service is created and given one start command (flags 0,
   * start id 1), and the looper runs until the client reports that it is connected.
   */
  private void startService() {
    client.bindService();
    service = Robolectric.buildService(PhoneService.class).create().startCommand(0, 1);
    Rx.pump(client::isConnected);
  }

  /** Runs the main looper and the stand-in's callbacks until the condition holds. */
  private static void until(java.util.function.BooleanSupplier condition) {
    // Awaiting SipNetwork before each check lets its queued callbacks reach the app before the
    // condition is read.
    Rx.pump(() -> {
      SipNetwork.await();
      return condition.getAsBoolean();
    });
  }

  @Test
  public void startingTheServiceRegistersTheStoredAccount() {
    AccountRecord record = storeAccount("1001");
    startService();
    until(() -> !SipNetwork.registeredAccounts().isEmpty());
    assertTrue(SipNetwork.registeredAccounts().get(0).contains("1001"));
    until(() -> statuses.stream().anyMatch(RegistrationStatus::isRegistered));
    // The registration that succeeded is reported under the record's URI string.
    assertEquals(record.uriString(), statuses.get(statuses.size() - 1).getAccountId());
  }

  @Test
  public void theAppsStartStartsTheServiceWhichRegistersTheStoredAccount() {
    storeAccount("1001");
    android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
    android.content.Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Robolectric.buildActivity(com.gartador.sip.ui.SipHome.class, launcher).setup();
    // the system creates the service that the app's start asked for
    android.content.Intent started = org.robolectric.Shadows.shadowOf(app).getNextStartedService();
    assertEquals(PhoneService.class.getName(), started.getComponent().getClassName());
    service = Robolectric.buildService(PhoneService.class, started).create().startCommand(0, 1);
    until(() -> SipNetwork.registeredAccounts().stream().anyMatch(uri -> uri.contains("1001")));
    until(() -> statuses.stream().anyMatch(RegistrationStatus::isRegistered));
  }

  private boolean reached(CallState state) {
    // True once any event so far had this state, not only the latest one, so states that passed
    // quickly still count.
    return events.stream().anyMatch(e -> e.getState() == state);
  }

  /** Stores an account, starts the service and waits until the account is registered. */
  private AccountRecord registered(String number) {
    AccountRecord record = storeAccount(number);
    startService();
    until(() -> statuses.stream().anyMatch(RegistrationStatus::isRegistered));
    return record;
  }

  @Test
  public void anOutgoingCallIsAnsweredHungUpAndLogged() {
    AccountRecord record = registered("1001");
    client.makeCall(record.uriString(), "sip:2002@127.0.0.1", "");
    // The sequence traced here is OUTGOING_INIT, then EARLY with ringback playing, the far end
    // answering, CONFIRMED, the hangup and DISCONNECTED.
    until(() -> SipNetwork.currentCall() != null && reached(CallState.OUTGOING_INIT));
    SipNetwork.CallRecord call = SipNetwork.currentCall();
    assertFalse(call.isIncoming());
    assertTrue(call.getRemoteUri().contains("2002"));
    until(() -> reached(CallState.EARLY) && SipNetwork.isRingbackPlaying());
    SipNetwork.answerOutgoing();
    until(() -> reached(CallState.CONFIRMED));
    // Read after CONFIRMED arrives, so it is the id of the answered call.
    String callId = events.get(events.size() - 1).getCallId();
    client.hangupCall(callId);
    until(() -> reached(CallState.DISCONNECTED));
    assertEquals(org.pjsip.pjsua2.pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED, call.getState());
    CallLogDao dao = (CallLogDao) component.recentCallsDaoProvider.get();
    // latest() may return null until the row is written, so it is wrapped in an Optional and read
    // off the main thread.
    until(() -> Rx.off(() -> java.util.Optional.ofNullable(dao.latest())).isPresent());
    CallLogRecord row = Rx.off(dao::latest);
    assertEquals(callId, row.getCallId());
    assertTrue(row.getRemoteUri().contains("2002"));
    // the call's unique id comes from android/call/uniqueid/ and is stored on the row
    until(() -> !Rx.off(dao::latest).getUniqueId().isEmpty());
  }

  /** Rings the account from 3003 and waits until the app shows the call as incoming. */
  private SipNetwork.CallRecord ringIn(AccountRecord record) {
    // The Push_sign header given here comes back on the app's call event as its push sign.
    SipNetwork.CallRecord call = SipNetwork.ring(record.uriString(), "3003", java.util.Collections.singletonMap("Push_sign", "sign-1"));
    until(() -> reached(CallState.INCOMING_INIT));
    return call;
  }

  @Test
  public void anIncomingInviteReachesTheIncomingCallPath() {
    AccountRecord record = registered("1001");
    SipNetwork.CallRecord call = ringIn(record);
    PhoneCallRef ref = events.get(events.size() - 1);
    assertTrue(ref.isIncoming());
    assertTrue(ref.getRemoteUri().contains("3003"));
    assertEquals("sign-1", ref.getPushSign());
    assertEquals(org.pjsip.pjsua2.pjsip_inv_state.PJSIP_INV_STATE_EARLY, call.getState());
    // The app rings: ringtone on, audio focus taken.
    app.call2.MediaManager media = (app.call2.MediaManager) component.mediaManagerProvider.get();
    // The media manager's ringing field is read directly.
    until(() -> media.ringing);
    android.media.AudioManager audio = (android.media.AudioManager)
        org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.Context.AUDIO_SERVICE);
    assertTrue(org.robolectric.Shadows.shadowOf(audio).getLastAudioFocusRequest() != null);
    client.acceptCall(ref.getCallId());
    until(() -> reached(CallState.CONFIRMED));
    assertEquals(org.pjsip.pjsua2.pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED, call.getState());
    // Answered: ringing stops and the audio mode is in-communication.
    until(() -> !media.ringing && audio.getMode() == android.media.AudioManager.MODE_IN_COMMUNICATION);
  }

  /** The incoming-call notification that shows number, and what its full-screen intent opens. */
  private android.app.Notification incomingNotification(String number) {
    android.app.NotificationManager manager = (android.app.NotificationManager)
        org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.Context.NOTIFICATION_SERVICE);
    java.util.function.Supplier<java.util.Optional<android.app.Notification>> shown = () -> org.robolectric.Shadows.shadowOf(manager).getAllNotifications().stream()
        .filter(n -> n.fullScreenIntent != null && String.valueOf(n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)).contains(number)).findFirst();
    until(() -> shown.get().isPresent());
    return shown.get().get();
  }

  @Test
  public void anInviteWithNoPushShowsItsCallerInTheNotificationAndOpensTheCallScreen() throws Exception {
    AccountRecord record = registered("1001");
    SipNetwork.CallRecord first = SipNetwork.ring(record.uriString(), "9012", java.util.Collections.emptyMap());
    android.app.Notification incoming = incomingNotification("9012");
    // The text is compared with an app string resource looked up by its numeric id.
    assertEquals(org.robolectric.RuntimeEnvironment.getApplication().getString(2131951911), String.valueOf(incoming.extras.getCharSequence(android.app.Notification.EXTRA_TEXT)));
    incoming.fullScreenIntent.send();
    android.content.Intent screen = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(com.gartador.sip.ui.screen.call.CallActivity.class.getName(), screen.getComponent().getClassName());
    until(() -> reached(CallState.INCOMING_INIT));
    client.declineCall(events.get(events.size() - 1).getCallId());
    // Declining the first call has to end it before the second ring, so that the second
    // notification is checked on its own.
    until(() -> first.getState() == org.pjsip.pjsua2.pjsip_inv_state.PJSIP_INV_STATE_DISCONNECTED);
    // the next caller is shown under its own number
    SipNetwork.ring(record.uriString(), "9015", java.util.Collections.emptyMap());
    incomingNotification("9015");
  }

  @Test
  public void holdMuteAndDtmfReachTheCall() {
    AccountRecord record = registered("1001");
    SipNetwork.CallRecord call = ringIn(record);
    String callId = events.get(events.size() - 1).getCallId();
    client.acceptCall(callId);
    // Waits for a non-zero media status as well as CONFIRMED before any DTMF is sent.
    until(() -> reached(CallState.CONFIRMED) && call.getMediaStatus() != 0);

    client.sendDtmf(callId, "12#");
    until(() -> "12#".equals(call.getDtmfDigits()));

    // the mute button's message toggles the call's mute; the query answers it without toggling
    client.sendAction10010(callId);
    List<Object> muted = new ArrayList<>();
    // The callback is a Kotlin function and has to return Unit.
    client.queryMuted(callId, it -> { muted.add(it); return kotlin.Unit.INSTANCE; });
    until(() -> !muted.isEmpty());
    assertEquals(Boolean.TRUE, muted.get(0));
    assertTrue(call.isMuted());

    // A GSM call going off hook puts the SIP call on hold.
    android.telephony.TelephonyManager telephony = (android.telephony.TelephonyManager)
        org.robolectric.RuntimeEnvironment.getApplication().getSystemService(android.content.Context.TELEPHONY_SERVICE);
    // The telephony manager's call state is set to off-hook, which the app should react to by
    // holding the SIP call.
    org.robolectric.Shadows.shadowOf(telephony).setCallState(android.telephony.TelephonyManager.CALL_STATE_OFFHOOK);
    until(call::isOnHold);
  }

  @Test
  public void aFailedRegistrationReachesTheClientAsNotRegistered() {
    // Set before the account is stored and the service started, so the first registration attempt
    // fails with 403.
    SipNetwork.failRegistration(403, "Forbidden");
    AccountRecord record = storeAccount("1001");
    startService();
    until(() -> !statuses.isEmpty());
    RegistrationStatus status = statuses.get(statuses.size() - 1);
    assertEquals(record.uriString(), status.getAccountId());
    assertFalse(status.isRegistered());
    assertTrue(SipNetwork.registeredAccounts().isEmpty());
  }
}
