/*
 * Reports whether the caller is running on the main thread.
 */
package store;

public interface MainThreadChecker {

    boolean isMainThread();
}
