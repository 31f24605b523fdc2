/*
 * Moxy view state for the add-a-party screen. Each call wraps the matching ConferenceView method
 * in an anonymous ViewCommand, and the shared apply helper queues it and runs it on every attached
 * view. The loading, list, filter, empty-state and loading-visibility commands each keep only
 * their latest call, so a reattached view gets them in queue order, for example loading and then
 * the last list. showError, like clearSearch, uses SkipStrategy and is never stored.
 */
package ui.call.conference;

import java.util.List;

import app.contactsync.ContactNumber;
import app.contactsync.ContactsFilter;
import moxy.viewstate.MvpViewState;
import moxy.viewstate.ViewCommand;
import moxy.viewstate.strategy.AddToEndSingleStrategy;
import moxy.viewstate.strategy.SkipStrategy;

/**
 * Records each ConferenceView call and passes it to the attached views; the latest of each kind
 * is replayed to a view attached later (clearSearch is not replayed).
 */
public class ConferenceViewState extends MvpViewState<ConferenceView> implements ConferenceView {

    @Override
    public void showLoading() {
        apply(new ViewCommand<ConferenceView>("showLoading", AddToEndSingleStrategy.class) {
            @Override
            public void apply(ConferenceView view) {
                view.showLoading();
            }
        });
    }

    @Override
    public void showContacts(List<ContactNumber> contacts, String search) {
        // Replaces a queued showContacts. With [showLoading, showContacts(A)] queued,
        // showContacts(B) leaves [showLoading, showContacts(B)], holding the list and search text
        // it was given.
        apply(new ViewCommand<ConferenceView>("showContacts", AddToEndSingleStrategy.class) {
            @Override
            public void apply(ConferenceView view) {
                view.showContacts(contacts, search);
            }
        });
    }

    @Override
    public void showContactsFilter(ContactsFilter contactsFilter) {
        apply(new ViewCommand<ConferenceView>("showContactsFilter", AddToEndSingleStrategy.class) {
            @Override
            public void apply(ConferenceView view) {
                view.showContactsFilter(contactsFilter);
            }
        });
    }

    @Override
    public void clearSearch() {
        apply(new ViewCommand<ConferenceView>("clearSearch", SkipStrategy.class) {
            @Override
            public void apply(ConferenceView view) {
                view.clearSearch();
            }
        });
    }

    @Override
    public void showError(String errorMessage) {
        // An error raised while no view is attached is dropped and not shown later.
        apply(new ViewCommand<ConferenceView>("showError", SkipStrategy.class) {
            @Override
            public void apply(ConferenceView view) {
                view.showError(errorMessage);
            }
        });
    }

    @Override
    public void showEmptyState() {
        apply(new ViewCommand<ConferenceView>("showEmptyState", AddToEndSingleStrategy.class) {
            @Override
            public void apply(ConferenceView view) {
                view.showEmptyState();
            }
        });
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        apply(new ViewCommand<ConferenceView>("setLoadingVisible", AddToEndSingleStrategy.class) {
            @Override
            public void apply(ConferenceView view) {
                view.setLoadingVisible(visible);
            }
        });
    }

    private void apply(ViewCommand<ConferenceView> command) {
        // beforeApply runs first, so the strategy updates the queue even when no view is attached.
        // afterApply runs only after every attached view has received the command.
        viewCommands.beforeApply(command);
        if (hasNotView()) {
            return;
        }
        for (ConferenceView view : views) {
            command.apply(view);
        }
        viewCommands.afterApply(command);
    }
}
