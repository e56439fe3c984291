package listeners;

import results.BillResult;

/**
 * Implemented by callers that take a BillResult through handleResult.
 */
public abstract class ResultCallback {
    public abstract void handleResult(BillResult result);
}
