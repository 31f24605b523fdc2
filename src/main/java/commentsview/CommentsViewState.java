/*
 * Sits between a presenter and its BaseView views in Moxy. Each call becomes a ViewCommand that
 * goes through the shared apply helper, reaches every attached view, and stays in the command
 * queue as its strategy decides.
 */
package commentsview;

import app.ui.base.BaseView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * View state of the comments host; its presenter only navigates, so only the BaseView calls pass
 * through (errors are not replayed).
 */
public class CommentsViewState extends MvpViewState<BaseView> implements BaseView {

    @Override
    public void showError(String errorMessage) {
        apply(new ViewCommand<BaseView>("showError", SkipStrategy.class) {
            @Override
            public void apply(BaseView view) {
                view.showError(errorMessage);
            }
        });
    }

    @Override
    public void showEmptyState() {
        apply(new ViewCommand<BaseView>("showEmptyState", AddToEndSingleStrategy.class) {
            @Override
            public void apply(BaseView view) {
                view.showEmptyState();
            }
        });
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        apply(new ViewCommand<BaseView>("setLoadingVisible", AddToEndSingleStrategy.class) {
            @Override
            public void apply(BaseView view) {
                view.setLoadingVisible(visible);
            }
        });
    }

    /**
     * beforeApply runs first so the queue sees the command even when no view is attached; the
     * early return then skips afterApply. A SkipStrategy showError made while detached is
     * therefore lost, while each AddToEndSingle command keeps only its latest call for replay.
     */
    private void apply(ViewCommand<BaseView> command) {
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BaseView view : views) {
            command.apply(view);
        }
        viewCommands.afterApply(command);
    }
}
