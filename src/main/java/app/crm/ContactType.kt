package app.crm

/**
 * Kinds of a CRM customer's contact entries, as the API names them in a contact's type.
 */
enum class ContactType(val value: String) {
    EMAIL_PERSONAL("email_personal"),
    EMAIL_WORK("email_work"),
}
