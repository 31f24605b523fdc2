/*
 * Search screen commands beyond the base ones: apply a contacts filter, request permissions, set
 * up the list, show contacts for a query.
 */
package app.search.view;

import app.ui.base.BaseView;

import java.util.List;

import app.contactsync.ContactNumber;
import app.contactsync.ContactsFilter;

public interface SearchView extends BaseView {

    void setContactsFilter(ContactsFilter filter);

    void requestPermissions();

    void initList();

    void loadContacts(List<ContactNumber> contacts, String query);
}
