/*
 * Runs SMS sending, push insertion, history refresh and chat deletion through the real
 * AppComponent graph. Settings are pointed at a local ApiServer, and account 1001 is seeded.
 * Repository and flow calls are Rx sources that are subscribed on the io scheduler and then
 * awaited. Workers are enqueued on WorkManager and pumped until they finish, so every assertion
 * runs after the work it checks has ended. Each test reads back both what the server recorded and
 * the local thread or chat list.
 */
package app.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import app.account.gateway.AccountRepository;
import app.inject.AppComponent;
import app.messaging2.MessageRepository;
import com.gartador.sip.ZApp;
import com.gartador.sip.core.messaging.InsertPushTask;
import com.gartador.sip.core.messaging.RefreshHistoryTask;
import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.stub.ApiServer;
import com.gartador.sip.testutil.Rx;
import com.gartador.sip.testutil.Work;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import settings.SettingsGateway;

/**
 * SMS jobs through the app's own store, workers and API client, against the in-process stand-in
 * server, which the app's developer setting points it at.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsTest {
  private ApiServer server;
  private Context context;
  private AppComponent.AppComponentImpl component;
  /**
   * Account 1001 with password secret, the same credentials the server gets through addAccount, so
   * signed requests are accepted.
   */
  private final AccountRecord account = new AccountRecord("Office", "1001", "secret", "", 0, "", true, 0, true, false);

  @Before
  public void setUp() throws Exception {
    Work.fresh(org.robolectric.RuntimeEnvironment.getApplication());
    // The server is started with 0 rather than a fixed port, and the address is read back later
    // through baseUrl().
    server = ApiServer.start(0);
    server.addAccount("1001", "secret");
    context = RuntimeEnvironment.getApplication();
    component = (AppComponent.AppComponentImpl) ZApp.getAppComponent();
    SettingsGateway settings = (SettingsGateway) component.sipSettingsProvider.get();
    // Both the enable flag and the URL are set, so the app's API client sends its requests to
    // server.baseUrl().
    settings.setCustomUrlEnabled(true);
    settings.setCustomUrl(server.baseUrl());
    // The insert is awaited, so every test starts with 1001 stored before any send or worker runs.
    Rx.await(((AccountRepository) component.accountRepositoryProvider.get()).insert(account));
  }

  @After
  public void tearDown() {
    server.stop();
  }

  private MessageFlows flows() {
    return (MessageFlows) component.dialogsRepositoryProvider.get();
  }

  private MessageRepository repository() {
    return (MessageRepository) component.messageRepositoryProvider.get();
  }

  /**
   * Subscribes on the io scheduler before blocking, so database and network work runs off the test
   * thread.
   */
  private static void io(Completable c) {
    Rx.await(c.subscribeOn(Schedulers.io()));
  }

  @SuppressWarnings("unchecked")
  private List<RecentChat> chats() {
    // Takes the chat list that observeAll emits and casts it, because the await helper returns an
    // untyped value.
    return (List<RecentChat>) Rx.await(flows().observeAll().subscribeOn(Schedulers.io()));
  }

  @SuppressWarnings("unchecked")
  private List<ChatMessage2> thread(String number) {
    // The thread is looked up by the number as it is stored, with digits only and no leading plus.
    return (List<ChatMessage2>) Rx.await(flows().loadThread(number, true).subscribeOn(Schedulers.io()));
  }

  /**
   * Waits for any finished state, whether succeeded, failed or cancelled, so a failing worker also
   * ends the wait and the assertions that follow report the problem.
   */
  private void runWork(OneTimeWorkRequest request) {
    WorkManager.getInstance(context).enqueue(request);
    Rx.pump(() -> {
      try {
        WorkInfo info = WorkManager.getInstance(context).getWorkInfoById(request.getId()).get();
        return info != null && info.getState().isFinished();
      } catch (Exception e) {
        // A failed status lookup ends the pump as a test failure instead of looping forever.
        throw new AssertionError(e);
      }
    });
  }

  @Test
  public void newSmsToTypedNumberIsSentAndListed() {
    // Sent to "+79001234567"; the server and the local thread both record it as 79001234567,
    // without the plus.
    io(repository().sendNewMessage(account, "+79001234567", "hello there", ""));
    List<ApiServer.Sms> sent = server.sentSms("1001");
    assertEquals(1, sent.size());
    assertEquals("79001234567", sent.get(0).number());
    assertEquals("hello there", sent.get(0).body());
    List<ChatMessage2> messages = thread("79001234567");
    assertEquals(1, messages.size());
    // DELIVERED_TO_SERVER together with the matching serverId shows that the local message was
    // updated from the server's reply to the send.
    assertEquals(MessageStatus.DELIVERED_TO_SERVER, messages.get(0).getStatus());
    assertEquals(sent.get(0).serverId(), messages.get(0).getServerId());
    List<RecentChat> chats = chats();
    assertEquals(1, chats.size());
    assertEquals("79001234567", chats.get(0).getRemoteNumber());
    assertEquals("hello there", chats.get(0).getLastMessage().getText());
  }

  @Test
  public void pushedSmsIsStoredByTheInsertWorker() {
    // Input keys in the form the insert worker is given them; caller_did 1001 ties the message to
    // the seeded account.
    Data data = new Data.Builder()
        .putString("data_number", "79005550000")
        .putString("data_server_id", "srv-1")
        .putString("data_body", "incoming text")
        .putString("data_type", "text")
        .putString("data_caller_did", "1001")
        .build();
    runWork(new OneTimeWorkRequest.Builder(InsertPushTask.class).setInputData(data).build());
    List<RecentChat> chats = chats();
    assertEquals(1, chats.size());
    // One pushed incoming message leaves its chat with exactly one unread.
    assertEquals(1, chats.get(0).getUnreadCount());
    List<ChatMessage2> messages = thread("79005550000");
    assertEquals("incoming text", messages.get(0).getMessage());
    assertTrue(messages.get(0).getIncoming());
  }

  @Test
  public void historyRefreshPullsMessagesTheServerHolds() {
    // The first run only stores the window start; the next one pulls from two days before it.
    runWork(new OneTimeWorkRequest.Builder(RefreshHistoryTask.class).build());
    // Added between the two runs, after the first run has stored its window start, so only the
    // second run can pull it.
    String serverId = server.addIncomingSms("1001", "79007770000", "from history");
    runWork(new OneTimeWorkRequest.Builder(RefreshHistoryTask.class).build());
    List<ChatMessage2> messages = thread("79007770000");
    assertEquals(1, messages.size());
    assertEquals(serverId, messages.get(0).getServerId());
    assertEquals("from history", messages.get(0).getMessage());
  }

  @Test
  public void deletingChatRemovesIt() {
    // saveMessage stores the message directly, with no worker or send, so there is a chat to
    // delete.
    io(repository().saveMessage("79001112233", "srv-9", "to delete", "text", "1001"));
    List<RecentChat> chats = chats();
    assertEquals(1, chats.size());
    io(flows().deleteChats(chats));
    // Deleting a chat clears its thread as well as its list entry.
    assertTrue(chats().isEmpty());
    assertTrue(thread("79001112233").isEmpty());
  }
}
