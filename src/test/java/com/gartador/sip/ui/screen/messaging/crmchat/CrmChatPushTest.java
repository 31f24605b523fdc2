/*
 * Checks how CRM chat push events reach the app's chat store, chat list and notifications, without
 * a real push. Each test first points the app at a local ApiServer, stores account 1001 and syncs
 * one chat titled Sales. pushMessage then repeats the handler's two steps in order: store the
 * message, then hand it to the notifier off the main thread. The second test drives the edit,
 * sync, message-delete and chat-delete calls directly and reads the results back through the
 * repository's Flowables.
 */
package com.gartador.sip.ui.screen.messaging.crmchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import app.account.gateway.AccountRepository;
import app.chat.model.ChatMapper;
import app.chat.model.ChatMessage2;
import app.crm2.CrmChatNotifier;
import app.inject.AppComponent;
import app.network.chat.ChatApi;
import com.gartador.sip.ZApp;
import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.network.dto.ChatMessageItem;
import com.gartador.sip.stub.ApiServer;
import com.gartador.sip.testutil.Rx;
import io.reactivex.rxjava3.core.Flowable;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import settings.SettingsGateway;

/**
 * The CRM chat push events as the push handler applies them: each goes to the chat repository's
 * local step, and a new message then to the notifier.
 */
@RunWith(RobolectricTestRunner.class)
public class CrmChatPushTest {
  /**
   * Started in setUp and stopped in tearDown, so every test gets a fresh server.
   */
  private ApiServer server;
  private AppComponent.AppComponentImpl component;
  /**
   * Id the server returns for the Sales chat; every push and query below targets it.
   */
  private String chatId;

  @Before
  public void setUp() throws Exception {
    server = ApiServer.start(0);
    server.addAccount("1001", "secret");
    server.addAccount("1002", "secret");
    // The cast exposes the generated provider fields that the tests use to reach the app's
    // singletons.
    component = (AppComponent.AppComponentImpl) ZApp.getAppComponent();
    SettingsGateway settings = (SettingsGateway) component.sipSettingsProvider.get();
    // The custom URL must be on and set before the account is stored and the chats are synced, or
    // those calls would go to the default API.
    settings.setCustomUrlEnabled(true);
    settings.setCustomUrl(server.baseUrl());
    Rx.await(((AccountRepository) component.accountRepositoryProvider.get())
        .insert(new AccountRecord("Office", "1001", "secret", "", 0, "", true, 0, true, false)));
    // Creates the chat whose title later shows up as the notification title.
    chatId = server.addChat("1002", "Sales", "1001");
    // The chat must be in the local store before a push names chatId; pushes only add to chats
    // that were already synced.
    Rx.await(chats().syncChats());
  }

  @After
  public void tearDown() {
    server.stop();
  }

  /**
   * Fetched from the provider on each call rather than cached, so every test uses the repository
   * instance the app itself holds.
   */
  private ChatApi chats() {
    return (ChatApi) component.crmRepositoryProvider.get();
  }

  /**
   * Takes only the first emission of a live query and blocks for it; if the Flowable completes
   * without emitting, firstOrError fails the test. The cast is unchecked, so each caller picks the
   * element type.
   */
  @SuppressWarnings("unchecked")
  private <T> List<T> first(Flowable<?> flowable) {
    return (List<T>) Rx.await(flowable.firstOrError());
  }

  /**
   * Robolectric's shadow records every notification posted, so the size of this list counts what
   * the notifier showed.
   */
  private List<Notification> notifications() {
    Context context = RuntimeEnvironment.getApplication();
    return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
  }

  /**
   * Stores the message first and notifies second, as the handler does, so the notifier runs only
   * once the message is in the store.
   */
  private void pushMessage(String id, long user, String text) {
    // The two nulls and the 0 leave the optional fields empty; the update in the second test fills
    // the fifth argument.
    ChatMessageItem item = new ChatMessageItem(id, user, text, "2030-01-01 10:00:00", null, null, 0);
    Rx.await(chats().addIncomingMessage(chatId, item));
    // The handler notifies on the io thread, once the message is stored.
    Rx.off(() -> {
      ((CrmChatNotifier) component.crmChatNotifierProvider.get()).onNewMessage(chatId, item);
      return true;
    });
  }

  @Test
  public void pushedMessageIsStoredListedAndNotified() {
    // The server's numeric user id for account 1002, parsed because ChatMessageItem takes a long
    // sender.
    long colleague = Long.parseLong(server.chatUserId("1002"));
    pushMessage("900", colleague, "Call the client");
    // The newest message is last in the thread list, so the pushed text must sit at the end.
    List<ChatMessage2> thread = first(chats().observeChat(chatId));
    assertEquals("Call the client", thread.get(thread.size() - 1).getText());
    List<ChatMapper> list = first(chats().observeChats());
    // One message from another user, not yet read, gives an unread count of exactly 1 on the only
    // chat.
    assertEquals(1, list.get(0).getUnreadCount());
    assertEquals(1, notifications().size());
    assertEquals("Sales", notifications().get(0).extras.getString(Notification.EXTRA_TITLE));
    // While the chat is open on screen its messages are not notified.
    ((CrmChatNotifier) component.crmChatNotifierProvider.get()).setOpenChatId(chatId);
    ((CrmChatNotifier) component.crmChatNotifierProvider.get()).dismissChat(chatId);
    pushMessage("901", colleague, "And the supplier");
    assertTrue(notifications().isEmpty());
  }

  @Test
  public void updatePushesRefreshAndDeletePushesDrop() {
    // The same id "900" is reused below, so the update replaces this message instead of adding a
    // new one.
    pushMessage("900", Long.parseLong(server.chatUserId("1002")), "Tpyo");
    // chat_message_update replaces the stored text; chat_update reloads the chat from the server.
    Rx.await(chats().updateStoredMessage(chatId, new ChatMessageItem("900", Long.parseLong(server.chatUserId("1002")), "Typo", "2030-01-01 10:00:00", "2030-01-01 10:01:00", null, 0)));
    List<ChatMessage2> edited = first(chats().observeChat(chatId));
    assertTrue(edited.stream().anyMatch(m -> m.getText().equals("Typo")));
    // A second chat is synced on its own through syncChat, so the list count rises from 1 to 2.
    String other = server.addChat("1002", "Support", "1001");
    Rx.await(chats().syncChat(other));
    assertEquals(2, this.<ChatMapper>first(chats().observeChats()).size());
    // Removing by id drops the edited message, so no "Typo" text is left in the thread.
    Rx.await(chats().removeStoredMessage(chatId, "900"));
    List<ChatMessage2> thread = first(chats().observeChat(chatId));
    assertTrue(thread.stream().noneMatch(m -> m.getText().equals("Typo")));
    // Once Sales is removed locally, only the Support chat synced above remains listed.
    Rx.await(chats().removeStoredChat(chatId));
    assertEquals(List.of("Support"), this.<ChatMapper>first(chats().observeChats()).stream().map(ChatMapper::getTitle).toList());
  }
}
