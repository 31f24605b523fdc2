/*
 * Implements the codec screen's view by recording each call as a Moxy command before delivering
 * it. Each method builds its command, lets beforeApply queue it by strategy, calls the same method
 * on every attached view, then runs afterApply. setupViews and showCodecs use
 * AddToEndSingleStrategy, so a later view gets the latest list replayed. refreshCodecs and
 * showCodecMoved are one-shot and are not replayed once delivered.
 */
package codecscontent;

import java.util.List;
import model.Codec;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records each view call as a command, so a view attached later gets the state replayed.
 */
public class CodecsContentViewState extends MvpViewState<CodecsView> implements CodecsView {

    @Override
    public void setupViews() {
        SetupViewsCommand command = new SetupViewsCommand();
        // The command is queued before the view check, so a call made while no view is attached is
        // replayed when one attaches.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        // Views are called directly here rather than through command.apply; both routes invoke the
        // same method with the same arguments.
        for (CodecsView view : views) {
            view.setupViews();
        }
        // afterApply runs only when some view was attached, because the early return skips it.
        viewCommands.afterApply(command);
    }

    @Override
    public void showCodecs(List<Codec> codecs) {
        ShowCodecsCommand command = new ShowCodecsCommand(codecs);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CodecsView view : views) {
            view.showCodecs(codecs);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void refreshCodecs() {
        RefreshCodecsCommand command = new RefreshCodecsCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CodecsView view : views) {
            view.refreshCodecs();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showCodecMoved(int from, int to) {
        ShowCodecMovedCommand command = new ShowCodecMovedCommand(from, to);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (CodecsView view : views) {
            view.showCodecMoved(from, to);
        }
        viewCommands.afterApply(command);
    }

    public class SetupViewsCommand extends ViewCommand<CodecsView> {

        SetupViewsCommand() {
            super("setupViews", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(CodecsView view) {
            view.setupViews();
        }
    }

    public class ShowCodecsCommand extends ViewCommand<CodecsView> {
        /**
         * The list reference is kept as passed, and a replay shows whatever that list holds at
         * that time.
         */
        public final List<Codec> codecs;

        ShowCodecsCommand(List<Codec> codecs) {
            super("showCodecs", AddToEndSingleStrategy.class);
            this.codecs = codecs;
        }

        @Override
        public void apply(CodecsView view) {
            view.showCodecs(codecs);
        }
    }

    public class RefreshCodecsCommand extends ViewCommand<CodecsView> {

        RefreshCodecsCommand() {
            // One-shot: the refresh is applied once and then dropped by afterApply, so a
            // reattached view does not refresh again from the queue.
            super("refreshCodecs", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(CodecsView view) {
            view.refreshCodecs();
        }
    }

    public class ShowCodecMovedCommand extends ViewCommand<CodecsView> {
        public final int from;
        public final int to;

        ShowCodecMovedCommand(int from, int to) {
            // Also one-shot. A move from 0 to 2 is announced to the views once and is not replayed
            // on a later attach.
            super("showCodecMoved", OneExecutionStateStrategy.class);
            this.from = from;
            this.to = to;
        }

        @Override
        public void apply(CodecsView view) {
            view.showCodecMoved(from, to);
        }
    }
}
