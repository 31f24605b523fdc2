/*
 * Queues setupViews as a Moxy command and forwards it to each attached view. A QR help page whose
 * setup was requested before its view existed, or that is recreated later, is still set up on
 * attach.
 */
package lookqr;


import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

/**
 * Moxy view state of LoginLookQrView: replays the commands to a view that attaches later.
 */
public class LoginLookQrViewState extends MvpViewState<LoginLookQrView> implements LoginLookQrView {

    public class SetupViewsCommand extends ViewCommand<LoginLookQrView> {
        public SetupViewsCommand() {
            super("setupViews", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(LoginLookQrView view) {
            view.setupViews();
        }
    }

    @Override
    public void setupViews() {
        SetupViewsCommand command = new SetupViewsCommand();
        viewCommands.beforeApply(command);
        // Without a view, the command stays queued and runs when a view attaches; one later call
        // replaces another, so it runs only once.
        if (hasNotView()) {
            return;
        }
        for (LoginLookQrView view : views) {
            view.setupViews();
        }
        viewCommands.afterApply(command);
    }
}
