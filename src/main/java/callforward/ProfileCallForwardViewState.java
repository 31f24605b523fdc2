/*
 * Moxy view state for the call forwarding screen, standing between the presenter and the attached
 * views. Each interface call becomes a command object that is recorded in viewCommands, run on
 * every attached view, and kept by its strategy so that views attaching later get it replayed.
 * Loading and empty-state calls skip this queue and reach only the views attached now.
 */
package callforward;

import app.call.CallerId;

import java.util.Iterator;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ProfileCallForwardViewState extends MvpViewState<ProfileCallForwardView> implements ProfileCallForwardView {
    @Override
    public void initViews() {
        InitViewsCommand initViewsCommand = new InitViewsCommand();
        // Recorded before the check below, so the command is kept even with no view attached and
        // replays when one attaches.
        viewCommands.beforeApply(initViewsCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<ProfileCallForwardView> it = views.iterator();
        while (it.hasNext()) {
            it.next().initViews();
        }
        // Reached only when at least one view was attached and has run the command.
        viewCommands.afterApply(initViewsCommand);
    }

    @Override
    public void updateInfo(CallerId callerId) {
        // The command holds the callerId, so a replay passes that same object.
        UpdateInfoCommand updateInfoCommand = new UpdateInfoCommand(callerId);
        viewCommands.beforeApply(updateInfoCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<ProfileCallForwardView> it = views.iterator();
        while (it.hasNext()) {
            it.next().updateInfo(callerId);
        }
        viewCommands.afterApply(updateInfoCommand);
    }

    @Override
    public void showCallForwardingDialog() {
        // Queued like the rest, so with this strategy a view that reattaches is shown the dialog
        // again.
        ShowCallForwardingDialogCommand showCallForwardingDialogCommand = new ShowCallForwardingDialogCommand();
        viewCommands.beforeApply(showCallForwardingDialogCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<ProfileCallForwardView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showCallForwardingDialog();
        }
        viewCommands.afterApply(showCallForwardingDialogCommand);
    }

    @Override
    public void showError(String str) {
        // Errors follow the same path, but with the one-shot strategy set in ShowErrorCommand.
        ShowErrorCommand showErrorCommand = new ShowErrorCommand(str);
        viewCommands.beforeApply(showErrorCommand);
        if (hasNotView()) {
            return;
        }
        Iterator<ProfileCallForwardView> it = views.iterator();
        while (it.hasNext()) {
            it.next().showError(str);
        }
        viewCommands.afterApply(showErrorCommand);
    }

    /**
     * AddToEndSingleStrategy keeps only the newest command of this kind, so repeated initViews
     * calls replay once.
     */
    public class InitViewsCommand extends ViewCommand<ProfileCallForwardView> {
        public InitViewsCommand() {
            super("initViews", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileCallForwardView profileCallForwardView) {
            profileCallForwardView.initViews();
        }
    }

    public class UpdateInfoCommand extends ViewCommand<ProfileCallForwardView> {
        public final CallerId info;

        public UpdateInfoCommand(CallerId callerId) {
            // Several updateInfo calls leave one queued entry, carrying the latest callerId.
            super("updateInfo", AddToEndSingleStrategy.class);
            this.info = callerId;
        }

        @Override
        public void apply(ProfileCallForwardView profileCallForwardView) {
            profileCallForwardView.updateInfo(this.info);
        }
    }

    public class ShowCallForwardingDialogCommand extends ViewCommand<ProfileCallForwardView> {
        public ShowCallForwardingDialogCommand() {
            super("showCallForwardingDialog", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileCallForwardView profileCallForwardView) {
            profileCallForwardView.showCallForwardingDialog();
        }
    }

    public class ShowErrorCommand extends ViewCommand<ProfileCallForwardView> {
        public final String message;

        public ShowErrorCommand(String str) {
            // OneExecutionStateStrategy drops the command once applied, so an error is shown once
            // and not replayed on reattach.
            super("showError", OneExecutionStateStrategy.class);
            this.message = str;
        }

        @Override
        public void apply(ProfileCallForwardView profileCallForwardView) {
            profileCallForwardView.showError(this.message);
        }
    }

    /** Passed straight to the attached views; a view attached later keeps its own state. */
    @Override
    public void setLoadingVisible(boolean visible) {
        for (ProfileCallForwardView view : views) {
            view.setLoadingVisible(visible);
        }
    }

    @Override
    public void showEmptyState() {
        // Like setLoadingVisible, not recorded: with no view attached the call has no effect.
        for (ProfileCallForwardView view : views) {
            view.showEmptyState();
        }
    }
}
