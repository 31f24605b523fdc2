/*
 * Reads device contacts through the Android contacts provider and hands them out as RxJava
 * Singles. findAll defers loadContacts, which walks every phone row from queryPhones, turns each
 * into a ContactNumber with readPhone and drops short numbers stored on SIM accounts.
 * findByNumbers defers loadPhonesFor, which groups the caller's ContactNumbers by contact id and
 * attaches their numbers to the matching Contact rows read by queryContacts and readContact. Both
 * loaders return an empty list without querying when the PermissionManager reports no contacts
 * permission, and both close their cursor whether the loop ends normally or throws.
 */
package app.contacts2;

import kotlin.Unit;

import kotlin.io.CloseableKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import common.CollectionUtils;
import util.CursorUtil;
import app.common.SchedulersKt;

import app.contactsync.Contact;
import app.contactsync.ContactNumber;

import app.permission.PermissionManager;




import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;





public final class AndroidContactRepository implements ContactRepository {

    /**
     * Columns fetched for each contact row; readContact and readThumbUri look up each of these
     * names, so a column removed here makes getColumnIndex return -1 for it.
     */
    public static final String[] CONTACT_PROJECTION = {
            "_id",
            "display_name",
            "lookup",
            "photo_thumb_uri"
    };

    public static final Companion Companion = new Companion(null);
    /**
     * Columns fetched for each phone row; each name is read back by readPhone or its Uri helpers.
     * In the Phone data kind, data1 is the number, data2 its type and data3 its label.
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
    /**
     * Gate checked at the start of both loaders, before any provider query runs.
     */
    public final PermissionManager permissionHolder;

    /**
     * Fails fast with a Kotlin null-check exception if either dependency is null.
     */
    public AndroidContactRepository(Context context, PermissionManager permissionHolder) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permissionHolder, "permissionHolder");
        this.context = context;
        this.permissionHolder = permissionHolder;
    }

    /**
     * Runs the phone query synchronously and wraps the finished list; it is called inside
     * Single.defer, so the work happens at subscription time and again on every subscription.
     */
    public static final io.reactivex.rxjava3.core.SingleSource deferContacts(AndroidContactRepository repository) {
        return io.reactivex.rxjava3.core.Single.just(repository.loadContacts());
    }

    /**
     * Same as deferContacts, but runs loadPhonesFor with the caller's list.
     */
    public static final io.reactivex.rxjava3.core.SingleSource deferContactsByNumbers(AndroidContactRepository repository, List contactNumbers) {
        return io.reactivex.rxjava3.core.Single.just(repository.loadPhonesFor(contactNumbers));
    }

    /**
     * Without the permission this returns a new empty list, not an error; otherwise it collects
     * phone rows in provider order and passes them through CollectionUtils.processList.
     */
    public final List loadContacts() {
        ArrayList arrayList = new ArrayList();
        if (!this.permissionHolder.hasContactsPermission()) {
            return arrayList;
        }
        Cursor cursorQueryPhones = queryPhones();
        // A null cursor from the resolver is skipped, leaving the empty list to go through
        // processList.
        if (cursorQueryPhones != null) {
            try {
                // moveToFirst is only called when rows exist, so the do-while never reads from an
                // empty cursor.
                if (cursorQueryPhones.getCount() > 0) {
                    cursorQueryPhones.moveToFirst();
                    do {
                        // The SIM check below is case-sensitive: a SIM entry with number "112" (3
                        // characters) is skipped, one with "12345" is kept, and non-SIM entries
                        // are kept at any length.
                        ContactNumber contactNumberReadPhone = readPhone(cursorQueryPhones);
                        // SIM-stored entries are only kept when the number has at least 5 characters
                        if (!kotlin.text.StringsKt.contains(contactNumberReadPhone.getAccountTypeDataSet(), "vnd.sec.contact.sim", false) || contactNumberReadPhone.getNumber().length() >= 5) {
                            arrayList.add(contactNumberReadPhone);
                        }
                    } while (cursorQueryPhones.moveToNext());
                }
                Unit unit = Unit.INSTANCE;
            } catch (Throwable th) {
                // On failure the cursor is closed with the thrown error passed in, then the error
                // is rethrown to the caller; the normal path closes it below instead.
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
     * Every contact row with a phone number is returned, matched or not, and numbers whose contact
     * id matches no row are dropped. Example: numbers 111 and 222 for contact 5 and 333 for
     * contact 9 give contact 5 addNumber(111) then addNumber(222), contact 9 addNumber(333), and
     * any other contact no added numbers.
     */
    public final List loadPhonesFor(List contactNumbers) {
        final ArrayList arrayList = new ArrayList();
        if (!this.permissionHolder.hasContactsPermission()) {
            return arrayList;
        }
        // Groups the given numbers by contact id, keeping first-seen key order; repeated
        // numbers stay in their group and are added again.
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        for (Object obj : contactNumbers) {
            Long contactId = ((ContactNumber) obj).getContactId();
            Object obj2 = linkedHashMap.get(contactId);
            if (obj2 == null) {
                obj2 = new ArrayList();
                linkedHashMap.put(contactId, obj2);
            }
            ((List) obj2).add(obj);
        }
        Cursor cursorQueryContacts = queryContacts();
        // Unlike loadContacts, a null cursor returns straight away with the empty list.
        if (cursorQueryContacts == null) {
            return arrayList;
        }
        try {
            if (cursorQueryContacts.getCount() > 0) {
                cursorQueryContacts.moveToFirst();
                do {
                    Contact contactReadContact = readContact(cursorQueryContacts);
                    List list = (List) linkedHashMap.get(contactReadContact.getContactId());
                    if (list != null) {
                        // Sized to the group's length; the numbers are copied out first, then
                        // added to the contact one by one in input order.
                        ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(list, 10));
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
            Unit unit = Unit.INSTANCE;
        } catch (Throwable th) {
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
        // Only contacts flagged as having a phone number; sorting on LOWER(display_name) makes the
        // order case-insensitive, so "alice" comes before "Bob".
        return this.context.getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, CONTACT_PROJECTION, "has_phone_number == 1", null, "LOWER (display_name) ASC");
    }

    public final Cursor queryPhones() {
        // No selection, so phone rows of every account are returned, SIM entries included;
        // loadContacts filters them afterwards.
        return this.context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, PHONE_PROJECTION, null, null, "LOWER (display_name) ASC");
    }

    public final Contact readContact(Cursor cursor) {
        // Reads the current row, so the cursor must already sit on a valid position; the columns
        // come from CONTACT_PROJECTION.
        return new Contact(CursorUtil.getLongColumn(cursor, cursor.getColumnIndex("_id")), CursorUtil.getStringColumn(cursor, cursor.getColumnIndex("display_name")), readThumbUri(cursor), CursorUtil.getStringColumn(cursor, cursor.getColumnIndex("lookup")));
    }

    public final ContactNumber readPhone(Cursor cursor) {
        // Reads the current row's PHONE_PROJECTION columns; data2 is read as an int, the ids as
        // longs, the other text columns as strings, and both photo columns become a Uri or null.
        return new ContactNumber(CursorUtil.getLongColumn(cursor, cursor.getColumnIndex("contact_id")), CursorUtil.getLongColumn(cursor, cursor.getColumnIndex("raw_contact_id")), CursorUtil.getStringColumn(cursor, cursor.getColumnIndex("lookup")), CursorUtil.getStringColumn(cursor, cursor.getColumnIndex("data1")), CursorUtil.getIntColumn(cursor, cursor.getColumnIndex("data2")), CursorUtil.getStringColumn(cursor, cursor.getColumnIndex("data3")), CursorUtil.getStringColumn(cursor, cursor.getColumnIndex("display_name")), readThumbnailUri(cursor), readPhotoUri(cursor), CursorUtil.getStringColumn(cursor, cursor.getColumnIndex("mimetype")), CursorUtil.getStringColumn(cursor, cursor.getColumnIndex("account_type_and_data_set")));
    }

    public final Uri readPhotoUri(Cursor cursor) {
        // Null and empty column values both map to null rather than to an empty Uri.
        String string = cursor.getString(cursor.getColumnIndex("photo_uri"));
        if (string == null || string.length() == 0) {
            return null;
        }
        return Uri.parse(string);
    }

    public final Uri readThumbUri(Cursor cursor) {
        String string = cursor.getString(cursor.getColumnIndex("photo_thumb_uri"));
        if (string == null || string.length() == 0) {
            return null;
        }
        return Uri.parse(string);
    }

    /**
     * Reads the same column as readThumbUri; readPhone uses this one, readContact the other.
     */
    public final Uri readThumbnailUri(Cursor cursor) {
        String string = cursor.getString(cursor.getColumnIndex("photo_thumb_uri"));
        if (string == null || string.length() == 0) {
            return null;
        }
        return Uri.parse(string);
    }

    @Override
    public io.reactivex.rxjava3.core.Single findAll() {
        // defer postpones the query until subscription, so findAll itself opens no cursor; the
        // Single is then passed through SchedulersKt.observeOnSingle.
        io.reactivex.rxjava3.core.Single singleD = io.reactivex.rxjava3.core.Single.defer(() -> AndroidContactRepository.deferContacts(this));
        Intrinsics.checkNotNullExpressionValue(singleD, "defer(...)");
        return SchedulersKt.observeOnSingle(singleD);
    }

    @Override
    public io.reactivex.rxjava3.core.Single findByNumbers(final List contactNumbers) {
        // A null list is rejected here, before any Single is built.
        Intrinsics.checkNotNullParameter(contactNumbers, "contactNumbers");
        io.reactivex.rxjava3.core.Single singleD = io.reactivex.rxjava3.core.Single.defer(() -> AndroidContactRepository.deferContactsByNumbers(this, contactNumbers));
        Intrinsics.checkNotNullExpressionValue(singleD, "defer(...)");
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
