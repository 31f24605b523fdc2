package app.contacts;

import java.util.List;

/**
 * Room access to the `contacts` table, which AppDatabase creates and validates.
 */
public interface ContactDao {
    List<RawContactRecord> getAll();

    /** Replaces every stored contact with the given ones, in one transaction. */
    void replaceAll(List<RawContactRecord> contacts);
}
