/*
 * Exercises sending, receiving and managing SMS through MessagingActivity and the message
 * notifier. setUp points the app at a fresh ApiServer and stores account 1001 locally, so every
 * screen opens with an account ready. Tests compare what the screens show with the server's
 * sentSms record and with the chats and threads that MessageFlows stores. open builds the activity
 * from a ScreenRouter intent. chat waits for the ChatFragment and its presenter's account. send
 * and popup drive one message row at a time.
 */
package com.gartador.sip.ui.screen.messaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.account.gateway.AccountRepository;
import app.inject.AppComponent;
import app.messaging.ChatMessage2;
import app.messaging.MessageFlows;
import app.messaging.MessageStatus;
import app.messaging.RecentChat;
import app.messaging.tasks.MessageNotifier;
import app.push.TextPushMessage;
import com.gartador.sip.R;
import com.gartador.sip.ZApp;
import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.stub.ApiServer;
import com.gartador.sip.testutil.Rx;
import com.gartador.sip.ui.ScreenRouter;
import com.gartador.sip.ui.screen.messaging.chat.ChatFragment;
import io.reactivex.rxjava3.schedulers.Schedulers;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import settings.SettingsGateway;

/**
 * The SMS screens and the message notifier, through the app's own wiring, against the in-process
 * stand-in server that the developer setting points the app at.
 */
@RunWith(RobolectricTestRunner.class)
public class SmsScreensTest {
  private ApiServer server;
  private Context context;
  private AppComponent.AppComponentImpl component;
  /**
   * Same number and password as the account added to the server in setUp.
   */
  private final AccountRecord account = new AccountRecord("Office", "1001", "secret", "", 0, "", true, 0, true, false);

  @Before
  public void setUp() throws Exception {
    com.gartador.sip.testutil.Work.fresh(org.robolectric.RuntimeEnvironment.getApplication());
    server = ApiServer.start(0);
    server.addAccount("1001", "secret");
    context = RuntimeEnvironment.getApplication();
    component = (AppComponent.AppComponentImpl) ZApp.getAppComponent();
    SettingsGateway settings = (SettingsGateway) component.sipSettingsProvider.get();
    settings.setCustomUrlEnabled(true);
    settings.setCustomUrl(server.baseUrl());
    // Awaited, so the account is stored before any test opens a screen.
    Rx.await(((AccountRepository) component.accountRepositoryProvider.get()).insert(account));
  }

  @After
  public void tearDown() {
    server.stop();
    com.gartador.sip.testutil.Work.reset();
  }

  private MessageFlows flows() {
    return (MessageFlows) component.dialogsRepositoryProvider.get();
  }

  @SuppressWarnings("unchecked")
  private List<RecentChat> chats() {
    // subscribeOn(Schedulers.io()) keeps the query off the test thread while Rx.await blocks for
    // its result.
    return (List<RecentChat>) Rx.await(flows().observeAll().subscribeOn(Schedulers.io()));
  }

  @SuppressWarnings("unchecked")
  private List<ChatMessage2> thread(String number) {
    return (List<ChatMessage2>) Rx.await(flows().loadThread(number, true).subscribeOn(Schedulers.io()));
  }

  private MessagingActivity open(MessagingPresenter.MessagingParams params) {
    Intent intent = ScreenRouter.messagingIntent(params, context);
    ActivityController<MessagingActivity> controller = Robolectric.buildActivity(MessagingActivity.class, intent).setup();
    // Idling the main looper runs the posted work that attaches the first fragment.
    shadowOf(android.os.Looper.getMainLooper()).idle();
    return controller.get();
  }

  private ChatFragment chat(MessagingActivity activity) {
    Rx.pump(() -> activity.getSupportFragmentManager().findFragmentById(R.id.root_view) instanceof ChatFragment);
    ChatFragment fragment = (ChatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.root_view);
    // Waits for the presenter's account so that sending has an account to send from.
    Rx.pump(() -> fragment.presenter.account != null);
    return fragment;
  }

  @Test
  public void newSmsToTypedNumberIsSentAndShownInTheThreadAndList() {
    // With no remote number the activity opens on the search screen instead of a chat.
    MessagingActivity activity = open(new MessagingPresenter.MessagingParams(1001, null, "", null));
    // Search: type a number, then pick the number row.
    EditText search = activity.findViewById(R.id.searchEditText);
    search.setText("+79001234567");
    RecyclerView results = activity.findViewById(R.id.contactsRecyclerView);
    // Exactly one result row, the typed number, bound and laid out.
    Rx.pump(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 1 && results.getChildCount() == 1);
    results.getChildAt(0).performClick();

    ChatFragment fragment = chat(activity);
    EditText input = activity.findViewById(R.id.etInputMessage);
    input.setText("hello there");
    Button send = activity.findViewById(R.id.btSend);
    // The send button shows only while the input holds text.
    assertEquals(View.VISIBLE, send.getVisibility());
    send.performClick();

    Rx.pump(() -> server.sentSms("1001").size() == 1);
    // Typed "+79001234567" reaches the server as "79001234567", without the plus.
    assertEquals("79001234567", server.sentSms("1001").get(0).number());
    assertEquals("hello there", server.sentSms("1001").get(0).body());
    // The input is cleared once the message is sent.
    assertEquals("", input.getText().toString());
    RecyclerView messages = activity.findViewById(R.id.recyclerView);
    Rx.pump(() -> messages.getAdapter().getItemCount() == 1);
    List<RecentChat> chats = chats();
    assertEquals(1, chats.size());
    assertEquals("hello there", chats.get(0).getLastMessage().getText());
    assertEquals(1, thread("79001234567").size());
  }

  @Test
  public void emptyMessageIsNotSent() {
    MessagingActivity activity = open(new MessagingPresenter.MessagingParams(1002, "79001234567", "", null));
    chat(activity);
    Button send = activity.findViewById(R.id.btSend);
    // Visibility follows the text: hidden when empty, shown with "draft", hidden again once
    // cleared.
    assertNotEquals(View.VISIBLE, send.getVisibility());
    EditText input = activity.findViewById(R.id.etInputMessage);
    input.setText("draft");
    assertEquals(View.VISIBLE, send.getVisibility());
    input.setText("");
    assertNotEquals(View.VISIBLE, send.getVisibility());
    // Runs pending main-thread work so any send that had been queued would have reached the
    // server.
    shadowOf(android.os.Looper.getMainLooper()).idle();
    assertTrue(server.sentSms("1001").isEmpty());
  }

  @Test
  public void pushedSmsIsStoredListedAndNotified() {
    MessageNotifier notifier = (MessageNotifier) component.messageNotifierProvider.get();
    // Network-up is signalled before the push so the notifier's work can run.
    com.gartador.sip.testutil.Work.networkUp(RuntimeEnvironment.getApplication());
    notifier.handlePushMessage(new TextPushMessage("incoming_msg", "79005550000", "srv-1", "incoming text", "text", "1001"));

    Rx.pump(() -> !chats().isEmpty());
    List<RecentChat> chats = chats();
    assertEquals("79005550000", chats.get(0).getRemoteNumber());
    // A pushed message counts as unread in the chat list.
    assertEquals(1, chats.get(0).getUnreadCount());
    assertEquals("incoming text", thread("79005550000").get(0).getMessage());

    NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    List<Notification> posted = shadowOf(manager).getAllNotifications();
    assertEquals(1, posted.size());
    // The notification's title holds the message text, and its body holds the sender.
    assertEquals("incoming text", posted.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
    // No contact holds the number, so the number itself is shown.
    assertEquals("79005550000", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
  }

  /** Types and sends a message in the open chat; waits until its row shows. */
  private RecyclerView send(MessagingActivity activity, String text, int rows) {
    ((EditText) activity.findViewById(R.id.etInputMessage)).setText(text);
    activity.findViewById(R.id.btSend).performClick();
    RecyclerView messages = activity.findViewById(R.id.recyclerView);
    // Compares laid-out child rows, not adapter items, so the row is really on screen before it is
    // pressed.
    Rx.pump(() -> messages.getChildCount() == rows);
    return messages;
  }

  /** Long-presses the message row and picks the popup menu item. */
  private void popup(RecyclerView messages, int item) {
    // Always presses row 0, so callers must have exactly one message in the list.
    messages.getChildAt(0).performLongClick();
    PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
    // Calls the menu's click listener with the item found by id.
    shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
  }

  @Test
  public void chosenSenderNumberSendsTheMessage() {
    // Two sender numbers for 1001. The first one listed is the default sender shown below.
    server.addDirectNumber("1001", "79990000001", "Russia", "RU");
    server.addDirectNumber("1001", "79990000002", "Russia", "RU");
    MessagingActivity activity = open(new MessagingPresenter.MessagingParams(1002, "79001234567", "", null));
    chat(activity);
    TextView sender = activity.findViewById(R.id.senderText);
    Rx.pump(() -> sender.getVisibility() == View.VISIBLE);
    assertEquals(context.getString(R.string.message_sender, "79990000001"), sender.getText().toString());
    activity.findViewById(R.id.sendersButton).performClick();
    AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
    // Position 1 picks the second number, and the sender label updates at once.
    dialog.getListView().performItemClick(null, 1, 1);
    assertEquals(context.getString(R.string.message_sender, "79990000002"), sender.getText().toString());
    send(activity, "from the second line", 1);
    Rx.pump(() -> server.sentSms("1001").size() == 1);
    // The server records the chosen line, not the default one, as the sender.
    assertEquals("79990000002", server.sentSms("1001").get(0).sender());
  }

  @Test
  public void messageIsCopied() {
    MessagingActivity activity = open(new MessagingPresenter.MessagingParams(1002, "79001234567", "", null));
    chat(activity);
    popup(send(activity, "copy me", 1), R.id.copy_message);
    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
    assertEquals("copy me", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
  }

  @Test
  public void messageIsDeleted() {
    MessagingActivity activity = open(new MessagingPresenter.MessagingParams(1002, "79001234568", "", null));
    chat(activity);
    RecyclerView messages = send(activity, "delete me", 1);
    popup(messages, R.id.delete_message);
    Rx.pump(() -> thread("79001234568").isEmpty() && messages.getAdapter().getItemCount() == 0);
  }

  @Test
  public void failedMessageIsResentOnTap() throws Exception {
    MessagingActivity activity = open(new MessagingPresenter.MessagingParams(1002, "79001234567", "", null));
    chat(activity);
    // The server cannot be reached: a port that was just freed.
    java.net.ServerSocket closed = new java.net.ServerSocket(0);
    closed.close();
    SettingsGateway settings = (SettingsGateway) component.sipSettingsProvider.get();
    settings.setCustomUrl("http://127.0.0.1:" + closed.getLocalPort() + "/");
    RecyclerView messages = send(activity, "try again", 1);
    // The failure is stored as SENDING_ERROR, and the row shows the error text.
    Rx.pump(() -> MessageStatus.SENDING_ERROR.equals(thread("79001234567").get(0).getStatus()));
    Rx.pump(() -> ((TextView) messages.getChildAt(0).findViewById(R.id.errorText)).getText().toString().equals("unknown api error"));
    // The URL is restored before the tap so the resend can reach the server.
    settings.setCustomUrl(server.baseUrl());
    // Tapping a failed row resends it, and the status then moves to DELIVERED_TO_SERVER.
    messages.getChildAt(0).performClick();
    Rx.pump(() -> server.sentSms("1001").size() == 1);
    assertEquals("try again", server.sentSms("1001").get(0).body());
    Rx.pump(() -> MessageStatus.DELIVERED_TO_SERVER.equals(thread("79001234567").get(0).getStatus()));
  }
}
