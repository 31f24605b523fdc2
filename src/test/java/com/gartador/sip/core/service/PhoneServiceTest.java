package com.gartador.sip.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.account.gateway.AccountRepository;
import app.inject.AppComponent;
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
  private AppComponent.AppComponentImpl component;
  private SipServiceClient client;
  private ServiceController<PhoneService> service;
  private final List<RegistrationStatus> statuses = new ArrayList<>();

  @Before
  public void setUp() {
    SipNetwork.reset();
    component = (AppComponent.AppComponentImpl) ZApp.appComponent;
    client = (SipServiceClient) component.coreServiceProvider.get();
    client.addRegistrationListener((accountId, status) -> statuses.add(status));
  }

  @After
  public void tearDown() {
    if (service != null) service.destroy();
    SipNetwork.await();
    SipNetwork.reset();
  }

  private AccountRecord storeAccount(String number) {
    AccountRepository accounts = (AccountRepository) component.accountRepositoryProvider.get();
    AccountRecord record = new AccountRecord("Office", number, "secret", "", 0, "", true, 0, true, false);
    Rx.await(accounts.insert(record).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io()));
    return record;
  }

  private void startService() {
    client.bindService();
    service = Robolectric.buildService(PhoneService.class).create().startCommand(0, 1);
    Rx.pump(client::isConnected);
  }

  /** Runs the main looper and the stand-in's callbacks until the condition holds. */
  private static void until(java.util.function.BooleanSupplier condition) {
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
    assertEquals(record.uriString(), statuses.get(statuses.size() - 1).getAccountId());
  }
}
