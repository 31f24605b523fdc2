package app.numbers;

import java.util.List;

import records.ContactRecord;

/**
 * Room access to the `numbers` table, which AppDatabase creates and validates.
 */
public interface ContactNumberDao {
    List<ContactRecord> getAll();

    /** The first row whose normalized number is the given one, or null. */
    ContactRecord findByNumber(String normalizedNumber);

    /** Replaces every stored number with the given ones, in one transaction. */
    void replaceAll(List<ContactRecord> numbers);
}
