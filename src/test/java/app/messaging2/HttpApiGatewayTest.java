/*
 * Builds HttpApiGateway by hand and runs token, blacklist, error and balance calls against a local
 * ApiServer. Its parts are real settings, Remote Config, an OkHttp client with the module's header
 * and cookie interceptors, a push manager that reports GMS only, and a one-account repository. The
 * server's URL goes in as the Remote Config default for api_base_url, so no remote value is
 * needed. The tests await each Rx call, except the balance presenter, which is pumped until its
 * subject changes.
 */
package app.messaging2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import analytics.Analytics;
import android.content.Context;
import api.ApiError;
import api.BalancePresenter;
import app.account.gateway.AccountRepository;
import app.api.ApiModule;
import app.api.BalanceSubscriberFactory;
import app.api.OkHttpClientFactory;
import app.permission.PermissionManager;
import app.push.PushTokenManager;
import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.network.reply.GetBalanceReply;
import com.gartador.sip.network.reply.GetTokenReply;
import com.gartador.sip.stub.ApiServer;
import com.gartador.sip.testutil.Rx;
import config.RemoteConfigManager;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import settings.SettingsGatewayImpl;

/** The app's API client against the in-process stand-in server, its base URL set through Remote Config. */
@RunWith(RobolectricTestRunner.class)
public class HttpApiGatewayTest {
  private ApiServer server;
  private HttpApiGateway gateway;
  /**
   * Uses the same credentials as the server's addAccount, so token and signed requests succeed.
   */
  private final AccountRecord account = new AccountRecord("Office", "1001", "secret", "", 0, "", true, 0, true, false);

  @Before
  public void setUp() throws Exception {
    server = ApiServer.start(0);
    server.addAccount("1001", "secret");
    Context context = RuntimeEnvironment.getApplication();
    SettingsGatewayImpl settings = new SettingsGatewayImpl(context,
        context.getSharedPreferences("data_settings", Context.MODE_PRIVATE), new PermissionManager(context));
    RemoteConfigManager remoteConfig = new RemoteConfigManager(settings);
    // Only the defaults are set; api_base_url comes from this map and not from a fetch.
    remoteConfig.remoteConfig.setDefaultsAsync(Map.of("api_base_url", server.baseUrl()));
    ApiModule module = new ApiModule();
    // The interceptor set is passed as a supplier and built from the same ApiModule that the
    // factory receives.
    OkHttpClient client = new OkHttpClientFactory(module,
        () -> Set.of(module.provideHeaderInterceptor(), module.provideCookieInterceptor())).get();
    // Reports no HMS and GMS present, and obtainToken never calls its lambda, so no push token
    // arrives during these tests.
    PushTokenManager push = new PushTokenManager() {
      @Override public boolean isHmsAvailable() { return false; }
      @Override public boolean isGmsAvailable() { return true; }
      @Override public void obtainToken(kotlin.jvm.functions.Function1<? super app.push.PushToken, kotlin.Unit> lambda) { }
    };
    // The client goes in as a supplier; auth and login state live in two separate
    // shared-preference files.
    gateway = new HttpApiGateway(context, () -> client,
        context.getSharedPreferences("auth_prefs", Context.MODE_PRIVATE),
        context.getSharedPreferences("login_prefs", Context.MODE_PRIVATE),
        push, new Analytics(context), settings, remoteConfig, new OneAccount(account),
        new app.notification.NotificationHelper(context, new app.resources.ResourceProvider(context)));
  }

  @After
  public void tearDown() {
    server.stop();
  }

  @Test
  public void tokenIsObtainedForSeededAccount() {
    GetTokenReply reply = Rx.await(gateway.getToken("1001", "secret"));
    assertFalse(reply.getToken().isEmpty());
    // A signed call stores the session token the same way.
    Rx.await(gateway.getBalance(account));
    // Reads the session back for the same credentials; after getBalance it must hold a non-empty
    // token.
    String stored = gateway.newLoginSession("1001", "secret").getToken();
    assertTrue(stored != null && !stored.isEmpty());
  }

  @Test
  public void blacklistIsListedOnTheAppSignature() {
    // add goes with the session token; the app lists with sip and sign only.
    Rx.await(gateway.addToBlacklist(account, "79001112233"));
    // The listed reply must contain exactly the one number added, in the same digits it was sent
    // with.
    com.gartador.sip.network.reply.BlackListGetReply reply = Rx.await(gateway.listBlacklist(account));
    assertEquals(1, reply.getNumbers().size());
    assertEquals("79001112233", reply.getNumbers().get(0).getNumber());
    Rx.await(gateway.removeFromBlacklist(account, "79001112233"));
    // Checked on the server rather than through the gateway, so the removal is confirmed where the
    // list is kept.
    assertTrue(server.blacklist("1001").isEmpty());
  }

  @Test
  public void wrongPasswordIsRefused() {
    // awaitError returns the failure instead of throwing, so its type and code can be checked.
    Throwable error = Rx.awaitError(gateway.getToken("1001", "wrong"));
    // The error's text is used as the assertion message, so an unexpected error type shows what
    // actually came back.
    assertTrue(String.valueOf(error), error instanceof ApiError);
    assertEquals(401, ((ApiError) error).getCode());
  }

  @Test
  public void balanceIsFetchedThroughPresenter() {
    server.setBalance("1001", 12.5, "EUR");
    // The factory gets suppliers for the gateway and for a fresh OneAccount; after start the
    // presenter fetches the balance itself.
    BalancePresenter presenter = new BalanceSubscriberFactory(new ApiModule(), () -> gateway, () -> new OneAccount(account)).get();
    presenter.start();
    GetBalanceReply empty = GetBalanceReply.Companion.getEmpty();
    // Pumps until the subject's value differs from GetBalanceReply's empty value.
    Rx.pump(() -> !presenter.getBalanceSubject().getValue().equals(empty));
    // Unsubscribed before the check, so the value read is the last one received.
    presenter.unsubscribe();
    // The reply is compared as a whole, so the expected symbol is taken from Currency for EUR in
    // Locale.US.
    assertEquals(new GetBalanceReply(12.5, "EUR", Currency.getInstance("EUR").getSymbol(Locale.US)),
        presenter.getBalanceSubject().getValue());
  }

  @Test
  public void anAccountWhoseNumberIsAFullMobileNumberGetsItsBalance() {
    // 79001112233 lies beyond Int range; the answer still clears the account's notification and comes through.
    AccountRecord mobile = new AccountRecord("Mobile", "79001112233", "secret", "", 0, "", true, 0, true, false);
    server.addAccount("79001112233", "secret");
    server.setBalance("79001112233", 3.5, "EUR");
    GetBalanceReply reply = Rx.await(gateway.getBalance(mobile));
    // formatBalance joins the amount and the symbol: 3.5 with EUR gives "3.5€".
    assertEquals("3.5€", reply.formatBalance());
  }

  /** Holds one account, as the selected one. */
  private static final class OneAccount implements AccountRepository {
    /**
     * Every lookup returns this record, whatever name, number or URI is asked for.
     */
    private final AccountRecord account;

    OneAccount(AccountRecord account) {
      this.account = account;
    }

    @Override public Single getAll() { return Single.just(List.of(account)); }
    @Override public Single findByName(String name) { return Single.just(account); }
    @Override public Single findByNumber(String number) { return Single.just(account); }
    @Override public Single findByUri(String localUri) { return Single.just(account); }
    /**
     * Writes complete without storing anything, and listeners are ignored, so the gateway only
     * ever sees this one account.
     */
    @Override public Completable insert(AccountRecord a) { return Completable.complete(); }
    @Override public Completable create(String n, String p, String s, int t) { return Completable.complete(); }
    @Override public Completable update(AccountRecord a) { return Completable.complete(); }
    @Override public Completable setActive(String n, boolean active) { return Completable.complete(); }
    @Override public Completable createWithDefaults(String n, String p) { return Completable.complete(); }
    @Override public Completable delete(AccountRecord a) { return Completable.complete(); }
    @Override public void setSelectedAccount(String number) { }
    @Override public void addListener(Function1<? super AccountRecord, Unit> listener) { }
    @Override public void removeListener(Function1<? super AccountRecord, Unit> listener) { }
  }
}
