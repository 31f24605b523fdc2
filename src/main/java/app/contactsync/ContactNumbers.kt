@file:JvmName("ContactNumbers")

package app.contactsync

/**
 * A number of a CRM contact. The CRM contacts come with the contacts layer; the device contacts
 * this build reads are never CRM ones.
 */
fun ContactNumber.isCrmNumber(): Boolean = mimeType == CRM_MIME_TYPE

/** The mime type the CRM contacts' numbers carry. */
const val CRM_MIME_TYPE = "vnd.android.cursor.item/vnd.gartador.crm"
