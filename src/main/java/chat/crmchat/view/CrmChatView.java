/*
 * Contract between the chat screen's presenter and whatever displays it. Each method is a one-way
 * command with no return value, covering the message list, input field, menus, select mode,
 * dialogs and file download progress. CrmChatViewState implements it to queue and replay these
 * calls, so a method added here must be implemented there as well or that class will not compile.
 */
package chat.crmchat.view;

import app.chat.model.ChatMessage2;
import app.chat.model.ChatUserMapper;

import kotlin.Pair;

import app.ui.base.BaseView;

import android.net.Uri;

import java.util.List;
import java.util.Map;

/**
 * @see CrmChatViewState
 */
public interface CrmChatView extends BaseView {
  void setHasMoreMessages(boolean hasMore);

  /**
   * Only the latest call is kept for a view that attaches later, so each call has to carry the
   * full list that view would need.
   */
  void updateMessages(List<ChatMessage2> messages, Map<Long, ChatUserMapper> messageGroups, long anchorId, boolean hasMore,
      boolean scrollToEnd);

  void clearInputField();

  void showSendButton(boolean visible);

  void updateRenameMenuVisibility(boolean visible);

  void startSelectMode();

  void updateDeleteMenuVisibility(boolean visible);

  void onFileDownloadError(String fileName, String error);

  void showDeleteSelectedConfirmation(int count);

  void updateForwardButtonVisibility(boolean visible);

  void showLoadingMore(boolean loading);

  void prependMessages(List<ChatMessage2> messages, Map<Long, ChatUserMapper> messageGroups, long anchorId, boolean hasMore);

  void stopSelectMode();

  void updateMuteState(boolean muted);

  void updateLeaveMenuVisibility(boolean visible);

  void updateManageMembersMenuVisibility(boolean visible);

  void showMessagePopup(ChatMessage2 message, Pair<Float, Float> actions);

  void pickFile();

  void onFileDownloadComplete(String fileName, Uri uri, String mimeType);

  void showEditMessageDialog(ChatMessage2 message);

  void showRefreshing(boolean refreshing);

  void updateTitle(String title);

  void onFileDownloadStarted(String fileName);

  void showDeleteMessageConfirmation(ChatMessage2 message);

  void initView();
}
