/*
 * Finds the contact card in one of two places, chosen by lookup key. Keys that isCrmAccount
 * recognizes are read from the CRM repository and mapped by crmCard; all other keys go to a
 * ContactsContract Data query in deviceCard. Number lookups pass to the ContactsDataSource. The
 * CRM path gives ContactCard.EMPTY when no customer matches, and the device path gives it when
 * contacts cannot be read.
 */
package contactcard;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import app.calllog.ContactCard;
import app.contactsync.ContactExtensionsKt;
import app.contactsync.ContactNumber;
import app.contactsync.ContactType;
import app.contactsync.ContactsDataSource;
import app.crm.CrmCustomerRecord;
import app.crm.CrmPhoneRecord;
import app.crm.CrmRepository;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds contact cards from the device's contacts (phones, e-mail and SIP addresses under the
 * lookup key) and from the CRM customers in Room (lookup key "com.gartador.sip.crm/ID").
 */
public final class ContactsCardGatewayImpl implements ContactsCardGateway {
    private final Context context;
    private final ContactsDataSource contacts;
    private final CrmRepository crmCustomers;

    public ContactsCardGatewayImpl(Context context, ContactsDataSource contacts, CrmRepository crmCustomers) {
        this.context = context;
        this.contacts = contacts;
        this.crmCustomers = crmCustomers;
    }

    @Override
    public Single<ContactNumber> findByNumber(String number) {
        // defaultIfEmpty turns the Maybe into a Single, so a number that no contact holds gives
        // ContactNumber.EMPTY instead of completing empty.
        return contacts.findByNumber(number).defaultIfEmpty(ContactNumber.EMPTY);
    }

    @Override
    public Single<ContactCard> getContactCard(String lookupKey) {
        if (ContactExtensionsKt.isCrmAccount(lookupKey)) {
            // The id parsed from the key selects the customer, and a missing customer becomes
            // ContactCard.EMPTY. No scheduler is set on this path, so it runs and delivers
            // wherever the repository's Maybe does.
            return ((Maybe<CrmCustomerRecord>) crmCustomers.getCustomerById(ContactExtensionsKt.parseContactId(lookupKey)))
                    .map(customer -> crmCard(lookupKey, customer)).defaultIfEmpty(ContactCard.Companion.getEMPTY());
        }
        // The Data query blocks, so it runs on the io scheduler and the card is delivered on the
        // main thread.
        return Single.fromCallable(() -> deviceCard(lookupKey)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private ContactCard crmCard(String lookupKey, CrmCustomerRecord customer) {
        List<ContactCard.Number> numbers = new ArrayList<>();
        if (customer.getPhones() != null) {
            for (Object phone : customer.getPhones()) {
                CrmPhoneRecord record = (CrmPhoneRecord) phone;
                // A phone whose type is exactly "work" gets type 3; any other type, null included,
                // gets 2.
                numbers.add(new ContactCard.Number(record.getPhone(), new ContactType("work".equals(record.getType()) ? 3 : 2, "")));
            }
        }
        // The single phone field is only a fallback. A customer with no phone records and phone
        // "555" gets one number "555" of type 2, while a customer with records never uses it.
        if (numbers.isEmpty() && !customer.getPhone().isEmpty()) {
            numbers.add(new ContactCard.Number(customer.getPhone(), new ContactType(2, "")));
        }
        List<ContactCard.Entry> emails = new ArrayList<>();
        if (!customer.getEmail().isEmpty()) emails.add(new ContactCard.Entry(customer.getEmail(), new ContactType(0, "")));
        // Long.parseLong throws NumberFormatException for a non-numeric id, which fails the Single
        // through map. CRM cards have no photo, and their last two lists are empty.
        return new ContactCard(lookupKey, Long.parseLong(customer.getId()), customer.getName(), "", numbers, emails,
                new ArrayList<>(), new ArrayList<>());
    }

    private ContactCard deviceCard(String lookupKey) {
        String name = "";
        String photo = "";
        long contactId = 0;
        List<ContactCard.Number> numbers = new ArrayList<>();
        List<ContactCard.Entry> emails = new ArrayList<>();
        List<ContactCard.Entry> sips = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                new String[]{ContactsContract.Data.CONTACT_ID, ContactsContract.Data.DISPLAY_NAME, ContactsContract.Data.PHOTO_URI,
                        ContactsContract.Data.MIMETYPE, ContactsContract.Data.DATA1, ContactsContract.Data.DATA2, ContactsContract.Data.DATA3},
                ContactsContract.Data.LOOKUP_KEY + " = ?", new String[]{lookupKey}, null)) {
            // A null cursor skips the loop. Each row rewrites contactId, name and photo, so the
            // card keeps the last row's values, while each row's DATA1 goes into the list its MIME
            // type picks.
            while (cursor != null && cursor.moveToNext()) {
                contactId = cursor.getLong(0);
                name = valueOf(cursor.getString(1));
                photo = valueOf(cursor.getString(2));
                String value = valueOf(cursor.getString(4));
                ContactType type = new ContactType(cursor.isNull(5) ? 0 : cursor.getInt(5), valueOf(cursor.getString(6)));
                // valueOf keeps a null MIME type from throwing NullPointerException in the String
                // switch; such a row falls to default and is skipped.
                switch (valueOf(cursor.getString(3))) {
                    case ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE:
                        numbers.add(new ContactCard.Number(value, type));
                        break;
                    case ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE:
                        emails.add(new ContactCard.Entry(value, type));
                        break;
                    case ContactsContract.CommonDataKinds.SipAddress.CONTENT_ITEM_TYPE:
                        sips.add(new ContactCard.Entry(value, type));
                        break;
                    default:
                        break;
                }
            }
        } catch (SecurityException noPermission) {
            // Without permission to read contacts the query throws SecurityException, and the
            // result is ContactCard.EMPTY instead of a partial card.
            return ContactCard.Companion.getEMPTY();
        }
        // A key that matches no rows still yields a card here, not ContactCard.EMPTY: it has the
        // key, contactId 0, an empty name and photo, and empty lists.
        return new ContactCard(lookupKey, contactId, name, photo, numbers, emails, sips, new ArrayList<>());
    }

    private static String valueOf(String value) {
        return value == null ? "" : value;
    }
}
