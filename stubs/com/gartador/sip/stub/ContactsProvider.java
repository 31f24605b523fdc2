// Stand-in for Android's contacts provider (ContactsContract, authority com.android.contacts), the
// system app that Robolectric does not have. An in-memory SQLite store of raw contacts and their
// data rows (name, phones, e-mails, SIP addresses), served through the ContactsContract URIs the
// app reads: contacts, data, data/phones, data/emails, phone_lookup/NUMBER and raw_contacts (with
// the account and sync columns a sync adapter writes, and deletion of raw_contacts/ID). One raw contact
// is one contact (its id is the contact id, its lookup key "lookup-ID"). Register it in a test with
// Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY).
package com.gartador.sip.stub;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.List;

public class ContactsProvider extends ContentProvider {
    private static final String NAME = ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE;
    private static final String PHONE = ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE;
    private static final String EMAIL = ContactsContract.CommonDataKinds.Email.CONTENT_ITEM_TYPE;
    /** The data rows joined with their contact, under the column names ContactsContract gives them. */
    private static final String VIEW = "SELECT d._id AS _id, r._id AS contact_id, r._id AS raw_contact_id, r.display_name AS display_name,"
            + " r.lookup AS lookup, r.photo_uri AS photo_uri, r.photo_uri AS photo_thumb_uri, d.mimetype AS mimetype,"
            + " d.data1 AS data1, d.data2 AS data2, d.data3 AS data3, d.data1 AS number, d.data1 AS normalized_number,"
            + " r.account_type AS account_type_and_data_set"
            + " FROM data d JOIN raw_contacts r ON r._id = d.raw_contact_id";
    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE raw_contacts (_id INTEGER PRIMARY KEY AUTOINCREMENT, display_name TEXT, lookup TEXT, photo_uri TEXT,"
                + " account_type TEXT, account_name TEXT, sync1 TEXT, sync2 TEXT)");
        db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY AUTOINCREMENT, raw_contact_id INTEGER, mimetype TEXT, data1 TEXT, data2 INTEGER, data3 TEXT)");
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        // As the system provider does, reading needs READ_CONTACTS and writing WRITE_CONTACTS.
        if (getContext().checkCallingOrSelfPermission(android.Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Permission Denial: reading contacts requires android.permission.READ_CONTACTS");
        }
        List<String> path = uri.getPathSegments();
        String where = selection == null ? "1" : selection;
        String[] args = selectionArgs;
        String mime = null;
        if (path.size() == 2 && path.get(0).equals("data")) {
            mime = path.get(1).equals("phones") ? PHONE : path.get(1).equals("emails") ? EMAIL : null;
        }
        if (path.get(0).equals("phone_lookup")) {
            // Matches a phone whose digits equal the number's.
            where = "mimetype = ? AND replace(replace(replace(replace(replace(data1, '+', ''), ' ', ''), '-', ''), '(', ''), ')', '') = ?";
            args = new String[]{PHONE, path.get(1).replaceAll("[^0-9]", "")};
            String columns = projection == null ? "*" : String.join(", ", projection).replace("_id", "contact_id AS _id");
            return db.rawQuery("SELECT " + columns + " FROM (" + VIEW + ") WHERE " + where + " GROUP BY contact_id", args);
        }
        if (path.get(0).equals("contacts")) {
            String contacts = "SELECT _id, display_name, lookup, photo_uri AS photo_thumb_uri, EXISTS (SELECT 1 FROM data WHERE"
                    + " raw_contact_id = raw_contacts._id AND mimetype = '" + PHONE + "') AS has_phone_number FROM raw_contacts";
            String columns = projection == null ? "*" : String.join(", ", projection);
            return db.rawQuery("SELECT " + columns + " FROM (" + contacts + ") WHERE " + where
                    + (sortOrder == null ? "" : " ORDER BY " + sortOrder), args);
        }
        if (path.get(0).equals("raw_contacts")) {
            return db.query("raw_contacts", projection, where, args, null, null, sortOrder);
        }
        if (mime != null) {
            where = "mimetype = '" + mime + "' AND (" + where + ")";
        }
        String columns = projection == null ? "*" : String.join(", ", projection);
        Cursor cursor = db.rawQuery("SELECT " + columns + " FROM (" + VIEW + ") WHERE " + where
                + (sortOrder == null ? "" : " ORDER BY " + sortOrder), args);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        if (getContext().checkCallingOrSelfPermission(android.Manifest.permission.WRITE_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Permission Denial: writing contacts requires android.permission.WRITE_CONTACTS");
        }
        String table = uri.getPathSegments().get(0);
        long id;
        if (table.equals("raw_contacts")) {
            ContentValues row = new ContentValues();
            row.put("display_name", "");
            for (String key : new String[]{"account_type", "account_name", "sync1", "sync2"}) {
                row.put(key, values.getAsString(key));
            }
            id = db.insert("raw_contacts", null, row);
            row.put("lookup", "lookup-" + id);
            db.update("raw_contacts", row, "_id = ?", new String[]{String.valueOf(id)});
        } else {
            // Only data1 to data3 are kept; the system provider stores data1 to data15 and the
            // other Data columns.
            ContentValues row = new ContentValues();
            row.put("raw_contact_id", values.getAsLong(ContactsContract.Data.RAW_CONTACT_ID));
            row.put("mimetype", values.getAsString(ContactsContract.Data.MIMETYPE));
            row.put("data1", values.getAsString(ContactsContract.Data.DATA1));
            row.put("data2", values.getAsInteger(ContactsContract.Data.DATA2));
            row.put("data3", values.getAsString(ContactsContract.Data.DATA3));
            id = db.insert("data", null, row);
            if (NAME.equals(values.getAsString(ContactsContract.Data.MIMETYPE))) {
                ContentValues name = new ContentValues();
                name.put("display_name", values.getAsString(ContactsContract.Data.DATA1));
                db.update("raw_contacts", name, "_id = ?", new String[]{String.valueOf(row.getAsLong("raw_contact_id"))});
            }
        }
        getContext().getContentResolver().notifyChange(ContactsContract.AUTHORITY_URI, null);
        return ContentUris.withAppendedId(uri, id);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        // Unlike the system provider, there is no WRITE_CONTACTS check, and rows are removed at
        // once instead of a raw contact being flagged deleted for callers that are not sync
        // adapters.
        List<String> path = uri.getPathSegments();
        if (path.size() != 2 || !path.get(0).equals("raw_contacts")) {
            return 0;
        }
        db.delete("data", "raw_contact_id = ?", new String[]{path.get(1)});
        int count = db.delete("raw_contacts", "_id = ?", new String[]{path.get(1)});
        getContext().getContentResolver().notifyChange(ContactsContract.AUTHORITY_URI, null);
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Changes nothing and returns 0, where the system provider updates the matching rows.
        return 0;
    }

    @Override
    public String getType(Uri uri) {
        // Null for every URI, where the system provider returns the URI's ContactsContract MIME
        // type.
        return null;
    }
}
