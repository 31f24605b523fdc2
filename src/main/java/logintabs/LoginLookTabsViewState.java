/*
 * Queues the single setupViews call as a Moxy command and forwards it to every attached view. A
 * help-pages host that attaches later, or is recreated, still gets its views set up.
 */
package logintabs;


import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Moxy view state of LoginLookTabsView: replays the commands to a view that attaches later.
 */
public class LoginLookTabsViewState extends MvpViewState<LoginLookTabsView> implements LoginLookTabsView {

    public class SetupViewsCommand extends ViewCommand<LoginLookTabsView> {
        public SetupViewsCommand() {
            // Add-to-end-single keeps just one setupViews in the queue however often it is called,
            // so a replay runs it once.
            super("setupViews", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(LoginLookTabsView view) {
            view.setupViews();
        }
    }

    @Override
    public void setupViews() {
        SetupViewsCommand command = new SetupViewsCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (LoginLookTabsView view : views) {
            view.setupViews();
        }
        viewCommands.afterApply(command);
    }
}
