/*
 * Runs the call screens end to end under Robolectric. Each test starts from a bound PhoneService
 * with the account registered in SipNetwork against an ApiServer. It drives the app through its
 * intents, fragments and Compose semantics, then checks the effect on SipNetwork's call records,
 * the server, notifications or the audio manager. The until helper is the loop all waiting goes
 * through, with the main looper's frames paused so time moves only when a test advances it. setUp
 * points settings at the server and inserts the account before binding the service. tearDown
 * closes any call screen before unbinding, destroying the service and resetting SipNetwork.
 */
package com.gartador.sip.ui.screen.call;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.database.Cursor;
import android.media.AudioManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import androidx.compose.ui.platform.ViewRootForTest;
import androidx.compose.ui.semantics.SemanticsActions;
import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.semantics.SemanticsProperties;
import androidx.compose.ui.semantics.SemanticsPropertyKey;
import androidx.compose.ui.text.AnnotatedString;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import app.account.gateway.AccountRepository;
import app.contactsync.ContactsDataSource;
import app.crm2.CrmContactsController;
import app.inject.AppComponent;
import app.sip.call.PhoneCallRef;
import com.gartador.sip.R;
import com.gartador.sip.ZApp;
import com.gartador.sip.core.phone.CallState;
import com.gartador.sip.core.service.PhoneService;
import com.gartador.sip.core.service.SipServiceClient;
import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.stub.ApiServer;
import com.gartador.sip.testutil.Rx;
import com.gartador.sip.ui.ScreenRouter;
import com.gartador.sip.ui.SipHome;
import com.gartador.sip.ui.screen.call.conference.ConferenceSearchFragment;
import com.gartador.sip.ui.screen.call.content.CallContentFragment;
import com.gartador.sip.ui.screen.call.dtmf.DtmfFragment;
import com.gartador.sip.ui.screen.call.transfer.TransferFragment;
import com.gartador.sip.ui.screen.comments.CommentsActivity;
import com.gartador.sip.ui.screen.tab.dialpad.DialpadTabFragment;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pjsip.pjsua2.SipNetwork;
import org.pjsip.pjsua2.pjsip_inv_state;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import settings.SettingsGateway;

/** The call screens as the app opens them, over the phone service, the pjsua2 stand-in and the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
public class CallScreensTest {
  private ApiServer server;
  private AppComponent.AppComponentImpl component;
  private SipServiceClient client;
  private ServiceController<PhoneService> service;
  /**
   * A copy-on-write list lets the streams in until conditions iterate a snapshot while the
   * listener may still be appending.
   */
  private final List<PhoneCallRef> events = new CopyOnWriteArrayList<>();
  /**
   * User "1001" with password "secret", the same pair the server is given in setUp, so
   * registration can succeed.
   */
  private final AccountRecord account = new AccountRecord("Office", "1001", "secret", "", 0, "", true, 0, true, false);
  private final Context app = RuntimeEnvironment.getApplication();
  /**
   * Set only by callScreen; it stays null in tests that never open the call screen, and tearDown
   * checks that.
   */
  private ActivityController<CallActivity> callController;

  @Before
  public void setUp() throws Exception {
    // Firebase's start-up provider, which the device runs when the process starts (Remote Config reads its defaults through it)
    Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class, "com.gartador.sip.firebaseinitprovider");
    // Frames come as the clock moves (the call screen's progress indicator never settles).
    ShadowChoreographer.setPaused(true);
    // Clears SipNetwork's calls and registrations from any earlier test before this one registers.
    SipNetwork.reset();
    server = ApiServer.start(0);
    server.addAccount("1001", "secret");
    component = (AppComponent.AppComponentImpl) ZApp.getAppComponent();
    SettingsGateway settings = (SettingsGateway) component.sipSettingsProvider.get();
    settings.setCustomUrlEnabled(true);
    // The settings take the server's base URL, so the app's API calls reach this test's server.
    settings.setCustomUrl(server.baseUrl());
    settings.setCallsEnabled(true);
    // The insert runs on an io thread while Rx.await pumps the main looper until it completes.
    Rx.await(((AccountRepository) component.accountRepositoryProvider.get()).insert(account).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()));
    client = (SipServiceClient) component.coreServiceProvider.get();
    client.addCallStateListener(events::add);
    client.bindService();
    // The service is created and started with flags 0 and start id 1, as a real start would.
    service = Robolectric.buildService(PhoneService.class).create().startCommand(0, 1);
    // Waits for both the client binding and a registration in SipNetwork, so every test begins
    // with a registered account.
    until(() -> client.isConnected() && !SipNetwork.registeredAccounts().isEmpty());
  }

  @After
  public void tearDown() {
    // The call screen closes (its presenters go with it) and its last frames run: Compose's frame
    // dispatch outlives the test.
    if (callController != null) {
      // finish is called first, then the controller walks the activity through pause, stop and
      // destroy so its presenters are torn down.
      callController.get().finish();
      callController.pause().stop().destroy();
    }
    // A second of main-looper time lets the destroyed screen's remaining frames and posted work
    // run before the service goes away.
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    client.unbind();
    service.destroy();
    Rx.pump(() -> true);
    // Pending SipNetwork callbacks finish before the reset, so none reach the next test.
    SipNetwork.await();
    SipNetwork.reset();
    server.stop();
  }

  /** Runs the main looper (a frame at a time) and the stand-in's callbacks until the condition holds. */
  private static void until(BooleanSupplier condition) {
    // Each turn first lets SipNetwork finish its pending callbacks, then advances the paused clock
    // by 16 ms (one frame) so main-thread work due by then runs, and only then tests the
    // condition; Rx.pump fails after 30 s.
    Rx.pump(() -> {
      SipNetwork.await();
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(16));
      return condition.getAsBoolean();
    });
  }

  private static Intent next(android.app.Activity activity) {
    Intent[] next = new Intent[1];
    // getNextStartedActivity removes the intent it returns, so the found one is kept in the
    // one-element array instead of being read again.
    until(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
    return next[0];
  }

  private static Fragment shown(FragmentActivity activity) {
    // The fragment in fl_navigator is the one currently on top in the activity.
    return activity.getSupportFragmentManager().findFragmentById(R.id.fl_navigator);
  }

  /** Opens the call screen from the intent and waits for its call content. */
  private CallContentFragment callScreen(Intent intent) {
    // Fails at once if the intent targets any activity other than CallActivity.
    assertEquals(CallActivity.class.getName(), intent.getComponent().getClassName());
    callController = Robolectric.buildActivity(CallActivity.class, intent).setup();
    CallActivity activity = callController.get();
    // Waits until the content fragment is shown and its presenter holds a currentCall, so callers
    // can read presenter state right away.
    until(() -> shown(activity) instanceof CallContentFragment && ((CallContentFragment) shown(activity)).getPresenter().currentCall != null);
    return (CallContentFragment) shown(activity);
  }

  /** The screen's exit intent reaches the running call screen, which closes. */
  private void exits() {
    Intent exit = next(callController.get());
    assertTrue(exit.getBooleanExtra(CallActivity.EXTRA_EXIT, false));
    // callController stays set after this, so tearDown still runs the destroy path on the
    // finishing activity.
    callController.newIntent(exit);
    assertTrue(callController.get().isFinishing());
  }

  /** An outgoing call to number from the router's call intent, answered by the far end. */
  private CallContentFragment connected(String number) {
    // The router builds the intent from outgoing params: the number turned into a URI by the
    // account, and the account's own URI.
    CallContentFragment call = callScreen(ScreenRouter.callIntent(CallPresenter.Params.Companion.ofOutgoing(account.makeToUri(number), account.uriString(), ""), app));
    SipNetwork.answerOutgoing();
    // Also waits for a non-zero media status on SipNetwork's call, so mute, hold and DTMF act on a
    // call whose media is up.
    until(() -> call.getPresenter().currentState == 1004 && SipNetwork.currentCall().getMediaStatus() != 0);
    return call;
  }

  private static <T extends Fragment> T top(Fragment call, Class<T> type) {
    // A non-null view is required too, because callers reach into the fragment's views and binding
    // right away.
    until(() -> type.isInstance(shown(call.requireActivity())) && shown(call.requireActivity()).getView() != null);
    return type.cast(shown(call.requireActivity()));
  }

  /** The enabled Compose control under view that shows text and takes the action. */
  private static SemanticsNode control(View view, String text, SemanticsPropertyKey<?> action) {
    // Compose hosts expose their semantics tree through ViewRootForTest, so the search switches
    // from views to semantics nodes there.
    if (view instanceof ViewRootForTest) return control(((ViewRootForTest) view).getSemanticsOwner().getRootSemanticsNode(), text, action);
    // The instanceof check in the loop condition makes a leaf view skip the loop and return null.
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      SemanticsNode found = control(((ViewGroup) view).getChildAt(i), text, action);
      if (found != null) return found;
    }
    return null;
  }

  private static SemanticsNode control(SemanticsNode node, String text, SemanticsPropertyKey<?> action) {
    // A node matches only if it carries the action, is not disabled and the string form of its
    // Text list contains text; a Text of ["Keypad"] prints as "[Keypad]", which contains "Keypad".
    if (node.getConfig().contains(action) && !node.getConfig().contains(SemanticsProperties.INSTANCE.getDisabled())
        && String.valueOf(node.getConfig().getOrElseNullable(SemanticsProperties.INSTANCE.getText(), () -> null)).contains(text)) return node;
    // Depth first: the first match in child order wins.
    for (SemanticsNode child : node.getChildren()) {
      SemanticsNode found = control(child, text, action);
      if (found != null) return found;
    }
    return null;
  }

  /** Taps the Compose control showing text once it shows, enabled. */
  private static void tap(View view, String text) {
    until(() -> control(view, text, SemanticsActions.INSTANCE.getOnClick()) != null);
    // The node is looked up again and its onClick lambda invoked directly, without any touch
    // events.
    control(view, text, SemanticsActions.INSTANCE.getOnClick()).getConfig().get(SemanticsActions.INSTANCE.getOnClick()).getAction().invoke();
  }

  /** Binds the list's row and taps it, as a person tapping the row would. */
  private static void tapRow(RecyclerView list, int position) {
    RecyclerView.Adapter adapter = list.getAdapter();
    // A holder is created with the list as parent and bound directly rather than taken from the
    // list's own layout, then its itemView click listener runs.
    RecyclerView.ViewHolder holder = adapter.createViewHolder((ViewGroup) list, adapter.getItemViewType(position));
    adapter.bindViewHolder(holder, position);
    holder.itemView.performClick();
  }

  @Test
  public void dialledNumberShowsTheOutgoingCallUntilTheFarEndHangsUp() {
    ActivityController<SipHome> home = Robolectric.buildActivity(SipHome.class).setup();
    until(() -> home.get().getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialpadTabFragment && f.getView() != null));
    DialpadTabFragment dialpad = (DialpadTabFragment) home.get().getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof DialpadTabFragment).findFirst().get();
    // Each digit is pressed in turn, so the dialpad holds "2002" before submit.
    for (char c : "2002".toCharArray()) dialpad.pressKey(c, false);
    dialpad.getBinding().btnSubmit.performClick();
    Intent intent = next(home.get());
    // The home screen pauses before the call screen opens, as when the new activity covers it.
    home.pause();
    CallContentFragment call = callScreen(intent);
    // SipNetwork's current call shows what the app dialled: outgoing, to a URI containing the
    // typed digits.
    SipNetwork.CallRecord far = SipNetwork.currentCall();
    assertFalse(far.isIncoming());
    assertTrue(far.getRemoteUri().contains("2002"));
    assertEquals("2002", call.getPresenter().state.getNumber());
    SipNetwork.answerOutgoing();
    until(() -> call.getPresenter().currentState == 1004);
    // the connected call counts its duration (the monitor polls the service once a second)
    until(() -> {
      // Each turn moves the clock a full second on top of until's frame, so the once-a-second
      // monitor runs until speakerState's flow holds at least 1.
      shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
      return (Integer) call.speakerState.getFlow().getValue() >= 1;
    });
    SipNetwork.hangupFarEnd();
    until(() -> call.getPresenter().currentState == 1005);
    exits();
  }

  @Test
  public void incomingCallOpensFromItsNotificationAndIsAnswered() {
    // The ring carries a Push_sign header; the two tests that ring use different values.
    SipNetwork.CallRecord far = SipNetwork.ring(account.uriString(), "3003", Collections.singletonMap("Push_sign", "sign-1"));
    // The client's call-state listener reports the ring before a notification is shown for it.
    until(() -> events.stream().anyMatch(e -> e.getState() == CallState.INCOMING_INIT));
    PhoneCallRef ref = events.stream().filter(e -> e.getState() == CallState.INCOMING_INIT).findFirst().get();
    // The incoming-call notification (as the push handler posts it) opens the call screen full screen.
    ((CallNotification) component.callNotificationProvider.get()).showIncomingCall(ref, "");
    NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    // Only the incoming-call notification is looked for by its fullScreenIntent; getSavedIntent
    // below gives the activity intent inside that PendingIntent.
    until(() -> shadowOf(notifications).getAllNotifications().stream().anyMatch(n -> n.fullScreenIntent != null));
    Notification incoming = shadowOf(notifications).getAllNotifications().stream().filter(n -> n.fullScreenIntent != null).findFirst().get();
    CallContentFragment call = callScreen(shadowOf(incoming.fullScreenIntent).getSavedIntent());
    assertEquals(1001, call.getPresenter().currentState);
    // Dragging the answer widget to answer.
    call.getActions().onAnswer();
    // The far end's invite state and the presenter's state must both change, proving the answer
    // reached SipNetwork and came back to the screen.
    until(() -> far.getState() == pjsip_inv_state.PJSIP_INV_STATE_CONFIRMED && call.getPresenter().currentState == 1004);
  }

  @Test
  public void controlsReachTheCall() {
    CallContentFragment call = connected("2002");
    SipNetwork.CallRecord far = SipNetwork.currentCall();
    assertFalse(far.isMuted());
    call.getActions().setMute(true);
    until(far::isMuted);
    call.getActions().setHold(true);
    until(far::isOnHold);
    call.getActions().setSpeaker(true);
    AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
    // Speaker output shows in the system AudioManager rather than in SipNetwork.
    until(audio::isSpeakerphoneOn);
    // The keypad opens through its Compose control, and the DTMF fragment then becomes the top
    // screen.
    tap(call.requireView(), "Keypad");
    DtmfFragment keypad = top(call, DtmfFragment.class);
    keypad.getBinding().keyOne.performClick();
    keypad.getBinding().keyTwo.performClick();
    // The far end receives the two keys' digits in press order.
    until(() -> "12".equals(far.getDtmfDigits()));
  }

  @Test
  public void callIsTransferredToATypedNumber() {
    CallContentFragment call = connected("2002");
    call.getActions().onTransfer();
    TransferFragment transfer = top(call, TransferFragment.class);
    // Typing into the search field fills the list with at least a row for the typed number.
    transfer.getRequireBinding().searchInput.setText("2005");
    until(() -> transfer.getRequireBinding().recyclerView.getAdapter().getItemCount() > 0);
    tapRow(transfer.getRequireBinding().recyclerView, 0);
    until(() -> SipNetwork.currentCall().getTransferTarget() != null);
    // The transfer target is the typed number turned into a URI the same way the account builds
    // outgoing URIs.
    assertEquals(account.makeToUri("2005"), SipNetwork.currentCall().getTransferTarget());
  }

  @Test
  public void typedNumberJoinsTheCallAsAConferenceParty() {
    CallContentFragment call = connected("2002");
    SipNetwork.CallRecord first = SipNetwork.currentCall();
    call.getActions().onConference();
    ConferenceSearchFragment search = top(call, ConferenceSearchFragment.class);
    RecyclerView list = search.requireView().findViewById(R.id.recycler_view);
    ((android.widget.EditText) search.requireView().findViewById(R.id.countryInput)).setText("2006");
    until(() -> list.getAdapter().getItemCount() > 0);
    tapRow(list, 0);
    // The first call stays in SipNetwork's list; the new party is the second entry.
    until(() -> SipNetwork.calls().size() == 2);
    SipNetwork.CallRecord party = SipNetwork.calls().get(1);
    assertTrue(party.getRemoteUri().contains("2006"));
    SipNetwork.answer(party);
    // Both directions are checked, so each call's audio reaches the other.
    until(() -> party.hears(first) && first.hears(party));
  }

  @Test
  public void commentOnTheCallIsStoredForTheContact() {
    // The returned id is what the server's feed is read by at the end.
    String customer = server.addCustomer("Acme", "2002");
    // The CRM sync stores the customer; the contact sync it starts puts its phone among the numbers the call screen looks up.
    Rx.await(((CrmContactsController) component.crmCallNotifierProvider.get()).fetchAllCustomers());
    // Each turn runs the lookup to completion through Rx.await and retries until the number
    // resolves.
    until(() -> Rx.await(((ContactsDataSource) component.contactsDataSourceProvider.get()).findByNumber("2002").isEmpty()).equals(false));
    CallContentFragment call = connected("2002");
    SipNetwork.hangupFarEnd();
    until(() -> call.getPresenter().currentState == 1005);
    // "Comment" on the ended call's row (a CRM contact's) opens the comment dialog; its "Add" posts the text.
    tap(call.requireView(), "Comment");
    until(() -> ShadowDialog.getLatestDialog() != null);
    View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
    until(() -> control(dialog, "Comment", SemanticsActions.INSTANCE.getSetText()) != null);
    // The dialog's text field is set through its SetText semantics action, which takes an
    // AnnotatedString with no spans.
    control(dialog, "Comment", SemanticsActions.INSTANCE.getSetText()).getConfig().get(SemanticsActions.INSTANCE.getSetText()).getAction()
        .invoke(new AnnotatedString("Call back on Monday", Collections.emptyList(), Collections.emptyList()));
    tap(dialog, "Add");
    // Adding the comment starts CommentsActivity from the call screen; the exit intent checked
    // next is the one started after it.
    Intent comments = next(callController.get());
    assertEquals(CommentsActivity.class.getName(), comments.getComponent().getClassName());
    exits();
    // The comments screen is built from the intent the call screen started.
    CommentsActivity screen = Robolectric.buildActivity(CommentsActivity.class, comments).create().start().resume().get();
    // The comment reaches the server's feed as its second entry, the one read here.
    until(() -> server.feed(customer).size() == 2);
    assertEquals("Call back on Monday", server.feed(customer).get(1).get("content").getAsString());
    // the comments screen lists it
    until(() -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f.getView() != null && shows(f.getView(), "Call back on Monday")));
  }

  private static boolean shows(android.view.View view, String text) {
    if (view instanceof androidx.recyclerview.widget.RecyclerView) {
      // A RecyclerView is measured and laid out at 480×1600 first so it has row views for the
      // search to look at.
      view.measure(0, 0);
      view.layout(0, 0, 480, 1600);
    }
    // The TextView's text must equal text in full, not just contain it.
    if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return true;
    if (view instanceof android.view.ViewGroup) {
      for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
        if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
      }
    }
    return false;
  }

  @Test
  public void unansweredIncomingCallLeavesAMissedCallNotification() {
    SipNetwork.CallRecord far = SipNetwork.ring(account.uriString(), "3003", Collections.singletonMap("Push_sign", "sign-2"));
    until(() -> events.stream().anyMatch(e -> e.getState() == CallState.INCOMING_INIT));
    // The far end hangs up while the call is still ringing, so it was never answered.
    SipNetwork.hangupFarEnd(far);
    NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    until(() -> shadowOf(notifications).getAllNotifications().stream().anyMatch(n -> "Missed call".contentEquals(n.extras.getCharSequence(Notification.EXTRA_TITLE))));
    Notification missed = shadowOf(notifications).getAllNotifications().stream().filter(n -> "Missed call".contentEquals(n.extras.getCharSequence(Notification.EXTRA_TITLE))).findFirst().get();
    // The missed-call notification's text is the caller's number as SipNetwork rang it.
    assertEquals("3003", missed.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
  }
}
