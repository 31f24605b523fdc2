/*
 * Declares what the contacts tab screen must be able to show: an account's registration state, the
 * search text and search mode, the active filter, the contact list with its index alphabet, the
 * account list and the selected account, and a permission request. Error, empty-state and loading
 * behavior come from the two parent interfaces.
 */
package app.contacts;

import model.RegistrationStatus;
import app.contactsync.Contact;
import app.contactsync.ContactsFilter;
import app.ui.base.BaseView;
import app.ui.common.ProgressView;

import com.gartador.sip.data.profile.AccountRecord;

import java.util.List;

/**
 * Every method needs a matching command in ContactsTabViewState.
 */
public interface ContactsTabView extends BaseView, ProgressView {

    void updateRegistrationStatus(AccountRecord accountRecord, RegistrationStatus status);

    void setSearchText(String query);

    void setContactsFilter(ContactsFilter filter);

    /**
     * Hands over the list together with the alphabet, filter and query it was built from, so the
     * view receives them in one call.
     */
    void loadContacts(
        List<Contact> contacts,
        char[] alphabet,
        ContactsFilter contactsFilter,
        String contactsQuery
    );

    void setSearchMode(boolean isSearchMode);

    void requestPermissions();

    void showProfileSelector(List<AccountRecord> profiles);

    void updateAccounts(List<AccountRecord> profiles);

    void updateSelectedProfile(AccountRecord profile);

}
