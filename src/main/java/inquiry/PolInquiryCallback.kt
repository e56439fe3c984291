package inquiry

/**
 * PolInquiryRequestManager's listener: onData always comes first (it ends the loading state), then
 * onComplete with the HTTP status, or onError.
 */
interface PolInquiryCallback<T> {
    fun onData(responseModel: T?)
    fun onError(messageId: Long?, message: String?, errorCode: Int, responseModel: T?)
    fun onComplete(messageId: Long, responseModel: T?, errorCode: Int)
}
