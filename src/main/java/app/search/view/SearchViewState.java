/*
 * Moxy view state for the search screen: each SearchView call is wrapped in a command object,
 * recorded in the command queue, forwarded to every attached view, then finalised. Recording
 * happens before the attached-view check, so calls made while no view is attached are kept and
 * replayed when a view attaches. Each command's strategy decides what stays: most keep only their
 * latest call per tag, while the error and empty-state commands are dropped once delivered.
 */
package app.search.view;

import java.util.List;

import app.contactsync.ContactNumber;

import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;

import app.contactsync.ContactsFilter;

public class SearchViewState extends MvpViewState<SearchView> implements SearchView {

    @Override
    public void setContactsFilter(ContactsFilter filter) {
        SetContactsFilterCommand command = new SetContactsFilterCommand(filter);
        // beforeApply lets the command's strategy update the queue first, so the call is recorded
        // even when no view is attached.
        viewCommands.beforeApply(command);
        // With no view attached the call stops here; the command is already queued and is applied
        // when a view attaches.
        if (hasNotView()) {
            return;
        }
        for (SearchView view : views) {
            view.setContactsFilter(filter);
        }
        // afterApply runs only after delivery, letting the strategy remove one-shot commands; the
        // early return above skips it, so an undelivered command stays queued.
        viewCommands.afterApply(command);
    }

    @Override
    public void requestPermissions() {
        RequestPermissionsCommand command = new RequestPermissionsCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SearchView view : views) {
            view.requestPermissions();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void initList() {
        InitListCommand command = new InitListCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SearchView view : views) {
            view.initList();
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void loadContacts(List<ContactNumber> contacts, String query) {
        LoadContactsCommand command = new LoadContactsCommand(contacts, query);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (SearchView view : views) {
            view.loadContacts(contacts, query);
        }
        viewCommands.afterApply(command);
    }

    /**
     * Captures the list and query for replay; the list reference is stored as given, not copied,
     * so later changes to that list appear when the command is reapplied.
     */
    public class LoadContactsCommand extends ViewCommand<SearchView> {
        public final List contacts;
        public final String query;

        public LoadContactsCommand(List contacts, String query) {
            // The tag plus AddToEndSingleStrategy means a new call replaces any earlier queued
            // loadContacts, so a reattached view receives only the latest contacts and query.
            super("loadContacts", AddToEndSingleStrategy.class);
            this.contacts = contacts;
            this.query = query;
        }

        @Override
        public void apply(SearchView view) {
            view.loadContacts(contacts, query);
        }
    }

    public class RequestPermissionsCommand extends ViewCommand<SearchView> {

        public RequestPermissionsCommand() {
            super("requestPermissions", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchView view) {
            view.requestPermissions();
        }
    }

    public class InitListCommand extends ViewCommand<SearchView> {

        public InitListCommand() {
            super("initList", AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SearchView view) {
            view.initList();
        }
    }

    public class SetContactsFilterCommand extends ViewCommand<SearchView> {
        public final ContactsFilter filter;

        public SetContactsFilterCommand(ContactsFilter filter) {
            // As with loadContacts, only the most recent filter is kept for replay.
            super("setContactsFilter", AddToEndSingleStrategy.class);
            this.filter = filter;
        }

        @Override
        public void apply(SearchView view) {
            view.setContactsFilter(filter);
        }
    }

    // The BaseView commands every screen's view takes.
    @Override
    public void showError(String errorMessage) {
        ShowErrorCommand command = new ShowErrorCommand(errorMessage);
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        // Views are iterated as Object and cast, unlike the typed loops above; a view that is not
        // a SearchView would raise ClassCastException here.
        for (Object view : views) {
            ((SearchView) view).showError(errorMessage);
        }
        viewCommands.afterApply(command);
    }

    @Override
    public void showEmptyState() {
        ShowEmptyStateCommand command = new ShowEmptyStateCommand();
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (Object view : views) {
            ((SearchView) view).showEmptyState();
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
        for (Object view : views) {
            ((SearchView) view).setLoadingVisible(visible);
        }
        viewCommands.afterApply(command);
    }

    public class ShowErrorCommand extends moxy.viewstate.ViewCommand<SearchView> {
        public final String errorMessage;

        public ShowErrorCommand(String errorMessage) {
            // OneExecutionStateStrategy removes the command in afterApply once delivered, so a
            // newly attached view never sees an old error; without a view it waits in the queue
            // until first delivery.
            super("showError", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
            this.errorMessage = errorMessage;
        }

        @Override
        public void apply(SearchView view) {
            view.showError(errorMessage);
        }
    }

    public class ShowEmptyStateCommand extends moxy.viewstate.ViewCommand<SearchView> {
        public ShowEmptyStateCommand() {
            // Same one-shot handling as showError: the empty state is shown once, not replayed.
            super("showEmptyState", moxy.viewstate.strategy.OneExecutionStateStrategy.class);
        }

        @Override
        public void apply(SearchView view) {
            view.showEmptyState();
        }
    }

    public class SetLoadingVisibleCommand extends moxy.viewstate.ViewCommand<SearchView> {
        public final boolean visible;

        public SetLoadingVisibleCommand(boolean visible) {
            // Only the latest visibility is kept: setLoadingVisible(true) then
            // setLoadingVisible(false) leaves just the false command, so a reattaching view sees
            // loading hidden.
            super("setLoadingVisible", moxy.viewstate.strategy.AddToEndSingleStrategy.class);
            this.visible = visible;
        }

        @Override
        public void apply(SearchView view) {
            view.setLoadingVisible(visible);
        }
    }
}
