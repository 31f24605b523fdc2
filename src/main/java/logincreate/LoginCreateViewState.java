/*
 * Turns each LoginCreateView call into a Moxy command, hands it to the command queue, and then
 * forwards the call to every attached view. The queue treats commands by their strategy. Errors
 * and empty-state calls run once and are dropped. The loading flag is held as its latest value for
 * a view that attaches later. Only the three BaseView calls exist here.
 */
package logincreate;


import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Moxy view state of LoginCreateView: replays the commands to a view that attaches later.
 */
public class LoginCreateViewState extends MvpViewState<LoginCreateView> implements LoginCreateView {

    public class ShowErrorCommand extends ViewCommand<LoginCreateView> {
        public final String errorMessage;

        public ShowErrorCommand(String errorMessage) {
            // One-execution strategy: the command stays queued while no view is attached, is
            // delivered once, and is then removed in afterApply. So an error is not shown again
            // after a rotation.
            super("showError", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(LoginCreateView view) {
            view.showError(errorMessage);
        }
    }

    public class ShowEmptyStateCommand extends ViewCommand<LoginCreateView> {
        public ShowEmptyStateCommand() {
            super("showEmptyState", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(LoginCreateView view) {
            view.showEmptyState();
        }
    }

    public class SetLoadingVisibleCommand extends ViewCommand<LoginCreateView> {
        public final boolean visible;

        public SetLoadingVisibleCommand(boolean visible) {
            // Add-to-end-single strategy: a newer call replaces the older one in the queue. For
            // example, setLoadingVisible(true) followed by setLoadingVisible(false) while detached
            // leaves only false to replay.
            super("setLoadingVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(LoginCreateView view) {
            view.setLoadingVisible(visible);
        }
    }

    @Override
    public void showError(String errorMessage) {
        ShowErrorCommand command = new ShowErrorCommand(errorMessage);
        viewCommands.beforeApply(command);
        // Returning before afterApply leaves a one-execution command in the queue. This is how an
        // error raised while no view is attached still reaches the next view.
        if (hasNotView()) {
            return;
        }
        for (LoginCreateView view : views) {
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
        for (LoginCreateView view : views) {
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
        for (LoginCreateView view : views) {
            view.setLoadingVisible(visible);
        }
        viewCommands.afterApply(command);
    }
}
