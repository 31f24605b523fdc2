/*
 * Moxy view state for the start permissions screen. Each StartPermissionsView call becomes a
 * command object, which viewCommands queues under its strategy before it is forwarded to every
 * attached view. The presenter calls this state instead of the view, so a view attached later,
 * after a rotation say, gets the queued commands replayed. setupViews and showPermissions keep
 * only their latest call, and requestPermissions runs once and then leaves the queue.
 */
package startpermissions;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

// Moxy
public class StartPermissionsViewState extends MvpViewState<StartPermissionsView> implements StartPermissionsView {

    public class SetupViewsCommand extends ViewCommand<StartPermissionsView> {
        public SetupViewsCommand() {
            // AddToEndSingleStrategy keeps one setupViews command in the queue, so a reattached
            // view builds its rows again.
            super("setupViews", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(StartPermissionsView mvpView) {
            mvpView.setupViews();
        }
    }

    public class ShowPermissionsCommand extends ViewCommand<StartPermissionsView> {
        public final boolean isRecordGranted;
        public final boolean isNotificationsGranted;
        public final boolean storageVisible;
        public final boolean notificationsVisible;

        public ShowPermissionsCommand(boolean isRecordGranted, boolean isNotificationsGranted, boolean storageVisible, boolean notificationsVisible) {
            // A newer showPermissions replaces the queued one. After a call with record not
            // granted and then one with record granted, a reattached view sees only the granted
            // state.
            super("showPermissions", AddToEndSingleStrategy.class);
            this.isRecordGranted = isRecordGranted;
            this.isNotificationsGranted = isNotificationsGranted;
            this.storageVisible = storageVisible;
            this.notificationsVisible = notificationsVisible;
        }

        @Override
        public void apply(StartPermissionsView mvpView) {
            mvpView.showPermissions(isRecordGranted, isNotificationsGranted, storageVisible, notificationsVisible);
        }
    }

    public class RequestPermissionsCommand extends ViewCommand<StartPermissionsView> {
        public final boolean microphone;
        public final boolean notifications;

        public RequestPermissionsCommand(boolean microphone, boolean notifications) {
            // OneExecutionStateStrategy asks for the permissions once. If no view is attached, the
            // command waits, runs on the next attach and then leaves the queue.
            super("requestPermissions", OneExecutionStateStrategy.class);
            this.microphone = microphone;
            this.notifications = notifications;
        }

        @Override
        public void apply(StartPermissionsView mvpView) {
            mvpView.requestPermissions(microphone, notifications);
        }
    }

    @Override
    public void setupViews() {
        SetupViewsCommand command = new SetupViewsCommand();
        // The command is queued before the view check, so it is kept for replay even when no view
        // is attached yet.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StartPermissionsView view : views) {
            view.setupViews();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showPermissions(boolean isRecordGranted, boolean isNotificationsGranted, boolean storageVisible, boolean notificationsVisible) {
        ShowPermissionsCommand command = new ShowPermissionsCommand(isRecordGranted, isNotificationsGranted, storageVisible, notificationsVisible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StartPermissionsView view : views) {
            view.showPermissions(isRecordGranted, isNotificationsGranted, storageVisible, notificationsVisible);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void requestPermissions(boolean microphone, boolean notifications) {
        RequestPermissionsCommand command = new RequestPermissionsCommand(microphone, notifications);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (StartPermissionsView view : views) {
            view.requestPermissions(microphone, notifications);
        }
        // Once the views have run it, afterApply removes this one-shot command, so a later attach
        // does not prompt again. The early return above skips this step and leaves the command
        // pending.
        viewCommands.afterApply(command);
    }
}
