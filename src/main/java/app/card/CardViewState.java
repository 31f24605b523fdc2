/*
 * Records each BaseView call as a Moxy command and passes it on to every attached view. Each
 * method builds a command, hands it to viewCommands.beforeApply, and returns early when no view is
 * attached; otherwise it calls the same method on each view and then afterApply. The strategy
 * named in each command decides whether a view that attaches later gets the call replayed.
 */
package app.card;

import app.ui.base.BaseView;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;

public class CardViewState extends MvpViewState<BaseView> implements BaseView {

    @Override
    public void showError(String errorMessage) {
        ShowErrorCommand command = new ShowErrorCommand(errorMessage);
        viewCommands.beforeApply(command);
        // Returning here skips afterApply, so the command stays queued and is replayed to the next
        // view that attaches.
        if (hasNotView()) {
            return;
        }
        for (BaseView view : views) {
            view.showError(errorMessage);
        }
        viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<BaseView> {
        public final String errorMessage;

        ShowErrorCommand(String errorMessage) {
            // OneExecutionStateStrategy drops the command once it has been applied, so an error
            // already shown is not shown again to a view that attaches later.
            super("showError", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(BaseView mvpView) {
            mvpView.showError(errorMessage);
        }
    }

    @Override
    public void showEmptyState() {
        ShowEmptyStateCommand command = new ShowEmptyStateCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BaseView view : views) {
            view.showEmptyState();
        }
        viewCommands.afterApply(command);
    }

    public class ShowEmptyStateCommand extends ViewCommand<BaseView> {

        ShowEmptyStateCommand() {
            // AddToEndSingleStrategy keeps only the newest command with this tag, so a reattached
            // view gets the empty state once.
            super("showEmptyState", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BaseView mvpView) {
            mvpView.showEmptyState();
        }
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        SetLoadingVisibleCommand command = new SetLoadingVisibleCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BaseView view : views) {
            view.setLoadingVisible(visible);
        }
        viewCommands.afterApply(command);
    }

    public class SetLoadingVisibleCommand extends ViewCommand<BaseView> {
        public final boolean visible;

        SetLoadingVisibleCommand(boolean visible) {
            // Only the newest loading command is kept. For example, after true and then false, a
            // reattached view receives just false.
            super("setLoadingVisible", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(BaseView mvpView) {
            mvpView.setLoadingVisible(visible);
        }
    }
}
