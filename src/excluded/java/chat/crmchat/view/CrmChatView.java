package chat.crmchat.view;

import model.ChatMessage;

import actions.MessageActions;

import app.ui.base.BaseView;

import android.net.Uri;

import java.util.List;
import java.util.Map;

/**
 * @see CrmChatViewState
 */
public interface CrmChatView extends BaseView {
  /**
   * Calls arrive through CrmChatViewState and may be replayed whenever a view attaches, so
   * implementations must accept the same call again.
   */
  void setHasMoreMessages(boolean hasMore);

  /**
   * Replay can pass the same list and map more than once. Repeating the call should leave the same
   * result.
   */
  void updateMessages(List messages, Map messageGroups, long anchorId, boolean hasMore,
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

  /**
   * Runs at most once per call. A recreated view will not receive these messages from replay.
   */
  void prependMessages(List messages, Map messageGroups, long anchorId, boolean hasMore);

  void stopSelectMode();

  void updateMuteState(boolean muted);

  void updateLeaveMenuVisibility(boolean visible);

  void updateManageMembersMenuVisibility(boolean visible);

  void showMessagePopup(ChatMessage message, MessageActions actions);

  void pickFile();

  void onFileDownloadComplete(String fileName, Uri uri, String mimeType);

  void showEditMessageDialog(ChatMessage message);

  void showRefreshing(boolean refreshing);

  void updateTitle(String title);

  void onFileDownloadStarted(String fileName);

  void showDeleteMessageConfirmation(ChatMessage message);

  void initView();
}
