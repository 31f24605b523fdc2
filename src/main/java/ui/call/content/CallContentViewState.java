/*
 * Stands between the presenter and any attached call views using Moxy. Each CallContentView
 * command is wrapped in a ViewCommand, registered with the viewCommands queue, forwarded to every
 * view currently attached, and then marked applied. Because registration happens before the
 * no-view check, a command issued while no view is attached is still kept and is replayed through
 * its apply method when a view attaches. All four commands use AddToEndSingleStrategy, so each tag
 * keeps only its latest instance in the queue.
 */
package ui.call.content;

import kotlin.jvm.functions.Function1;

import moxy.MvpView;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

public class CallContentViewState extends MvpViewState implements CallContentView {
    /**
     * Captures the state-update function so it can be replayed; with the updateState tag under
     * AddToEndSingleStrategy, a newer update replaces an older queued one rather than piling up.
     */
    public class UpdateStateCommand extends ViewCommand {
        public final Function1 state;

        public UpdateStateCommand(Function1 state) {
            super("updateState", AddToEndSingleStrategy.class);
            this.state = state;
        }

        public void call(CallContentView mvpView) {
            mvpView.updateState(this.state);
        }

        /**
         * Replay entry point; the cast requires every attached view to implement CallContentView
         * and throws ClassCastException otherwise.
         */
        @Override  // moxy.viewstate.ViewCommand
        public void apply(MvpView mvpView) {
            this.call(((CallContentView)mvpView));
        }
    }


    /**
     * Keeps only the latest duration: updateDuration(5) then updateDuration(6) with no view
     * attached leaves only 6 to replay.
     */
    public class UpdateDurationCommand extends ViewCommand {
        public final int duration;

        public UpdateDurationCommand(int duration) {
            super("updateDuration", AddToEndSingleStrategy.class);
            this.duration = duration;
        }

        public void call(CallContentView mvpView) {
            mvpView.updateDuration(this.duration);
        }

        @Override  // moxy.viewstate.ViewCommand
        public void apply(MvpView mvpView) {
            this.call(((CallContentView)mvpView));
        }
    }


    public class InitViewCommand extends ViewCommand {
        public InitViewCommand() {
            super("initView", AddToEndSingleStrategy.class);
        }

        public void call(CallContentView mvpView) {
            mvpView.initView();
        }

        @Override  // moxy.viewstate.ViewCommand
        public void apply(MvpView mvpView) {
            this.call(((CallContentView)mvpView));
        }
    }


    public class ShowCommentDialogCommand extends ViewCommand {
        public ShowCommentDialogCommand() {
            super("showCommentDialog", AddToEndSingleStrategy.class);
        }

        public void call(CallContentView mvpView) {
            mvpView.showCommentDialog();
        }

        @Override  // moxy.viewstate.ViewCommand
        public void apply(MvpView mvpView) {
            this.call(((CallContentView)mvpView));
        }
    }

    public CallContentViewState() {
    }

    @Override  // ui.call.content.CallContentView
    public void updateState(Function1 state) {
        CallContentViewState.UpdateStateCommand command = new CallContentViewState.UpdateStateCommand(state);
        // beforeApply must run first so the command is queued even when no view is attached and
        // the method returns early.
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        // Views attached now get the call directly rather than through the command object.
        for(Object view: this.views) {
            ((CallContentView)view).updateState(state);
        }
        // afterApply is reached only when at least one view was attached.
        this.viewCommands.afterApply(command);
    }

    @Override  // ui.call.content.CallContentView
    public void updateDuration(int duration) {
        CallContentViewState.UpdateDurationCommand command = new CallContentViewState.UpdateDurationCommand(duration);
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        for(Object view: this.views) {
            ((CallContentView)view).updateDuration(duration);
        }
        this.viewCommands.afterApply(command);
    }

    @Override  // ui.call.content.CallContentView
    public void initView() {
        // InitViewCommand carries no data, so a replayed copy behaves the same as the original
        // call.
        CallContentViewState.InitViewCommand command = new CallContentViewState.InitViewCommand();
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        for(Object view: this.views) {
            ((CallContentView)view).initView();
        }
        this.viewCommands.afterApply(command);
    }

    @Override  // ui.call.content.CallContentView
    public void showCommentDialog() {
        // Follows the same queue, forward and mark-applied order as updateState.
        CallContentViewState.ShowCommentDialogCommand command = new CallContentViewState.ShowCommentDialogCommand();
        this.viewCommands.beforeApply(command);
        if(this.hasNotView()) {
            return;
        }
        for(Object view: this.views) {
            ((CallContentView)view).showCommentDialog();
        }
        this.viewCommands.afterApply(command);
    }

    // The BaseView commands are not recorded: they reach only the views attached now.
    @Override  // app.ui.base.BaseView
    public void showError(String errorMessage) {
        for(Object view: this.views) {
            ((CallContentView)view).showError(errorMessage);
        }
    }

    @Override  // app.ui.base.BaseView
    public void showEmptyState() {
        for(Object view: this.views) {
            ((CallContentView)view).showEmptyState();
        }
    }

    @Override  // app.ui.base.BaseView
    public void setLoadingVisible(boolean visible) {
        for(Object view: this.views) {
            ((CallContentView)view).setLoadingVisible(visible);
        }
    }
}
