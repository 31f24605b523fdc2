/*
 * Checks that removing the app's system account through its authenticator also deletes the
 * matching stored account. A record named "Office" is inserted and the service is bound with the
 * authenticator intent. The authenticator is then asked whether an account of the same name and
 * type may be removed. The test expects a true answer, then pumps until the repository returns no
 * accounts.
 */
package com.gartador.sip.core.sync;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.os.Bundle;
import app.account.gateway.AccountRepository;
import app.inject.AppComponent;
import com.gartador.sip.ZApp;
import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.testutil.Rx;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's system-account authenticator, as the account manager binds it. */
@RunWith(RobolectricTestRunner.class)
public class AuthenticationServiceTest {
  @Test
  public void removingTheSystemAccountDeletesTheStoredAccount() throws Exception {
    AppComponent.AppComponentImpl component = (AppComponent.AppComponentImpl) ZApp.getAppComponent();
    AccountRepository accounts = (AccountRepository) component.accountRepositoryProvider.get();
    Rx.await(accounts.insert(new AccountRecord("Office", "1001", "secret", "", 0, "", true, 0, true, false)));
    AuthenticationService service = Robolectric.buildService(AuthenticationService.class).create().get();
    assertNotNull(service.onBind(new Intent(AccountManager.ACTION_AUTHENTICATOR_INTENT)));
    Bundle answer = service.getAuthenticator().getAccountRemovalAllowed(null, new Account("Office", "com.gartador.sip.account"));
    assertTrue(answer.getBoolean(AccountManager.KEY_BOOLEAN_RESULT));
    // The deletion can finish after the answer is returned, so the repository is polled until it
    // reports an empty list.
    Rx.pump(() -> ((List<?>) Rx.await(accounts.getAll())).isEmpty());
  }
}
