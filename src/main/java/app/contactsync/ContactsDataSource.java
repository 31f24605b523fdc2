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
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The contacts the screens look numbers up in. Here it reads the device's contacts only; the
 * app's own contact store and the CRM contacts come with the contacts layer. A number that no
 * contact holds gives no contact, and the screens show the number itself. Lookups run on the io
 * scheduler and deliver on the main thread.
 */
public class ContactsDataSource {
    private final Context context;
    private final List<Function0<Unit>> listeners = new CopyOnWriteArrayList<>();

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

    /** All device contacts, as a filter the lists look their numbers up in. */
    public Single<CallsFilter> observeCallsFilter() {
        return Single.fromCallable(() -> new CallsFilter(queryAll())).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /** Called when the device contacts change, until removed. */
    public void addListener(Function0<Unit> listener) {
        listeners.add(listener);
    }

    public void removeListener(Function0<Unit> listener) {
        listeners.remove(listener);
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

    private static String stringOf(String value) {
        return value == null ? "" : value;
    }
}
