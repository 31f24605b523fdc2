/*
 * Keeps the device's contacts provider in step with a list of ContactNumber entries. It reads the
 * raw contacts it created earlier, which are marked by account type and a fixed sync1 value.
 * Numbers not yet present are inserted as raw contact, phone, name and aggregation rows. Raw
 * contacts whose number is no longer in the list are deleted as sync adapter. Inserts go through
 * ContentResolverBatch, which groups provider operations and flushes them in applyBatch calls of
 * at most 499.
 */
package app.contactsync;

import kotlin.Unit;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import kotlin.io.CloseableKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;

import app.common.AccountLookup;
import util.CursorUtil;
import java.util.Collections;

import app.permission.PermissionManager;

import kotlin.ranges.RangesKt;

import logging.AppLog;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ContactsSyncHelper {
    @NotNull
    public static final Companion Companion = new Companion(null);
    /**
     * Column order here does not matter to readRawContact, which looks each column up by name.
     */
    @NotNull
    public static final String[] PROJECTION = {"_id", "sync2", "display_name", "sync1"};
    @NotNull
    public final Context context;
    @NotNull
    public final AccountManager accountManager;
    @NotNull
    public final PermissionManager permissionHolder;

    public static final int CACHE_SIZE = 8;

    public ContactsSyncHelper(@NotNull Context context, @NotNull PermissionManager permissionHolder) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(permissionHolder, "permissionHolder");
        this.context = context;
        this.permissionHolder = permissionHolder;
        this.accountManager = AccountManager.get(context);
    }

    public final void syncContactNumbers(@NotNull List<ContactNumber> contactNumbers) throws RemoteException, OperationApplicationException {
        Intrinsics.checkNotNullParameter(contactNumbers, "contactNumbers");
        // Only asks for permissions and then carries on at once; the sync does not wait for the
        // answer.
        if (permissionHolder.shouldRequestPermissions()) {
            permissionHolder.requestPermissions();
        }
        List numberList = contactNumbers;
        // Sizes the map from the list length, or 10 when the input is not a Collection, and uses
        // at least 16 buckets.
        int capacity = RangesKt.coerceAtLeast(MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(numberList, 10)), 16);
        Map<String, ContactNumber> map = new LinkedHashMap<>(capacity);
        for (Object element : numberList) {
            ContactNumber item = (ContactNumber) element;
            String string = item.getNumber();
            // Keys by normalized number, so entries that normalize alike collapse into one. The
            // later entry's value wins while the key keeps its first position.
            map.put(AccountLookup.normalizedNumber(string), item);
        }
        Map<String, RawContact> existingRawContacts = getExistingRawContacts();

        ArrayList<ContactNumber> newNumbers = new ArrayList<>();
        ArrayList<RawContact> numbersToDelete = new ArrayList<>();

        for (ContactNumber number : map.values()) {
            // A number counts as new when its searchable form is not a key of the
            // existing-contacts map.
            if (existingRawContacts.get(AccountLookup.searchableNumber(number.getNumber())) == null) {
                newNumbers.add(number);
            }
        }

        for (RawContact rawContact : existingRawContacts.values()) {
            // An existing raw contact is scheduled for deletion when the searchable form of its
            // stored number is not a key of the input map.
            if (map.get(AccountLookup.searchableNumber(rawContact.getLookupKey())) == null) {
                numbersToDelete.add(rawContact);
            }
        }

        final AccountManager accountManager = this.accountManager;
        String accountType = this.context.getString(2131951649);
        Account[] accountsByType = accountManager.getAccountsByType(accountType);
        Intrinsics.checkNotNullExpressionValue(accountsByType, "getAccountsByType(...)");
        // Inserts happen only when an account of the configured type exists, and the first such
        // account is used. Deletions further down run even when no account exists.
        if (accountsByType.length != 0) {
            Account account = (Account) ArraysKt.first(accountsByType);
            ContentResolver dstContactProvider = this.context.getContentResolver();
            Intrinsics.checkNotNullExpressionValue(dstContactProvider, "getContentResolver(...)");
            ContentResolverBatch batch = new ContentResolverBatch(dstContactProvider, "com.android.contacts");

            for (ContactNumber contactNumber : newNumbers) {
                try {
                    Account account2 = account;
                    Intrinsics.checkNotNull(account2);
                    // A failure for one number is logged and reported, and the loop goes on with
                    // the rest. If the exception comes before addOperations, that number's
                    // operations never reach the batch.
                    this.addContactNumberOperations(account2, contactNumber, batch);
                } catch (Exception e) {
                    try {
                        AppLog.INSTANCE.d(e, "error with addExtensionToNumber");
                        FirebaseCrashlytics.getInstance().recordException(e);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }

            // Flushes whatever the loop left pending; earlier flushes happen inside the batch once
            // it nears 499 operations.
            batch.applyOperations();
        }
        for (RawContact rawContact : numbersToDelete) {
            Uri deleteUri = Uri.withAppendedPath(ContactsContract.RawContacts.CONTENT_URI, String.valueOf(rawContact.getRawContactId()));
            // Each stale raw contact is deleted with its own provider call, outside the batch. The
            // caller_is_syncadapter flag asks the provider to delete the row outright instead of
            // only marking it deleted.
            this.context.getContentResolver().delete(deleteUri.buildUpon().appendQueryParameter("caller_is_syncadapter", "true").build(), null, null);
        }
    }

    public final void addContactNumberOperations(Account account, ContactNumber contact, ContentResolverBatch batch) throws RemoteException, OperationApplicationException {
        // The four operations for one number are gathered here and added to the batch together, so
        // they always land next to each other in the same applyBatch call.
        ArrayList ops = new ArrayList();
        // flush first so addOperations does not flush after the back-reference indexes are taken
        if (batch.getPendingCount() + 4 > 499) {
            batch.applyOperations();
        }
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI);
        ContentProviderOperation.Builder currentBuilder = builder;

        builder.withValue("account_name", account.name);
        currentBuilder.withValue("account_type", account.type);
        // sync1 marks the raw contacts created by this helper
        currentBuilder.withValue("sync1", "6fe14133-94bc-43dc-bf5a-39a4ba0b400d");
        // sync2 stores the raw number; getExistingRawContacts later reads it back as the lookup
        // key and keys its map by it.
        currentBuilder.withValue("sync2", contact.getNumber());
        currentBuilder.withYieldAllowed(true);

        ops.add(currentBuilder.build());

        ContactsSyncHelper helper = this;

        // back references point at the raw contact insert, which lands at the batch's current size
        builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
        currentBuilder = builder;

        // The index is the pending count before this number's operations are added. With 10
        // operations pending, the raw contact insert becomes operation 10, and this row, the name
        // row and the aggregation update all refer to it. The phone row's mimetype and data2 value
        // come from string resources.
        builder.withValueBackReference("raw_contact_id", batch.getPendingCount());
        currentBuilder.withValue("mimetype", helper.context.getString(2131951750));
        currentBuilder.withValue("data1", contact.getNumber());
        currentBuilder.withValue("data2", helper.context.getString(2131951749));
        currentBuilder.withValue("data3", contact.getNumber());
        currentBuilder.withYieldAllowed(true);

        ops.add(currentBuilder.build());

        builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
        currentBuilder = builder;

        builder.withValue("mimetype", "vnd.android.cursor.item/name");
        currentBuilder.withValueBackReference("raw_contact_id", batch.getPendingCount());
        currentBuilder.withValue("data1", contact.getName());
        currentBuilder.withYieldAllowed(true);

        ops.add(currentBuilder.build());

        builder = ContentProviderOperation.newUpdate(ContactsContract.AggregationExceptions.CONTENT_URI);
        currentBuilder = builder;

        // The update on the aggregation table links the new raw contact with the raw contact id of
        // the source ContactNumber.
        builder.withValue("type", 1);
        currentBuilder.withValueBackReference("raw_contact_id1", batch.getPendingCount());
        currentBuilder.withValue("raw_contact_id2", contact.getRawContactId());
        currentBuilder.withYieldAllowed(true);
        ops.add(currentBuilder.build());

        batch.addOperations(ops);
    }

    public final Map<String, RawContact> getExistingRawContacts() {
        // Keyed by the normalized form of each raw contact's stored number; if two rows normalize
        // alike, the later row in the cursor wins.
        Map rawContacts = new LinkedHashMap();

        Cursor cursor = queryRawContacts();
        // A null cursor, for example when the provider query fails, gives an empty map.
        if (cursor != null) {
            try {
                if (cursor.getCount() > 0) {
                    cursor.moveToFirst();

                    do {
                        RawContact contact = readRawContact(cursor);
                        String phoneNumber = AccountLookup.normalizedNumber(contact.getLookupKey());
                        rawContacts.put(phoneNumber, contact);
                    } while (cursor.moveToNext());
                }

                Unit unit = Unit.INSTANCE;
            } catch (Throwable th) {
                try {
                    throw th;
                } finally {
                    // Closes the cursor and rethrows the original error, so a failure while
                    // reading still releases the cursor.
                    CloseableKt.closeFinally(cursor, th);
                }
            }

            CloseableKt.closeFinally(cursor, null);
        }

        // Returned as read-only, so callers cannot change the map that syncContactNumbers compares
        // against.
        return Collections.unmodifiableMap(rawContacts);
    }

    public final RawContact readRawContact(Cursor cursor) {
        // Builds a RawContact from the _id, sync2, display_name and sync1 columns, in that order.
        // The column indexes are resolved on every row.
        return new RawContact(CursorUtil.getLongColumn(cursor, cursor.getColumnIndex("_id")), CursorUtil.getStringColumn(cursor, cursor.getColumnIndex("sync2")), CursorUtil.getStringColumn(cursor, cursor.getColumnIndex("display_name")), CursorUtil.getStringColumn(cursor, cursor.getColumnIndex("sync1")));
    }

    public final Cursor queryRawContacts() {
        // Selects only rows of the configured account type that carry the fixed sync1 marker
        // written by addContactNumberOperations, sorted by display name ignoring case.
        return this.context.getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI, PROJECTION, "account_type == '" + this.context.getString(2131951649) + "' AND sync1 == '6fe14133-94bc-43dc-bf5a-39a4ba0b400d'", null, "LOWER (display_name) ASC");
    }

    public final void deleteStaleRawContacts() {
        // Deletes every marked raw contact the query returns, whatever the current number list
        // holds, one provider call per row.
        Iterator it = getExistingRawContacts().values().iterator();

        while (it.hasNext()) {
            RawContact rawContact = (RawContact) it.next();
            Uri uri = Uri.withAppendedPath(ContactsContract.RawContacts.CONTENT_URI, String.valueOf(rawContact.getRawContactId()));
            this.context.getContentResolver().delete(uri.buildUpon().appendQueryParameter("caller_is_syncadapter", "true").build(), null, null);
        }
    }

    public static final class ContentResolverBatch {
        @NotNull
        public final ContentResolver contentResolver;
        @NotNull
        public final String authority;
        /**
         * Holds operations not yet sent; applyOperations sends all of them in one applyBatch call
         * and then empties the list.
         */
        @NotNull
        public final ArrayList operations;

        public static final Companion Companion = new Companion(null);
        public static final int CACHE_SIZE = 8;

        public ContentResolverBatch(@NotNull ContentResolver contentProvider, @NotNull String authority) {
            Intrinsics.checkNotNullParameter(contentProvider, "contentProvider");
            Intrinsics.checkNotNullParameter(authority, "authority");
            this.contentResolver = contentProvider;
            this.authority = authority;
            this.operations = new ArrayList();
        }

        public final void addOperations(@NotNull ArrayList ops) throws RemoteException, OperationApplicationException {
            Intrinsics.checkNotNullParameter(ops, "ops");
            ArrayList pending = this.operations;

            // flush before the batch grows past 499 operations
            if (pending.size() + ops.size() > 499) {
                applyOperations();
            }

            // When ops holds more than 499 items by itself, it is still added in full after the
            // flush.
            pending.addAll(ops);
        }

        public final void applyOperations() throws OperationApplicationException, RemoteException {
            // If applyBatch throws, clear is not reached and the same operations stay pending.
            this.contentResolver.applyBatch(this.authority, this.operations);
            this.operations.clear();
        }

        public final int getPendingCount() {
            return this.operations.size();
        }

        public static final class Companion {
            public Companion() {
            }

            public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
                this();
            }
        }
    }

    public static final class Companion {
        public Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
