@file:JvmName("ContactNumbers")

package app.contactsync

/** A number of a CRM contact: its lookup key is the CRM one (ContactExtensionsKt.isCrmNumber). */
fun ContactNumber.isCrmNumber(): Boolean = ContactExtensionsKt.isCrmNumber(this)
