/*
 * Moxy view state that stands between the presenter and the attached CrmChatView instances. Each
 * method wraps its arguments in a ViewCommand and hands it to viewCommands.beforeApply so the
 * command's strategy can queue it. If views are attached, it then calls the same method on each of
 * them and lets afterApply clean up. When no view is attached the command stays queued, and Moxy
 * replays the queue on the next view to attach. The inner command classes choose per method
 * whether a call survives for later views (AddToEndSingleStrategy) or runs only once
 * (OneExecutionStateStrategy).
 */
package chat.crmchat.view;

import android.net.Uri;

import java.util.List;
import java.util.Map;

import kotlin.Pair;

import app.chat.model.ChatMessage2;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * @see CrmChatView
 */
public class CrmChatViewState extends MvpViewState<CrmChatView> implements CrmChatView {
  @Override
  public void setHasMoreMessages(boolean hasMore) {
    SetHasMoreMessagesCommand command = new SetHasMoreMessagesCommand(hasMore);
    // beforeApply runs first so the call is recorded even when no view is attached; with
    // AddToEndSingleStrategy it drops an earlier queued SetHasMoreMessagesCommand, so
    // setHasMoreMessages(true) then setHasMoreMessages(false) while detached leaves only false to
    // replay.
    viewCommands.beforeApply(command);
    // Returning here skips afterApply, so the command stays in the queue and reaches the next view
    // that attaches.
    if(hasNotView()) return;
    // views may hold more than one attached view; each one gets the same arguments.
    for (CrmChatView view : views) {
      view.setHasMoreMessages(hasMore);
    }
    // afterApply runs only after every view has received the call; for OneExecutionStateStrategy
    // commands it removes the command from the queue, so it is not replayed to a view that
    // attaches later.
    viewCommands.afterApply(command);
  }

  /**
   * The raw List and Map override the generic interface method; the arguments go to the views
   * without any check, so a null list reaches them as null.
   */
  @Override
  public void updateMessages(List messages, Map messageGroups, long anchorId, boolean hasMore,
      boolean scrollToEnd) {
    // The command keeps the same list and map references, so changes the caller makes to them
    // after this call show up if the command is replayed later.
    UpdateMessagesCommand command = new UpdateMessagesCommand(messages, messageGroups, anchorId, hasMore, scrollToEnd);
    viewCommands.beforeApply(command);
    if(hasNotView()) return;
    for (CrmChatView view : views) {
      view.updateMessages(messages, messageGroups, anchorId, hasMore, scrollToEnd);
    }
    viewCommands.afterApply(command);
  }

  /**
   * ClearInputFieldCommand uses AddToEndSingleStrategy, so the last clear stays queued and is run
   * again on each view that attaches afterwards.
   */
  @Override
  public void clearInputField() {
    ClearInputFieldCommand command = new ClearInputFieldCommand();
    viewCommands.beforeApply(command);
    if(hasNotView()) return;
    for (CrmChatView view : views) {
      view.clearInputField();
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showSendButton(boolean visible) {
    ShowSendButtonCommand command = new ShowSendButtonCommand(visible);
    viewCommands.beforeApply(command);
    if(hasNotView()) return;
    for (CrmChatView view : views) {
      view.showSendButton(visible);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void updateRenameMenuVisibility(boolean visible) {
    UpdateRenameMenuVisibilityCommand command = new UpdateRenameMenuVisibilityCommand(visible);
    viewCommands.beforeApply(command);
    if(hasNotView()) return;
    for (CrmChatView view : views) {
      view.updateRenameMenuVisibility(visible);
    }
    viewCommands.afterApply(command);
  }

  /**
   * Select mode is one-shot: if startSelectMode and stopSelectMode are both called while no view
   * is attached, both stay queued and replay in call order.
   */
  @Override
  public void startSelectMode() {
    StartSelectModeCommand command = new StartSelectModeCommand();
    viewCommands.beforeApply(command);
    if(hasNotView()) return;
    for (CrmChatView view : views) {
      view.startSelectMode();
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void updateDeleteMenuVisibility(boolean visible) {
    UpdateDeleteMenuVisibilityCommand command = new UpdateDeleteMenuVisibilityCommand(visible);
    viewCommands.beforeApply(command);
    if(hasNotView()) return;
    for (CrmChatView view : views) {
      view.updateDeleteMenuVisibility(visible);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void onFileDownloadError(String fileName, String error) {
    OnFileDownloadErrorCommand command = new OnFileDownloadErrorCommand(fileName, error);
    viewCommands.beforeApply(command);
    if(hasNotView()) return;
    for (CrmChatView view : views) {
      view.onFileDownloadError(fileName, error);
    }
    viewCommands.afterApply(command);
  }

  /**
   * count is passed through as given; the confirmation is shown once and is not shown again to a
   * view that attaches after it ran.
   */
  @Override
  public void showDeleteSelectedConfirmation(int count) {
    ShowDeleteSelectedConfirmationCommand command = new ShowDeleteSelectedConfirmationCommand(count);
    viewCommands.beforeApply(command);
    if(hasNotView()) return;
    for (CrmChatView view : views) {
      view.showDeleteSelectedConfirmation(count);
    }
    viewCommands.afterApply(command);
  }

  /**
   * Unlike the rename, delete, leave and manage-members visibility calls, this one uses
   * OneExecutionStateStrategy, so a view attaching after it ran does not receive the forward
   * button state.
   */
  @Override
  public void updateForwardButtonVisibility(boolean visible) {
    UpdateForwardButtonVisibilityCommand command = new UpdateForwardButtonVisibilityCommand(visible);
    viewCommands.beforeApply(command);
    if(hasNotView()) return;
    for (CrmChatView view : views) {
      view.updateForwardButtonVisibility(visible);
    }
    viewCommands.afterApply(command);
  }

  /**
   * The latest loading-more flag is kept and replayed, so a view that attaches mid-load still
   * shows the indicator until showLoadingMore(false) arrives.
   */
  @Override
  public void showLoadingMore(boolean loading) {
    ShowLoadingMoreCommand command = new ShowLoadingMoreCommand(loading);
    viewCommands.beforeApply(command);
    if(hasNotView()) return;
    for (CrmChatView view : views) {
      view.showLoadingMore(loading);
    }
    viewCommands.afterApply(command);
  }

  /**
   * prependMessages runs once while updateMessages is kept; with no view attached,
   * updateMessages(A), prependMessages(P), updateMessages(B) leaves the queue as P then B, because
   * B replaces A and moves to the end, so P is replayed before B.
   */
  @Override
  public void prependMessages(List messages, Map messageGroups, long anchorId, boolean hasMore) {
    PrependMessagesCommand command = new PrependMessagesCommand(messages, messageGroups, anchorId, hasMore);
    viewCommands.beforeApply(command);
    if(hasNotView()) return;
    for (CrmChatView view : views) {
      view.prependMessages(messages, messageGroups, anchorId, hasMore);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void stopSelectMode() {
    StopSelectModeCommand command = new StopSelectModeCommand();
    viewCommands.beforeApply(command);
    if(hasNotView()) return;
    for (CrmChatView view : views) {
      view.stopSelectMode();
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void updateMuteState(boolean muted) {
    UpdateMuteStateCommand command = new UpdateMuteStateCommand(muted);
    viewCommands.beforeApply(command);
    if(hasNotView()) return;
    for (CrmChatView view : views) {
      view.updateMuteState(muted);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void updateLeaveMenuVisibility(boolean visible) {
    UpdateLeaveMenuVisibilityCommand command = new UpdateLeaveMenuVisibilityCommand(visible);
    viewCommands.beforeApply(command);
    if(hasNotView()) return;
    for (CrmChatView view : views) {
      view.updateLeaveMenuVisibility(visible);
    }
    viewCommands.afterApply(command);
  }

  /**
   * Like the rename, delete and leave menu calls, the latest value is kept and replayed to each
   * view that attaches.
   */
  @Override
  public void updateManageMembersMenuVisibility(boolean visible) {
    UpdateManageMembersMenuVisibilityCommand command = new UpdateManageMembersMenuVisibilityCommand(visible);
    viewCommands.beforeApply(command);
    if(hasNotView()) return;
    for (CrmChatView view : views) {
      view.updateManageMembersMenuVisibility(visible);
    }
    viewCommands.afterApply(command);
  }

  /**
   * The raw Pair overrides the interface's Pair<Float, Float>; the view state forwards it
   * unchanged.
   */
  @Override
  public void showMessagePopup(ChatMessage2 message, Pair actions) {
    ShowMessagePopupCommand command = new ShowMessagePopupCommand(message, actions);
    viewCommands.beforeApply(command);
    if(hasNotView()) return;
    for (CrmChatView view : views) {
      view.showMessagePopup(message, actions);
    }
    viewCommands.afterApply(command);
  }

  /**
   * setLoadingVisible comes from BaseView; its command is ShowProgressCommand, so a queued
   * progress state is found under that class, not under a name matching the method.
   */
  @Override
  public void setLoadingVisible(boolean visible) {
    ShowProgressCommand command = new ShowProgressCommand(visible);
    viewCommands.beforeApply(command);
    if(hasNotView()) return;
    for (CrmChatView view : views) {
      view.setLoadingVisible(visible);
    }
    viewCommands.afterApply(command);
  }

  /**
   * pickFile is one-shot, so once it has run, a view that attaches later does not open the picker
   * again.
   */
  @Override
  public void pickFile() {
    PickFileCommand command = new PickFileCommand();
    viewCommands.beforeApply(command);
    if(hasNotView()) return;
    for (CrmChatView view : views) {
      view.pickFile();
    }
    viewCommands.afterApply(command);
  }

  /**
   * Download start, completion and error are each one-shot, so a view attaching after they ran
   * does not get them; if they fire while detached, they stay queued and replay in the order they
   * were called.
   */
  @Override
  public void onFileDownloadComplete(String fileName, Uri uri, String mimeType) {
    OnFileDownloadCompleteCommand command = new OnFileDownloadCompleteCommand(fileName, uri, mimeType);
    viewCommands.beforeApply(command);
    if(hasNotView()) return;
    for (CrmChatView view : views) {
      view.onFileDownloadComplete(fileName, uri, mimeType);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showEditMessageDialog(ChatMessage2 message) {
    ShowEditMessageDialogCommand command = new ShowEditMessageDialogCommand(message);
    viewCommands.beforeApply(command);
    if(hasNotView()) return;
    for (CrmChatView view : views) {
      view.showEditMessageDialog(message);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showRefreshing(boolean refreshing) {
    ShowRefreshingCommand command = new ShowRefreshingCommand(refreshing);
    viewCommands.beforeApply(command);
    if(hasNotView()) return;
    for (CrmChatView view : views) {
      view.showRefreshing(refreshing);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void updateTitle(String title) {
    UpdateTitleCommand command = new UpdateTitleCommand(title);
    viewCommands.beforeApply(command);
    if(hasNotView()) return;
    for (CrmChatView view : views) {
      view.updateTitle(title);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void onFileDownloadStarted(String fileName) {
    OnFileDownloadStartedCommand command = new OnFileDownloadStartedCommand(fileName);
    viewCommands.beforeApply(command);
    if(hasNotView()) return;
    for (CrmChatView view : views) {
      view.onFileDownloadStarted(fileName);
    }
    viewCommands.afterApply(command);
  }

  @Override
  public void showDeleteMessageConfirmation(ChatMessage2 message) {
    ShowDeleteMessageConfirmationCommand command = new ShowDeleteMessageConfirmationCommand(message);
    viewCommands.beforeApply(command);
    if(hasNotView()) return;
    for (CrmChatView view : views) {
      view.showDeleteMessageConfirmation(message);
    }
    viewCommands.afterApply(command);
  }

  /**
   * initView uses AddToEndSingleStrategy, so it stays queued and runs again on every view that
   * attaches, including a recreated one.
   */
  @Override
  public void initView() {
    InitViewCommand command = new InitViewCommand();
    viewCommands.beforeApply(command);
    if(hasNotView()) return;
    for (CrmChatView view : views) {
      view.initView();
    }
    viewCommands.afterApply(command);
  }

  /**
   * The command classes are inner, non-static classes, so each command holds a reference to this
   * view state besides its arguments.
   */
  public class SetHasMoreMessagesCommand extends ViewCommand<CrmChatView> {
    public final boolean hasMore;

    public SetHasMoreMessagesCommand(boolean hasMore) {
      // The first argument is the command's tag string; the strategy class decides how the queue
      // treats the command.
      super("setHasMoreMessages", AddToEndSingleStrategy.class);
      this.hasMore = hasMore;
    }

    @Override
    public void apply(CrmChatView mvpView) {
      mvpView.setHasMoreMessages(hasMore);
    }
  }

  public class UpdateMessagesCommand extends ViewCommand<CrmChatView> {
    public final List messages;

    public final Map messageGroups;

    public final long anchorId;

    public final boolean hasMore;

    public final boolean scrollToEnd;

    public UpdateMessagesCommand(List messages, Map messageGroups, long anchorId, boolean hasMore,
        boolean scrollToEnd) {
      // AddToEndSingleStrategy keeps only this latest message list in the queue, so a newly
      // attached view gets the current list once rather than every intermediate update.
      super("updateMessages", AddToEndSingleStrategy.class);
      this.messages = messages;
      this.messageGroups = messageGroups;
      this.anchorId = anchorId;
      this.hasMore = hasMore;
      this.scrollToEnd = scrollToEnd;
    }

    @Override
    public void apply(CrmChatView mvpView) {
      mvpView.updateMessages(messages, messageGroups, anchorId, hasMore, scrollToEnd);
    }
  }

  public class ClearInputFieldCommand extends ViewCommand<CrmChatView> {
    public ClearInputFieldCommand() {
      super("clearInputField", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(CrmChatView mvpView) {
      mvpView.clearInputField();
    }
  }

  public class ShowSendButtonCommand extends ViewCommand<CrmChatView> {
    public final boolean visible;

    public ShowSendButtonCommand(boolean visible) {
      super("showSendButton", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(CrmChatView mvpView) {
      mvpView.showSendButton(visible);
    }
  }

  public class UpdateRenameMenuVisibilityCommand extends ViewCommand<CrmChatView> {
    public final boolean visible;

    public UpdateRenameMenuVisibilityCommand(boolean visible) {
      super("updateRenameMenuVisibility", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(CrmChatView mvpView) {
      mvpView.updateRenameMenuVisibility(visible);
    }
  }

  public class StartSelectModeCommand extends ViewCommand<CrmChatView> {
    public StartSelectModeCommand() {
      super("startSelectMode", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CrmChatView mvpView) {
      mvpView.startSelectMode();
    }
  }

  public class UpdateDeleteMenuVisibilityCommand extends ViewCommand<CrmChatView> {
    public final boolean visible;

    public UpdateDeleteMenuVisibilityCommand(boolean visible) {
      super("updateDeleteMenuVisibility", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(CrmChatView mvpView) {
      mvpView.updateDeleteMenuVisibility(visible);
    }
  }

  public class OnFileDownloadErrorCommand extends ViewCommand<CrmChatView> {
    public final String fileName;

    public final String error;

    public OnFileDownloadErrorCommand(String fileName, String error) {
      super("onFileDownloadError", OneExecutionStateStrategy.class);
      this.fileName = fileName;
      this.error = error;
    }

    @Override
    public void apply(CrmChatView mvpView) {
      mvpView.onFileDownloadError(fileName, error);
    }
  }

  public class ShowDeleteSelectedConfirmationCommand extends ViewCommand<CrmChatView> {
    public final int count;

    public ShowDeleteSelectedConfirmationCommand(int count) {
      super("showDeleteSelectedConfirmation", OneExecutionStateStrategy.class);
      this.count = count;
    }

    @Override
    public void apply(CrmChatView mvpView) {
      mvpView.showDeleteSelectedConfirmation(count);
    }
  }

  public class UpdateForwardButtonVisibilityCommand extends ViewCommand<CrmChatView> {
    public final boolean visible;

    public UpdateForwardButtonVisibilityCommand(boolean visible) {
      super("updateForwardButtonVisibility", OneExecutionStateStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(CrmChatView mvpView) {
      mvpView.updateForwardButtonVisibility(visible);
    }
  }

  public class ShowLoadingMoreCommand extends ViewCommand<CrmChatView> {
    public final boolean loading;

    public ShowLoadingMoreCommand(boolean loading) {
      super("showLoadingMore", AddToEndSingleStrategy.class);
      this.loading = loading;
    }

    @Override
    public void apply(CrmChatView mvpView) {
      mvpView.showLoadingMore(loading);
    }
  }

  public class PrependMessagesCommand extends ViewCommand<CrmChatView> {
    public final List messages;

    public final Map messageGroups;

    public final long anchorId;

    public final boolean hasMore;

    public PrependMessagesCommand(List messages, Map messageGroups, long anchorId, boolean hasMore) {
      // afterApply drops this command once it has been applied, unlike UpdateMessagesCommand,
      // which keeps its latest instance.
      super("prependMessages", OneExecutionStateStrategy.class);
      this.messages = messages;
      this.messageGroups = messageGroups;
      this.anchorId = anchorId;
      this.hasMore = hasMore;
    }

    @Override
    public void apply(CrmChatView mvpView) {
      mvpView.prependMessages(messages, messageGroups, anchorId, hasMore);
    }
  }

  public class StopSelectModeCommand extends ViewCommand<CrmChatView> {
    public StopSelectModeCommand() {
      // Runs once, matching StartSelectModeCommand, so the two replay in call order when both are
      // queued.
      super("stopSelectMode", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CrmChatView mvpView) {
      mvpView.stopSelectMode();
    }
  }

  public class UpdateMuteStateCommand extends ViewCommand<CrmChatView> {
    public final boolean muted;

    public UpdateMuteStateCommand(boolean muted) {
      // The latest mute state is kept and replayed on each attach.
      super("updateMuteState", AddToEndSingleStrategy.class);
      this.muted = muted;
    }

    @Override
    public void apply(CrmChatView mvpView) {
      mvpView.updateMuteState(muted);
    }
  }

  public class UpdateLeaveMenuVisibilityCommand extends ViewCommand<CrmChatView> {
    public final boolean visible;

    public UpdateLeaveMenuVisibilityCommand(boolean visible) {
      super("updateLeaveMenuVisibility", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(CrmChatView mvpView) {
      mvpView.updateLeaveMenuVisibility(visible);
    }
  }

  public class UpdateManageMembersMenuVisibilityCommand extends ViewCommand<CrmChatView> {
    public final boolean visible;

    public UpdateManageMembersMenuVisibilityCommand(boolean visible) {
      super("updateManageMembersMenuVisibility", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(CrmChatView mvpView) {
      mvpView.updateManageMembersMenuVisibility(visible);
    }
  }

  public class ShowMessagePopupCommand extends ViewCommand<CrmChatView> {
    public final ChatMessage2 message;

    public final Pair actions;

    public ShowMessagePopupCommand(ChatMessage2 message, Pair actions) {
      // One-shot, so a popup is not shown again to a view that attaches after it was applied.
      super("showMessagePopup", OneExecutionStateStrategy.class);
      this.message = message;
      this.actions = actions;
    }

    @Override
    public void apply(CrmChatView mvpView) {
      mvpView.showMessagePopup(message, actions);
    }
  }

  public class ShowProgressCommand extends ViewCommand<CrmChatView> {
    public final boolean visible;

    public ShowProgressCommand(boolean visible) {
      // Tagged showProgress, though it calls setLoadingVisible on the view.
      super("showProgress", AddToEndSingleStrategy.class);
      this.visible = visible;
    }

    @Override
    public void apply(CrmChatView mvpView) {
      mvpView.setLoadingVisible(visible);
    }
  }

  public class PickFileCommand extends ViewCommand<CrmChatView> {
    public PickFileCommand() {
      super("pickFile", OneExecutionStateStrategy.class);
    }

    @Override
    public void apply(CrmChatView mvpView) {
      mvpView.pickFile();
    }
  }

  public class OnFileDownloadCompleteCommand extends ViewCommand<CrmChatView> {
    public final String fileName;

    public final Uri uri;

    public final String mimeType;

    public OnFileDownloadCompleteCommand(String fileName, Uri uri, String mimeType) {
      // The Uri is held as passed and given to the views only once, when the command is first
      // applied.
      super("onFileDownloadComplete", OneExecutionStateStrategy.class);
      this.fileName = fileName;
      this.uri = uri;
      this.mimeType = mimeType;
    }

    @Override
    public void apply(CrmChatView mvpView) {
      mvpView.onFileDownloadComplete(fileName, uri, mimeType);
    }
  }

  public class ShowEditMessageDialogCommand extends ViewCommand<CrmChatView> {
    public final ChatMessage2 message;

    public ShowEditMessageDialogCommand(ChatMessage2 message) {
      // The edit dialog request stays queued while no view is attached and runs once on the next
      // one.
      super("showEditMessageDialog", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(CrmChatView mvpView) {
      mvpView.showEditMessageDialog(message);
    }
  }

  public class ShowRefreshingCommand extends ViewCommand<CrmChatView> {
    public final boolean refreshing;

    public ShowRefreshingCommand(boolean refreshing) {
      // The latest refreshing flag is replayed to each view that attaches.
      super("showRefreshing", AddToEndSingleStrategy.class);
      this.refreshing = refreshing;
    }

    @Override
    public void apply(CrmChatView mvpView) {
      mvpView.showRefreshing(refreshing);
    }
  }

  public class UpdateTitleCommand extends ViewCommand<CrmChatView> {
    public final String title;

    public UpdateTitleCommand(String title) {
      // The latest title is replayed to each view that attaches; earlier queued titles are
      // dropped.
      super("updateTitle", AddToEndSingleStrategy.class);
      this.title = title;
    }

    @Override
    public void apply(CrmChatView mvpView) {
      mvpView.updateTitle(title);
    }
  }

  public class OnFileDownloadStartedCommand extends ViewCommand<CrmChatView> {
    public final String fileName;

    public OnFileDownloadStartedCommand(String fileName) {
      super("onFileDownloadStarted", OneExecutionStateStrategy.class);
      this.fileName = fileName;
    }

    @Override
    public void apply(CrmChatView mvpView) {
      mvpView.onFileDownloadStarted(fileName);
    }
  }

  public class ShowDeleteMessageConfirmationCommand extends ViewCommand<CrmChatView> {
    public final ChatMessage2 message;

    public ShowDeleteMessageConfirmationCommand(ChatMessage2 message) {
      // Runs once, so the delete confirmation for a message is not shown again after it has been
      // applied.
      super("showDeleteMessageConfirmation", OneExecutionStateStrategy.class);
      this.message = message;
    }

    @Override
    public void apply(CrmChatView mvpView) {
      mvpView.showDeleteMessageConfirmation(message);
    }
  }

  public class InitViewCommand extends ViewCommand<CrmChatView> {
    public InitViewCommand() {
      super("initView", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(CrmChatView mvpView) {
      mvpView.initView();
    }
  }

  /** Shown at once on the views attached now; not kept for views that attach later. */
  @Override
  public void showError(String errorMessage) {
    for (CrmChatView view : views) {
      view.showError(errorMessage);
    }
  }

  /**
   * Like showError, this has no command: with no view attached the call is lost, and a view
   * attaching later does not see the empty state.
   */
  @Override
  public void showEmptyState() {
    for (CrmChatView view : views) {
      view.showEmptyState();
    }
  }
}
