/*
 * Drives the CRM chat screen in Robolectric the way the chat list opens it: a MessagingActivity
 * started from ScreenRouter's intent for one chat id. setUp seeds the local server with a
 * three-member chat holding 40 messages and syncs the chat list first. open and shown pump the
 * main looper until the fragment for that chat has loaded its chat and at least one message. The
 * tests then act through the fragment's views or its presenter and poll both the presenter's
 * message list and the server until they agree: paging, sending, editing, deleting, resending,
 * forwarding, leaving and deleting.
 */
package com.gartador.sip.ui.screen.messaging.crmchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import androidx.recyclerview.widget.RecyclerView;
import app.account.gateway.AccountRepository;
import app.chat.model.ChatMessage2;
import app.inject.AppComponent;
import app.network.chat.ChatApi;
import com.gartador.sip.R;
import com.gartador.sip.ZApp;
import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.network.dto.ChatMessageItem;
import com.gartador.sip.stub.ApiServer;
import com.gartador.sip.testutil.Rx;
import com.gartador.sip.ui.ScreenRouter;
import com.gartador.sip.ui.screen.messaging.MessagingActivity;
import com.gartador.sip.ui.screen.messaging.MessagingPresenter;
import com.gartador.sip.ui.screen.messaging.crmchat.chatpicker.CrmChatPickerFragment;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import settings.SettingsGateway;

/** The CRM chat screen, opened as the chat list opens it, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class CrmChatScreenTest {
  private ApiServer server;
  private AppComponent.AppComponentImpl component;
  private String chatId;

  @Before
  public void setUp() throws Exception {
    server = ApiServer.start(0);
    server.addAccount("1001", "secret");
    server.addAccount("1002", "secret");
    server.addAccount("1003", "secret");
    component = (AppComponent.AppComponentImpl) ZApp.getAppComponent();
    SettingsGateway settings = (SettingsGateway) component.sipSettingsProvider.get();
    settings.setCustomUrlEnabled(true);
    settings.setCustomUrl(server.baseUrl());
    Rx.await(((AccountRepository) component.accountRepositoryProvider.get())
        .insert(new AccountRecord("Office", "1001", "secret", "", 0, "", true, 0, true, false)));
    // Accounts 1002 and 1003 join the chat, and 40 messages from 1002 give more history than fits
    // in one page.
    chatId = server.addChat("1001", "Sales", "1002", "1003");
    for (int i = 1; i <= 40; i++) {
      server.addChatMessage(chatId, "1002", "Message " + i);
    }
    // The chat list refreshes the chats before one is opened.
    Rx.await(((ChatApi) component.crmRepositoryProvider.get()).syncChats());
  }

  @After
  public void tearDown() {
    server.stop();
  }

  private CrmChatFragment open(String id) {
    Context context = RuntimeEnvironment.getApplication();
    // 1003 and the empty string are passed as they stand. The chat id in the params decides which
    // chat the activity shows.
    Intent intent = ScreenRouter.messagingIntent(new MessagingPresenter.MessagingParams(1003, null, "", id), context);
    // setup() drives the activity through create, start and resume, so its first fragment is added
    // before polling starts.
    MessagingActivity activity = Robolectric.buildActivity(MessagingActivity.class, intent).setup().get();
    return shown(activity, id);
  }

  private static CrmChatFragment shown(MessagingActivity activity, String id) {
    // One-slot array, because the polling lambda cannot assign a local variable but can store into
    // an array.
    CrmChatFragment[] fragment = new CrmChatFragment[1];
    // Polls until the root fragment is a CrmChatFragment for this id with its chat loaded and a
    // non-empty message list. A screen with no messages would never satisfy this.
    Rx.pump(() -> activity.getSupportFragmentManager().findFragmentById(R.id.root_view) instanceof CrmChatFragment
        && (fragment[0] = (CrmChatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.root_view)).getArgs().getChatId().equals(id)
        && fragment[0].presenter.chat != null && !fragment[0].presenter.messages.isEmpty());
    return fragment[0];
  }

  /**
   * Messages are kept oldest first, so the last element is the newest. On an empty list this
   * throws.
   */
  private static ChatMessage2 last(CrmChatFragment chat) {
    List<ChatMessage2> messages = chat.presenter.messages;
    return messages.get(messages.size() - 1);
  }

  @Test
  public void historyIsPagedAndMarkedRead() {
    CrmChatFragment chat = open(chatId);
    // The newest page is stored and shown; opening the chat marks its last message read.
    Rx.pump(() -> "Message 40".equals(last(chat).getText()));
    // Only the newest page is loaded: 30 of the 40, Message 11 to Message 40.
    assertEquals(30, chat.presenter.messages.size());
    // Opening the chat sends a read mark for 1001, which the server records as the id of the
    // newest shown message.
    Rx.pump(() -> server.chatLastRead(chatId, "1001") == Long.parseLong(last(chat).getId()));
    chat.requireActivity().finish();
    // Five more arrive by push while the chat is closed; the next visit pages back to the start.
    ChatApi chats = (ChatApi) component.crmRepositoryProvider.get();
    // Ids 901 to 905 are stored straight into the repository while no screen is open, so they show
    // only on the next visit.
    for (int i = 1; i <= 5; i++) {
      Rx.await(chats.addIncomingMessage(chatId, new ChatMessageItem("90" + i, 1001L, "Pushed " + i, "2024-01-01 10:00:0" + i, null, null, 0)));
    }
    CrmChatFragment again = open(chatId);
    // The stored page shows at once; the server refresh then ends (its indicator hides).
    Rx.pump(() -> "Pushed 5".equals(last(again).getText()) && again.presenter.hasMoreMessages
        && again.getBinding().progressIndicator.getVisibility() == android.view.View.GONE);
    // Scrolling up loads older pages, from the store and then from the server.
    for (int i = 0; i < 3 && again.presenter.hasMoreMessages; i++) {
      again.presenter.loadMoreMessages();
      Rx.pump(() -> !again.presenter.loadingMore);
    }
    assertEquals("Message 1", again.presenter.messages.get(0).getText());
    // 40 server messages plus 5 pushed give 45 rows, with Message 1 first.
    assertEquals(45, again.getBinding().recyclerView.getAdapter().getItemCount());
  }

  @Test
  public void textAndFileAreSentThenEditedAndDeleted() throws Exception {
    CrmChatFragment chat = open(chatId);
    // searchInput holds the outgoing text and imageSecond sends it, as the later checks of the
    // newest message show.
    chat.getBinding().searchInput.setText("Hello team");
    chat.getBinding().imageSecond.performClick();
    Rx.pump(() -> "Hello team".equals(last(chat).getText()) && !last(chat).isSending());
    // The file's contents are what server.chatLastFile reports back, so the upload is confirmed by
    // comparing text.
    File file = File.createTempFile("report", ".txt");
    Files.write(file.toPath(), "Q3 numbers".getBytes());
    chat.presenter.sendFileFromUri(Uri.fromFile(file));
    Rx.pump(() -> "Q3 numbers".equals(server.chatLastFile(chatId)));
    ChatMessage2 hello = chat.presenter.messages.stream().filter(m -> m.getText().equals("Hello team")).findFirst().get();
    chat.presenter.updateMessage(hello, "Hello all");
    // The edit is confirmed on the server first, then in the presenter's list, which fills in
    // after the server answers.
    Rx.pump(() -> server.chatTexts(chatId).contains("Hello all"));
    Rx.pump(() -> chat.presenter.messages.stream().anyMatch(m -> m.getText().equals("Hello all")));
    ChatMessage2 edited = chat.presenter.messages.stream().filter(m -> m.getText().equals("Hello all")).findFirst().get();
    // The edited copy is looked up again because the update leaves a message with the new text in
    // the list.
    chat.presenter.deleteMessage(edited);
    Rx.pump(() -> !server.chatTexts(chatId).contains("Hello all"));
    Rx.pump(() -> chat.presenter.messages.stream().noneMatch(m -> m.getText().equals("Hello all")));
  }

  @Test
  public void failedTextIsResentOnTap() throws Exception {
    CrmChatFragment chat = open(chatId);
    // The server cannot be reached: a port that was just freed.
    java.net.ServerSocket closed = new java.net.ServerSocket(0);
    closed.close();
    SettingsGateway settings = (SettingsGateway) component.sipSettingsProvider.get();
    settings.setCustomUrl("http://127.0.0.1:" + closed.getLocalPort() + "/");
    chat.getBinding().searchInput.setText("Once more");
    chat.getBinding().imageSecond.performClick();
    Rx.pump(() -> "Once more".equals(last(chat).getText()) && last(chat).isFailed());
    // The working URL is restored before the tap, so the resend can succeed.
    settings.setCustomUrl(server.baseUrl());
    RecyclerView list = chat.getBinding().recyclerView;
    int row = list.getAdapter().getItemCount() - 1;
    // Scrolling to the last row makes the RecyclerView bind a holder for it;
    // findViewHolderForAdapterPosition returns null for rows that are not laid out.
    list.scrollToPosition(row);
    Rx.pump(() -> list.findViewHolderForAdapterPosition(row) != null);
    list.findViewHolderForAdapterPosition(row).itemView.performClick();
    Rx.pump(() -> server.chatTexts(chatId).contains("Once more") && !last(chat).isFailed());
  }

  @Test
  public void messageIsForwardedToAnotherChat() {
    String other = server.addChat("1002", "Support", "1001");
    // The second chat must be in the local store for the picker to list it.
    Rx.await(((ChatApi) component.crmRepositoryProvider.get()).syncChats());
    CrmChatFragment chat = open(chatId);
    chat.presenter.openChatPicker(List.of(last(chat).getId()));
    MessagingActivity activity = (MessagingActivity) chat.requireActivity();
    CrmChatPickerFragment[] picker = new CrmChatPickerFragment[1];
    // Polls until the picker is the root fragment, its view exists and its list has exactly one
    // row.
    Rx.pump(() -> activity.getSupportFragmentManager().findFragmentById(R.id.root_view) instanceof CrmChatPickerFragment
        && (picker[0] = (CrmChatPickerFragment) activity.getSupportFragmentManager().findFragmentById(R.id.root_view)).getView() != null
        && picker[0].getBinding().recyclerView.getAdapter().getItemCount() == 1);
    RecyclerView rows = picker[0].getBinding().recyclerView;
    // Under Robolectric the RecyclerView gets no layout pass by itself, so measuring and laying it
    // out creates the row views that getChildAt reads.
    rows.measure(0, 0);
    rows.layout(0, 0, 1000, 1000);
    rows.getChildAt(0).performClick();
    // Choosing a row and then pressing the action button forwards the message. shown then waits
    // for the target chat to open.
    picker[0].getBinding().fabAction.performClick();
    assertTrue(shown(activity, other) != null);
    // The new chat held nothing before, so its only text is the forwarded newest message.
    assertEquals(List.of("Message 40"), server.chatTexts(other));
  }

  @Test
  public void chatIsLeft() {
    String other = server.addChat("1002", "Support", "1001", "1003");
    Rx.await(((ChatApi) component.crmRepositoryProvider.get()).syncChats());
    // Gives the new chat one message, since shown waits for a non-empty list.
    server.addChatMessage(other, "1002", "Welcome");
    CrmChatFragment chat = open(other);
    MessagingActivity activity = (MessagingActivity) chat.requireActivity();
    chat.presenter.leaveChat();
    Rx.pump(() -> !server.chatMembers(other).contains("1001"));
    // Leaving replaces the chat fragment, so the root is no longer a CrmChatFragment once the
    // server has dropped 1001.
    Rx.pump(() -> !(activity.getSupportFragmentManager().findFragmentById(R.id.root_view) instanceof CrmChatFragment));
  }

  @Test
  public void ownChatIsDeleted() {
    CrmChatFragment chat = open(chatId);
    MessagingActivity activity = (MessagingActivity) chat.requireActivity();
    chat.presenter.deleteChat();
    Rx.pump(() -> !server.chatNames("1001").contains("Sales"));
    // Sales was 1002's only chat, so deleting it empties 1002's chat names too.
    assertTrue(server.chatNames("1002").isEmpty());
    Rx.pump(() -> !(activity.getSupportFragmentManager().findFragmentById(R.id.root_view) instanceof CrmChatFragment));
  }
}
