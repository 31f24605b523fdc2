/*
 * Walks the launcher and the login flow end to end. launch() resolves the package's launch intent
 * into SipHome, next() takes the activity that was started, and toWelcome/toCreate build
 * LoginActivity and move through the fragments it swaps inside R.id.fl_navigator. setUp points the
 * app's settings at a fresh ApiServer that holds account 1001 with password "secret". Tests then
 * check the next started intent, the account repository, and what the server recorded. tearDown
 * shuts down started services and waits on SipNetwork before resetting it, so no phone-service
 * state carries into the next test.
 */
package com.gartador.sip.ui.screen.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.account.gateway.AccountRepository;
import app.inject.AppComponent;

import com.gartador.sip.R;
import com.gartador.sip.ZApp;
import com.gartador.sip.core.service.SipServiceClient;
import com.gartador.sip.dev.ScreenLauncher;
import com.gartador.sip.stub.ApiServer;
import com.gartador.sip.testutil.Rx;
import com.gartador.sip.ui.SipHome;
import com.gartador.sip.ui.screen.login.create.LoginCreateFragment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pjsip.pjsua2.SipNetwork;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import settings.SettingsGateway;

/** The launcher (SipHome) and the login flow, against the in-process stand-in API server. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
  private ApiServer server;
  private Context app;
  /**
   * Taken from ZApp so the settings, account repository and phone-service client can be reached
   * directly.
   */
  private AppComponent.AppComponentImpl component;

  @Before
  public void setUp() throws Exception {
    // Paired with Work.reset in tearDown.
    com.gartador.sip.testutil.Work.fresh(RuntimeEnvironment.getApplication());
    // SipNetwork is reset here and again in tearDown, so each test starts and ends with it
    // cleared.
    SipNetwork.reset();
    // Firebase's start-up provider, which the device runs when the process starts (the phone service reads Remote Config)
    Robolectric.setupContentProvider(com.google.firebase.provider.FirebaseInitProvider.class, "com.gartador.sip.firebaseinitprovider");
    server = ApiServer.start(0);
    // The one valid login in these tests. The "wrong" password in wrongPasswordShowsTheError fails
    // against it.
    server.addAccount("1001", "secret");
    app = RuntimeEnvironment.getApplication();
    component = (AppComponent.AppComponentImpl) ZApp.getAppComponent();
    SettingsGateway settings = (SettingsGateway) component.sipSettingsProvider.get();
    // The app's API calls are sent to this server through the custom-URL setting, which is
    // switched on and then set to the server's base URL.
    settings.setCustomUrlEnabled(true);
    settings.setCustomUrl(server.baseUrl());
  }

  @After
  public void tearDown() {
    // Order matters here. Services are destroyed first, SipNetwork.await lets their pending
    // network work finish, and only then are SipNetwork and the server torn down.
    ScreenLauncher.destroyServices();
    SipNetwork.await();
    SipNetwork.reset();
    server.stop();
    com.gartador.sip.testutil.Work.reset();
  }

  private List<?> accounts() {
    // Blocks for the stored accounts. Tests use the count: 1 after a successful login, 0 after a
    // refused one.
    return (List<?>) Rx.await(((AccountRepository) component.accountRepositoryProvider.get()).getAll());
  }

  /** Starts the manifest's launcher and waits for the activity it starts next, if any. */
  private SipHome launch() {
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // Fails first if the manifest's launcher is ever anything but SipHome.
    assertEquals(SipHome.class.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(SipHome.class, intent).setup().get();
  }

  private static Intent next(Activity activity) {
    Intent[] next = new Intent[1];
    // Waits until some activity is started and consumes its intent, so consecutive calls return
    // successive intents.
    Rx.pump(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
    return next[0];
  }

  private static Fragment shown(FragmentActivity activity) {
    // Returns whichever login fragment currently fills R.id.fl_navigator, or null if there is none
    // yet.
    return activity.getSupportFragmentManager().findFragmentById(R.id.fl_navigator);
  }

  /** From a fresh start to the welcome screen (or past it, when the flow skips it). */
  private LoginActivity toWelcome(FragmentActivity[] holder) {
    // On a fresh start with no account, SipHome's first started activity must be LoginActivity.
    Intent login = next(launch());
    assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
    // holder hands the activity to callers of toCreate, which returns only the fragment.
    holder[0] = activity;
    // Advances the main looper's clock by five seconds so work posted with a delay runs before the
    // wait below.
    shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
    // && binds tighter than ||, so this waits for either a welcome fragment whose view has
    // btn_login, or the create screen shown directly.
    Rx.pump(() -> shown(activity) != null && shown(activity).getView() != null && shown(activity).getView().findViewById(R.id.btn_login) != null || shown(activity) instanceof LoginCreateFragment);
    return activity;
  }

  /** A finger taps the field (focusing it, as the form's focus listeners expect) and types. */
  private static void type(FragmentActivity activity, android.widget.TextView field, String text) {
    ScreenLauncher.tap(activity, field);
    // The tap must leave the field focused, or the form's focus listeners would not have run.
    assertTrue(field.isFocused());
    field.setText(text);
  }

  /** From a fresh start to the number-and-password screen. */
  private LoginCreateFragment toCreate(FragmentActivity[] holder) {
    LoginActivity activity = toWelcome(holder);
    // When the welcome screen was skipped, the create screen is already shown and there is no
    // login button to click.
    if (!(shown(activity) instanceof LoginCreateFragment)) {
      shown(activity).getView().findViewById(R.id.btn_login).performClick();
    }
    Rx.pump(() -> shown(activity) instanceof LoginCreateFragment && shown(activity).getView() != null);
    return (LoginCreateFragment) shown(activity);
  }

  @Test
  public void freshStartReachesLogin() {
    FragmentActivity[] holder = new FragmentActivity[1];
    assertNotNull(toCreate(holder));
  }

  @Test
  public void numberAndPasswordLogInAndLandOnHome() {
    FragmentActivity[] holder = new FragmentActivity[1];
    LoginCreateFragment create = toCreate(holder);
    type(holder[0], create.getBinding().inputFirst, "1001");
    type(holder[0], create.getBinding().inputSecond, "secret");
    create.getBinding().buttonAction.performClick();
    // A successful login starts SipHome and stores exactly one account.
    Intent home = next(holder[0]);
    assertEquals(SipHome.class.getName(), home.getComponent().getClassName());
    assertEquals(1, accounts().size());
    // The new account's push registration: with no Play services here, TokenManager sends its stub token.
    Rx.pump(() -> {
      // Network-up is signalled on every retry until the server records the "stub" token for 1001
      // as "enabled".
      com.gartador.sip.testutil.Work.networkUp(app);
      return "enabled".equals(server.pushTokens("1001").get("stub"));
    });
  }

  /** The services the app starts run as on a device (the start command's host does the same). */
  private boolean servicesRun(java.util.function.BooleanSupplier condition) {
    // The checked exception becomes an AssertionError so this can be called inside Rx.pump's
    // lambda.
    try {
      ScreenLauncher.services((android.app.Application) app);
    } catch (ClassNotFoundException e) {
      throw new AssertionError(e);
    }
    // Waits for the network work the services started before the condition is checked.
    SipNetwork.await();
    return condition.getAsBoolean();
  }

  @Test
  public void theNewAccountRegistersRightAfterTheLogin() {
    FragmentActivity[] holder = new FragmentActivity[1];
    LoginCreateFragment create = toCreate(holder);
    // the phone service that the app's start started runs, its client connected
    SipServiceClient client = (SipServiceClient) component.coreServiceProvider.get();
    // Waits until the phone-service client is connected before logging in, so the new account's
    // registration is what gets observed.
    Rx.pump(() -> servicesRun(client::isConnected));
    type(holder[0], create.getBinding().inputFirst, "1001");
    type(holder[0], create.getBinding().inputSecond, "secret");
    create.getBinding().buttonAction.performClick();
    // Building SipHome from the post-login intent runs what the app does after a login.
    Robolectric.buildActivity(SipHome.class, next(holder[0])).setup();
    // Passes once SipNetwork lists a registered account URI that contains 1001.
    Rx.pump(() -> servicesRun(() -> SipNetwork.registeredAccounts().stream().anyMatch(uri -> uri.contains("1001"))));
  }

  @Test
  public void wrongPasswordShowsTheError() {
    FragmentActivity[] holder = new FragmentActivity[1];
    LoginCreateFragment create = toCreate(holder);
    // Text is set without tapping, since only the server's refusal of "wrong" matters here.
    create.getBinding().inputFirst.setText("1001");
    create.getBinding().inputSecond.setText("wrong");
    create.getBinding().buttonAction.performClick();
    // The error dialog is a child of the create fragment. The form stays shown and no account is
    // stored.
    Rx.pump(() -> create.getChildFragmentManager().findFragmentByTag("dialog_error") != null);
    assertTrue(shown(holder[0]) instanceof LoginCreateFragment);
    assertEquals(0, accounts().size());
  }

  @Test
  public void secondStartWithAnAccountStaysOnHome() {
    FragmentActivity[] holder = new FragmentActivity[1];
    LoginCreateFragment create = toCreate(holder);
    create.getBinding().inputFirst.setText("1001");
    create.getBinding().inputSecond.setText("secret");
    create.getBinding().buttonAction.performClick();
    // After the first login home opens the start screens once, and shows itself when they close.
    org.robolectric.android.controller.ActivityController<SipHome> first = Robolectric.buildActivity(SipHome.class, next(holder[0])).setup();
    // On the first start after a login, home opens StartActivity.
    assertEquals(com.gartador.sip.ui.screen.start.StartActivity.class.getName(), next(first.get()).getComponent().getClassName());
    // Stops and resumes the controller as if the start screens had closed, after which home should
    // make its root visible.
    first.pause().stop().restart().start().resume();
    Rx.pump(() -> first.get().binding.getRoot().getVisibility() == View.VISIBLE);
    // A second launch with an account stored must show home itself and start nothing.
    SipHome home = launch();
    Rx.pump(() -> home.binding.getRoot().getVisibility() == View.VISIBLE);
    assertEquals(null, shadowOf(home).getNextStartedActivity());
    // The expected page is derived from firstTab: with firstTab 0 the pager must be on item 2, and
    // with firstTab 1 on item 1.
    assertEquals(2 - home.firstTab, home.binding.viewPager.getCurrentItem());
    Rx.pump(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof com.gartador.sip.ui.screen.tab.dialpad.DialpadTabFragment));
  }

  @Test
  public void passwordRecoveryByCodeLogsIn() {
    FragmentActivity[] holder = new FragmentActivity[1];
    // textOne on the create screen leads to the forgot-password fragment.
    toCreate(holder).getBinding().textOne.performClick();
    Rx.pump(() -> shown(holder[0]) instanceof com.gartador.sip.ui.screen.login.forgot.LoginForgotFragment && shown(holder[0]).getView() != null);
    com.gartador.sip.ui.screen.login.forgot.LoginForgotFragment forgot = (com.gartador.sip.ui.screen.login.forgot.LoginForgotFragment) shown(holder[0]);
    // an empty number is refused with the form's error, and the form stays
    forgot.getBinding().submitButton.performClick();
    Rx.pump(() -> forgot.getChildFragmentManager().findFragmentByTag("dialog_error") != null);
    // Same instance, so the refusal did not replace the form.
    assertTrue(shown(holder[0]) == forgot);
    type(holder[0], forgot.getBinding().etNumber, "1001");
    forgot.getBinding().submitButton.performClick();
    Rx.pump(() -> shown(holder[0]) instanceof com.gartador.sip.ui.screen.login.check.LoginForgotCheckFragment && shown(holder[0]).getView() != null);
    com.gartador.sip.ui.screen.login.check.LoginForgotCheckFragment check = (com.gartador.sip.ui.screen.login.check.LoginForgotCheckFragment) shown(holder[0]);
    // Read only after the number was submitted, since the server issues the code for 1001 in
    // answer to that request.
    type(holder[0], check.getBinding().etCode, server.lostPassCode("1001"));
    check.getBinding().btnConfirm.performClick();
    Intent home = next(holder[0]);
    assertEquals(SipHome.class.getName(), home.getComponent().getClassName());
    assertEquals(1, accounts().size());
  }

  @Test
  public void helpTappedOnTheWelcomeScreenAndTheLoginHelpPageOpenTheirLinks() {
    FragmentActivity[] holder = new FragmentActivity[1];
    LoginActivity activity = toWelcome(holder);
    // Relies on the welcome screen being shown here. If the flow skipped it there would be no
    // btn_help.
    ScreenLauncher.tap(activity, shown(activity).getView().findViewById(R.id.btn_help));
    assertEquals(app.getString(R.string.login_help_link), next(activity).getDataString());
    // the login help page, from the number-and-password screen
    ScreenLauncher.tap(activity, shown(activity).getView().findViewById(R.id.btn_login));
    Rx.pump(() -> shown(activity) instanceof LoginCreateFragment && shown(activity).getView() != null);
    ((LoginCreateFragment) shown(activity)).getBinding().textThree.performClick();
    Rx.pump(() -> shown(activity) instanceof com.gartador.sip.ui.screen.login.look.LoginLookTabsFragment && shown(activity).getView() != null);
    Fragment tabs = shown(activity);
    Rx.pump(() -> tabs.getChildFragmentManager().getFragments().stream().anyMatch(f -> f instanceof com.gartador.sip.ui.screen.login.look.login.LoginWhereToLookFragment && f.getView() != null));
    View page = tabs.getChildFragmentManager().getFragments().stream().filter(f -> f instanceof com.gartador.sip.ui.screen.login.look.login.LoginWhereToLookFragment).findFirst().get().getView();
    // Parallel arrays: buttons[i] must open links[i].
    int[] links = {R.string.url_why_you_cant_see_your_calls, R.string.url_scan_qr_code};
    int[] buttons = {R.id.first_option_button, R.id.second_option_button};
    for (int i = 0; i < 2; i++) {
      View button = page.findViewById(buttons[i]);
      // isShown and a positive height check that the button is really visible on the page, not
      // just present in the tree.
      assertTrue(button.isShown() && button.getHeight() > 0);
      button.performClick();
      // next consumes each intent, so the second pass sees the second button's link.
      Intent view = next(activity);
      assertEquals(Intent.ACTION_VIEW, view.getAction());
      assertEquals(app.getString(links[i]), view.getDataString());
    }
  }

  @Test
  public void scanningAQrCodeLogsIn() throws Exception {
    server.addQrCode("qr-code-1", "1001");
    // The QR code carries an auth URL that ends in the code registered on the server for 1001.
    com.google.zxing.common.BitMatrix code = new com.google.zxing.qrcode.QRCodeWriter()
        .encode("https://127.0.0.1/mobile/auth/qr-code-1", com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
    java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(240, 240, java.awt.image.BufferedImage.TYPE_INT_RGB);
    for (int x = 0; x < 240; x++) {
      // Set modules become black pixels and the rest white, in a 240x240 RGB image.
      for (int y = 0; y < 240; y++) picture.setRGB(x, y, code.get(x, y) ? 0 : 0xffffff);
    }
    java.io.File file = java.io.File.createTempFile("login-qr", ".png");
    javax.imageio.ImageIO.write(picture, "png", file);
    // The image file's path goes into a system property, which the finally block clears so later
    // tests never see it.
    System.setProperty("camera.image", file.getPath());
    // Granting CAMERA up front keeps a permission request from interrupting the scan.
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
    // ML Kit's start-up provider, which the device runs when the process starts
    Robolectric.setupContentProvider(com.google.mlkit.common.internal.MlKitInitProvider.class, "com.gartador.sip.mlkitinitprovider");
    try {
      FragmentActivity[] holder = new FragmentActivity[1];
      // textFive starts the QR login. A successful scan goes straight to SipHome with one stored
      // account.
      toCreate(holder).getBinding().textFive.performClick();
      Intent home = next(holder[0]);
      assertEquals(SipHome.class.getName(), home.getComponent().getClassName());
      assertEquals(1, accounts().size());
    } finally {
      System.clearProperty("camera.image");
    }
  }
}
