/*
 * Records each recents-screen command so it can be replayed, and forwards it to every attached
 * view. Each public method builds a ViewCommand holding its arguments, lets the command queue
 * apply that command's strategy in beforeApply, calls the same method on each view in views, then
 * calls afterApply. With no view attached the method returns right after beforeApply, so the
 * queued command waits for a later view. The nested command classes choose the strategy: most keep
 * only their newest instance, appendCalls keeps every page, and the profile selector, error and
 * empty-state commands run a single time.
 */
package app.recents;

import blacklist.BlacklistController;

import app.contactsync.CallsFilter;

import com.gartador.sip.data.profile.AccountRecord;

import model.RegistrationStatus;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.AddToEndStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class RecentsTabViewState extends MvpViewState<RecentsTabView> implements RecentsTabView {

    @Override
    public void appendCalls(List calls, CallsFilter filter, BlacklistController blacklistController) {
        // With AddToEndStrategy every appended batch stays queued in order. A reattached view
        // replays every appended page.
        AppendCallsCommand command = new AppendCallsCommand(calls , filter, blacklistController);
        // beforeApply records the batch in the queue before any view sees it, so it is kept even
        // when no view is attached.
        viewCommands.beforeApply(command);

        // Returning here skips both the view calls and afterApply; the command stays in the queue
        // from beforeApply.
        if (hasNotView()) return;

        for (RecentsTabView view : views) {
            view.appendCalls(calls , filter, blacklistController);
        }

        viewCommands.afterApply(command);
    }

    /**
     * With a view attached, the selector opens and afterApply drops the command; otherwise it
     * stays queued until the next view receives it once.
     */
    @Override
    public void showProfileSelector(List profiles) {
        ShowProfileSelectorCommand command = new ShowProfileSelectorCommand(profiles);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RecentsTabView view : views) {
            view.showProfileSelector(profiles);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Only the newest account list is kept for replay, because each new UpdateAccountsCommand
     * replaces the earlier one of its class.
     */
    @Override
    public void updateAccounts(List accounts) {
        UpdateAccountsCommand command = new UpdateAccountsCommand(accounts);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RecentsTabView view : views) {
            view.updateAccounts(accounts);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Carries no arguments, so replay only has to remember that a refresh was requested; repeated
     * calls collapse into one queued command.
     */
    @Override
    public void updateRecordTimes() {
        UpdateRecordTimesCommand command = new UpdateRecordTimesCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RecentsTabView view : views) {
            view.updateRecordTimes();
        }

        viewCommands.afterApply(command);
    }

    /**
     * A view attached later receives only the last profile passed here, for example choosing
     * profile A then B with no view queues just B.
     */
    @Override
    public void updateSelectedProfile(AccountRecord profile) {
        UpdateSelectedProfileCommand command = new UpdateSelectedProfileCommand(profile);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RecentsTabView view : views) {
            view.updateSelectedProfile(profile);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The command keeps its place in the queue, so a newly attached view gets initViews replayed
     * ahead of any command queued after it.
     */
    @Override
    public void initViews() {
        InitViewsCommand command = new InitViewsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RecentsTabView view : views) {
            view.initViews();
        }

        viewCommands.afterApply(command);
    }

    /**
     * Account and status travel in one command, so replay never pairs a status with the wrong
     * account, and only the latest pair is kept.
     */
    @Override
    public void updateRegistrationStatus(AccountRecord account, RegistrationStatus status) {
        UpdateRegistrationStatusCommand command = new UpdateRegistrationStatusCommand(account , status);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RecentsTabView view : views) {
            view.updateRegistrationStatus(account , status);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Trace with no view attached: updateCalls(A), appendCalls(P1), updateCalls(B) leave the queue
     * as P1 then B, since the second update removes the first and goes to the end; a view attached
     * then applies P1 before B replaces the list.
     */
    @Override
    public void updateCalls(List calls, CallsFilter filter, BlacklistController blacklistController) {
        UpdateCallsCommand command = new UpdateCallsCommand(calls, filter, blacklistController);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RecentsTabView view : views) {
            view.updateCalls(calls, filter, blacklistController);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Forwarded through ShowProgressCommand; only the latest flag survives for replay, so true
     * then false replays as false.
     */
    @Override
    public void setLoadingVisible(boolean loadingVisible) {
        ShowProgressCommand command = new ShowProgressCommand(loadingVisible);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RecentsTabView view : views) {
            view.setLoadingVisible(loadingVisible);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Toggling action mode on and then off with no view attached replays only false.
     */
    @Override
    public void setActionMode(boolean actionMode) {
        SetActionModeCommand command = new SetActionModeCommand(actionMode);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RecentsTabView view : views) {
            view.setActionMode(actionMode);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Only the last pair is replayed: calls with 1, 2 and then 3 checked items leave only the call
     * with 3 in the queue.
     */
    @Override
    public void updateHeader(boolean hasChecked, int checked) {
        UpdateHeaderCommand command = new UpdateHeaderCommand(hasChecked , checked);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RecentsTabView view : views) {
            view.updateHeader(hasChecked , checked);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Every call shares one command class, so selecting position 2 and then position 5 without a
     * view replays only position 5, and the change at 2 is lost.
     */
    @Override
    public void updateSelectedItem(int position, boolean isSelected) {
        UpdateSelectedItemCommand command = new UpdateSelectedItemCommand(position, isSelected);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RecentsTabView view : views) {
            view.updateSelectedItem(position, isSelected);
        }

        viewCommands.afterApply(command);
    }

    /**
     * A reattached view gets the loading-more indicator in its most recent state only.
     */
    @Override
    public void showLoadingMore(boolean show) {
        ShowLoadingMoreCommand command = new ShowLoadingMoreCommand(show);
        viewCommands.beforeApply(command);

        if (hasNotView()) return;

        for (RecentsTabView view : views) {
            view.showLoadingMore(show);
        }

        viewCommands.afterApply(command);
    }

    /**
     * The fields keep the exact list reference that was passed, with no copy, so changes made to
     * that list afterwards show up on replay.
     */
    public class UpdateCallsCommand extends ViewCommand<RecentsTabView> {

        public final List calls;
        public final CallsFilter filter;
        public final BlacklistController blacklistController;

        public UpdateCallsCommand(List calls,CallsFilter filter, BlacklistController blacklistController) {
            // The string is the command's tag; AddToEndSingleStrategy removes any queued command
            // of this same class before adding this one at the end.
            super("updateCalls", AddToEndSingleStrategy.class);
            this.calls = calls;
            this.filter = filter;
            this.blacklistController = blacklistController;
        }

        @Override
        public void apply(RecentsTabView view) {
            view.updateCalls(calls,filter, blacklistController);
        }
    }

    /**
     * Unlike UpdateCallsCommand it uses AddToEndStrategy, so instances pile up and replay in the
     * order they were added.
     */
    public class AppendCallsCommand extends ViewCommand<RecentsTabView> {

        public final List calls;
        public final CallsFilter filter;
        public final BlacklistController blacklistController;

        public AppendCallsCommand(List calls, CallsFilter filter, BlacklistController blacklistController) {
            super("appendCalls", AddToEndStrategy.class);
            this.calls = calls;
            this.filter = filter;
            this.blacklistController = blacklistController;
        }

        @Override
        public void apply(RecentsTabView view) {
            view.appendCalls(calls, filter, blacklistController);
        }
    }

    public class ShowLoadingMoreCommand extends ViewCommand<RecentsTabView> {

        public final boolean show;

        public ShowLoadingMoreCommand(boolean show) {
            super("showLoadingMore", AddToEndSingleStrategy.class);
            this.show = show;
        }

        @Override
        public void apply(RecentsTabView view) {
            view.showLoadingMore(show);
        }
    }

    /**
     * Has no fields; only its presence and position in the queue matter.
     */
    public class InitViewsCommand extends ViewCommand<RecentsTabView> {

        public InitViewsCommand() {
            super("initViews", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RecentsTabView view) {
            view.initViews();
        }
    }

    public class SetActionModeCommand extends ViewCommand<RecentsTabView> {

        public final boolean actionMode;

        public SetActionModeCommand(boolean actionMode) {
            super("setActionMode", AddToEndSingleStrategy.class);
            this.actionMode = actionMode;
        }

        @Override
        public void apply(RecentsTabView view) {
            view.setActionMode(actionMode);
        }
    }

    /**
     * Both values are stored as given and replayed together, never one without the other.
     */
    public class UpdateRegistrationStatusCommand extends ViewCommand<RecentsTabView> {

        public final AccountRecord account;
        public final RegistrationStatus status;

        public UpdateRegistrationStatusCommand(AccountRecord account, RegistrationStatus status) {
            super("updateRegistrationStatus", AddToEndSingleStrategy.class);
            this.account = account;
            this.status = status;
        }

        @Override
        public void apply(RecentsTabView view) {
            view.updateRegistrationStatus(account, status);
        }
    }

    /**
     * position is forwarded unchecked, so its range is left to the view that applies it.
     */
    public class UpdateSelectedItemCommand extends ViewCommand<RecentsTabView> {

        public final int position;
        public final boolean isSelected;

        public UpdateSelectedItemCommand(int position, boolean isSelected) {
            super("updateSelectedItem", AddToEndSingleStrategy.class);
            this.position = position;
            this.isSelected = isSelected;
        }

        @Override
        public void apply(RecentsTabView view) {
            view.updateSelectedItem(position, isSelected);
        }
    }

    public class UpdateHeaderCommand extends ViewCommand<RecentsTabView> {

        public final boolean hasChecked;
        public final int checked;

        public UpdateHeaderCommand(boolean hasChecked, int checked) {
            super("updateHeader", AddToEndSingleStrategy.class);
            this.hasChecked = hasChecked;
            this.checked = checked;
        }

        @Override
        public void apply(RecentsTabView view) {
            view.updateHeader(hasChecked, checked);
        }
    }

    public class UpdateRecordTimesCommand extends ViewCommand<RecentsTabView> {

        public UpdateRecordTimesCommand() {
            super("updateRecordTimes", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(RecentsTabView view) {
            view.updateRecordTimes();
        }
    }

    /**
     * The tag "showProgress" differs from the method it calls, setLoadingVisible; the strategy
     * here matches queued commands by class, not by tag.
     */
    public class ShowProgressCommand extends ViewCommand<RecentsTabView> {

        public final boolean visible;

        public ShowProgressCommand(boolean visible) {
            super("showProgress", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(RecentsTabView view) {
            view.setLoadingVisible(visible);
        }
    }

    /**
     * One-shot: once a view has shown the selector the command leaves the queue, so a view
     * attached afterwards does not reopen it.
     */
    public class ShowProfileSelectorCommand extends ViewCommand<RecentsTabView> {

        public final List profiles;

        public ShowProfileSelectorCommand(List profiles) {
            super("showProfileSelector", OneExecutionStateStrategy.class);
            this.profiles = profiles;
        }

        @Override
        public void apply(RecentsTabView view) {
            view.showProfileSelector(profiles);
        }
    }

    /**
     * Holds the profile reference as passed, null included, and forwards it unchanged.
     */
    public class UpdateSelectedProfileCommand extends ViewCommand<RecentsTabView> {

        public final AccountRecord profile;

        public UpdateSelectedProfileCommand(AccountRecord profile) {
            super("updateSelectedProfile", AddToEndSingleStrategy.class);
            this.profile = profile;
        }

        @Override
        public void apply(RecentsTabView view) {
            view.updateSelectedProfile(profile);
        }
    }

    /**
     * The account list is stored by reference like the other list commands.
     */
    public class UpdateAccountsCommand extends ViewCommand<RecentsTabView> {

        public final List accounts;

        public UpdateAccountsCommand(List accounts) {
            super("updateAccounts", AddToEndSingleStrategy.class);
            this.accounts = accounts;
        }

        @Override
        public void apply(RecentsTabView view) {
            view.updateAccounts(accounts);
        }
    }

    /**
     * An error shown to an attached view is dropped from the queue by afterApply; one raised while
     * no view is attached waits and reaches only the next view.
     */
    @Override
    public void showError(String message) {
        ShowErrorCommand command = new ShowErrorCommand(message);
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (RecentsTabView view : views) {
            view.showError(message);
        }
        viewCommands.afterApply(command);
    }

    /**
     * The empty state is one-shot too, so it is not among the commands a reattached view rebuilds
     * from the queue once it has been shown.
     */
    @Override
    public void showEmptyState() {
        ShowEmptyStateCommand command = new ShowEmptyStateCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) return;
        for (RecentsTabView view : views) {
            view.showEmptyState();
        }
        viewCommands.afterApply(command);
    }

    /**
     * The message is stored and forwarded exactly as passed, null included.
     */
    public class ShowErrorCommand extends ViewCommand<RecentsTabView> {
        public final String message;

        public ShowErrorCommand(String message) {
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(RecentsTabView view) {
            view.showError(message);
        }
    }

    /**
     * OneExecutionStateStrategy removes this command after its first application to a view.
     */
    public class ShowEmptyStateCommand extends ViewCommand<RecentsTabView> {
        public ShowEmptyStateCommand() {
            super("showEmptyState", OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(RecentsTabView view) {
            view.showEmptyState();
        }
    }
}
