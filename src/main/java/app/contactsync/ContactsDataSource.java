package app.contactsync;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;

import app.common.AccountLookup;

import kotlin.jvm.functions.Function0;

/**
 * The contacts the screens look numbers up in. Here it reads the device's contacts only; the
 * app's own contact store and the CRM contacts come with the contacts layer. A number that no
 * contact holds gives no contact, and the screens show the number itself. Lookups run on the io
 * scheduler and deliver on the main thread.
 */
public class ContactsDataSource {
    private final Context context;

    public ContactsDataSource(Context context) {
        this.context = context;
    }

    /** The device contact holding the number, or nothing. */
    public Maybe<ContactNumber> findByNumber(String number) {
        return Maybe.fromCallable(() -> lookup(number)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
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
            Map<String, ContactNumber> byDigits = new HashMap<>();
            try {
                for (ContactNumber contact : queryAll()) {
                    byDigits.put(AccountLookup.INSTANCE.normalize(contact.getNumber()), contact);
                }
            } catch (SecurityException noPermission) {
                byDigits.clear();
            }
            return (CallsFilter) number -> byDigits.get(AccountLookup.INSTANCE.normalize(number));
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    private final List<Function0> listeners = new ArrayList<>();
    private ContentObserver observer;

    /** The listener is told on the main thread each time the device contacts change. */
    public void addListener(Function0 listener) {
        listeners.add(listener);
        if (observer == null) {
            observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
                @Override
                public void onChange(boolean selfChange) {
                    for (Function0 each : new ArrayList<>(listeners)) each.invoke();
                }
            };
            context.getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, observer);
        }
    }

    public void removeListener(Function0 listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && observer != null) {
            context.getContentResolver().unregisterContentObserver(observer);
            observer = null;
        }
    }

    private static String stringOf(String value) {
        return value == null ? "" : value;
    }
}
