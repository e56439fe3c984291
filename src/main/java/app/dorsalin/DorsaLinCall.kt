/*
 * Sends a DorsaLinRequestModel through the inquireIBan method of a Retrofit service and passes the
 * outcome to a ServiceCallback. The caller sets the callback and then calls execute, which
 * enqueues the request to run asynchronously. The callback field is read only when the response
 * arrives, so a callback set after execute still gets the result. Each finished request calls
 * onComplete first and then either onSuccess with the body or onError with a message and code.
 */
package app.dorsalin

import android.content.Context
import app.cache.payment.ServiceCallback
import com.bki.mobilebanking.android.R
import com.cyvirel.apmb.app.Global
import com.cyvirel.apmb.app.model.http.abpService.inquiryiban.DorsaLinRequestModel
import com.cyvirel.apmb.app.retrofit.web.ApiClient
import com.cyvirel.apmb.app.retrofit.web.inquiryiban.DorsaLinServices
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class DorsaLinCall<ResponseModel : Any>(
    private val context: Context,
    private val requestModel: Any
) {
    /**
     * Never reassigned in this class, so every callback reports -1 as the request id.
     */
    private var requestId: Long = -1
    private var callback: ServiceCallback<ResponseModel>? = null
    private var call: Call<ResponseModel>? = null
    /**
     * The Retrofit client and the service are created once per instance, at construction.
     */
    private val retrofit = ApiClient.getRetrofitClient()
    private val service = retrofit.create(DorsaLinServices::class.java)

    fun setCallback(callback: ServiceCallback<ResponseModel>) {
        this.callback = callback
    }

    fun execute() {
        // Only an DorsaLinRequestModel produces a call. Any other request model leaves call
        // null, so execute sends nothing and no callback fires.
        when (requestModel) {
            is DorsaLinRequestModel
                -> call = service.inquireIBan(requestModel) as Call<ResponseModel>
        }
        call?.let {
            it.enqueue(object : Callback<ResponseModel> {
                // When no usable response exists, onError gets code -1 and a message from a string
                // resource rather than the throwable's text.
                override fun onFailure(call: Call<ResponseModel>, t: Throwable) {
                    callback?.onComplete(null)
                    callback?.onError(
                        requestId,
                        context.getString(R.string.connection_error),
                        -1,
                        null
                    )
                }

                override fun onResponse(
                    call: Call<ResponseModel>,
                    response: Response<ResponseModel>
                ) {
                    // Any status from 200 to 299 counts as success. The body can still be null,
                    // for example on a 204, and is passed on as it is.
                    if (response.isSuccessful()) {
                        callback?.onComplete(response.body())
                        callback?.onSuccess(requestId, response.body())
                    } else {
                        callback?.onComplete(null)
                        // Non-2xx responses pass their HTTP status as the error code, for example
                        // 404, with a message built by Global.getErrorMessage.
                        callback?.onError(
                            requestId,
                            Global.getErrorMessage(response, context),
                            response.code(),
                            null
                        )
                    }
                }
            })
        }
    }
}
