package ui.call.conference;

import java.util.List;

import app.contactsync.ContactNumber;
import app.contactsync.ContactsFilter;
import app.ui.base.BaseView;

/**
 * The add-a-party search screen: the contacts found for the search text, the contacts filter, and
 * a loading state until the first list arrives.
 */
public interface ConferenceView extends BaseView {
    void showLoading();

    void showContacts(List<ContactNumber> contacts, String search);

    void showContactsFilter(ContactsFilter contactsFilter);

    void clearSearch();
}
