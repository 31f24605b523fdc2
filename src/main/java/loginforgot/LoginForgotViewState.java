/*
 * Records each LoginForgotView call as a Moxy command and then forwards it to every attached view.
 * Form visibility and loading visibility are held as state, with the latest value of each
 * replacing the earlier one, so a recreated view gets both back. The error and empty-state calls
 * are delivered once and then dropped. Each public method follows the same order: build the
 * command, queue it, forward it, then call afterApply.
 */
package loginforgot;


import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state of LoginForgotView: replays the commands to a view that attaches later.
 */
public class LoginForgotViewState extends MvpViewState<LoginForgotView> implements LoginForgotView {

    public class SetFormVisibleCommand extends ViewCommand<LoginForgotView> {
        public final boolean isVisible;

        public SetFormVisibleCommand(boolean isVisible) {
            // Held as state: calling setFormVisible(false) and then setFormVisible(true) with no
            // view attached keeps only true. The next view receives that value when it attaches.
            super("setFormVisible", AddToEndSingleStrategy.class);
            this.isVisible = isVisible;
        }

        @Override
        public void apply(LoginForgotView view) {
            view.setFormVisible(isVisible);
        }
    }

    public class ShowErrorCommand extends ViewCommand<LoginForgotView> {
        public final String errorMessage;

        public ShowErrorCommand(String errorMessage) {
            // Delivered once: a view attached later sees this error only if no view was attached
            // when the error was raised.
            super("showError", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(LoginForgotView view) {
            view.showError(errorMessage);
        }
    }

    public class ShowEmptyStateCommand extends ViewCommand<LoginForgotView> {
        public ShowEmptyStateCommand() {
            super("showEmptyState", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginForgotView view) {
            view.showEmptyState();
        }
    }

    public class SetLoadingVisibleCommand extends ViewCommand<LoginForgotView> {
        public final boolean visible;

        public SetLoadingVisibleCommand(boolean visible) {
            super("setLoadingVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(LoginForgotView view) {
            view.setLoadingVisible(visible);
        }
    }

    @Override
    public void setFormVisible(boolean isVisible) {
        SetFormVisibleCommand command = new SetFormVisibleCommand(isVisible);
        viewCommands.beforeApply(command);
        // With no attached view, the method stops before afterApply, so a one-execution command
        // waits in the queue instead of being removed.
        if (hasNotView()) {
            return;
        }
        for (LoginForgotView view : views) {
            view.setFormVisible(isVisible);
        }
        // afterApply is the step that drops a one-execution command once the attached views have
        // run it.
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String errorMessage) {
        ShowErrorCommand command = new ShowErrorCommand(errorMessage);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (LoginForgotView view : views) {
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
        for (LoginForgotView view : views) {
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
        for (LoginForgotView view : views) {
            view.setLoadingVisible(visible);
        }
        viewCommands.afterApply(command);
    }
}
