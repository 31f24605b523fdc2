/*
 * Registers a push token through the app's TokenManager and waits until the local ApiServer lists
 * it for account 1001. setUp points settings at the server and stores the account, so the queued
 * job has an address and an account to send for. WorkManager is reset before and after each test,
 * so no queued job carries over to the next one.
 */
package app.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import org.robolectric.RuntimeEnvironment;

import app.account.gateway.AccountRepository;
import app.inject.AppComponent;
import com.gartador.sip.ZApp;
import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.stub.ApiServer;
import com.gartador.sip.testutil.Rx;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.Map;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import settings.SettingsGateway;

/** Push-token registration: TokenManager queues SendTokenTask, which posts android/getpush/ to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PushTokenTest {
  private ApiServer server;
  private AppComponent.AppComponentImpl component;

  @Before
  public void setUp() throws Exception {
    com.gartador.sip.testutil.Work.fresh(org.robolectric.RuntimeEnvironment.getApplication());
    server = ApiServer.start(0);
    server.addAccount("1001", "secret");
    component = (AppComponent.AppComponentImpl) ZApp.getAppComponent();
    SettingsGateway settings = (SettingsGateway) component.sipSettingsProvider.get();
    settings.setCustomUrlEnabled(true);
    settings.setCustomUrl(server.baseUrl());
    AccountRecord account = new AccountRecord("Office", "1001", "secret", "", 0, "", true, 0, true, false);
    // The insert is awaited on the io scheduler, so the account exists before the token is handed
    // over.
    Rx.await(((AccountRepository) component.accountRepositoryProvider.get()).insert(account).subscribeOn(Schedulers.io()));
  }

  @After
  public void tearDown() {
    server.stop();
    com.gartador.sip.testutil.Work.reset();
  }

  @Test
  public void arrivingTokenIsRegisteredForTheStoredAccount() {
    TokenManager tokens = (TokenManager) component.pushTokenManagerProvider.get();
    // The token is sent with 1001, the number of the account stored in setUp.
    tokens.sendOrFetchToken(new PushToken("fcm-token-1", 1001));
    Rx.pump(() -> {
      // Reports the network as up on every pump turn, so work that waits for connectivity can run;
      // the loop ends once the server holds the token.
      com.gartador.sip.testutil.Work.networkUp(RuntimeEnvironment.getApplication());
      return server.pushTokens("1001").containsKey("fcm-token-1");
    });
    Map<String, String> registered = server.pushTokens("1001");
    // A registered token is stored on the server with the value "enabled".
    assertEquals("enabled", registered.get("fcm-token-1"));
  }
}
