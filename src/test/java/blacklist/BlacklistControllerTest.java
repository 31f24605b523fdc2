/*
 * Blocks and then unblocks a number through the BlacklistController taken from the app component.
 * Each step checks both the local isBlocked answer and the list that the local ApiServer keeps for
 * 1001. Settings point at the server and the account is stored before the controller is taken, so
 * its API calls reach that server signed for 1001.
 */
package blacklist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.account.gateway.AccountRepository;
import app.inject.AppComponent;
import com.gartador.sip.ZApp;
import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.stub.ApiServer;
import com.gartador.sip.testutil.Rx;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import settings.SettingsGateway;

/** Blocking and unblocking a number through the app's blacklist controller, on the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class BlacklistControllerTest {
  private ApiServer server;
  private BlacklistController blacklist;

  @Before
  public void setUp() throws Exception {
    server = ApiServer.start(0);
    server.addAccount("1001", "secret");
    AppComponent.AppComponentImpl component = (AppComponent.AppComponentImpl) ZApp.getAppComponent();
    SettingsGateway settings = (SettingsGateway) component.sipSettingsProvider.get();
    settings.setCustomUrlEnabled(true);
    settings.setCustomUrl(server.baseUrl());
    // Awaited, so the account is stored before the controller is fetched or used.
    Rx.await(((AccountRepository) component.accountRepositoryProvider.get())
        .insert(new AccountRecord("Office", "1001", "secret", "", 0, "", true, 0, true, false)));
    blacklist = (BlacklistController) component.recordingsRepositoryProvider.get();
  }

  @After
  public void tearDown() {
    server.stop();
  }

  @Test
  public void numberIsBlockedAndUnblocked() {
    // Entered with spaces and a dash; the server receives "+79001112233", digits only with the
    // plus kept.
    Rx.await(blacklist.addNumber("1001", "+7 900 111-22-33").subscribeOn(Schedulers.io()));
    assertEquals(List.of("+79001112233"), server.blacklist("1001"));
    // isBlocked answers true as soon as the add completes, with no separate refresh.
    assertTrue(blacklist.isBlocked("+79001112233"));
    Rx.await(blacklist.deleteNumber("1001", "+79001112233").subscribeOn(Schedulers.io()));
    assertTrue(server.blacklist("1001").isEmpty());
    // After the delete, the number is gone both on the server and in the local answer.
    assertFalse(blacklist.isBlocked("+79001112233"));
  }
}
