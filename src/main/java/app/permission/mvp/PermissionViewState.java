/*
 * Moxy view state for PermissionView: each view call is wrapped in a ViewCommand, queued through
 * viewCommands, forwarded to every attached view, then passed to afterApply. Queued commands are
 * replayed to views that attach later, so the presenter can call these methods while no view
 * exists. All four methods follow the same beforeApply, forward, afterApply order.
 */
package app.permission.mvp;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

// Moxy
public class PermissionViewState extends MvpViewState<PermissionView>
        implements PermissionView {

    /**
     * Keeps only the latest initView call queued: AddToEndSingleStrategy drops the earlier command
     * of the same kind before adding this one, so a reattached view gets just the last visibility.
     */
    public class InitViewCommand extends ViewCommand<PermissionView> {
        public final boolean visible;

        public InitViewCommand(boolean visibility) {
            super("initView", AddToEndSingleStrategy.class);
            this.visible = visibility;
        }

        @Override
        public void apply(PermissionView mvpView) {
            mvpView.showInitView(visible);
        }
    }

    @Override
    public void showInitView(boolean visibility) {
        InitViewCommand command = new InitViewCommand(visibility);
        // Queued before the view check so the command survives when no view is attached and is
        // replayed on attach.
        viewCommands.beforeApply(command);

        // With no view, afterApply is skipped; for the one-shot error command this keeps it queued
        // until a view takes it.
        if (hasNotView()) {
            return;
        }

        for (PermissionView view : views) {
            view.showInitView(visibility);
        }

        viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<PermissionView> {
        public final String errorMessage;

        public ShowErrorCommand(String errorMessage) {
            // OneExecutionStateStrategy delivers the error once: afterApply removes it, so a view
            // attaching later does not see an old error again.
            super("showError", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(PermissionView mvpView) {
            mvpView.showError(errorMessage);
        }
    }

    public class ShowEmptyStateCommand extends ViewCommand<PermissionView> {
        public ShowEmptyStateCommand() {
            super("showEmptyState", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PermissionView mvpView) {
            mvpView.showEmptyState();
        }
    }

    public class SetLoadingVisibleCommand extends ViewCommand<PermissionView> {
        public final boolean visible;

        public SetLoadingVisibleCommand(boolean visible) {
            super("setLoadingVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PermissionView mvpView) {
            mvpView.setLoadingVisible(visible);
        }
    }

    @Override
    public void showError(String errorMessage) {
        ShowErrorCommand command = new ShowErrorCommand(errorMessage);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PermissionView view : views) {
            view.showError(errorMessage);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showEmptyState() {
        ShowEmptyStateCommand command = new ShowEmptyStateCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PermissionView view : views) {
            view.showEmptyState();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        SetLoadingVisibleCommand command = new SetLoadingVisibleCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PermissionView view : views) {
            view.setLoadingVisible(visible);
        }
        viewCommands.afterApply(command);
    }
}
