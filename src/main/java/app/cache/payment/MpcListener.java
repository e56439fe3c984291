/*
 * Receives an MpcResponse as a result, as a retryable failure answered with a boolean, or as an
 * error.
 */
package app.cache.payment;

import com.cyvirel.apmb.app.model.http.MpcResponse;

public interface MpcListener {
    void onResponse(MpcResponse res);

    boolean onRetryable(Long retryCount, String message, int responseCode, MpcResponse res);

    void onError(Long retryCount, MpcResponse res, String errorCode);
}
