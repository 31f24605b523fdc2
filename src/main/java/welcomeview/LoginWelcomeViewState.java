/*
 * Turns each setupViews call into a SetupViewsCommand, queues it in viewCommands and runs it on
 * every attached LoginWelcomeView, so a view that attaches later still gets it replayed.
 */
package welcomeview;


import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Moxy view state of LoginWelcomeView: replays the commands to a view that attaches later.
 */
public class LoginWelcomeViewState extends MvpViewState<LoginWelcomeView> implements LoginWelcomeView {

    public class SetupViewsCommand extends ViewCommand<LoginWelcomeView> {
        public SetupViewsCommand() {
            // With AddToEndSingleStrategy, Moxy keeps only the latest setupViews command in the
            // queue, so several calls replay once.
            super("setupViews", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(LoginWelcomeView view) {
            view.setupViews();
        }
    }

    @Override
    public void setupViews() {
        SetupViewsCommand command = new SetupViewsCommand();
        // The command is queued before the hasNotView check, so a call made while no view is
        // attached is still kept for the next attach.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (LoginWelcomeView view : views) {
            view.setupViews();
        }
        viewCommands.afterApply(command);
    }
}
