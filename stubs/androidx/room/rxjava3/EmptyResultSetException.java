// Stand-in for androidx.room:room-rxjava3 (not served here): the error a Single query gives when the
// query returned no row.
package androidx.room.rxjava3;

public final class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
