package app.service

/**
 * ServiceRequest's listener: onComplete always comes first, then onSuccess (with the HTTP status)
 * or onError.
 */
interface ServiceCallback<Value> {
    fun onComplete(result: Value?)
    fun onError(errorCode: Long?, message: String?, statusCode: Int, error: Value?)
    fun onSuccess(code: Long?, result: Value?, statusCode: Int)
}
