/*
 * Stands between a presenter and its ProfileSelectorView instances using Moxy view state. Five of
 * the methods wrap their arguments in a command, pass it to viewCommands.beforeApply, and stop
 * when no view is attached; otherwise they call every view and then afterApply. Each command's
 * strategy decides whether a view attaching later receives it, while the loading and empty-state
 * calls bypass the command queue.
 */
package app.settings;

import com.gartador.sip.data.profile.AccountRecord;

import model.RegistrationStatus;

import java.util.List;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ProfileSelectorViewState extends MvpViewState<ProfileSelectorView> implements ProfileSelectorView {

    @Override
    public void showProfileSelector(List<? extends AccountRecord> profiles) {
        ShowProfileSelectorCommand stopCommand = new ShowProfileSelectorCommand(profiles);
        viewCommands.beforeApply(stopCommand);

        // Returning here skips afterApply, so the one-execution command stays queued until a view
        // attaches and receives it once.
        if (hasNotView()) {
            return;
        }

        for (ProfileSelectorView mView : views) {
            mView.showProfileSelector(profiles);
        }

        viewCommands.afterApply(stopCommand);
    }

    @Override
    public void updateSelectedProfile(AccountRecord profile) {
        // The command is queued even with no view attached, replacing any earlier selection
        // command, so an attaching view gets only the latest selected profile.
        UpdateSelectedProfileCommand stopCommand = new UpdateSelectedProfileCommand(profile);
        viewCommands.beforeApply(stopCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileSelectorView mView : views) {
            mView.updateSelectedProfile(profile);
        }

        viewCommands.afterApply(stopCommand);
    }

    @Override
    public void updateAccounts(List<? extends AccountRecord> accounts) {
        // A new list replaces the queued one, so an attaching view receives only the most recent
        // accounts and not each earlier refresh.
        UpdateAccountsCommand stopCommand = new UpdateAccountsCommand(accounts);
        viewCommands.beforeApply(stopCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileSelectorView mView : views) {
            mView.updateAccounts(accounts);
        }

        viewCommands.afterApply(stopCommand);
    }

    @Override
    public void showError(String error) {
        // Queued under one-execution, so a view gets each error once: right away, or on attach if
        // no view is present now.
        ShowErrorCommand stopCommand = new ShowErrorCommand(error);
        viewCommands.beforeApply(stopCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileSelectorView mView : views) {
            mView.showError(error);
        }

        viewCommands.afterApply(stopCommand);
    }

    @Override
    public void updateRegistrationStatus(AccountRecord account, RegistrationStatus status) {
        // AddToEndSingleStrategy matches commands by tag alone, so a status for a second account
        // replaces the queued status for the first. A view attaching later sees only the last
        // account's status.
        UpdateRegistrationStatusCommand stopCommand = new UpdateRegistrationStatusCommand(account, status);
        viewCommands.beforeApply(stopCommand);

        if (hasNotView()) {
            return;
        }

        for (ProfileSelectorView mView : views) {
            mView.updateRegistrationStatus(account, status);
        }

        viewCommands.afterApply(stopCommand);
    }

    public class ShowProfileSelectorCommand extends ViewCommand<ProfileSelectorView> {

        public final List<? extends AccountRecord> profiles;

        public ShowProfileSelectorCommand(List<? extends AccountRecord> profiles) {
            // One-execution, so the picker opens once and is not opened again when the view
            // reattaches.
            super("showProfileSelector", OneExecutionStateStrategy.class);
            this.profiles = profiles;
        }

        @Override
        public void apply(ProfileSelectorView mView) {
            mView.showProfileSelector(profiles);
        }
    }

    public class UpdateSelectedProfileCommand extends ViewCommand<ProfileSelectorView> {

        public final AccountRecord profile;

        public UpdateSelectedProfileCommand(AccountRecord profile) {
            // Keeps only the newest selection for replay to views attaching later.
            super("updateSelectedProfile", AddToEndSingleStrategy.class);
            this.profile = profile;
        }

        @Override
        public void apply(ProfileSelectorView mView) {
            mView.updateSelectedProfile(profile);
        }
    }

    public class UpdateAccountsCommand extends ViewCommand<ProfileSelectorView> {

        public final List<? extends AccountRecord> accounts;

        public UpdateAccountsCommand(List<? extends AccountRecord> accounts) {
            super("updateAccounts", AddToEndSingleStrategy.class);
            this.accounts = accounts;
        }

        @Override
        public void apply(ProfileSelectorView mView) {
            mView.updateAccounts(accounts);
        }
    }

    public class ShowErrorCommand extends ViewCommand<ProfileSelectorView> {

        public final String message;

        public ShowErrorCommand(String message) {
            // Dropped after being applied once, so a reattached view does not show the error
            // again.
            super("showError", OneExecutionStateStrategy.class);
            this.message = message;
        }

        @Override
        public void apply(ProfileSelectorView mView) {
            mView.showError(message);
        }
    }

    public class UpdateRegistrationStatusCommand extends ViewCommand<ProfileSelectorView> {

        public final AccountRecord account;
        public final RegistrationStatus status;

        public UpdateRegistrationStatusCommand(AccountRecord account, RegistrationStatus status) {
            // Both the account and its status are held for replay, but only the newest command
            // under this tag survives in the queue.
            super("updateRegistrationStatus", AddToEndSingleStrategy.class);
            this.account = account;
            this.status = status;
        }

        @Override
        public void apply(ProfileSelectorView mView) {
            mView.updateRegistrationStatus(account, status);
        }
    }

    /** Passed straight to the attached views; a view attached later keeps its own state. */
    @Override
    public void setLoadingVisible(boolean visible) {
        for (ProfileSelectorView view : views) {
            view.setLoadingVisible(visible);
        }
    }

    /**
     * With no view attached the call is lost, and unlike the command-backed methods nothing is
     * queued for later.
     */
    @Override
    public void showEmptyState() {
        for (ProfileSelectorView view : views) {
            view.showEmptyState();
        }
    }
}
