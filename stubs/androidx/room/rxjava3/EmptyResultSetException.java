// Stands for androidx.room:room-rxjava3 (EmptyResultSetException), which the Maven mirror does
// not serve: thrown by a DAO's Single query that finds no row.
package androidx.room.rxjava3;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
