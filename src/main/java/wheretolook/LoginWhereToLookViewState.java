/*
 * Wraps setupViews in a SetupViewsCommand and records it in viewCommands before running it on each
 * attached LoginWhereToLookView, so that views attaching later get the same setup replayed.
 */
package wheretolook;


import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Moxy view state of LoginWhereToLookView: replays the commands to a view that attaches later.
 */
public class LoginWhereToLookViewState extends MvpViewState<LoginWhereToLookView> implements LoginWhereToLookView {

    public class SetupViewsCommand extends ViewCommand<LoginWhereToLookView> {
        public SetupViewsCommand() {
            // AddToEndSingleStrategy drops any earlier setupViews command from the queue and adds
            // the new one at the end, so a reattached view sets up once.
            super("setupViews", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(LoginWhereToLookView view) {
            view.setupViews();
        }
    }

    @Override
    public void setupViews() {
        SetupViewsCommand command = new SetupViewsCommand();
        // This is recorded even when no view is attached; the early return comes after it, so the
        // command still waits for the next view.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (LoginWhereToLookView view : views) {
            view.setupViews();
        }
        viewCommands.afterApply(command);
    }
}
