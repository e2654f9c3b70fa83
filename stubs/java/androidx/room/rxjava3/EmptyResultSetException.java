// Stand-in for androidx.room:room-rxjava3's EmptyResultSetException (not served by any registry): the error
// a Single query emits when the query returned no row.
package androidx.room.rxjava3;

public class EmptyResultSetException extends RuntimeException {

    public EmptyResultSetException(String message) {
        super(message);
    }
}
