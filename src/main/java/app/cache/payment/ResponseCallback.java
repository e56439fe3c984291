/*
 * Receives loader outcomes: setResult with the body first, then onSuccess or onError.
 */
package app.cache.payment;

public interface ResponseCallback<T> {
    void onSuccess(Long requestId, T response, String serverTime);

    boolean onError(Long requestId, String message, int errorCode, T response);

    void setResult(T response);
}
