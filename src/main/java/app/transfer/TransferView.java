/*
 * Declares what the transfer screen's presenter can ask of its view: setting up the UI, showing
 * internal and contact numbers for a search text, and setting the contacts filter,
 * preliminary-talk flag and search text.
 */
package app.transfer;

import app.ui.base.BaseView;

import java.util.List;

import app.contactsync.ContactsFilter;
import app.contactsync.ContactNumber;
import com.gartador.sip.network.dto.InternalNumber;

public interface TransferView extends BaseView {
    void initUi();

    void loadNumbers(List<InternalNumber> numbers, List<ContactNumber> contacts, String searchText);

    void setContactsFilter(ContactsFilter filter);

    void setPreliminaryTalk(boolean showTip);

    void setSearchText(String searchText);
}
