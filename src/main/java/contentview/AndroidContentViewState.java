/*
 * Moxy view state for the Android integration page. showState packs its five arguments into a
 * ShowStateCommand, lets the queue record it, passes the call to each attached view, and reports
 * it as applied. Under AddToEndSingleStrategy only the latest state waits for a view that attaches
 * later.
 */
package contentview;


import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records each view call as a command, so a view attached later gets the state replayed.
 */
public class AndroidContentViewState extends MvpViewState<AndroidContentView> implements AndroidContentView {

    @Override
    public void showState(boolean isContacts, boolean isRecording, boolean isNotifications, int sort, boolean isBluetooth) {
        ShowStateCommand command = new ShowStateCommand(isContacts, isRecording, isNotifications, sort, isBluetooth);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            // With no view attached, the recorded command is the only trace of the call, and it is
            // replayed on attach.
            return;
        }
        for (AndroidContentView view : views) {
            view.showState(isContacts, isRecording, isNotifications, sort, isBluetooth);
        }
        viewCommands.afterApply(command);
    }

    public class ShowStateCommand extends ViewCommand<AndroidContentView> {
        /**
         * The five fields keep the arguments of one call, so a replay shows exactly the state sent
         * last, sort value included.
         */
        public final boolean isContacts;
        public final boolean isRecording;
        public final boolean isNotifications;
        public final int sort;
        public final boolean isBluetooth;

        ShowStateCommand(boolean isContacts, boolean isRecording, boolean isNotifications, int sort, boolean isBluetooth) {
            super("showState", AddToEndSingleStrategy.class);
            this.isContacts = isContacts;
            this.isRecording = isRecording;
            this.isNotifications = isNotifications;
            this.sort = sort;
            this.isBluetooth = isBluetooth;
        }

        @Override
        public void apply(AndroidContentView view) {
            view.showState(isContacts, isRecording, isNotifications, sort, isBluetooth);
        }
    }
}
