/*
 * Reads and rewrites the contacts table through Room's blocking connection helper. getAll runs a
 * read-only query and turns each row into a RawContactRecord. replaceAll deletes every row, then
 * inserts the given list with one reused prepared statement, all in one write transaction. Null
 * text fields are stored as empty strings.
 */
package app.contacts;

import kotlin.reflect.KClass;
import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

public final class ContactDaoImpl implements ContactDao {
    public final RoomDatabase __db;

    public ContactDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public List<RawContactRecord> getAll() {
        // Read-only and outside a transaction; the column order of the SELECT fixes the indexes 0
        // to 3 read below.
        return DBUtil.performBlocking(__db, true, false, connection -> {
            List<RawContactRecord> result = new ArrayList<>();
            SQLiteStatement stmt = connection.prepare("SELECT id, name, thumbnail, lookupKey FROM contacts");
            try {
                while (stmt.step()) {
                    result.add(new RawContactRecord(stmt.getLong(0), stmt.getText(1), stmt.getText(2), stmt.getText(3)));
                }
            } finally {
                stmt.close();
            }
            return result;
        });
    }

    @Override
    public void replaceAll(List<RawContactRecord> contacts) {
        // Writable and inside a transaction, so the delete and all the inserts commit together.
        DBUtil.performBlocking(__db, false, true, connection -> {
            exec(connection, "DELETE FROM contacts");
            SQLiteStatement stmt = connection.prepare("INSERT OR REPLACE INTO contacts (id, name, thumbnail, lookupKey) VALUES (?, ?, ?, ?)");
            try {
                for (RawContactRecord contact : contacts) {
                    stmt.bindLong(1, contact.getId());
                    stmt.bindText(2, text(contact.getName()));
                    stmt.bindText(3, text(contact.getPhoto()));
                    stmt.bindText(4, text(contact.getLookupKey()));
                    stmt.step();
                    // Reset lets the same statement be bound and stepped again for the next
                    // contact.
                    stmt.reset();
                }
            } finally {
                stmt.close();
            }
            return null;
        });
    }

    /**
     * Runs a statement whose rows are not read, closing it even when the step throws.
     */
    static void exec(SQLiteConnection connection, String sql) {
        SQLiteStatement stmt = connection.prepare(sql);
        try {
            stmt.step();
        } finally {
            stmt.close();
        }
    }

    /**
     * A missing photo, for example, is stored and later read back as "", not null.
     */
    static String text(String value) {
        return value == null ? "" : value;
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        /**
         * This DAO uses no type converters.
         */
        public final List<KClass<?>> getRequiredConverters() {
            return kotlin.collections.CollectionsKt.emptyList();
        }
    }
}
