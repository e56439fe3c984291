package app.cache.payment

interface CommonServiceCallback <T> {
    fun setResult(result: T?)
    /**
     * serverErrorCode is -1 for transport failures in the shown callers.
     */
    fun onError(requestId: Long? , errorMessageOrigin: String, serverErrorCode: Int, data: T?)
    fun onSuccess(requestId: Long? , response: T?, serverTime: String)
}
