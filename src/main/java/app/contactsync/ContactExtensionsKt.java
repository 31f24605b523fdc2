/*
 * Extension-style helpers that decide whether a contact, record or number comes from the CRM, and
 * that convert CRM phone and customer records into the app's contact record types. A value counts
 * as CRM when its account type or lookup key starts with a fixed CRM prefix. The converters build
 * lookup keys as that prefix, a slash and the customer id. Records they produce therefore pass
 * isCrmRecord and isCrmNumber, and parseContactId can split the id back out.
 */
package app.contactsync;

import records.ContactRecord;

import app.crm.CrmCustomerRecord;
import app.crm.CrmPhoneRecord;

import kotlin.jvm.internal.Intrinsics;

import app.common.AccountLookup;

import org.jetbrains.annotations.NotNull;

import kotlin.text.StringsKt;

import app.contacts.RawContactRecord;

public abstract class ContactExtensionsKt {
    public static final boolean isCrmContact(@NotNull Contact contact) {
        Intrinsics.checkNotNullParameter(contact, "<this>");
        // Only the account type is checked here, whereas records and numbers are classified by
        // their lookup key.
        return isCrmAccount(contact.getAccountType());
    }

    public static final boolean isCrmAccount(@NotNull String accountType) {
        Intrinsics.checkNotNullParameter(accountType, "<this>");
        // The match is case-sensitive, because ignoreCase is false, so a prefix that differs only
        // in letter case is not treated as CRM.
        return StringsKt.startsWith(accountType, "com.gartador.sip.crm", false);
    }

    public static final boolean isCrmRecord(@NotNull ContactRecord contactRecord) {
        Intrinsics.checkNotNullParameter(contactRecord, "<this>");
        return isCrmAccount(contactRecord.getLookupKey());
    }

    public static final boolean isCrmNumber(@NotNull ContactNumber contactNumber) {
        Intrinsics.checkNotNullParameter(contactNumber, "<this>");
        return isCrmAccount(contactNumber.getLookupKey());
    }

    public static final long parseContactId(@NotNull String str) {
        Intrinsics.checkNotNullParameter(str, "<this>");
        // Takes the text after the last slash, or the whole string when there is no slash:
        // "prefix/42" gives 42 and "42" gives 42. Text that is not a number makes Long.parseLong
        // throw NumberFormatException.
        return Long.parseLong(StringsKt.substringAfterLast(str, "/", str));
    }

    @NotNull
    public static final ContactRecord toRecord(@NotNull CrmPhoneRecord crmPhoneRecord) {
        Intrinsics.checkNotNullParameter(crmPhoneRecord, "<this>");
        // The customer id and phone id must be numeric or Long.parseLong throws. The type "work"
        // maps to 3 and any other value, null included, maps to 2. The label, photo and thumbnail
        // are left empty, and the prefix fills both of the last two fields.
        return new ContactRecord(
                Long.parseLong(crmPhoneRecord.getCustomerId()),
                Long.parseLong(crmPhoneRecord.getId()),
                "com.gartador.sip.crm/" + crmPhoneRecord.getCustomerId(),
                crmPhoneRecord.getPhone(),
                AccountLookup.normalizedNumber(crmPhoneRecord.getPhone()),
                AccountLookup.formattedNumber(crmPhoneRecord.getPhone()),
                AccountLookup.nationalNumber(crmPhoneRecord.getPhone()),
                Intrinsics.areEqual(crmPhoneRecord.getType(), "work") ? 3 : 2,
                "",
                crmPhoneRecord.getName(),
                "",
                "",
                "com.gartador.sip.crm",
                "com.gartador.sip.crm");
    }

    @NotNull
    public static final RawContactRecord toCrmNumber(@NotNull CrmCustomerRecord crmCustomerRecord) {
        Intrinsics.checkNotNullParameter(crmCustomerRecord, "<this>");
        // The customer id doubles as the raw contact id and forms the lookup key, so it must be
        // numeric.
        return new RawContactRecord(Long.parseLong(crmCustomerRecord.getId()), crmCustomerRecord.getName(), "",
                "com.gartador.sip.crm/" + crmCustomerRecord.getId());
    }
}
