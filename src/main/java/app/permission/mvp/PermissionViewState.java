package app.permission.mvp;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

// Moxy
public class PermissionViewState extends MvpViewState<PermissionView>
        implements PermissionView {

    /**
     * With AddToEndSingleStrategy, Moxy keeps only the latest initView command and replays it to
     * views that attach later.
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
        // The command is recorded before the view check, so it is still replayed when no view is
        // attached yet.
        viewCommands.beforeApply(command);

        if (hasNotView()) {
            return;
        }

        for (PermissionView view : views) {
            view.showInitView(visibility);
        }

        viewCommands.afterApply(command);
    }
}
