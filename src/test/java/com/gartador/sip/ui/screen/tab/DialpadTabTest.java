/*
 * Tests the dialpad tab, mostly hosted alone in a plain AppCompatActivity, over the app's
 * component, its stored data and a local API server that knows account 1001. setUp points the
 * settings at the server and inserts the matching AccountRecord before each test. open attaches a
 * fresh DialpadTabFragment and drains the looper. Tests type through the binding's keys, press
 * submit, then poll with Rx.pump for the number field, a dialog, the balance text or an analytics
 * event the server recorded. Some tests launch SipHome or start PhoneService instead; the one that
 * needs registration resets SipNetwork before and after its work.
 */
package com.gartador.sip.ui.screen.tab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.view.View;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.account.gateway.AccountRepository;
import app.calllog.CallLogRecord;
import app.calllog.CallLogRepository;
import app.inject.AppComponent;
import com.gartador.sip.R;
import com.gartador.sip.ZApp;
import com.gartador.sip.core.service.PhoneService;
import com.gartador.sip.core.service.SipServiceClient;
import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.stub.ApiServer;
import com.gartador.sip.testutil.Rx;
import com.gartador.sip.ui.screen.tab.dialpad.DialpadTabFragment;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pjsip.pjsua2.SipNetwork;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import settings.SettingsGateway;

/**
 * The dialpad tab on its own, over the app's component, its Room store and the in-process stand-in
 * API server.
 */
@RunWith(RobolectricTestRunner.class)
public class DialpadTabTest {
  private ApiServer server;
  private AppComponent.AppComponentImpl component;
  /**
   * Its fields match the credentials given to the server in setUp.
   */
  private final AccountRecord account = new AccountRecord("Office", "1001", "secret", "", 0, "", true, 0, true, false);

  @Before
  public void setUp() throws Exception {
    // Firebase's start-up provider, which the device runs when the process starts (Remote Config reads its defaults through it)
    Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class, "com.gartador.sip.firebaseinitprovider");
    server = ApiServer.start(0);
    server.addAccount("1001", "secret");
    component = (AppComponent.AppComponentImpl) ZApp.getAppComponent();
    SettingsGateway settings = (SettingsGateway) component.sipSettingsProvider.get();
    settings.setCustomUrlEnabled(true);
    settings.setCustomUrl(server.baseUrl());
    Rx.await(((AccountRepository) component.accountRepositoryProvider.get()).insert(account));
  }

  @After
  public void tearDown() {
    server.stop();
  }

  private DialpadTabFragment open() {
    ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
    // The theme is set before setup creates the activity, since a bare AppCompatActivity lacks the
    // app theme the fragment's layouts need.
    controller.get().setTheme(R.style.AppTheme);
    AppCompatActivity activity = controller.setup().get();
    DialpadTabFragment fragment = new DialpadTabFragment();
    // commitNow runs the transaction at once, so the fragment's view and binding exist when open
    // returns.
    activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
    shadowOf(Looper.getMainLooper()).idle();
    return fragment;
  }

  /** The device's network offers internet access (Robolectric's default network has none). */
  public static void online() {
    ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
    // The new capabilities carry NET_CAPABILITY_INTERNET and are attached to the active network,
    // so connectivity checks see internet access.
    NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
    shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
  }

  private static String number(DialpadTabFragment fragment) {
    // String.valueOf turns the field's Editable into a String so it can be compared with equals.
    return String.valueOf(fragment.getBinding().edNumber.getText());
  }

  @Test
  public void typedNumberIsDialledFromTheAccount() {
    DialpadTabFragment fragment = open();
    // Keys 1, 0, 0, 2 give "1002". The backspace shows while the field is not empty and removes
    // the last digit, leaving "100"; key 2 brings back "1002".
    fragment.getBinding().key1.performClick();
    fragment.getBinding().key0.performClick();
    fragment.getBinding().key0.performClick();
    fragment.getBinding().key2.performClick();
    assertEquals("1002", number(fragment));
    assertEquals(View.VISIBLE, fragment.getBinding().ivBackspace.getVisibility());
    fragment.getBinding().ivBackspace.performClick();
    assertEquals("100", number(fragment));
    fragment.getBinding().key2.performClick();
    // The call starts from the account the repository gives; the field is then cleared.
    fragment.getBinding().btnSubmit.performClick();
    // Passes only once the call has started and the field has been cleared.
    Rx.pump(() -> number(fragment).isEmpty());
  }

  @Test
  public void emptyNumberTakesTheLastCalledNumber() {
    CallLogRecord call = new CallLogRecord(1, "sip:1001@127.0.0.1", "", "sip:79123456789@127.0.0.1", "",
        "call-1", "sip-1", "", 6, "DISCONNECTED", 200, "Normal", 42, false, 1, 0, System.currentTimeMillis(), "");
    Rx.await(((CallLogRepository) component.recentCallsGatewayProvider.get()).insert2(call));
    DialpadTabFragment fragment = open();
    fragment.getBinding().btnSubmit.performClick();
    Rx.pump(() -> number(fragment).equals("79123456789"));
  }

  @Test
  public void homeShowsTheBalanceOfTheAccountPickedInTheSheet() {
    // Two accounts get balances. 37.25 EUR is shown as "37.25€" and 5.5 USD as "$5.5", with the
    // symbol after the amount for euros and before it for dollars.
    server.setBalance("1001", 37.25, "EUR");
    server.addAccount("1002", "pass2");
    server.setBalance("1002", 5.5, "USD");
    Rx.await(((AccountRepository) component.accountRepositoryProvider.get())
        .insert(new AccountRecord("Home", "1002", "pass2", "", 0, "", true, 0, true, false)));
    ((SettingsGateway) component.sipSettingsProvider.get()).setCallsEnabled(true);
    com.gartador.sip.ui.SipHome home = Robolectric.buildActivity(com.gartador.sip.ui.SipHome.class).setup().get();
    // A one-element array lets the polling lambda keep the fragment it found.
    DialpadTabFragment[] dialpad = new DialpadTabFragment[1];
    Rx.pump(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof DialpadTabFragment
        && (dialpad[0] = (DialpadTabFragment) f).getView() != null));
    Rx.pump(() -> "37.25€".contentEquals(dialpad[0].getBinding().tvBalance.getText()));
    // The profile badge shows the first letter of the account name, "O" for Office and later "H"
    // for Home.
    assertEquals("O", dialpad[0].getBinding().profileFirstLetters.getText().toString());
    dialpad[0].getBinding().btnAccounts.performClick();
    Fragment[] sheet = new Fragment[1];
    // The account selector is a child fragment tagged account_selector, and the poll waits until
    // it has a view.
    Rx.pump(() -> (sheet[0] = dialpad[0].getChildFragmentManager().findFragmentByTag("account_selector")) != null && sheet[0].getView() != null);
    RecyclerView rows = sheet[0].requireView().findViewById(R.id.recyclerView);
    // An explicit measure and layout make the rows exist. Position 1 is the second row, which the
    // test expects to be the Home account.
    rows.measure(0, 0);
    rows.layout(0, 0, 480, 800);
    rows.getLayoutManager().findViewByPosition(1).performClick();
    Rx.pump(() -> "H".contentEquals(dialpad[0].getBinding().profileFirstLetters.getText()));
    Rx.pump(() -> "$5.5".contentEquals(dialpad[0].getBinding().tvBalance.getText()));
  }

  @Test
  public void secretCodeClearsTheNumberAndOpensTheRatingPrompt() {
    DialpadTabFragment fragment = open();
    // Starts from an empty field so the key sequence alone makes up the input.
    fragment.getBinding().edNumber.setText("");
    for (char c : "*#3535359#".toCharArray()) {
      fragment.pressKey(c, true);
    }
    // After idle the field is empty again and the latest dialog is showing.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("", number(fragment));
    android.app.Dialog prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog();
    assertTrue(prompt.isShowing());
    // "Not satisfied" is reported to the server's review analytics
    prompt.findViewById(R.id.button_negative).performClick();
    // Polls the server's recorded analytics for the "notSatisfied" value sent to that path.
    Rx.pump(() -> server.analyticsEvents().stream().anyMatch(e -> e.path().equals("android/analytics/review/save/")
        && e.params().containsValue("notSatisfied")));
  }

  @Test
  public void homeShowsTheRatingPromptOnceLongCallsAreLogged() {
    // the phone service reads Remote Config's defaults
    ServiceController<PhoneService> service = Robolectric.buildService(PhoneService.class).create();
    shadowOf(Looper.getMainLooper()).idle();
    ((SettingsGateway) component.sipSettingsProvider.get()).setCallsEnabled(true);
    for (int i = 0; i < 3; i++) {
      Rx.await(((CallLogRepository) component.recentCallsGatewayProvider.get()).insert2(new CallLogRecord(1, "sip:1001@127.0.0.1", "",
          "sip:7912345678" + i + "@127.0.0.1", "", "call-" + i, "sip-" + i, "", 6, "DISCONNECTED", 200, "Normal", 600, false, 1, 0,
          System.currentTimeMillis(), "")));
    }
    org.robolectric.Robolectric.buildActivity(com.gartador.sip.ui.SipHome.class).setup();
    Rx.pump(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
        && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    // The positive button sends "satisfiedGooglePlayYes" to the same analytics path.
    org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.button_positive).performClick();
    Rx.pump(() -> server.analyticsEvents().stream().anyMatch(e -> e.path().equals("android/analytics/review/save/")
        && e.params().containsValue("satisfiedGooglePlayYes")));
    // tearDown does not destroy this service, so the test does it here.
    service.destroy();
  }

  @Test
  public void aRegisteredAccountShowsTheOkIcon() {
    // Starts from a clean SipNetwork, since registeredAccounts is read below.
    SipNetwork.reset();
    online();
    SipServiceClient client = (SipServiceClient) component.coreServiceProvider.get();
    // The client is bound before the service starts; the poll waits until it is connected and at
    // least one account has registered.
    client.bindService();
    ServiceController<PhoneService> service = Robolectric.buildService(PhoneService.class).create().startCommand(0, 1);
    Rx.pump(() -> client.isConnected() && !SipNetwork.registeredAccounts().isEmpty());
    DialpadTabFragment fragment = open();
    Rx.pump(() -> fragment.getBinding().ivRegStatus.getVisibility() == View.VISIBLE);
    // getCreatedFromResId shows which drawable resource the icon was loaded from, so the check
    // compares resources, not pixels.
    assertEquals(R.drawable.ic_reg_status_ok, shadowOf(fragment.getBinding().ivRegStatus.getDrawable()).getCreatedFromResId());
    // Unbinding, destroying the service and then resetting SipNetwork leaves no registration
    // behind for later tests.
    client.unbind();
    service.destroy();
    SipNetwork.reset();
  }

  @Test
  public void emptyNumberWithNoCallsShowsTheAppsError() {
    DialpadTabFragment fragment = open();
    fragment.getBinding().btnSubmit.performClick();
    // With no stored calls, the empty submit shows a dialog and the field stays empty.
    Rx.pump(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
        && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    assertEquals("", number(fragment));
  }
}
