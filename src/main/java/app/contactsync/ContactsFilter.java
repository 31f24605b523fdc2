package app.contactsync;

/**
 * Which contacts a search covers: all of them, the device's (mobile) ones, or the CRM ones.
 */
public enum ContactsFilter {
    ALL,
    MOBILE,
    CRM
}
