package com.gartador.sip.core.sync;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.database.Cursor;
import android.provider.ContactsContract;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;
import app.contacts.RawContactRecord;
import app.inject.AppComponent;
import com.gartador.sip.R;
import com.gartador.sip.ZApp;
import com.gartador.sip.stub.ContactsProvider;
import com.gartador.sip.testutil.Rx;
import com.gartador.sip.testutil.Work;
import com.gartador.sip.ui.screen.tab.ContactsTabTest;
import contactnumber.ContactNumberGateway;
import contacts.ContactGateway;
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

  @Test
  public void syncCopiesDeviceContactsIntoRoomAndTheAppsSystemContacts() {
    Application app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS);
    Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
    ContactsTabTest.addDeviceContact("Ann Lee", "+15550100");
    String accountType = app.getString(R.string.account_manager_type);
    AccountManager.get(app).addAccountExplicitly(new Account("Office", accountType), null, null);
    AppComponent.AppComponentImpl component = (AppComponent.AppComponentImpl) ZApp.getAppComponent();
    ((SettingsGateway) component.sipSettingsProvider.get()).setContactsEnabled(true);

    Work.fresh(app);
    WorkManager.getInstance(app).enqueue(OneTimeWorkRequest.from(SyncTask.class));

    ContactGateway contacts = (ContactGateway) component.contactGatewayProvider.get();
    Rx.pump(() -> !((List<?>) Rx.await(contacts.getAll())).isEmpty());
    assertEquals("Ann Lee", ((List<RawContactRecord>) Rx.await(contacts.getAll())).get(0).getName());
    List<ContactRecord> numbers = Rx.await(((ContactNumberGateway) component.contactNumberGatewayProvider.get()).getAll());
    assertEquals("+15550100", numbers.get(0).getNumber());
    try (Cursor synced = app.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI,
        new String[]{"sync2"}, "account_type = ?", new String[]{accountType}, null)) {
      synced.moveToFirst();
      assertEquals(1, synced.getCount());
      assertEquals("+15550100", synced.getString(0));
    }
  }
}
