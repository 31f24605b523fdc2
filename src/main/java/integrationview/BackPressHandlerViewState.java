/*
 * Records the start integration screen's commands so that a view attaching later is replayed the
 * latest state. setupViews and showIntegrations each become a command kept by
 * AddToEndSingleStrategy, so only the most recent copy of each stays queued. Each method queues
 * its command and stops there if no view is attached. Otherwise it calls every attached view and
 * lets the strategy prune the queue.
 */
package integrationview;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

// Moxy
public class BackPressHandlerViewState extends MvpViewState<BackPressHandler> implements BackPressHandler {

    public class SetupViewsCommand extends ViewCommand<BackPressHandler> {
        public SetupViewsCommand() {
            super("setupViews", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(BackPressHandler mvpView) {
            mvpView.setupViews();
        }
    }

    /**
     * Copies all five flags so a replay shows exactly the values of the last call, for example
     * push on and calls off.
     */
    public class ShowIntegrationsCommand extends ViewCommand<BackPressHandler> {
        public final boolean enablePush;
        public final boolean enableCalls;
        public final boolean enableContacts;
        public final boolean enableRecording;
        public final boolean callsAvailable;

        public ShowIntegrationsCommand(boolean enablePush, boolean enableCalls, boolean enableContacts, boolean enableRecording, boolean callsAvailable) {
            super("showIntegrations", AddToEndSingleStrategy.class);
            this.enablePush = enablePush;
            this.enableCalls = enableCalls;
            this.enableContacts = enableContacts;
            this.enableRecording = enableRecording;
            this.callsAvailable = callsAvailable;
        }

        @Override
        public void apply(BackPressHandler mvpView) {
            mvpView.showIntegrations(enablePush, enableCalls, enableContacts, enableRecording, callsAvailable);
        }
    }

    /**
     * Calling setupViews again moves its command to the end of the queue, so on replay it runs
     * after the last showIntegrations.
     */
    @Override
    public void setupViews() {
        SetupViewsCommand command = new SetupViewsCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BackPressHandler view : views) {
            view.setupViews();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showIntegrations(boolean enablePush, boolean enableCalls, boolean enableContacts, boolean enableRecording, boolean callsAvailable) {
        ShowIntegrationsCommand command = new ShowIntegrationsCommand(enablePush, enableCalls, enableContacts, enableRecording, callsAvailable);
        // Queued before the view check, so a call made with no view attached still reaches the
        // next view.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (BackPressHandler view : views) {
            view.showIntegrations(enablePush, enableCalls, enableContacts, enableRecording, callsAvailable);
        }
        viewCommands.afterApply(command);
    }
}
