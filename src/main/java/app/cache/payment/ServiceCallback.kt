/*
 * Receives a call's result: onComplete, then usually onSuccess or onError.
 */
package app.cache.payment

interface ServiceCallback<Value> {
    fun onComplete(data: Value?)
    fun onError(requestId: Long?, message: String?, code: Int, data: Value?)
    fun onSuccess(requestId: Long?, value: Value?)
}
