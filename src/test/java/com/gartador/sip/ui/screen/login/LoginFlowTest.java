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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import settings.SettingsGateway;

/** The launcher (SipHome) and the login flow, against the in-process stand-in API server. */
@RunWith(RobolectricTestRunner.class)
public class LoginFlowTest {
  private ApiServer server;
  private Context app;
  private AppComponent.AppComponentImpl component;

  @Before
  public void setUp() throws Exception {
    com.gartador.sip.testutil.Work.fresh(RuntimeEnvironment.getApplication());
    server = ApiServer.start(0);
    server.addAccount("1001", "secret");
    app = RuntimeEnvironment.getApplication();
    component = (AppComponent.AppComponentImpl) ZApp.getAppComponent();
    SettingsGateway settings = (SettingsGateway) component.sipSettingsProvider.get();
    settings.setCustomUrlEnabled(true);
    settings.setCustomUrl(server.baseUrl());
  }

  @After
  public void tearDown() {
    server.stop();
    com.gartador.sip.testutil.Work.reset();
  }

  private List<?> accounts() {
    return (List<?>) Rx.await(((AccountRepository) component.accountRepositoryProvider.get()).getAll());
  }

  /** Starts the manifest's launcher and waits for the activity it starts next, if any. */
  private SipHome launch() {
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    assertEquals(SipHome.class.getName(), intent.getComponent().getClassName());
    return Robolectric.buildActivity(SipHome.class, intent).setup().get();
  }

  private static Intent next(Activity activity) {
    Intent[] next = new Intent[1];
    Rx.pump(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
    return next[0];
  }

  private static Fragment shown(FragmentActivity activity) {
    return activity.getSupportFragmentManager().findFragmentById(R.id.fl_navigator);
  }

  /** From a fresh start to the number-and-password screen. */
  private LoginCreateFragment toCreate(FragmentActivity[] holder) {
    Intent login = next(launch());
    assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
    LoginActivity activity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
    holder[0] = activity;
    shadowOf(Looper.getMainLooper()).idleFor(5, TimeUnit.SECONDS);
    Rx.pump(() -> shown(activity) != null && shown(activity).getView() != null && shown(activity).getView().findViewById(R.id.btn_login) != null || shown(activity) instanceof LoginCreateFragment);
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
    create.getBinding().inputFirst.setText("1001");
    create.getBinding().inputSecond.setText("secret");
    create.getBinding().buttonAction.performClick();
    Intent home = next(holder[0]);
    assertEquals(SipHome.class.getName(), home.getComponent().getClassName());
    assertEquals(1, accounts().size());
    // The new account's push registration: with no Play services here, TokenManager sends its stub token.
    Rx.pump(() -> {
      com.gartador.sip.testutil.Work.networkUp(app);
      return "enabled".equals(server.pushTokens("1001").get("stub"));
    });
  }

  @Test
  public void wrongPasswordShowsTheError() {
    FragmentActivity[] holder = new FragmentActivity[1];
    LoginCreateFragment create = toCreate(holder);
    create.getBinding().inputFirst.setText("1001");
    create.getBinding().inputSecond.setText("wrong");
    create.getBinding().buttonAction.performClick();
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
    assertEquals(com.gartador.sip.ui.screen.start.StartActivity.class.getName(), next(first.get()).getComponent().getClassName());
    first.pause().stop().restart().start().resume();
    Rx.pump(() -> first.get().binding.getRoot().getVisibility() == View.VISIBLE);
    SipHome home = launch();
    Rx.pump(() -> home.binding.getRoot().getVisibility() == View.VISIBLE);
    assertEquals(null, shadowOf(home).getNextStartedActivity());
    assertEquals(2 - home.firstTab, home.binding.viewPager.getCurrentItem());
    Rx.pump(() -> home.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof com.gartador.sip.ui.screen.tab.dialpad.DialpadTabFragment));
  }

  @Test
  public void passwordRecoveryByCodeLogsIn() {
    FragmentActivity[] holder = new FragmentActivity[1];
    toCreate(holder).getBinding().textOne.performClick();
    Rx.pump(() -> shown(holder[0]) instanceof com.gartador.sip.ui.screen.login.forgot.LoginForgotFragment && shown(holder[0]).getView() != null);
    com.gartador.sip.ui.screen.login.forgot.LoginForgotFragment forgot = (com.gartador.sip.ui.screen.login.forgot.LoginForgotFragment) shown(holder[0]);
    forgot.getBinding().etNumber.setText("1001");
    forgot.getBinding().submitButton.performClick();
    Rx.pump(() -> shown(holder[0]) instanceof com.gartador.sip.ui.screen.login.check.LoginForgotCheckFragment && shown(holder[0]).getView() != null);
    com.gartador.sip.ui.screen.login.check.LoginForgotCheckFragment check = (com.gartador.sip.ui.screen.login.check.LoginForgotCheckFragment) shown(holder[0]);
    check.getBinding().etCode.setText(server.lostPassCode("1001"));
    check.getBinding().btnConfirm.performClick();
    Intent home = next(holder[0]);
    assertEquals(SipHome.class.getName(), home.getComponent().getClassName());
    assertEquals(1, accounts().size());
  }

  @Test
  public void theHelpPagesOpen() {
    FragmentActivity[] holder = new FragmentActivity[1];
    toCreate(holder).getBinding().textThree.performClick();
    Rx.pump(() -> shown(holder[0]) instanceof com.gartador.sip.ui.screen.login.look.LoginLookTabsFragment && shown(holder[0]).getView() != null);
    Fragment tabs = shown(holder[0]);
    Rx.pump(() -> !tabs.getChildFragmentManager().getFragments().isEmpty());
  }

  @Test
  public void scanningAQrCodeLogsIn() throws Exception {
    server.addQrCode("qr-code-1", "1001");
    com.google.zxing.common.BitMatrix code = new com.google.zxing.qrcode.QRCodeWriter()
        .encode("https://127.0.0.1/mobile/auth/qr-code-1", com.google.zxing.BarcodeFormat.QR_CODE, 240, 240);
    java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(240, 240, java.awt.image.BufferedImage.TYPE_INT_RGB);
    for (int x = 0; x < 240; x++) {
      for (int y = 0; y < 240; y++) picture.setRGB(x, y, code.get(x, y) ? 0 : 0xffffff);
    }
    java.io.File file = java.io.File.createTempFile("login-qr", ".png");
    javax.imageio.ImageIO.write(picture, "png", file);
    System.setProperty("camera.image", file.getPath());
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
    // ML Kit's start-up provider, which the device runs when the process starts
    Robolectric.setupContentProvider(com.google.mlkit.common.internal.MlKitInitProvider.class, "com.gartador.sip.mlkitinitprovider");
    try {
      FragmentActivity[] holder = new FragmentActivity[1];
      toCreate(holder).getBinding().textFive.performClick();
      Intent home = next(holder[0]);
      assertEquals(SipHome.class.getName(), home.getComponent().getClassName());
      assertEquals(1, accounts().size());
    } finally {
      System.clearProperty("camera.image");
    }
  }
}
