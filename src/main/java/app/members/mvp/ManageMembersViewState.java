/*
 * Records each presenter call to the members view as a Moxy command and forwards it to every
 * attached view, so views that attach later can be brought up to date by replaying the queue. Each
 * method builds its command and lets viewCommands file it under the command's strategy. It then
 * returns early when no view is attached, or calls each view and runs afterApply. The three
 * base-view methods at the end skip the queue and reach only the views attached at that moment.
 */
package app.members.mvp;

import java.util.List;
import java.util.Set;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ManageMembersViewState extends MvpViewState<ManageMembersView> implements ManageMembersView {

  @Override
  public void loadMembers(List members, boolean allowEdit,
      Set selectedItems, long groupId, boolean isPrivate) {
    LoadMembersCommand loadMembersCommand = new LoadMembersCommand(members, allowEdit, selectedItems, groupId, isPrivate);
    // beforeApply runs before the no-view check, so the command is filed even when nothing is
    // attached and can be replayed to the first view that attaches.
    viewCommands.beforeApply(loadMembersCommand);

    if (hasNotView()) {
      return;
    }

    for (ManageMembersView view : views) {
      view.loadMembers(members, allowEdit, selectedItems, groupId, isPrivate);
    }

    // afterApply is reached only when at least one view received the call; this is where a
    // strategy may drop a command that has already run.
    viewCommands.afterApply(loadMembersCommand);
  }

  @Override
  public void initUi() {
    InitUiCommand initUiCommand = new InitUiCommand();
    viewCommands.beforeApply(initUiCommand);

    if (hasNotView()) {
      return;
    }

    for (ManageMembersView view : views) {
      view.initUi();
    }

    viewCommands.afterApply(initUiCommand);
  }

  @Override
  public void setEditMode(boolean editMode) {
    SetEditModeCommand setEditModeCommand = new SetEditModeCommand(editMode);
    viewCommands.beforeApply(setEditModeCommand);

    if (hasNotView()) {
      return;
    }

    for (ManageMembersView view : views) {
      view.setEditMode(editMode);
    }

    viewCommands.afterApply(setEditModeCommand);
  }

  @Override
  public void showLoading(boolean isVisible) {
    ShowLoadingCommand showLoadingCommand = new ShowLoadingCommand(isVisible);
    viewCommands.beforeApply(showLoadingCommand);

    if (hasNotView()) {
      return;
    }

    for (ManageMembersView view : views) {
      view.showLoading(isVisible);
    }

    viewCommands.afterApply(showLoadingCommand);
  }

  @Override
  public void updateTitle(int membersCount, boolean isPrivate) {
    UpdateTitleCommand updateTitleCommand = new UpdateTitleCommand(membersCount, isPrivate);
    viewCommands.beforeApply(updateTitleCommand);

    if (hasNotView()) {
      return;
    }

    for (ManageMembersView view : views) {
      view.updateTitle(membersCount, isPrivate);
    }

    viewCommands.afterApply(updateTitleCommand);
  }

  @Override
  public void showDeleteConfirmation(int count) {
    ShowDeleteConfirmationCommand showDeleteConfirmationCommand = new ShowDeleteConfirmationCommand(count);
    viewCommands.beforeApply(showDeleteConfirmationCommand);

    if (hasNotView()) {
      return;
    }

    for (ManageMembersView view : views) {
      view.showDeleteConfirmation(count);
    }

    viewCommands.afterApply(showDeleteConfirmationCommand);
  }

  /**
   * Holds the exact arguments of a loadMembers call so they can be reapplied to a view that
   * attaches later; the list and set are stored as the same references that were passed in.
   */
  public class LoadMembersCommand extends ViewCommand<ManageMembersView> {
    public final List members;

    public final boolean allowEdit;

    public final Set selectedItems;

    public final long groupId;

    public final boolean isPrivate;

    public LoadMembersCommand(List members, boolean allowEdit,
        Set selectedItems, long groupId, boolean isPrivate) {
      // With AddToEndSingleStrategy only the latest command of this kind stays queued, so a
      // reattached view gets the newest list once rather than every earlier load.
      super("loadMembers", AddToEndSingleStrategy.class);
      this.members = members;
      this.allowEdit = allowEdit;
      this.selectedItems = selectedItems;
      this.groupId = groupId;
      this.isPrivate = isPrivate;
    }

    @Override
    public void apply(ManageMembersView mvpView) {
      mvpView.loadMembers(members, allowEdit, selectedItems, groupId, isPrivate);
    }
  }

  public class InitUiCommand extends ViewCommand<ManageMembersView> {
    public InitUiCommand() {
      super("initUi", AddToEndSingleStrategy.class);
    }

    @Override
    public void apply(ManageMembersView mvpView) {
      mvpView.initUi();
    }
  }

  public class SetEditModeCommand extends ViewCommand<ManageMembersView> {
    public final boolean editMode;

    public SetEditModeCommand(boolean editMode) {
      super("setEditMode", AddToEndSingleStrategy.class);
      this.editMode = editMode;
    }

    @Override
    public void apply(ManageMembersView mvpView) {
      mvpView.setEditMode(editMode);
    }
  }

  public class ShowLoadingCommand extends ViewCommand<ManageMembersView> {
    public final boolean isVisible;

    public ShowLoadingCommand(boolean isVisible) {
      super("showLoading", AddToEndSingleStrategy.class);
      this.isVisible = isVisible;
    }

    @Override
    public void apply(ManageMembersView mvpView) {
      mvpView.showLoading(isVisible);
    }
  }

  public class UpdateTitleCommand extends ViewCommand<ManageMembersView> {
    public final int membersCount;

    public final boolean isPrivate;

    public UpdateTitleCommand(int membersCount, boolean isPrivate) {
      super("updateTitle", AddToEndSingleStrategy.class);
      this.membersCount = membersCount;
      this.isPrivate = isPrivate;
    }

    @Override
    public void apply(ManageMembersView mvpView) {
      mvpView.updateTitle(membersCount, isPrivate);
    }
  }

  public class ShowDeleteConfirmationCommand extends ViewCommand<ManageMembersView> {
    public final int count;

    public ShowDeleteConfirmationCommand(int count) {
      // OneExecutionStateStrategy lets the confirmation run once: after it reaches a view it is
      // dropped, so a reattached view does not show the dialog again. With no view attached it
      // waits for the next one.
      super("showDeleteConfirmation", OneExecutionStateStrategy.class);
      this.count = count;
    }

    @Override
    public void apply(ManageMembersView mvpView) {
      mvpView.showDeleteConfirmation(count);
    }
  }

  /** Delivered to the views attached now; not kept for views that attach later. */
  @Override
  public void setLoadingVisible(boolean visible) {
    for (ManageMembersView view : views) {
      view.setLoadingVisible(visible);
    }
  }

  /**
   * As with setLoadingVisible, the error here and the empty state below go only to views attached
   * now and are not recorded.
   */
  @Override
  public void showError(String errorMessage) {
    for (ManageMembersView view : views) {
      view.showError(errorMessage);
    }
  }

  @Override
  public void showEmptyState() {
    for (ManageMembersView view : views) {
      view.showEmptyState();
    }
  }
}
