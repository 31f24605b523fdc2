/*
 * Immutable value type for one phone number of a contact, carrying ids, lookup key, label data,
 * photo URIs and account info. It can be passed through Android Parcels and converted to and from
 * ContactRecord. Identity, ordering and hashing depend only on the number string, compared without
 * regard to case. Two entries with the same number but different names or contacts are therefore
 * equal. EMPTY is a shared all-blank instance.
 */
package app.contactsync;

import records.ContactRecord;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import app.common.AccountLookup;
import app.common.PhoneNumberValidator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import kotlin.text.StringsKt;

public final class ContactNumber implements Comparable<ContactNumber>, Parcelable {
    @NotNull
    public static final Companion Companion = new Companion(null);
    @NotNull
    public static final ContactNumber EMPTY;
    @NotNull
    public final String name;
    /**
     * Derived from the name in the constructor and never passed in, so it cannot drift from the
     * name.
     */
    @NotNull
    public final String textPlaceholder;
    @NotNull
    public final String number;
    @NotNull
    public final String numberLabel;
    public final int numberType;
    public final long contactId;
    public final long rawContactId;
    @NotNull
    public final String lookupKey;
    @Nullable
    public final Uri photoUri;
    @Nullable
    public final Uri thumbnailUri;
    @NotNull
    public final String mimeType;
    @NotNull
    public final String accountTypeDataSet;

    public static final int CACHE_SIZE = 8;

    public static final Parcelable.Creator<ContactNumber> CREATOR = new ContactNumberCreator();

    public ContactNumber(long contactId, long rawContactId, @NotNull String lookupKey, @NotNull String number, int numberType, @NotNull String numberLabel, @NotNull String name, @Nullable Uri photoUri, @Nullable Uri thumbnailUri, @NotNull String mimeType, @NotNull String accountTypeDataSet) {
        Intrinsics.checkNotNullParameter(lookupKey, "lookupKey");
        Intrinsics.checkNotNullParameter(number, "number");
        Intrinsics.checkNotNullParameter(numberLabel, "numberLabel");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(mimeType, "mimeType");
        Intrinsics.checkNotNullParameter(accountTypeDataSet, "accountTypeDataSet");
        this.contactId = contactId;
        this.rawContactId = rawContactId;
        this.lookupKey = lookupKey;
        this.number = number;
        this.numberType = numberType;
        this.numberLabel = numberLabel;
        this.name = name;
        this.photoUri = photoUri;
        this.thumbnailUri = thumbnailUri;
        this.mimeType = mimeType;
        this.accountTypeDataSet = accountTypeDataSet;
        // Computed last, after every field is assigned, because it depends only on name.
        this.textPlaceholder = AccountLookup.textPlaceholder(name);
    }

    @NotNull
    public static final ContactNumber empty() {
        return EMPTY;
    }

    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NotNull Parcel dest, int flags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // The write order here must match the read order in ContactNumberCreator.createFromParcel
        // field for field, or values land in the wrong fields.
        dest.writeLong(contactId);
        dest.writeLong(rawContactId);
        dest.writeString(lookupKey);
        dest.writeString(number);
        dest.writeInt(numberType);
        dest.writeString(numberLabel);
        dest.writeString(name);
        dest.writeParcelable(photoUri, flags);
        dest.writeParcelable(thumbnailUri, flags);
        dest.writeString(mimeType);
        dest.writeString(accountTypeDataSet);
    }

    public static final class Companion {
        public Companion() {
        }

        public final ContactNumber getEmpty() {
            return ContactNumber.empty();
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    public static final class ContactNumberCreator implements Parcelable.Creator<ContactNumber> {
        @Override
        public final ContactNumber createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // Reads in the same order writeToParcel writes. If a string read returns null, the
            // constructor's not-null checks throw.
            return new ContactNumber(parcel.readLong(), parcel.readLong(), parcel.readString(), parcel.readString(),
                    parcel.readInt(), parcel.readString(), parcel.readString(),
                    (Uri) parcel.readParcelable(ContactNumber.class.getClassLoader()),
                    (Uri) parcel.readParcelable(ContactNumber.class.getClassLoader()), parcel.readString(), parcel.readString());
        }

        @Override
        public final ContactNumber[] newArray(int size) {
            return new ContactNumber[size];
        }
    }

    public final long getContactId() {
        return contactId;
    }

    public final long getRawContactId() {
        return rawContactId;
    }

    @NotNull
    public final String getLookupKey() {
        return lookupKey;
    }

    @NotNull
    public final String getNumber() {
        return number;
    }

    @NotNull
    public final String getName() {
        return name;
    }

    @Nullable
    public final Uri getPhotoUri() {
        return photoUri;
    }

    @Nullable
    public final Uri getThumbnailUri() {
        return thumbnailUri;
    }

    @NotNull
    public final String getAccountTypeDataSet() {
        return accountTypeDataSet;
    }

    @NotNull
    public final ContactRecord toRecord() {
        String thumbnail = "";
        String photo;
        // A missing URI, or one whose toString is null, becomes an empty string, because
        // ContactRecord stores these as strings.
        if (this.photoUri == null || (photo = this.photoUri.toString()) == null) {
            photo = "";
        }
        if (this.thumbnailUri != null) {
            String thumbnailString = this.thumbnailUri.toString();
            if (thumbnailString != null) {
                thumbnail = thumbnailString;
            }
        }
        // The number is passed through raw and also in its normalized, formatted and national
        // forms, so a record carries every form that lookups and display need.
        return new ContactRecord(this.contactId, this.rawContactId, this.lookupKey, this.number,
                AccountLookup.normalizedNumber(this.number), AccountLookup.formattedNumber(this.number),
                AccountLookup.nationalNumber(this.number), this.numberType, this.numberLabel, this.name,
                photo, thumbnail, this.mimeType, this.accountTypeDataSet);
    }

    @NotNull
    public final ContactType getContactType() {
        return new ContactType(this.numberType, this.numberLabel);
    }

    public ContactNumber(@NotNull ContactRecord record) {
        // Photo and thumbnail strings are parsed into URIs only when PhoneNumberValidator.isValid
        // accepts them; otherwise they stay null. This reverses the empty-string mapping used by
        // toRecord.
        this(
                record.getContactId(), record.getRawContactId(), record.getLookupKey(), record.getNumber(),
                record.getNumberType(), record.getNumberLabel(), record.getName(),
                PhoneNumberValidator.isValid(record.getPhotoUri()) ? Uri.parse(record.getPhotoUri()) : null,
                PhoneNumberValidator.isValid(record.getThumbnailUri()) ? Uri.parse(record.getThumbnailUri()) : null,
                record.getMimeType(), record.getAccountTypeDataSet()
        );
    }

    @Override
    public int compareTo(ContactNumber other) {
        return this.compareNumbers(other);
    }

    public int compareNumbers(ContactNumber other) {
        Intrinsics.checkNotNullParameter(other, "other");
        // Orders by number ignoring case, which keeps compareTo consistent with equals.
        return StringsKt.compareTo(this.number, other.number, true);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof ContactNumber)) {
            return false;
        }
        // Compares only the numbers, ignoring case; names, ids and URIs take no part.
        return StringsKt.equals(this.getNumber(), ((ContactNumber) other).getNumber(), true);
    }

    @Override
    public int hashCode() {
        int result = 0;
        for (char c : this.getNumber().toCharArray()) {
            // Folding each char to upper case and then to lower case gives letters that differ
            // only in case the same hash. This keeps hashCode consistent with the case-insensitive
            // equals. For example, "a" and "A" both add 'a' to the hash.
            result = (31 * result) + Character.toLowerCase(Character.toUpperCase(c));
        }
        return result;
    }

    @NotNull
    public final String getDisplayName() {
        // Falls back to the number when the name fails the validator, for example on EMPTY, whose
        // name is blank.
        return PhoneNumberValidator.isValid(this.getName()) ? this.getName() : this.getNumber();
    }

    public final boolean matchesQuery(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "str");
        // The name and the raw number are matched without regard to case. The searchable form of
        // the number is matched with case kept, so a query typed without separators can still hit
        // a formatted number.
        return StringsKt.contains(this.getName(), str, true) || StringsKt.contains(this.getNumber(), str, true) || StringsKt.contains(AccountLookup.searchableNumber(this.getNumber()),
                str, false);
    }

    static {
        EMPTY = new ContactNumber(0L, 0L, "", "", 0, "", "", null, null, "", "");
    }

    @Override
    public String toString() {
        return "ContactNumber(number='" + this.number + "', name='" + this.name + "', textPlaceholder='" + this.textPlaceholder + "')";
    }

    @NotNull
    public final String getTextPlaceholder() {
        return this.textPlaceholder;
    }
}
