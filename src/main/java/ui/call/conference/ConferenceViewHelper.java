package ui.call.conference;

import java.util.List;

import app.contactsync.ContactNumber;

/**
 * Shows a found contact list on a ConferenceView; bit 2 of mask marks the search text as omitted,
 * and the list is then shown for an empty search.
 */
public final class ConferenceViewHelper {
    private ConferenceViewHelper() {
    }

    public static void onContactsFound(ConferenceView view, List<ContactNumber> contacts, String search, int mask, Object marker) {
        if ((mask & 2) != 0) {
            search = "";
        }
        view.showContacts(contacts, search);
    }
}
