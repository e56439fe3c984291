/*
 * Listener contract for BillPaymentCall: setResult runs first, then onSuccess with server time, or
 * onError.
 */
package app.cache.payment

abstract class CommonServiceCallback <T> {
    abstract fun setResult(result: T?)
    abstract fun onError(requestId: Long? , errorMessageOrigin: String?, serverErrorCode: Int, data: T?)
    abstract fun onSuccess(requestId: Long? , response: T, serverTime: String?)
}
