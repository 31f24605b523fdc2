package app.network.chat;

import com.gartador.sip.network.dto.ChatMessageItem;

import hb.b_2;
import hb.h_2;
import hb.u_2;

import java.io.File;
import java.util.List;

/* Сетевое API чатов. */
public interface ChatApi {

  u_2 updateStatus(String statusText, String host);
  h_2 observeSession();

  h_2 observeChats();
  h_2 observeChat(String chatId);
  b_2 logout();

  u_2 getChat(String chatId);
  u_2 fetchHistory(String chatId);

  b_2 markRead(String chatId, String lastMessageId);
  b_2 setMuted(String chatId, boolean muted);
  b_2 archiveChat(String chatId);
  b_2 unarchiveChat(String chatId);
  b_2 deleteChat(String chatId);
  b_2 leaveChat(String chatId);
  b_2 renameChat(String chatId, String title);

  b_2 sendMessage(String chatId, ChatMessageItem message);

  b_2 editMessage(String chatId, ChatMessageItem message);
  b_2 reportMessage(String chatId, String messageId);
  /**
   * Takes only message ids; no chat id is passed.
   */
  u_2 deleteMessages(List messageIds);
  u_2 forwardMessages(
      String chatId, String targetChatId, List messageIds);

  u_2 sendWithFile(String chatId, List childrenIds, File file);
  /**
   * Same arguments as sendWithFile plus an explicit file name.
   */
  u_2 uploadAttachment(
      String chatId, String filename, List childrenIds, File file);
  u_2 uploadFile(String chatId, File file);

  u_2 fetchMembers(String chatId);
  /**
   * Takes CRM user ids and no role, unlike addMembers.
   */
  u_2 addParticipants(String chatId, List crmUserIds);
  /**
   * Chat id comes after the user ids; chat id and role are both strings, so swapping them still
   * compiles.
   */
  u_2 addMembers(List userIds, String chatId, String role);

  u_2 createChat(String title, String orgId, String type);
  u_2 createGroup(String title, String orgId, List participantIds);
  u_2 joinChat(String chatId, String inviteCode);

}
