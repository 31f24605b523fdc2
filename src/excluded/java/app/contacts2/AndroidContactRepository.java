package app.contacts2;

import Kb.Unit;

import Wb.CloseableKt;

import ac.DefaultConstructorMarker;
import ac.Intrinsics;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import common.CollectionUtils;
import common.CursorUtils;
import app.common.SchedulersKt;

import app.contactsync.Contact;
import app.contactsync.ContactNumber;

import app.permission.PermissionManager;

import hb.Single;
import hb.SingleSource;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import jc.StringsKt;

import Lb.CollectionsKt;

public final class AndroidContactRepository implements ContactRepository {

    /**
     * readContact looks columns up by name, so every column it reads must stay in this projection.
     */
    public static final String[] CONTACT_PROJECTION = {
            "_id",
            "display_name",
            "lookup",
            "photo_thumb_uri"
    };

    public static final Companion Companion = new Companion(null);
    /**
     * readPhone looks columns up by name, so every column it reads must stay in this projection,
     * including photo_uri, which only this projection has.
     */
    public static final String[] PHONE_PROJECTION = {
            "contact_id",
            "raw_contact_id",
            "data1",
            "data2",
            "data3",
            "display_name",
            "lookup",
            "photo_thumb_uri",
            "photo_uri",
            "mimetype",
            "account_type_and_data_set"
    };
    public static final int PAGE_SIZE = 8;
    public final Context context;
    public final PermissionManager permissionHolder;

    public AndroidContactRepository(Context context, PermissionManager permissionHolder) {
        Intrinsics.f(context, "context");
        Intrinsics.f(permissionHolder, "permissionHolder");
        this.context = context;
        this.permissionHolder = permissionHolder;
    }

    /**
     * Runs the query on the calling thread; findAll calls it from its deferred supplier so the
     * work starts on subscription.
     */
    public static final SingleSource deferContacts(AndroidContactRepository repository) {
        return Single.p(repository.loadContacts());
    }

    public static final SingleSource deferContactsByNumbers(AndroidContactRepository repository, List contactNumbers) {
        return Single.p(repository.loadPhonesFor(contactNumbers));
    }

    /**
     * Returns an empty list when the contacts permission is missing or the cursor is null, so
     * callers never get null.
     */
    public final List loadContacts() {
        ArrayList arrayList = new ArrayList();
        if (!this.permissionHolder.hasContactsPermission()) {
            return arrayList;
        }
        Cursor cursorQueryPhones = queryPhones();
        if (cursorQueryPhones != null) {
            try {
                // The do-while reads the first row before testing, so an empty cursor has to be
                // skipped here.
                if (cursorQueryPhones.getCount() > 0) {
                    cursorQueryPhones.moveToFirst();
                    do {
                        ContactNumber contactNumberReadPhone = readPhone(cursorQueryPhones);
                        // SIM-stored entries are only kept when the number has at least 5 characters
                        if (!StringsKt.T(contactNumberReadPhone.getAccountTypeDataSet(), "vnd.sec.contact.sim", false, 2, null) || contactNumberReadPhone.getNumber().length() >= 5) {
                            arrayList.add(contactNumberReadPhone);
                        }
                    } while (cursorQueryPhones.moveToNext());
                }
                Unit unit = Unit.a;
            } catch (Throwable th) {
                // The cursor is closed on both paths: here when reading throws, with the exception
                // passed along, and after the try block otherwise.
                try {
                    throw th;
                } finally {
                    CloseableKt.closeFinally(cursorQueryPhones, th);
                }
            }
            CloseableKt.closeFinally(cursorQueryPhones, null);
        }
        return CollectionUtils.processList(arrayList);
    }

    /**
     * Returns every contact that has a phone number, not only those matched by contactNumbers;
     * unmatched contacts get no numbers added.
     */
    public final List loadPhonesFor(List contactNumbers) {
        final ArrayList arrayList = new ArrayList();
        if (!this.permissionHolder.hasContactsPermission()) {
            return arrayList;
        }
        // Groups the given numbers by raw contact id, keeping first-seen key order; repeated
        // numbers stay in their group and are added again.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Object obj : contactNumbers) {
            Long rawContactId = ((ContactNumber) obj).getRawContactId();
            Object obj2 = linkedHashMap.get(rawContactId);
            if (obj2 == null) {
                obj2 = new ArrayList();
                linkedHashMap.put(rawContactId, obj2);
            }
            ((List) obj2).add(obj);
        }
        Cursor cursorQueryContacts = queryContacts();
        if (cursorQueryContacts == null) {
            return arrayList;
        }
        try {
            if (cursorQueryContacts.getCount() > 0) {
                cursorQueryContacts.moveToFirst();
                do {
                    Contact contactReadContact = readContact(cursorQueryContacts);
                    // A null list here means no given number has this key, and the contact is
                    // still added below.
                    List list = (List) linkedHashMap.get(contactReadContact.getId());
                    if (list != null) {
                        ArrayList arrayList2 = new ArrayList(CollectionsKt.w(list, 10));
                        Iterator it = list.iterator();
                        while (it.hasNext()) {
                            arrayList2.add(((ContactNumber) it.next()).getNumber());
                        }
                        Iterator it2 = arrayList2.iterator();
                        while (it2.hasNext()) {
                            contactReadContact.addNumber((String) it2.next());
                        }
                    }
                    arrayList.add(contactReadContact);
                } while (cursorQueryContacts.moveToNext());
            }
            Unit unit = Unit.a;
        } catch (Throwable th) {
            // The cursor is closed on both paths: here when reading throws, and after the try
            // block otherwise.
            try {
                throw th;
            } finally {
                CloseableKt.closeFinally(cursorQueryContacts, th);
            }
        }
        CloseableKt.closeFinally(cursorQueryContacts, null);
        return arrayList;
    }

    public final Cursor queryContacts() {
        // Only contacts with at least one phone number, sorted by display name ignoring case.
        return this.context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, CONTACT_PROJECTION, "has_phone_number == 1", null, "LOWER (display_name) ASC");
    }

    public final Cursor queryPhones() {
        // Every phone row on the device, sorted by display name ignoring case; there is no
        // selection, so filtering happens in loadContacts.
        return this.context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONE_PROJECTION, null, null, "LOWER (display_name) ASC");
    }

    /**
     * Needs a cursor from queryContacts, whose columns match the names read here.
     */
    public final Contact readContact(Cursor cursor) {
        return new Contact(CursorUtils.readLong(cursor, cursor.getColumnIndex("_id")), CursorUtils.readString(cursor, cursor.getColumnIndex("display_name")), readThumbUri(cursor), CursorUtils.readString(cursor, cursor.getColumnIndex("lookup")));
    }

    public final ContactNumber readPhone(Cursor cursor) {
        return new ContactNumber(CursorUtils.readLong(cursor, cursor.getColumnIndex("contact_id")), CursorUtils.readLong(cursor, cursor.getColumnIndex("raw_contact_id")), CursorUtils.readString(cursor, cursor.getColumnIndex("lookup")), CursorUtils.readString(cursor, cursor.getColumnIndex("data1")), CursorUtils.readInt(cursor, cursor.getColumnIndex("data2")), CursorUtils.readString(cursor, cursor.getColumnIndex("data3")), CursorUtils.readString(cursor, cursor.getColumnIndex("display_name")), readThumbnailUri(cursor), readPhotoUri(cursor), CursorUtils.readString(cursor, cursor.getColumnIndex("mimetype")), CursorUtils.readString(cursor, cursor.getColumnIndex("account_type_and_data_set")));
    }

    /**
     * Needs a cursor from queryPhones, since CONTACT_PROJECTION has no photo_uri column. Empty or
     * null values give null instead of a parsed Uri.
     */
    public final Uri readPhotoUri(Cursor cursor) {
        String string = cursor.getString(cursor.getColumnIndex("photo_uri"));
        if (string == null || string.length() == 0) {
            return null;
        }
        return Uri.parse(string);
    }

    /**
     * Same column and rule as readThumbnailUri; this one serves contact cursors and the other
     * serves phone cursors.
     */
    public final Uri readThumbUri(Cursor cursor) {
        String string = cursor.getString(cursor.getColumnIndex("photo_thumb_uri"));
        if (string == null || string.length() == 0) {
            return null;
        }
        return Uri.parse(string);
    }

    public final Uri readThumbnailUri(Cursor cursor) {
        String string = cursor.getString(cursor.getColumnIndex("photo_thumb_uri"));
        if (string == null || string.length() == 0) {
            return null;
        }
        return Uri.parse(string);
    }

    @Override
    public Single findAll() {
        // Deferred so the query runs on each subscription rather than when findAll is called.
        Single singleD = Single.d(() -> AndroidContactRepository.deferContacts(this));
        Intrinsics.e(singleD, "defer(...)");
        return SchedulersKt.observeOnSingle(singleD);
    }

    @Override
    public Single findByNumbers(final List contactNumbers) {
        Intrinsics.f(contactNumbers, "contactNumbers");
        // contactNumbers is captured as given; changes to the list before subscription are seen by
        // the query.
        Single singleD = Single.d(() -> AndroidContactRepository.deferContactsByNumbers(this, contactNumbers));
        Intrinsics.e(singleD, "defer(...)");
        return SchedulersKt.observeOnSingle(singleD);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
