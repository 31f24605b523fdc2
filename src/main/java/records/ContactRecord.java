/*
 * Holds one contact phone entry in fourteen final fields that the constructor sets once and one
 * getter each reads back. There are no setters, so an instance never changes after construction.
 * The constructor stores every argument as given, without checks, so any String field can be null
 * or empty if the caller passes that.
 */
package records;

/**
 * A stored phone entry of a contact: ids, the number in its raw, normalized, formatted and
 * national forms, its type and label, the contact's name, photo Uris as text, mime type and
 * account type.
 */
public final class ContactRecord {
    private final long contactId;
    private final long rawContactId;
    private final String lookupKey;
    /**
     * The four number forms sit side by side, and this class derives none of them from another.
     * Each comes straight from the constructor argument of the same name.
     */
    private final String number;
    private final String normalizedNumber;
    private final String formattedNumber;
    private final String nationalNumber;
    /**
     * This is a primitive int, so it cannot be null, unlike numberLabel beside it.
     */
    private final int numberType;
    private final String numberLabel;
    private final String name;
    /**
     * Both photo locations stay plain Strings here, and nothing in this class parses or checks
     * them.
     */
    private final String photoUri;
    private final String thumbnailUri;
    private final String mimeType;
    private final String accountTypeDataSet;

    /**
     * Arguments follow the field order. Many neighbouring parameters are Strings, so swapping two
     * of them still compiles without error.
     */
    public ContactRecord(long contactId, long rawContactId, String lookupKey, String number, String normalizedNumber,
                         String formattedNumber, String nationalNumber, int numberType, String numberLabel, String name,
                         String photoUri, String thumbnailUri, String mimeType, String accountTypeDataSet) {
        this.contactId = contactId;
        this.rawContactId = rawContactId;
        this.lookupKey = lookupKey;
        this.number = number;
        this.normalizedNumber = normalizedNumber;
        this.formattedNumber = formattedNumber;
        this.nationalNumber = nationalNumber;
        this.numberType = numberType;
        this.numberLabel = numberLabel;
        this.name = name;
        this.photoUri = photoUri;
        this.thumbnailUri = thumbnailUri;
        this.mimeType = mimeType;
        this.accountTypeDataSet = accountTypeDataSet;
    }

    public long getContactId() { return contactId; }
    public long getRawContactId() { return rawContactId; }
    public String getLookupKey() { return lookupKey; }
    public String getNumber() { return number; }
    public String getNormalizedNumber() { return normalizedNumber; }
    public String getFormattedNumber() { return formattedNumber; }
    public String getNationalNumber() { return nationalNumber; }
    public int getNumberType() { return numberType; }
    public String getNumberLabel() { return numberLabel; }
    public String getName() { return name; }
    public String getPhotoUri() { return photoUri; }
    public String getThumbnailUri() { return thumbnailUri; }
    public String getMimeType() { return mimeType; }
    public String getAccountTypeDataSet() { return accountTypeDataSet; }
}
