/*
 * Exercises the account screens of the settings tab in Robolectric against a local ApiServer that
 * knows account 1001, which setUp also stores. open builds ProfilesActivity through ScreenRouter
 * in list, new-account or edit mode and pumps until its first page has a view. page idles the main
 * looper before each lookup so fragment changes are committed. Tests that need registration bind
 * the phone client, start PhoneService and wait for SipNetwork. They reset it at the end, as setUp
 * does at the start, so registration state from one test does not carry into the next.
 */
package com.gartador.sip.ui.screen.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.account.gateway.AccountRepository;
import app.inject.AppComponent;
import com.gartador.sip.R;
import com.gartador.sip.ZApp;
import com.gartador.sip.core.service.PhoneService;
import com.gartador.sip.core.service.SipServiceClient;
import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.stub.ApiServer;
import com.gartador.sip.testutil.Rx;
import com.gartador.sip.ui.ScreenRouter;
import com.gartador.sip.ui.screen.settings.profiles.ProfilesActivity;
import com.gartador.sip.ui.screen.settings.profiles.ProfilesPresenter;
import com.gartador.sip.ui.screen.settings.profiles.callforward.ProfileCallForwardFragment;
import com.gartador.sip.ui.screen.settings.profiles.create.ProfileCreateFragment;
import com.gartador.sip.ui.screen.settings.profiles.list.ProfilesListPresenter;
import java.util.List;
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
import settings.SettingsGateway;

/** The accounts screens as the settings tab opens them, against the stand-in API server. */
@RunWith(RobolectricTestRunner.class)
public class ProfilesTest {
  private ApiServer server;
  private AppComponent.AppComponentImpl component;
  /**
   * Held so a test can drive the screen's lifecycle past finish(), as the list test does.
   */
  private ActivityController<ProfilesActivity> screen;
  /**
   * Stored in setUp, so stored() starts with one account and uriString() opens it for editing.
   */
  private final AccountRecord office = new AccountRecord("Office", "1001", "secret", "", 0, "", true, 0, true, false);

  @Before
  public void setUp() throws Exception {
    // Firebase's start-up provider, which the device runs when the process starts (Remote Config reads its defaults through it)
    Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class, "com.gartador.sip.firebaseinitprovider");
    // Clears registration state left in SipNetwork before the app starts using it.
    SipNetwork.reset();
    server = ApiServer.start(0);
    server.addAccount("1001", "secret");
    component = (AppComponent.AppComponentImpl) ZApp.getAppComponent();
    SettingsGateway settings = (SettingsGateway) component.sipSettingsProvider.get();
    settings.setCustomUrlEnabled(true);
    settings.setCustomUrl(server.baseUrl());
    // Blocks until the account is stored, so the first screen already lists it.
    Rx.await(accounts().insert(office));
  }

  @After
  public void tearDown() {
    server.stop();
  }

  private AccountRepository accounts() {
    return (AccountRepository) component.accountRepositoryProvider.get();
  }

  @SuppressWarnings("unchecked")
  private List<AccountRecord> stored() {
    return Rx.await(accounts().getAll());
  }

  /** Opens the accounts screen as the router builds it and waits for its first page. */
  private ProfilesActivity open(boolean newProfile, String profileId) {
    screen = Robolectric.buildActivity(ProfilesActivity.class,
        ScreenRouter.profilesIntent(new ProfilesPresenter.Params(newProfile, profileId), RuntimeEnvironment.getApplication())).setup();
    ProfilesActivity activity = screen.get();
    Rx.pump(() -> page(activity) != null && page(activity).getView() != null);
    return activity;
  }

  private static Fragment page(ProfilesActivity activity) {
    // Runs pending main-looper work first, so fragment transactions and presenter posts have
    // finished before the lookup.
    shadowOf(Looper.getMainLooper()).idle();
    return activity.getSupportFragmentManager().findFragmentById(R.id.placeHolder);
  }

  /** The account form of an open screen, once the server's caller ID and forwarding have come. */
  private static ProfileCreateFragment form(ProfilesActivity activity) {
    ProfileCreateFragment form = (ProfileCreateFragment) page(activity);
    // emailLayout becomes visible only once the server's data has arrived, so the form is ready to
    // edit after this returns.
    Rx.pump(() -> form.getView().findViewById(R.id.emailLayout).isShown());
    return form;
  }

  private static void type(ProfilesActivity activity, int id, String text) {
    ((TextView) activity.findViewById(id)).setText(text);
  }

  private static void save(ProfilesActivity activity) {
    activity.findViewById(R.id.submit_button).performClick();
  }

  @Test
  public void theListShowsTheStoredAccounts() {
    ProfilesActivity activity = open(false, null);
    RecyclerView list = activity.findViewById(R.id.profiles_list);
    // Waits for more than one row; the first row carries the stored account's name.
    Rx.pump(() -> list.getChildCount() > 1);
    assertEquals("Office", ((TextView) list.getChildAt(0).findViewById(R.id.tv_account_name)).getText().toString());
    // Once the screen is left, the phone client no longer holds its list for registration news.
    SipServiceClient client = (SipServiceClient) component.coreServiceProvider.get();
    // The list presenter registers with the phone client while the screen is alive and must be
    // removed once the screen is destroyed.
    assertTrue(client.connectionListeners.stream().anyMatch(l -> l instanceof ProfilesListPresenter));
    activity.finish();
    screen.pause().stop().destroy();
    assertTrue(client.connectionListeners.stream().noneMatch(l -> l instanceof ProfilesListPresenter));
  }

  @Test
  public void aFailedRegistrationShowsNotRegisteredOnItsRow() {
    com.gartador.sip.ui.screen.tab.DialpadTabTest.online();
    // Makes the next registration fail with 403, so the stored account ends up unregistered.
    SipNetwork.failRegistration(403, "Forbidden");
    SipServiceClient client = (SipServiceClient) component.coreServiceProvider.get();
    client.bindService();
    ServiceController<PhoneService> service = Robolectric.buildService(PhoneService.class).create().startCommand(0, 1);
    // The service must be bound and SipNetwork idle before the screen opens, so the failure has
    // already been reported.
    Rx.pump(client::isConnected);
    SipNetwork.await();
    ProfilesActivity activity = open(false, null);
    RecyclerView list = activity.findViewById(R.id.profiles_list);
    Rx.pump(() -> list.getChildCount() > 1 && list.getChildAt(0).findViewById(R.id.tv_error).getVisibility() == View.VISIBLE);
    assertEquals("Not registered", ((TextView) list.getChildAt(0).findViewById(R.id.tv_error)).getText().toString());
    // Unbinds, stops the service and resets SipNetwork, so the failing registration does not reach
    // later tests.
    client.unbind();
    service.destroy();
    SipNetwork.reset();
  }

  @Test
  public void anAddedAccountIsStoredAndRegisters() {
    server.addAccount("1002", "pass2");
    SipServiceClient client = (SipServiceClient) component.coreServiceProvider.get();
    client.bindService();
    ServiceController<PhoneService> service = Robolectric.buildService(PhoneService.class).create().startCommand(0, 1);
    Rx.pump(client::isConnected);
    ProfilesActivity activity = open(true, null);
    // password_input takes the SIP number and zip_input the password, as the values given to
    // server.addAccount show.
    type(activity, R.id.name_input, "Home");
    type(activity, R.id.password_input, "1002");
    type(activity, R.id.zip_input, "pass2");
    save(activity);
    Rx.pump(() -> stored().size() == 2);
    // Each poll waits for SipNetwork to finish pending work before reading the registered
    // accounts, so the check does not race the registration.
    Rx.pump(() -> {
      SipNetwork.await();
      return SipNetwork.registeredAccounts().stream().anyMatch(a -> a.contains("1002"));
    });
    client.unbind();
    service.destroy();
    SipNetwork.reset();
  }

  @Test
  public void anInvalidFormShowsTheAppsError() {
    ProfilesActivity activity = open(true, null);
    // Only the name is filled, so validation stops on the missing number.
    type(activity, R.id.name_input, "Home");
    save(activity);
    Rx.pump(() -> page(activity).getChildFragmentManager().findFragmentByTag("dialog_error") != null);
    assertEquals("Enter the SIP number",
        page(activity).getChildFragmentManager().findFragmentByTag("dialog_error").requireArguments().getString(dialog.SimpleDialogFragment.MESSAGE));
    // The invalid form stored nothing; only the account from setUp is there.
    assertEquals(1, stored().size());
  }

  @Test
  public void transportAndDndEditsAreSaved() {
    ProfilesActivity activity = open(false, office.uriString());
    ProfileCreateFragment form = form(activity);
    // Calls the list dialogs' result callback directly with index 2 for both choices; the stored
    // record then reports 2 for transport and for DND.
    form.onItemSelected("select_transport_tag", 2);
    form.onItemSelected("select_dnd_tag", 2);
    save(activity);
    Rx.pump(() -> stored().get(0).getTransport() == 2 && stored().get(0).getDnd() == 2);
  }

  @Test
  public void aChosenCallerIdReachesTheServer() {
    server.addDirectNumber("1001", "74951234567", "Russia", "ru");
    // Two direct numbers, so index 1 in the caller ID list is the second one, 74957654321.
    server.addDirectNumber("1001", "74957654321", "Russia", "ru");
    ProfilesActivity activity = open(false, office.uriString());
    ProfileCreateFragment form = form(activity);
    activity.findViewById(R.id.phone_input).performClick();
    form.onItemSelected("select_caller_id_tag", 1);
    save(activity);
    Rx.pump(() -> "74957654321".equals(server.callerId("1001")));
  }

  @Test
  public void callForwardingReachesTheServer() {
    ProfilesActivity activity = open(false, office.uriString());
    form(activity);
    // The emailInput row opens the forwarding page. Its submit button returns to the form, whose
    // save sends the forwarding to the server.
    activity.findViewById(R.id.emailInput).performClick();
    Rx.pump(() -> page(activity) instanceof ProfileCallForwardFragment);
    ProfileCallForwardFragment forward = (ProfileCallForwardFragment) page(activity);
    forward.onItemSelected("select_redirection_list", 2);
    forward.getBinding().passwordInput.setText("79001112233");
    forward.getBinding().submitButton.performClick();
    Rx.pump(() -> page(activity) instanceof ProfileCreateFragment);
    save(activity);
    // Three values reach the server: the mode for option 2, the number typed and a trailing "0".
    Rx.pump(() -> server.redirection("1001").equals(List.of("full", "79001112233", "0")));
  }

  @Test
  public void aDeletedAccountIsGone() {
    ProfilesActivity activity = open(false, office.uriString());
    // Answers the delete confirmation with yes, as if the user had confirmed it.
    form(activity).onDialogResponse("delete_account_tag", true);
    Rx.pump(() -> !(page(activity) instanceof ProfileCreateFragment));
    // the store no longer finds the number
    assertTrue(Rx.awaitError(accounts().findByNumber("1001")) != null);
  }
}
