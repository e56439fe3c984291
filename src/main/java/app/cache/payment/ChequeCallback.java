/*
 * Receives the data, errors, completion and exhausted polling of one cheque request.
 */
package app.cache.payment;

public interface ChequeCallback<T> {

    void onData(T t);

    void onError(Long id, String message, int responseCode, T res);

    void onComplete(Long id, T res);

    void onExhausted(Long id);
}
