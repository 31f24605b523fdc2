package database;

/**
 * A table read at a version other than the one its reader expects; the dialpad drops it without
 * telling the user.
 */
public class TableVersionMismatchException extends RuntimeException {
    public TableVersionMismatchException(String message) {
        super(message);
    }
}
