package app.calllog

import android.content.Context
import app.common.AccountLookup
import app.contactsync.ContactExtensionsKt
import app.contactsync.ContactType

/**
 * What a contact card shows of one contact: its name and photo, its numbers, e-mail and SIP
 * addresses. CRM customers (lookup key under the CRM prefix) have comments, which the card offers.
 */
class ContactCard(
    val lookUpKey: String,
    val contactId: Long,
    val displayName: String,
    val photoUri: String,
    val numbers: List<Number>,
    val emails: List<Entry> = emptyList(),
    val sips: List<Entry> = emptyList(),
    val phones: List<Entry> = emptyList(),
) {
    /** A number of the contact with its kind (mobile, work, ...). */
    class Number(val value: String, val type: ContactType)

    /** Another address of the contact with its kind. */
    class Entry(val value: String, val type: ContactType) {
        fun label(context: Context): String = type.getLocalizedLabel(context)
    }

    val isEmpty: Boolean
        get() = displayName.isEmpty() && numbers.isEmpty()

    val hasPhoto: Boolean
        get() = photoUri.isNotEmpty()

    /** CRM customers: the card offers their comments. */
    fun hasStar(): Boolean = ContactExtensionsKt.isCrmAccount(lookUpKey)

    /** Whether rows besides the numbers follow (e-mail, SIP, other phones). */
    fun hasRecord(): Boolean = emails.isNotEmpty() || sips.isNotEmpty() || phones.isNotEmpty()

    fun findNumber(number: String): Number? =
        numbers.firstOrNull { AccountLookup.normalize(it.value) == AccountLookup.normalize(number) }

    companion object {
        val EMPTY = ContactCard("", 0, "", "", emptyList())
    }
}
