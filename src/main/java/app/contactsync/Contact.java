package app.contactsync;

import android.net.Uri;

import app.contacts.RawContactRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * A row of the contacts list: a device contact or a CRM customer with its numbers. CRM ones carry
 * the CRM account type, taken from their lookup key. The sort key is the upper-cased name, so the
 * list and its A-Z index follow the name.
 */
public final class Contact {
    public static final String CRM_ACCOUNT_TYPE = "com.gartador.sip.crm";

    public final long contactId;
    public final String name;
    public final String photo;
    public final String lookUpKey;
    public final String accountType;
    public List<String> numbers = new ArrayList<>();

    public Contact(RawContactRecord record) {
        this.contactId = record.getId();
        this.name = record.getName() == null ? "" : record.getName();
        this.photo = record.getPhoto() == null ? "" : record.getPhoto();
        this.lookUpKey = record.getLookupKey() == null ? "" : record.getLookupKey();
        this.accountType = ContactExtensionsKt.isCrmAccount(lookUpKey) ? CRM_ACCOUNT_TYPE : "";
    }

    /** A contact the call screens build from a search result row. */
    public Contact(long contactId, String displayName, Uri thumbUri, String lookupKey) {
        this(new RawContactRecord(contactId, displayName, thumbUri == null ? null : thumbUri.toString(), lookupKey));
    }

    public String getDisplayName() {
        return name;
    }

    public String getLookupKey() {
        return lookUpKey;
    }

    public long getContactId() {
        return contactId;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getLookUpKey() {
        return lookUpKey;
    }

    public String getAccountType() {
        return accountType;
    }

    public List<String> getNumbers() {
        return numbers;
    }

    /** Adds one more number to this contact's numbers. */
    public void addNumber(String number) {
        this.numbers.add(number);
    }

    /** The row kept in Room's contacts table for this contact. */
    public RawContactRecord toRecord() {
        return new RawContactRecord(contactId, name, photo, lookUpKey);
    }

    public void setNumbers(List<String> numbers) {
        this.numbers = numbers;
    }

    public String getSortKey() {
        return name.toUpperCase(Locale.getDefault());
    }

    /** The index letter: the name's first character upper-cased, or '#' for a name not starting with a letter. */
    public char getDisplayChar() {
        if (name.isEmpty() || !Character.isLetter(name.charAt(0))) return '#';
        return Character.toUpperCase(name.charAt(0));
    }

    /** The index letter, as ContactSync asks for it (the context is not needed). */
    public char getDisplayChar(android.content.Context context) {
        return getDisplayChar();
    }

    /** Case-insensitive match on the name, or on the digits of any number when the query has digits. */
    public boolean matchesQuery(String query) {
        String text = query.trim().toLowerCase(Locale.getDefault());
        if (text.isEmpty()) return true;
        if (name.toLowerCase(Locale.getDefault()).contains(text)) return true;
        String digits = text.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) return false;
        for (String number : numbers) {
            if (number.replaceAll("[^0-9]", "").contains(digits)) return true;
        }
        return false;
    }
}
