/*
 * Unchecked exception for store failures, with an optional message and an optional underlying
 * cause.
 */
package store;

public class StoreException extends RuntimeException {
    public StoreException() {
    }

    public StoreException(String message) {
        super(message);
    }

    public StoreException(String message, Throwable cause) {
        super(message, cause);
    }
}
