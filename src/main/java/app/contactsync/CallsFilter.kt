package app.contactsync

/**
 * The contacts by number, for lists that show many numbers at once (recent calls, chats);
 * ContactSync's index (buildContactIndex) fills it from the stored numbers. This one, the index
 * before any numbers are read, knows no number.
 */
open class CallsFilter {
    /** The contact holding the number, or null. */
    fun findContact(number: String): ContactNumber? = findByNumber(number)

    /** The contact holding the number, or null. */
    open fun findByNumber(number: String): ContactNumber? = null

    /** The numbers whose name or number holds the text, of the filter's kind. */
    open fun search(searchText: String, filter: ContactsFilter): ContactSearchResult =
        ContactSearchResult(searchText, emptyList())

    companion object {
        /** The filter before any contacts are read: it knows no number. */
        @JvmStatic
        val default: CallsFilter = CallsFilter()

        /** ContactSync's name for the filter that knows no number. */
        @JvmStatic
        val empty: CallsFilter get() = default
    }
}
