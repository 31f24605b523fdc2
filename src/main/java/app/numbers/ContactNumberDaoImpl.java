/*
 * Reads and rewrites the numbers table through DBUtil.performBlocking, with one prepared statement
 * per query, each closed in a finally block. The shared COLUMNS list fixes both the column indexes
 * read uses and the bind positions replaceAll uses. Nulls are turned into empty strings on the way
 * in.
 */
package app.numbers;

import kotlin.reflect.KClass;
import java.util.ArrayList;
import java.util.List;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.SQLiteStatement;

import records.ContactRecord;

public final class ContactNumberDaoImpl implements ContactNumberDao {
    public final RoomDatabase __db;

    /**
     * These are fourteen columns. Position n here is result index n-1 in read and bind index n in
     * replaceAll, so adding or moving a column means changing all three together.
     */
    static final String COLUMNS = "cid, rawId, lookupKey, number, normalizedNumber, normalizedNumber9, normalizedNumber10, numberType, numberLabel, name, photo, thumbnail, mimeType, accountTypeDataSet";

    public ContactNumberDaoImpl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public List<ContactRecord> getAll() {
        return DBUtil.performBlocking(__db, true, false, connection -> {
            SQLiteStatement stmt = connection.prepare("SELECT " + COLUMNS + " FROM numbers ORDER BY id");
            try {
                // Integer.MAX_VALUE is never reached, so read stops only when step runs out of
                // rows.
                return read(stmt, Integer.MAX_VALUE);
            } finally {
                stmt.close();
            }
        });
    }

    @Override
    public ContactRecord findByNumber(String normalizedNumber) {
        return DBUtil.performBlocking(__db, true, false, connection -> {
            // With duplicate normalized numbers, ORDER BY id picks the lowest id, and read's limit
            // of 1 matches the LIMIT.
            SQLiteStatement stmt = connection.prepare("SELECT " + COLUMNS + " FROM numbers WHERE normalizedNumber = ? ORDER BY id LIMIT 1");
            try {
                stmt.bindText(1, normalizedNumber);
                List<ContactRecord> found = read(stmt, 1);
                return found.isEmpty() ? null : found.get(0);
            } finally {
                stmt.close();
            }
        });
    }

    @Override
    public void replaceAll(List<ContactRecord> numbers) {
        DBUtil.performBlocking(__db, false, true, connection -> {
            // Deleting before the inserts, inside the same block, is what makes this a
            // replacement; an empty list leaves the table empty.
            SQLiteStatement delete = connection.prepare("DELETE FROM numbers");
            try {
                delete.step();
            } finally {
                delete.close();
            }
            SQLiteStatement stmt = connection.prepare("INSERT INTO numbers (" + COLUMNS + ") VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
            try {
                // All fourteen positions are bound for every record (1 and 2, 3 to 7, 8, 9 to 14),
                // so no value from the previous row carries over.
                for (ContactRecord r : numbers) {
                    stmt.bindLong(1, r.getContactId());
                    stmt.bindLong(2, r.getRawContactId());
                    String[] texts = {r.getLookupKey(), r.getNumber(), r.getNormalizedNumber(), r.getFormattedNumber(), r.getNationalNumber()};
                    for (int i = 0; i < texts.length; i++) stmt.bindText(3 + i, text(texts[i]));
                    stmt.bindLong(8, r.getNumberType());
                    String[] rest = {r.getNumberLabel(), r.getName(), r.getPhotoUri(), r.getThumbnailUri(), r.getMimeType(), r.getAccountTypeDataSet()};
                    for (int i = 0; i < rest.length; i++) stmt.bindText(9 + i, text(rest[i]));
                    stmt.step();
                    // reset returns the statement to its start so the same prepared insert can run
                    // for the next record.
                    stmt.reset();
                }
            } finally {
                stmt.close();
            }
            return null;
        });
    }

    static List<ContactRecord> read(SQLiteStatement stmt, int limit) {
        List<ContactRecord> result = new ArrayList<>();
        // The size check comes first, so once the limit is reached step is not called again.
        while (result.size() < limit && stmt.step()) {
            result.add(new ContactRecord(stmt.getLong(0), stmt.getLong(1), stmt.getText(2), stmt.getText(3), stmt.getText(4),
                    stmt.getText(5), stmt.getText(6), (int) stmt.getLong(7), stmt.getText(8), stmt.getText(9), stmt.getText(10),
                    stmt.getText(11), stmt.getText(12), stmt.getText(13)));
        }
        return result;
    }

    static String text(String value) {
        // A record with a null label, for example, is stored with an empty label and reads back as
        // an empty string, not null.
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
