package app.contactsync;

import android.net.Uri;

import app.contacts.RawContactRecord;

/**
 * A device or CRM contact as the contact sync sees it. The account type is the part of the lookup
 * key before its last slash ("com.gartador.sip.crm" for a CRM customer), empty for a device key.
 */
public final class Contact {
    public final long contactId;
    public final String displayName;
    public final Uri thumbUri;
    public final String lookupKey;

    public Contact(long contactId, String displayName, Uri thumbUri, String lookupKey) {
        this.contactId = contactId;
        this.displayName = displayName;
        this.thumbUri = thumbUri;
        this.lookupKey = lookupKey;
    }

    public Contact(RawContactRecord record) {
        this(record.getId(), record.getName(), record.getPhotoUri() == null || record.getPhotoUri().isEmpty() ? null : Uri.parse(record.getPhotoUri()), record.getLookupKey());
    }

    public long getContactId() {
        return contactId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getLookupKey() {
        return lookupKey;
    }

    public String getAccountType() {
        int slash = lookupKey == null ? -1 : lookupKey.lastIndexOf('/');
        return slash < 0 ? "" : lookupKey.substring(0, slash);
    }
}
