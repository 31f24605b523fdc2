package com.gartador.sip.core.sync;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.database.Cursor;
import android.widget.CompoundButton;
import android.provider.ContactsContract;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import app.account.gateway.AccountRepository;
import app.connectivity.NetworkMonitor;
import app.contacts.RawContactRecord;
import app.inject.AppComponent;
import com.gartador.sip.R;
import com.gartador.sip.ZApp;
import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.stub.ContactsProvider;
import com.gartador.sip.testutil.Rx;
import com.gartador.sip.testutil.Work;
import com.gartador.sip.ui.ScreenRouter;
import com.gartador.sip.ui.screen.settings.android.AndroidActivity;
import com.gartador.sip.ui.screen.tab.ContactsTabTest;
import contactnumber.ContactNumberGateway;
import contacts.ContactGateway;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import records.ContactRecord;
import settings.SettingsGateway;

/** The contact sync job: the SyncTask worker, run by WorkManager. */
@RunWith(RobolectricTestRunner.class)
public class SyncTaskTest {
  @After
  public void tearDown() {
    Work.reset();
  }

  private final Application app = RuntimeEnvironment.getApplication();
  private final AppComponent.AppComponentImpl component = (AppComponent.AppComponentImpl) ZApp.getAppComponent();

  /** The contacts provider with the permissions, and the login's account with its system account. */
  private Account login() {
    shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
    Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
    // The login's account, stored and loaded as the app does, gets its system account.
    AccountRepository accounts = (AccountRepository) component.accountRepositoryProvider.get();
    Rx.await(accounts.insert(new AccountRecord("Office", "1001", "secret", "", 0, "", true, 0, true, false)));
    Rx.await(accounts.getAll());
    Account[] system = AccountManager.get(app).getAccountsByType(app.getString(R.string.account_manager_type));
    // (At least one: Robolectric's account manager can take the same account twice when the login's
    // CRM sync loads the accounts at the same moment.)
    assertTrue(system.length > 0);
    return system[0];
  }

  /** The numbers of the raw contacts under the app's system account. */
  private List<String> synced(Account account) {
    List<String> numbers = new ArrayList<>();
    try (Cursor synced = app.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI,
        new String[]{"sync2"}, "account_type = ? AND account_name = ?", new String[]{account.type, account.name}, "sync2")) {
      while (synced.moveToNext()) numbers.add(synced.getString(0));
    }
    return numbers;
  }

  @Test
  public void syncCopiesDeviceContactsIntoRoomAndTheAppsSystemContacts() {
    Account account = login();
    ContactsTabTest.addDeviceContact("Ann Lee", "+15550100");
    ContactsTabTest.addDeviceContact("Bob Stone", "+15550111");
    ((SettingsGateway) component.sipSettingsProvider.get()).setContactsEnabled(true);

    Work.fresh(app);
    WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.from(SyncTask.class));

    // (A sync that the login's CRM customer sync started may still be running; this one follows it.)
    ContactNumberGateway numbers = (ContactNumberGateway) component.contactNumberGatewayProvider.get();
    Rx.pump(() -> ((List<?>) Rx.await(numbers.getAll())).size() == 2 && synced(account).size() == 2);
    assertEquals("+15550100", ((List<ContactRecord>) Rx.await(numbers.getAll())).get(0).getNumber());
    assertEquals(List.of("+15550100", "+15550111"), synced(account));
    ContactGateway contacts = (ContactGateway) component.contactGatewayProvider.get();
    Rx.pump(() -> ((List<?>) Rx.await(contacts.getAll())).size() == 2);
    assertEquals("Ann Lee", ((List<RawContactRecord>) Rx.await(contacts.getAll())).get(0).getName());
  }

  /** More new numbers than one batch of operations holds (four per contact, up to 499 a batch). */
  @Test
  public void syncOf130DeviceContactsFillsTheSystemContactsWithAllOfThem() {
    Account account = login();
    List<String> expected = new ArrayList<>();
    for (int i = 0; i < 130; i++) {
      expected.add(String.format("+1555020%04d", i));
      ContactsTabTest.addDeviceContact("Contact " + i, expected.get(i));
    }
    ((SettingsGateway) component.sipSettingsProvider.get()).setContactsEnabled(true);

    Work.fresh(app);
    WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.from(SyncTask.class));

    Rx.pump(() -> synced(account).equals(expected));
  }

  @Test
  public void contactsSwitchFillsTheSystemContactsAndAContactAddedLaterFollows() {
    Account account = login();
    ContactsTabTest.addDeviceContact("Marta Lindqvist", "+79164445566");
    Work.fresh(app);
    // SipHome starts the sync scheduler as it shows; contact sync is still off.
    ((NetworkMonitor) component.syncSchedulerProvider.get()).start();
    AndroidActivity settings = Robolectric.buildActivity(AndroidActivity.class, ScreenRouter.androidIntent(app)).setup().get();
    ((CompoundButton) settings.findViewById(R.id.switchContacts)).setChecked(true);
    Rx.pump(() -> synced(account).equals(List.of("+79164445566")));
    ContactsTabTest.addDeviceContact("Quentin Vale", "+74993330041");
    Rx.pump(() -> synced(account).equals(List.of("+74993330041", "+79164445566")));
    ContactNumberGateway numbers = (ContactNumberGateway) component.contactNumberGatewayProvider.get();
    Rx.pump(() -> ((List<?>) Rx.await(numbers.getAll())).size() == 2);
  }
}
