package app.contactsync

import app.common.AccountLookup

/**
 * A snapshot of the contacts by number, for lists that show many numbers at once (recent calls,
 * chats): each number is looked up in memory by its normalised form.
 */
class CallsFilter(contacts: List<ContactNumber>) {
    private val byNumber: Map<String, ContactNumber> =
        contacts.associateBy { AccountLookup.normalize(it.number) }

    /** The contact holding the number, or null. */
    fun findContact(number: String): ContactNumber? = byNumber[AccountLookup.normalize(number)]

    companion object {
        /** The filter before any contacts are read: it knows no number. */
        @JvmStatic
        val default: CallsFilter = CallsFilter(emptyList())
    }
}
