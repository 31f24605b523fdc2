/*
 * Sits between the presenter and the recovery code form. Each view method becomes a command that
 * Moxy's command queue records, that is applied to every attached view, and that is kept or
 * dropped by its strategy. While no view is attached, the queue holds the commands, and each
 * command's apply replays them when a view attaches. Visibility commands keep only their latest
 * value; error and empty-state commands are delivered once.
 */
package forgotview;


import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state of LoginForgotCheckView: replays the commands to a view that attaches later.
 */
public class LoginForgotCheckViewState extends MvpViewState<LoginForgotCheckView> implements LoginForgotCheckView {

    /**
     * AddToEndSingleStrategy keeps one command per tag, so after setContentVisible(true) and then
     * setContentVisible(false) with no view, an attaching view gets only setContentVisible(false).
     */
    public class SetContentVisibleCommand extends ViewCommand<LoginForgotCheckView> {
        public final boolean visible;

        public SetContentVisibleCommand(boolean visible) {
            super("setContentVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(LoginForgotCheckView view) {
            view.setContentVisible(visible);
        }
    }

    /**
     * OneExecutionStateStrategy drops the command after it runs, so an error shown once is not
     * shown again when the view is re-attached.
     */
    public class ShowErrorCommand extends ViewCommand<LoginForgotCheckView> {
        public final String errorMessage;

        public ShowErrorCommand(String errorMessage) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(LoginForgotCheckView view) {
            view.showError(errorMessage);
        }
    }

    public class ShowEmptyStateCommand extends ViewCommand<LoginForgotCheckView> {
        public ShowEmptyStateCommand() {
            super("showEmptyState", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginForgotCheckView view) {
            view.showEmptyState();
        }
    }

    public class SetLoadingVisibleCommand extends ViewCommand<LoginForgotCheckView> {
        public final boolean visible;

        public SetLoadingVisibleCommand(boolean visible) {
            super("setLoadingVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(LoginForgotCheckView view) {
            view.setLoadingVisible(visible);
        }
    }

    @Override
    public void setContentVisible(boolean visible) {
        SetContentVisibleCommand command = new SetContentVisibleCommand(visible);
        // Recording the command comes first, so it is kept for replay even when the return below
        // skips the views.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (LoginForgotCheckView view : views) {
            view.setContentVisible(visible);
        }
        // afterApply lets the strategy prune the queue now that the views have received the
        // command.
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String errorMessage) {
        ShowErrorCommand command = new ShowErrorCommand(errorMessage);
        // Queued before delivery; with no view attached, the error waits and reaches the next
        // attached view once.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (LoginForgotCheckView view : views) {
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
        for (LoginForgotCheckView view : views) {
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
        for (LoginForgotCheckView view : views) {
            view.setLoadingVisible(visible);
        }
        viewCommands.afterApply(command);
    }
}
