package app.contactsync;

/**
 * An index of the contacts taken at one moment, which the call and chat lists match their numbers
 * against (ContactsDataSource.getContacts builds it).
 */
public interface CallsFilter {
    /** The contact holding the number, or null when none does. */
    ContactNumber findContact(String number);
}
