/*
 * The Moxy view state for the account form. Every ProfileCreateView and BaseView call is wrapped
 * in a command, passed to the queue, and then forwarded to each attached view. The strategies
 * split the calls into two groups. Field values such as the account, transport mode, DND state,
 * avatar, caller ID, selection and loading flags are held as the latest value of each command and
 * replayed to a view that attaches or is recreated. Dialogs, the popup menu, errors and the number
 * list are delivered once and then removed, so a rotation does not reopen them.
 */
package profileview;

import app.call.CallerId;
import com.gartador.sip.data.profile.AccountDndState;
import com.gartador.sip.data.profile.AccountRecord;
import com.gartador.sip.data.profile.TransportMode;
import java.util.List;
import model.CallerIdOption;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

/**
 * Records each view call as a command, so a view attached later gets the state replayed.
 */
public class ProfileCreateViewState extends MvpViewState<ProfileCreateView> implements ProfileCreateView {

    @Override
    public void setAccount(AccountRecord account) {
        // Every public method follows the same order: build the command, queue it with
        // beforeApply, forward it to the views, then call afterApply.
        SetAccountCommand command = new SetAccountCommand(account);
        viewCommands.beforeApply(command);
        // Returning before afterApply keeps a one-execution command queued, and the next view to
        // attach runs it once.
        if (hasNotView()) {
            return;
        }
        for (ProfileCreateView view : views) {
            view.setAccount(account);
        }
        // For a one-execution command, this removes it now that the attached views have run it.
        viewCommands.afterApply(command);
    }

    @Override
    public void setLoaded(boolean loading) {
        // setLoaded and setLoadingVisible are separate commands, each replayed with its own latest
        // value.
        SetLoadedCommand command = new SetLoadedCommand(loading);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileCreateView view : views) {
            view.setLoaded(loading);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setSelectedNumber(String selectedCallerId) {
        // Only the last selection is kept; selecting twice while detached replays just the second
        // value.
        SetSelectedNumberCommand command = new SetSelectedNumberCommand(selectedCallerId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileCreateView view : views) {
            view.setSelectedNumber(selectedCallerId);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showNoNumbers() {
        // Held as state, so a recreated form still shows the no-numbers state without another call
        // from the presenter.
        ShowNoNumbersCommand command = new ShowNoNumbersCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileCreateView view : views) {
            view.showNoNumbers();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showNoCallerId() {
        ShowNoCallerIdCommand command = new ShowNoCallerIdCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileCreateView view : views) {
            view.showNoCallerId();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void clearAvatar() {
        // clearAvatar and showAvatar are different commands, so both can sit in the queue, ordered
        // by when each was last called.
        ClearAvatarCommand command = new ClearAvatarCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileCreateView view : views) {
            view.clearAvatar();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showAvatarDialog() {
        // A view attached later opens this dialog only if it was queued while no view was present.
        ShowAvatarDialogCommand command = new ShowAvatarDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileCreateView view : views) {
            view.showAvatarDialog();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showPopupMenu() {
        ShowPopupMenuCommand command = new ShowPopupMenuCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileCreateView view : views) {
            view.showPopupMenu();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDeleteDialog() {
        ShowDeleteDialogCommand command = new ShowDeleteDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileCreateView view : views) {
            view.showDeleteDialog();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showTransportModeDialog() {
        ShowTransportModeDialogCommand command = new ShowTransportModeDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileCreateView view : views) {
            view.showTransportModeDialog();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showDndDialog() {
        ShowDndDialogCommand command = new ShowDndDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileCreateView view : views) {
            view.showDndDialog();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setNumbers(List<CallerIdOption> callerIds, String selectedCallerId) {
        // The number list is one-execution, but the selection is state. After a recreation, only a
        // setSelectedNumber call, if one was made, is replayed; the list is not.
        SetNumbersCommand command = new SetNumbersCommand(callerIds, selectedCallerId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileCreateView view : views) {
            view.setNumbers(callerIds, selectedCallerId);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showInfoDialog() {
        ShowInfoDialogCommand command = new ShowInfoDialogCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileCreateView view : views) {
            view.showInfoDialog();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setTransportMode(TransportMode transport) {
        SetTransportModeCommand command = new SetTransportModeCommand(transport);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileCreateView view : views) {
            view.setTransportMode(transport);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setDnd(AccountDndState dnd) {
        SetDndCommand command = new SetDndCommand(dnd);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileCreateView view : views) {
            view.setDnd(dnd);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showAvatar(String icon) {
        // The latest icon replaces any earlier showAvatar in the queue.
        ShowAvatarCommand command = new ShowAvatarCommand(icon);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileCreateView view : views) {
            view.showAvatar(icon);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showCallerId(CallerId callerId) {
        ShowCallerIdCommand command = new ShowCallerIdCommand(callerId);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileCreateView view : views) {
            view.showCallerId(callerId);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showError(String errorMessage) {
        // Errors are one-execution and are not shown again on reattach.
        ShowErrorCommand command = new ShowErrorCommand(errorMessage);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileCreateView view : views) {
            view.showError(errorMessage);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showEmptyState() {
        // Unlike the error, this call is kept as state and replayed on every attach.
        ShowEmptyStateCommand command = new ShowEmptyStateCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileCreateView view : views) {
            view.showEmptyState();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        SetLoadingVisibleCommand command = new SetLoadingVisibleCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ProfileCreateView view : views) {
            view.setLoadingVisible(visible);
        }
        viewCommands.afterApply(command);
    }

    public class SetAccountCommand extends ViewCommand<ProfileCreateView> {
        /**
         * The record reference is stored as given and handed to the view unchanged on replay.
         */
        public final AccountRecord account;

        SetAccountCommand(AccountRecord account) {
            // The tag is the view method's name; the strategy decides how the queue keeps the
            // command.
            super("setAccount", AddToEndSingleStrategy.class);
            this.account = account;
        }

        @Override
        public void apply(ProfileCreateView view) {
            view.setAccount(account);
        }
    }

    public class SetLoadedCommand extends ViewCommand<ProfileCreateView> {
        public final boolean loading;

        SetLoadedCommand(boolean loading) {
            super("setLoaded", AddToEndSingleStrategy.class);
            // Replaces any earlier setLoaded command, so a replay delivers only the latest flag.
            this.loading = loading;
        }

        @Override
        public void apply(ProfileCreateView view) {
            view.setLoaded(loading);
        }
    }

    public class SetSelectedNumberCommand extends ViewCommand<ProfileCreateView> {
        public final String selectedCallerId;

        SetSelectedNumberCommand(String selectedCallerId) {
            super("setSelectedNumber", AddToEndSingleStrategy.class);
            this.selectedCallerId = selectedCallerId;
        }

        @Override
        public void apply(ProfileCreateView view) {
            view.setSelectedNumber(selectedCallerId);
        }
    }

    public class ShowNoNumbersCommand extends ViewCommand<ProfileCreateView> {

        ShowNoNumbersCommand() {
            // Held as state like the field values, unlike the dialog commands below.
            super("showNoNumbers", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileCreateView view) {
            view.showNoNumbers();
        }
    }

    public class ShowNoCallerIdCommand extends ViewCommand<ProfileCreateView> {

        ShowNoCallerIdCommand() {
            super("showNoCallerId", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileCreateView view) {
            view.showNoCallerId();
        }
    }

    public class ClearAvatarCommand extends ViewCommand<ProfileCreateView> {

        ClearAvatarCommand() {
            // Ordering example: showAvatar(x), then clearAvatar(), then showAvatar(y) leaves the
            // queue as clearAvatar followed by showAvatar(y). The removal of the old showAvatar
            // and the append of the new one means a replay clears the avatar and then shows y.
            super("clearAvatar", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileCreateView view) {
            view.clearAvatar();
        }
    }

    public class ShowAvatarDialogCommand extends ViewCommand<ProfileCreateView> {

        ShowAvatarDialogCommand() {
            // One-execution, so the avatar picker is not reopened when the form is recreated.
            super("showAvatarDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileCreateView view) {
            view.showAvatarDialog();
        }
    }

    public class ShowPopupMenuCommand extends ViewCommand<ProfileCreateView> {

        ShowPopupMenuCommand() {
            // The popup menu is shown once and then dropped from the queue.
            super("showPopupMenu", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileCreateView view) {
            view.showPopupMenu();
        }
    }

    public class ShowDeleteDialogCommand extends ViewCommand<ProfileCreateView> {

        ShowDeleteDialogCommand() {
            // One-execution, so the delete confirmation cannot appear twice through a replay.
            super("showDeleteDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileCreateView view) {
            view.showDeleteDialog();
        }
    }

    public class ShowTransportModeDialogCommand extends ViewCommand<ProfileCreateView> {

        ShowTransportModeDialogCommand() {
            // The transport choice dialog opens once per call; the chosen mode itself comes back
            // through setTransportMode.
            super("showTransportModeDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileCreateView view) {
            view.showTransportModeDialog();
        }
    }

    public class ShowDndDialogCommand extends ViewCommand<ProfileCreateView> {

        ShowDndDialogCommand() {
            // The DND dialog opens once per call; the resulting state is replayed through setDnd.
            super("showDndDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileCreateView view) {
            view.showDndDialog();
        }
    }

    public class SetNumbersCommand extends ViewCommand<ProfileCreateView> {
        /**
         * The list reference as passed in, handed to the view without change.
         */
        public final List<CallerIdOption> callerIds;
        public final String selectedCallerId;

        SetNumbersCommand(List<CallerIdOption> callerIds, String selectedCallerId) {
            // One-execution, unlike the selection: the caller ID list is delivered once and then
            // dropped.
            super("setNumbers", OneExecutionStateStrategy.class);
            this.callerIds = callerIds;
            this.selectedCallerId = selectedCallerId;
        }

        @Override
        public void apply(ProfileCreateView view) {
            view.setNumbers(callerIds, selectedCallerId);
        }
    }

    public class ShowInfoDialogCommand extends ViewCommand<ProfileCreateView> {

        ShowInfoDialogCommand() {
            // The info dialog is delivered once and never replayed after it has run.
            super("showInfoDialog", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(ProfileCreateView view) {
            view.showInfoDialog();
        }
    }

    public class SetTransportModeCommand extends ViewCommand<ProfileCreateView> {
        public final TransportMode transport;

        SetTransportModeCommand(TransportMode transport) {
            super("setTransportMode", AddToEndSingleStrategy.class);
            // Held as state: the last transport mode set is replayed to a new view.
            this.transport = transport;
        }

        @Override
        public void apply(ProfileCreateView view) {
            view.setTransportMode(transport);
        }
    }

    public class SetDndCommand extends ViewCommand<ProfileCreateView> {
        public final AccountDndState dnd;

        SetDndCommand(AccountDndState dnd) {
            // Held as state: the last DND value set is replayed to a new view.
            super("setDnd", AddToEndSingleStrategy.class);
            this.dnd = dnd;
        }

        @Override
        public void apply(ProfileCreateView view) {
            view.setDnd(dnd);
        }
    }

    public class ShowAvatarCommand extends ViewCommand<ProfileCreateView> {
        public final String icon;

        ShowAvatarCommand(String icon) {
            // Held as state: only the newest icon is kept for replay.
            super("showAvatar", AddToEndSingleStrategy.class);
            this.icon = icon;
        }

        @Override
        public void apply(ProfileCreateView view) {
            view.showAvatar(icon);
        }
    }

    public class ShowCallerIdCommand extends ViewCommand<ProfileCreateView> {
        public final CallerId callerId;

        ShowCallerIdCommand(CallerId callerId) {
            // Held as state: the last caller ID shown is replayed to a new view.
            super("showCallerId", AddToEndSingleStrategy.class);
            this.callerId = callerId;
        }

        @Override
        public void apply(ProfileCreateView view) {
            view.showCallerId(callerId);
        }
    }

    public class ShowErrorCommand extends ViewCommand<ProfileCreateView> {
        public final String errorMessage;

        ShowErrorCommand(String errorMessage) {
            // One-execution: the message waits only while no view is attached.
            super("showError", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(ProfileCreateView view) {
            view.showError(errorMessage);
        }
    }

    public class ShowEmptyStateCommand extends ViewCommand<ProfileCreateView> {

        ShowEmptyStateCommand() {
            // Add-to-end-single: the empty state stays queued and is replayed to each new view.
            super("showEmptyState", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ProfileCreateView view) {
            view.showEmptyState();
        }
    }

    public class SetLoadingVisibleCommand extends ViewCommand<ProfileCreateView> {
        public final boolean visible;

        SetLoadingVisibleCommand(boolean visible) {
            // Only the newest visibility value is kept for replay.
            super("setLoadingVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ProfileCreateView view) {
            view.setLoadingVisible(visible);
        }
    }
}
