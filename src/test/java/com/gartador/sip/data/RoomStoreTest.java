/*
 * Checks Room persistence through DataModule's provider methods, outside the dependency graph. A
 * new module and database are built before each test and closed after it. The three tests insert
 * and read back a profile, a call log entry through the repository's number lookup, and a message
 * through its normalised-number query.
 */
package com.gartador.sip.data;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import app.calllog.CallLogRecord;
import app.calllog.CallLogRepository;
import app.messaging.MessageDao;
import app.messaging.MessageRecord;
import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.testutil.Rx;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Accounts, calls and messages stored in and read back from the app's Room database. */
@RunWith(RobolectricTestRunner.class)
public class RoomStoreTest {
  private DataModule module;
  private AppDatabase db;

  @Before
  public void open() {
    Context context = RuntimeEnvironment.getApplication();
    module = new DataModule(context);
    // Each test gets a database from the module's own provider and closes it in close().
    db = module.provideDatabase(context);
  }

  @After
  public void close() {
    db.close();
  }

  @Test
  public void accountsAreStoredAndFoundByNumber() {
    AccountRecord account = new AccountRecord("Office", "1001", "secret", "", 0, "", true, 0, true, false);
    // The insert's returned row id is later compared with the id on the record that is found.
    long id = Rx.<Long>off(() -> module.provideProfileDao(db).insert(account));
    AccountRecord found = Rx.off(() -> module.provideProfileDao(db).findByNumber("1001"));
    assertEquals(id, found.getId());
    assertEquals("secret", found.getPassword());
  }

  @Test
  public void callsAreStoredThroughTheRepositoryAndLookedUpByNumber() {
    // The repository is built from module providers: the call DAO, a settings gateway over the
    // settings preferences, and a permission manager.
    CallLogRepository calls = module.provideCallGateway(RuntimeEnvironment.getApplication(), module.provideCallDao(db),
        module.provideSettingsGateway(RuntimeEnvironment.getApplication(), module.provideSettingsPrefs(RuntimeEnvironment.getApplication()),
            new app.permission.PermissionManager(RuntimeEnvironment.getApplication())),
        new app.permission.PermissionManager(RuntimeEnvironment.getApplication()));
    CallLogRecord call = new CallLogRecord(0, "sip:1001@pbx.gartador.com", "", "sip:+79123456789@sip.gartador.com", "",
        "call-1", "sip-1", "", 6, "DISCONNECTED", 200, "Normal", 42, false, 1, 0, 1_700_000_000_000L, "");
    Rx.await(calls.insert2(call));
    // A number formatted with spaces and a dash finds the row whose remote URI holds +79123456789.
    List<?> found = Rx.await(calls.lookupByNumber("+7 912 345-67-89"));
    assertEquals(1, found.size());
    assertEquals("call-1", ((CallLogRecord) found.get(0)).getCallId());
  }

  @Test
  public void messagesAreStoredAndQueriedByNormalisedNumber() {
    MessageDao messages = module.provideMessagingDao(db);
    MessageRecord sms = new MessageRecord("c-1", "s-1", "text", "hello", 1_700_000_000_000L, "+7 912 345-67-89", "79123456789",
        "123456789", "9123456789", "", "", 20, true, "", 0, "");
    Rx.off(() -> messages.insert(sms));
    // The query passes a form with a leading 8 plus the two shorter tails, and these match the
    // forms stored on the message.
    List<MessageRecord> found = Rx.off(() -> messages.queryByNumber("89123456789", "89123456789", "123456789", "9123456789", 999));
    assertEquals(1, found.size());
    assertEquals("hello", found.get(0).getBody());
  }
}
