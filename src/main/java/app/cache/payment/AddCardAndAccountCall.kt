/*
 * Sends an add-account or add-card request through Retrofit and relays the outcome to a
 * ServiceCallback. The caller constructs it with a request model, calls setCallback, then calls
 * execute. execute picks the service method from the model's runtime type and enqueues the call
 * asynchronously. Every outcome calls onComplete first, then onSuccess with the body, or onError
 * with a message and the HTTP code.
 */
package app.cache.payment

import android.content.Context
import com.bki.mobilebanking.android.R
import com.cyvirel.apmb.app.Global
import com.cyvirel.apmb.app.model.http.abpService.account.AddAccountNumberRequestModel
import com.cyvirel.apmb.app.model.http.abpService.account.AddCardRequestModel
import com.cyvirel.apmb.app.retrofit.web.AddCardAndAccountApiServices
import com.cyvirel.apmb.app.retrofit.web.ApiClient
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddCardAndAccountCall <ResponseModel>(private val context: Context, val requestModel: Any) {

    private var callback: ServiceCallback<ResponseModel>? = null
    /**
     * Fixed at -1 and passed as the request id to every callback.
     */
    private val requestId = -1L
    private val retrofit = ApiClient.retrofitClient
    private val service = retrofit.create(AddCardAndAccountApiServices::class.java)
    private var call: Call<ResponseModel>? = null

    fun execute() {

        // A model of any other type leaves call null, so nothing is sent and no callback fires.
        when (requestModel) {
            is AddAccountNumberRequestModel -> {
                call = service.addNewAccount(requestModel) as Call<ResponseModel>
            }
            is AddCardRequestModel -> {
                call = service.addNewCard(requestModel) as Call<ResponseModel>
            }

        }
        call?.enqueue(object : Callback<ResponseModel> {

            override fun onResponse(call: Call<ResponseModel>, response: Response<ResponseModel>) {
                //handle result
                if (response.isSuccessful()) {
                    //SUCCESSFUL
                    callback?.onComplete(response.body())
                    callback?.onSuccess(requestId, response.body())
                } else {
                    callback?.onComplete(null)
                    callback?.onError(requestId,Global.getErrorMessage(response , context) ,  response.code(), null)
                }
            }

            override fun onFailure(call: Call<ResponseModel>, t: Throwable) {
                //Request failed
                callback?.onComplete(null)
                // Transport failures report the localized connection error with code -1 in place
                // of an HTTP status.
                callback?.onError(requestId, context.getString(R.string.connection_error), -1, null)
            }
        })
    }

    fun setCallback(serviceCallback: ServiceCallback<ResponseModel>) {
        callback = serviceCallback
    }

}
