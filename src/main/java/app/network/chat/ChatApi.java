package app.network.chat;

import com.gartador.sip.network.dto.ChatMessageItem;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Single;

import java.io.File;
import java.util.List;

/* Сетевое API чатов. */
public interface ChatApi {

  Single loadMessagePage(String chatId, String beforeTime);
  Flowable observeUsers();

  Flowable observeChats();
  Flowable observeChat(String chatId);
  Completable syncChats();

  Single getChat(String chatId);
  Single fetchHistory(String chatId);

  Completable markRead(String chatId, String lastMessageId);
  Completable setMuted(String chatId, boolean muted);
  Completable leaveChat(String chatId);
  Completable removeStoredChat(String chatId);
  Completable deleteChat(String chatId);
  Completable syncChat(String chatId);
  Completable deleteMessage(String chatId, String messageId);

  Completable updateStoredMessage(String chatId, ChatMessageItem message);

  Completable addIncomingMessage(String chatId, ChatMessageItem message);
  Completable removeStoredMessage(String chatId, String messageId);
  /**
   * Takes only user ids; no chat id is passed.
   */
  Single getUsers(List userIds);
  Single renameChat(
      String chatId, String title, List memberIds);

  Single createChatWithAvatar(String title, List userIds, File avatar);
  /**
   * Same arguments as createChatWithAvatar after the id of the chat to update.
   */
  Single updateChatWithAvatar(
      String chatId, String title, List userIds, File avatar);
  Single uploadFile(String chatId, File file);

  Single resendMessage(String localId);
  /**
   * Takes a title and CRM user ids and no avatar, unlike createChatWithAvatar.
   */
  Single createChat(String title, List crmUserIds);
  /**
   * The source chat id comes before the target chat id; both are strings, so swapping them still
   * compiles.
   */
  Single forwardMessages(List messageIds, String sourceChatId, String targetChatId);

  Single editMessage(String chatId, String messageId, String text);
  Single updateMembers(String chatId, String title, List memberIds);
  Single sendText(String chatId, String text);

}
