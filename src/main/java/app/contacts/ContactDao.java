package app.contacts;

/**
 * Room access to the `contacts` table, which AppDatabase creates and validates.
 */
public interface ContactDao {
}
