package app.contactsync;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

import app.contacts.RawContactRecord;
import app.crm.CrmCustomerRecord;
import app.crm.CrmPhoneRecord;
import app.crm.CrmRepository;
import app.crm2.CrmContactsController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

import app.common.AccountLookup;

import kotlin.jvm.functions.Function0;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

/**
 * The contacts the screens look numbers up in and the contacts tab lists: the device's contacts
 * and, when built with the CRM store, the CRM customers synced into Room. A number that no contact
 * holds gives no contact, and the screens show the number itself. Lookups run on the io scheduler
 * and deliver on the main thread. Change listeners hear of device-contact changes and of each
 * finished CRM sync.
 */
public class ContactsDataSource {
    private final Context context;
    private final CrmRepository crmRepository;
    private final List<Function0> changeListeners = new ArrayList<>();
    private ContentObserver contactsObserver;

    public ContactsDataSource(Context context) {
        this(context, null, null);
    }

    public ContactsDataSource(Context context, CrmRepository crmRepository, CrmContactsController crmContactsController) {
        this.context = context;
        this.crmRepository = crmRepository;
        if (crmContactsController != null) {
            crmContactsController.addListener(() -> {
                new Handler(Looper.getMainLooper()).post(this::notifyChanged);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * The contacts list: device contacts and CRM customers sorted by name, those matching the text
     * (name, or digits of a number) and the filter, with the index letters of the result.
     */
    public Single<IndexedContactSearchResult> searchContacts(String search, ContactsFilter filter) {
        Single<List<Contact>> device = filter == ContactsFilter.CRM ? Single.just(new ArrayList<>())
                : Single.fromCallable(this::deviceContacts).subscribeOn(Schedulers.io());
        Single<List<Contact>> crm = filter == ContactsFilter.MOBILE || crmRepository == null ? Single.just(new ArrayList<>())
                : ((Single<List<CrmCustomerRecord>>) crmRepository.getAll()).observeOn(Schedulers.io()).map(this::crmContacts);
        return Single.zip(device, crm, (deviceList, crmList) -> {
            List<Contact> all = new ArrayList<>(deviceList);
            all.addAll(crmList);
            Collections.sort(all, (a, b) -> a.getSortKey().compareTo(b.getSortKey()));
            List<Contact> found = new ArrayList<>();
            for (Contact contact : all) {
                if (contact.matchesQuery(search)) found.add(contact);
            }
            LinkedHashSet<Character> letters = new LinkedHashSet<>();
            for (Contact contact : found) letters.add(contact.getDisplayChar());
            char[] index = new char[letters.size()];
            int i = 0;
            for (Character letter : letters) index[i++] = letter;
            return new IndexedContactSearchResult(search, found, index);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Runs the listener on the main thread whenever the listed contacts may have changed. */
    public void addChangeListener(Function0 listener) {
        changeListeners.add(listener);
        if (contactsObserver == null) {
            contactsObserver = new ContentObserver(new Handler(Looper.getMainLooper())) {
                @Override
                public void onChange(boolean selfChange) {
                    notifyChanged();
                }
            };
            try {
                context.getContentResolver().registerContentObserver(ContactsContract.AUTHORITY_URI, true, contactsObserver);
            } catch (SecurityException ignored) {
                // Without the contacts permission only CRM changes are heard.
            }
        }
    }

    public void removeChangeListener(Function0 listener) {
        changeListeners.remove(listener);
        if (changeListeners.isEmpty() && contactsObserver != null) {
            context.getContentResolver().unregisterContentObserver(contactsObserver);
            contactsObserver = null;
        }
    }

    /**
     * Copies the contacts into the app's stores; this source keeps none, so there is nothing to
     * copy (ContactsDataSourceImpl runs the sync engine).
     */
    public void sync() {
    }

    /** Nothing is cached between searches: each one reads the providers afresh. */
    public void clearCache() {
    }

    private void notifyChanged() {
        for (Function0 listener : new ArrayList<>(changeListeners)) listener.invoke();
    }

    private List<Contact> deviceContacts() {
        Map<Long, Contact> byId = new LinkedHashMap<>();
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.CONTACT_ID, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                        ContactsContract.CommonDataKinds.Phone.PHOTO_URI, ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY,
                        ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                long id = cursor.getLong(0);
                Contact contact = byId.get(id);
                if (contact == null) {
                    contact = new Contact(new RawContactRecord(id, cursor.getString(1), cursor.getString(2), cursor.getString(3)));
                    byId.put(id, contact);
                }
                contact.getNumbers().add(stringOf(cursor.getString(4)));
            }
        } catch (SecurityException noPermission) {
            return new ArrayList<>();
        }
        return new ArrayList<>(byId.values());
    }

    private List<Contact> crmContacts(List<CrmCustomerRecord> customers) {
        List<Contact> contacts = new ArrayList<>();
        for (CrmCustomerRecord customer : customers) {
            Contact contact = new Contact(ContactExtensionsKt.toCrmNumber(customer));
            List<String> numbers = new ArrayList<>();
            if (customer.getPhones() != null) {
                for (Object phone : customer.getPhones()) numbers.add(((CrmPhoneRecord) phone).getPhone());
            }
            if (numbers.isEmpty() && !customer.getPhone().isEmpty()) numbers.add(customer.getPhone());
            contact.setNumbers(numbers);
            contacts.add(contact);
        }
        return contacts;
    }

    /**
     * Forgets the contacts taken from the device. This source keeps none between lookups (each one
     * reads the device's contacts afresh), so there is nothing to drop.
     */
    public void clearContacts() {
    }

    /** The device contact holding the number, else the CRM customer holding it, or nothing. */
    public Maybe<ContactNumber> findByNumber(String number) {
        Maybe<ContactNumber> device = Maybe.fromCallable(() -> lookup(number)).subscribeOn(Schedulers.io());
        Maybe<ContactNumber> crm = crmRepository == null ? Maybe.empty()
                : ((Single<List<?>>) crmRepository.getAllPhones()).observeOn(Schedulers.io()).flatMapMaybe(phones -> crmLookup(phones, number));
        return device.switchIfEmpty(crm).observeOn(AndroidSchedulers.mainThread());
    }

    private static Maybe<ContactNumber> crmLookup(List<?> phones, String number) {
        String digits = number.replaceAll("[^0-9]", "");
        for (Object phone : phones) {
            CrmPhoneRecord record = (CrmPhoneRecord) phone;
            if (!digits.isEmpty() && digits.equals(record.getPhone().replaceAll("[^0-9]", ""))) {
                return Maybe.just(new ContactNumber(ContactExtensionsKt.toRecord(record)));
            }
        }
        return Maybe.empty();
    }

    /** The same lookup, as the chat screen names it. */
    public Maybe<ContactNumber> findContact(String number) {
        return findByNumber(number);
    }

    /** The device contacts whose name or number holds the text; the filter CRM gives none. */
    public Single<ContactSearchResult> search(String search, ContactsFilter filter) {
        return Single.fromCallable(() -> {
            List<ContactNumber> found = new ArrayList<>();
            if (filter != ContactsFilter.CRM) {
                for (ContactNumber contact : queryAll()) {
                    if (contact.matchesQuery(search)) found.add(contact);
                }
            }
            return new ContactSearchResult(search, found);
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** The messaging tab's name for getContacts. */
    public Single<CallsFilter> observeCallsFilter() {
        return getContacts();
    }

    private ContactNumber lookup(String number) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        try (Cursor cursor = context.getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup._ID, ContactsContract.PhoneLookup.LOOKUP_KEY, ContactsContract.PhoneLookup.DISPLAY_NAME},
                null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) return null;
            return new ContactNumber(cursor.getLong(0), 0L, stringOf(cursor.getString(1)), number, 0, "", stringOf(cursor.getString(2)),
                    null, null, "", "");
        }
    }

    private List<ContactNumber> queryAll() {
        List<ContactNumber> all = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.RAW_CONTACT_ID, ContactsContract.CommonDataKinds.Phone._ID,
                        ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY, ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME},
                null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                all.add(new ContactNumber(cursor.getLong(0), cursor.getLong(1), stringOf(cursor.getString(2)), stringOf(cursor.getString(3)), 0, "",
                        stringOf(cursor.getString(4)), null, null, "", ""));
            }
        }
        return all;
    }

    /**
     * An index of all device contacts by the digits of their numbers; without the contacts
     * permission it is empty.
     */
    public Single<CallsFilter> getContacts() {
        return Single.fromCallable(() -> {
            try {
                return new CallsFilter(queryAll());
            } catch (SecurityException noPermission) {
                return CallsFilter.getDefault();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** The recents tab's name for addChangeListener. */
    public void addListener(Function0 listener) {
        addChangeListener(listener);
    }

    public void removeListener(Function0 listener) {
        removeChangeListener(listener);
    }

    private static String stringOf(String value) {
        return value == null ? "" : value;
    }
}
