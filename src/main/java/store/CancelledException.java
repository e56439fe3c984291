/*
 * Unchecked exception for cancelled operations; a null message falls back to a default text.
 */
package store;

public class CancelledException extends RuntimeException {
    public CancelledException() {
        this(null);
    }

    public CancelledException(String msg) {
        super(msg != null ? msg : "The operation has been canceled.");
    }
}
