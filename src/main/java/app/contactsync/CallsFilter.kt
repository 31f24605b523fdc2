package app.contactsync

import app.common.AccountLookup

/**
 * A snapshot of the contacts by number, for lists that show many numbers at once (recent calls,
 * chats): each number is looked up in memory by its normalised form.
 */
open class CallsFilter(private val contacts: List<ContactNumber>) {
    constructor() : this(emptyList())

    private val byNumber: Map<String, ContactNumber> =
        contacts.associateBy { AccountLookup.normalize(it.number) }

    /** The contact holding the number, or null. */
    fun findContact(number: String): ContactNumber? = findByNumber(number)

    /** The contact holding the number, or null; ContactSync's index also tries trailing digits. */
    open fun findByNumber(number: String): ContactNumber? = byNumber[AccountLookup.normalize(number)]

    /** The numbers whose name or number holds the text. */
    open fun search(searchText: String, filter: ContactsFilter): ContactSearchResult =
        ContactSearchResult(searchText, contacts.filter { it.matchesQuery(searchText) })

    companion object {
        /** The filter before any contacts are read: it knows no number. */
        @JvmStatic
        val default: CallsFilter = CallsFilter(emptyList())

        /** ContactSync's name for the filter that knows no number. */
        @JvmStatic
        val empty: CallsFilter get() = default
    }
}
