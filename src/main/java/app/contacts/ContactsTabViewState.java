/*
 * Records each ContactsTabView call as a Moxy command and forwards it to every attached view. Each
 * public method builds its command and hands it to viewCommands.beforeApply, so the queue keeps it
 * under the command's strategy. The method then returns early when no view is attached; otherwise
 * it calls the same method on each view and runs afterApply. Queued commands are replayed through
 * their apply methods when a view attaches. The profile selector and error commands use one-shot
 * execution; every other command keeps only its latest instance.
 */
package app.contacts;

import com.gartador.sip.data.profile.AccountRecord;

import java.util.List;

import app.contactsync.ContactsFilter;
import model.RegistrationStatus;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.OneExecutionStateStrategy;

public class ContactsTabViewState extends MvpViewState<ContactsTabView> implements ContactsTabView {

    @Override
    public void showProfileSelector(List profiles) {
        ShowProfileSelectorCommand command = new ShowProfileSelectorCommand(profiles);
        // beforeApply runs before the view check so the command is queued even while no view is
        // attached. Moving it below the early return would lose calls made while the screen is
        // detached.
        viewCommands.beforeApply(command);

        // With no view attached, afterApply is skipped, so a one-shot command stays queued and
        // runs once when a view attaches.
        if (hasNotView())
            return;

        for (ContactsTabView view : views) {
            view.showProfileSelector(profiles);
        }

        // Under the one-shot strategy, afterApply drops the command after delivery, so reattaching
        // a view does not open the selector again.
        viewCommands.afterApply(command);
    }

    @Override
    public void updateAccounts(List profiles) {
        // Only one command of this kind is kept, so if this is called twice only the second
        // profile list is queued for replay.
        UpdateAccountsCommand command = new UpdateAccountsCommand(profiles);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (ContactsTabView view : views) {
            view.updateAccounts(profiles);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void updateSelectedProfile(AccountRecord profile) {
        UpdateSelectedProfileCommand command = new UpdateSelectedProfileCommand(profile);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (ContactsTabView view : views) {
            view.updateSelectedProfile(profile);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void updateRegistrationStatus(AccountRecord profile, RegistrationStatus status) {
        // Only the latest status command is kept. After an update for account A and then one for
        // account B, a view attaching later receives only B's status.
        UpdateRegistrationStatusCommand command = new UpdateRegistrationStatusCommand(profile, status);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (ContactsTabView view : views) {
            view.updateRegistrationStatus(profile, status);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setSearchText(String query) {
        SetSearchTextCommand command = new SetSearchTextCommand(query);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (ContactsTabView view : views) {
            view.setSearchText(query);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setContactsFilter(ContactsFilter filter) {
        SetContactsFilterCommand command = new SetContactsFilterCommand(filter);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (ContactsTabView view : views) {
            view.setContactsFilter(filter);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void requestPermissions() {
        // This command has no arguments but is queued under keep-latest rules like the others, so
        // the permission request stays in state and is sent again to a view that reattaches.
        RequestPermissionsCommand command = new RequestPermissionsCommand();
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (ContactsTabView view : views) {
            view.requestPermissions();
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void loadContacts(
            List contacts,
            char[] alphabet,
            ContactsFilter contactsFilter,
            String contactsQuery
    ) {
        // The alphabet array and the list are held by reference in the command, so changing them
        // after this call also changes what a replay delivers.
        LoadContactsCommand command = new LoadContactsCommand(contacts, alphabet, contactsFilter, contactsQuery);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (ContactsTabView view : views) {
            view.loadContacts(contacts, alphabet, contactsFilter, contactsQuery);
        }

        viewCommands.afterApply(command);
    }

    @Override
    public void setSearchMode(boolean isSearchMode) {
        SetSearchModeCommand command = new SetSearchModeCommand(isSearchMode);
        viewCommands.beforeApply(command);

        if (hasNotView())
            return;

        for (ContactsTabView view : views) {
            view.setSearchMode(isSearchMode);
        }

        viewCommands.afterApply(command);
    }

    /**
     * Holds the profile list so apply can deliver it to a view that attaches after the call.
     */
    public class ShowProfileSelectorCommand extends ViewCommand<ContactsTabView> {
        public final List profiles;
        public ShowProfileSelectorCommand(List profiles) {
            // The first argument is the command's tag; the second picks the strategy the queue
            // uses to decide whether this command is kept or dropped.
            super("showProfileSelector", OneExecutionStateStrategy.class);
            this.profiles = profiles;
        }
        @Override
        public void apply(ContactsTabView mvpView) {
            mvpView.showProfileSelector(profiles);
        }
    }

    public class UpdateAccountsCommand extends ViewCommand<ContactsTabView> {
        /**
         * The field is named accounts, although the view method calls the same value profiles.
         */
        public final List accounts;

        public UpdateAccountsCommand(List accounts) {
            super("updateAccounts", AddToEndSingleStrategy.class);
            this.accounts = accounts;
        }

        public void apply(ContactsTabView mvpView) {
            mvpView.updateAccounts(accounts);
        }
    }

    public class UpdateSelectedProfileCommand extends ViewCommand<ContactsTabView> {
        public final AccountRecord account;
        public UpdateSelectedProfileCommand(AccountRecord account) {
            super("updateSelectedProfile", AddToEndSingleStrategy.class);
            this.account = account;
        }

        public void apply(ContactsTabView mvpView) {
            mvpView.updateSelectedProfile(account);
        }
    }

    public class UpdateRegistrationStatusCommand extends ViewCommand<ContactsTabView> {
        public final AccountRecord account;
        public final RegistrationStatus status;
        public UpdateRegistrationStatusCommand(AccountRecord account, RegistrationStatus status) {
            super("updateRegistrationStatus", AddToEndSingleStrategy.class);
            this.account = account;
            this.status  = status;
        }
        public void apply(ContactsTabView mvpView) {
            mvpView.updateRegistrationStatus(account, status);
        }

    }

    public class SetSearchTextCommand extends ViewCommand<ContactsTabView> {
        public final String text;
        public SetSearchTextCommand(String text) {
            super("setSearchText", AddToEndSingleStrategy.class);
            this.text = text;
        }
        public void apply(ContactsTabView mvpView) {
            mvpView.setSearchText(text);
        }
    }

    public class SetContactsFilterCommand extends ViewCommand<ContactsTabView> {
        public final ContactsFilter filter;
        public SetContactsFilterCommand(ContactsFilter filter) {
            super("setContactsFilter", AddToEndSingleStrategy.class);
            this.filter = filter;
        }
        public void apply(ContactsTabView mvpView) {
            mvpView.setContactsFilter(filter);
        }
    }

    public class RequestPermissionsCommand extends ViewCommand<ContactsTabView> {

        public RequestPermissionsCommand() {
            super("requestPermissions", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ContactsTabView mvpView) {
            mvpView.requestPermissions();
        }

    }

    /**
     * The fields are declared in a different order from the constructor parameters, but apply
     * passes them back in the view's order: contacts, alphabet, filter, query.
     */
    public class LoadContactsCommand extends ViewCommand<ContactsTabView> {

        public final List contacts;
        public final ContactsFilter filter;
        public final String query;
        public final char[] alphabet;

        public LoadContactsCommand(List contacts, char[] alphabet, ContactsFilter filter, String query) {
            super("loadContacts", AddToEndSingleStrategy.class);
            this.contacts = contacts;
            this.alphabet = alphabet;
            this.filter = filter;
            this.query = query;
        }

        public void apply(ContactsTabView mvpView) {
            mvpView.loadContacts(contacts, alphabet, filter, query);
        }

    }

    public class SetSearchModeCommand extends ViewCommand<ContactsTabView> {

        public final boolean searchMode;

        public SetSearchModeCommand(boolean searchMode) {
            super("setSearchMode", AddToEndSingleStrategy.class);
            this.searchMode = searchMode;
        }

        @Override
        public void apply(ContactsTabView mvpView) {
            mvpView.setSearchMode(searchMode);
        }

    }

    /**
     * showError, showEmptyState and setLoadingVisible are not declared in ContactsTabView, so they
     * implement its parent interfaces. They follow the same queue-then-forward pattern as the
     * methods above.
     */
    @Override
    public void showError(String errorMessage) {
        // An error is one-shot: it is delivered once to the views that are attached, or held until
        // the first view attaches and then dropped.
        ShowErrorCommand command = new ShowErrorCommand(errorMessage);
        viewCommands.beforeApply(command);
        if (hasNotView())
            return;
        for (ContactsTabView view : views) {
            view.showError(errorMessage);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showEmptyState() {
        // Keep-latest with no arguments means the empty state is shown again to each view that
        // reattaches.
        ShowEmptyStateCommand command = new ShowEmptyStateCommand();
        viewCommands.beforeApply(command);
        if (hasNotView())
            return;
        for (ContactsTabView view : views) {
            view.showEmptyState();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        // Only the latest visibility is kept, so setLoadingVisible(true) followed by
        // setLoadingVisible(false) leaves a reattaching view with loading hidden.
        SetLoadingVisibleCommand command = new SetLoadingVisibleCommand(visible);
        viewCommands.beforeApply(command);
        if (hasNotView())
            return;
        for (ContactsTabView view : views) {
            view.setLoadingVisible(visible);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Carries the message text so a view that attaches later can still show an error that was
     * raised while none was attached.
     */
    public class ShowErrorCommand extends ViewCommand<ContactsTabView> {
        public final String errorMessage;

        public ShowErrorCommand(String errorMessage) {
            super("showError", OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(ContactsTabView mvpView) {
            mvpView.showError(errorMessage);
        }
    }

    public class ShowEmptyStateCommand extends ViewCommand<ContactsTabView> {
        public ShowEmptyStateCommand() {
            super("showEmptyState", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(ContactsTabView mvpView) {
            mvpView.showEmptyState();
        }
    }

    /**
     * Carries the flag for replay; apply passes it straight to setLoadingVisible.
     */
    public class SetLoadingVisibleCommand extends ViewCommand<ContactsTabView> {
        public final boolean visible;

        public SetLoadingVisibleCommand(boolean visible) {
            super("setLoadingVisible", AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(ContactsTabView mvpView) {
            mvpView.setLoadingVisible(visible);
        }
    }
}
