/*
 * Moxy view state for PlayerView. Each view method wraps its arguments in a ViewCommand, records
 * it in viewCommands, forwards the call to every attached view and then reports the command as
 * applied. Commands recorded while no view is attached stay queued, and Moxy replays them on a
 * later attach according to each command's strategy. Seven of the eight commands use
 * AddToEndSingleStrategy, so only the latest command for each tag is kept; showError uses
 * OneExecutionStateStrategy.
 */
package app.player.view;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class PlayerDialogViewState extends MvpViewState<PlayerView> implements PlayerView {


    @Override
    public void updatePosition(long duration) {
        UpdatePositionCommand updatePositionCommand = new UpdatePositionCommand(duration);
        // beforeApply runs before the view check so that the command is kept even when no view is
        // attached; e.g. updatePosition(10) followed by updatePosition(20) with no view leaves
        // only the 20 command for replay.
        viewCommands.beforeApply(updatePositionCommand);

        // Returning here skips afterApply, which is reached only once the command has been
        // delivered to the attached views.
        if (hasNotView()) {
            return;
        }

        for (PlayerView view : views) {
            view.updatePosition(duration);
        }

        viewCommands.afterApply(updatePositionCommand);
    }

    /**
     * Each command keeps its arguments in final fields so that apply can repeat the same view call
     * during replay.
     */
    public class UpdatePositionCommand extends ViewCommand<PlayerView> {
        public final long position;

        public UpdatePositionCommand(long position) {
            // The strategy matches commands by this tag, so a newer position replaces an older
            // one.
            super("updatePosition", AddToEndSingleStrategy.class);
            this.position = position;
        }

        @Override
        public void apply(PlayerView mvpView) {
            mvpView.updatePosition(position);
        }
    }

    @Override
    public void updateReplayForward(long replay, long forward) {
        UpdateReplayForwardCommand updateReplayForwardCommand = new UpdateReplayForwardCommand(replay, forward);
        viewCommands.beforeApply(updateReplayForwardCommand);

        if (hasNotView()) {
            return;
        }

        for (PlayerView view : views) {
            view.updateReplayForward(replay, forward);
        }

        viewCommands.afterApply(updateReplayForwardCommand);
    }

    public class UpdateReplayForwardCommand extends ViewCommand<PlayerView> {
        public final long replay;

        public final long forward;

        public UpdateReplayForwardCommand(long replay, long forward) {
            super("updateReplayForward", AddToEndSingleStrategy.class);
            this.replay = replay;
            this.forward = forward;
        }

        @Override
        public void apply(PlayerView mvpView) {
            mvpView.updateReplayForward(replay, forward);
        }
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        ShowProgressCommand showProgressCommand = new ShowProgressCommand(visible);
        viewCommands.beforeApply(showProgressCommand);

        if (hasNotView()) {
            return;
        }

        for (PlayerView view : views) {
            view.setLoadingVisible(visible);
        }

        viewCommands.afterApply(showProgressCommand);
    }

    public class ShowProgressCommand extends ViewCommand<PlayerView> {
        public final boolean visible;

        public ShowProgressCommand(boolean visible) {
            // The tag is showProgress although the view method is setLoadingVisible; any other
            // command using the same tag would replace this one.
            super("showProgress", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(PlayerView mvpView) {
            mvpView.setLoadingVisible(visible);
        }
    }

    @Override
    public void dismiss() {
        DismissCommand dismissCommand = new DismissCommand();
        viewCommands.beforeApply(dismissCommand);

        if (hasNotView()) {
            return;
        }

        for (PlayerView view : views) {
            view.dismiss();
        }

        viewCommands.afterApply(dismissCommand);
    }

    public class DismissCommand extends ViewCommand<PlayerView> {

        public DismissCommand() {
            // This command stays queued under AddToEndSingleStrategy, so a view that attaches
            // later is also dismissed.
            super("dismiss", AddToEndSingleStrategy.class);

        }

        @Override
        public void apply(PlayerView mvpView) {
            mvpView.dismiss();
        }
    }

    public class InitViewCommand extends ViewCommand<PlayerView> {
        public final long id;

        public final String name;

        public final boolean playing;

        public final long position;

        public InitViewCommand(long id, String name, boolean playing,
                               long position) {
            // One command carries all four initial values, so a view that attaches later gets id,
            // name, playing state and position together.
            super("initView", AddToEndSingleStrategy.class);
            this.id = id;
            this.name = name;
            this.playing = playing;
            this.position = position;
        }

        @Override
        public void apply(PlayerView mvpView) {
            mvpView.initView(id, name, playing, position);
        }
    }

    @Override
    public void initView(long id, String name, boolean start, long position) {
        // The start argument is stored as the command's playing field.
        InitViewCommand initViewCommand = new InitViewCommand(id, name, start, position);
        viewCommands.beforeApply(initViewCommand);

        if (hasNotView()) {
            return;
        }

        for (PlayerView view : views) {
            view.initView(id, name, start, position);
        }

        viewCommands.afterApply(initViewCommand);
    }

    public class UpdatePlayPauseCommand extends ViewCommand<PlayerView> {
        public final boolean playing;

        public UpdatePlayPauseCommand(boolean playing) {
            super("updatePlayPause", AddToEndSingleStrategy.class);
            this.playing = playing;
        }

        @Override
        public void apply(PlayerView mvpView) {
            mvpView.updatePlayPause(playing);
        }
    }

    @Override
    public void updatePlayPause(boolean start) {
        UpdatePlayPauseCommand updatePlayPauseCommand = new UpdatePlayPauseCommand(start);
        viewCommands.beforeApply(updatePlayPauseCommand);

        if (hasNotView()) {
            return;
        }

        for (PlayerView view : views) {
            view.updatePlayPause(start);
        }

        viewCommands.afterApply(updatePlayPauseCommand);
    }

    @Override
    public void showError(String errorMessage) {
        ShowErrorCommand command = new ShowErrorCommand(errorMessage);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PlayerView view : views) {
            view.showError(errorMessage);
        }
        // For this one-execution command, afterApply removes it from the queue, so an error
        // already shown is not replayed on the next attach; with no view attached, it stays queued
        // until one attaches.
        viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends ViewCommand<PlayerView> {
        public final String errorMessage;

        ShowErrorCommand(String errorMessage) {
            super("showError", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(PlayerView mvpView) {
            mvpView.showError(errorMessage);
        }
    }

    @Override
    public void showEmptyState() {
        ShowEmptyStateCommand command = new ShowEmptyStateCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (PlayerView view : views) {
            view.showEmptyState();
        }
        viewCommands.afterApply(command);
    }

    public class ShowEmptyStateCommand extends ViewCommand<PlayerView> {

        ShowEmptyStateCommand() {
            // Kept under AddToEndSingleStrategy like the state commands, so the empty state is
            // replayed on each re-attach until another showEmptyState command replaces it.
            super("showEmptyState", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(PlayerView mvpView) {
            mvpView.showEmptyState();
        }
    }
}
