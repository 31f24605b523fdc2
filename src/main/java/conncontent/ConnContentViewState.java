/*
 * Moxy view state for ConnView. Each of the three methods wraps its arguments in a command, lets
 * the queue record it, forwards the call to every attached view, and then tells the queue the
 * command ran. All three commands use AddToEndSingleStrategy, so the queue keeps only the latest
 * setupViews, showFirstValue and showFlag for a view that attaches later.
 */
package conncontent;


import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records each view call as a command, so a view attached later gets the state replayed.
 */
public class ConnContentViewState extends MvpViewState<ConnView> implements ConnView {

    @Override
    public void setupViews() {
        SetupViewsCommand command = new SetupViewsCommand();
        viewCommands.beforeApply(command);
        // With no view attached, the call stops here after the command is queued, and it reaches a
        // view only as a replay on attach.
        if (hasNotView()) {
            return;
        }
        for (ConnView view : views) {
            view.setupViews();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showFirstValue(int value) {
        ShowFirstValueCommand command = new ShowFirstValueCommand(value);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ConnView view : views) {
            view.showFirstValue(value);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showFlag(boolean value) {
        ShowFlagCommand command = new ShowFlagCommand(value);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ConnView view : views) {
            view.showFlag(value);
        }
        viewCommands.afterApply(command);
    }

    public class SetupViewsCommand extends ViewCommand<ConnView> {

        SetupViewsCommand() {
            super("setupViews", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ConnView view) {
            view.setupViews();
        }
    }

    public class ShowFirstValueCommand extends ViewCommand<ConnView> {
        /**
         * The value is kept in the command so a replay repeats the original argument:
         * showFirstValue(5) made while detached shows 5 once a view attaches, unless a later call
         * has replaced it.
         */
        public final int value;

        ShowFirstValueCommand(int value) {
            super("showFirstValue", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(ConnView view) {
            view.showFirstValue(value);
        }
    }

    public class ShowFlagCommand extends ViewCommand<ConnView> {
        public final boolean value;

        ShowFlagCommand(boolean value) {
            super("showFlag", AddToEndSingleStrategy.class);
            this.value = value;
        }

        @Override
        public void apply(ConnView view) {
            view.showFlag(value);
        }
    }
}
