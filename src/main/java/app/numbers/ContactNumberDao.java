package app.numbers;

/**
 * Room access to the `numbers` table, which AppDatabase creates and validates.
 */
public interface ContactNumberDao {
}
