/*
 * Sends one Pol call through Retrofit and passes its outcome to an optional ServiceCallback.
 * execute picks the endpoint by the model's runtime type: PolInquiryRequestModel goes to
 * inquiryIban, PolTransferRequestModel to transfer and WelneLiaRequestModel to inquiryHistory. The
 * call is cast unchecked, so the caller's ResponseModel must match what that endpoint returns.
 */
package app.service

import android.content.Context
import com.bki.mobilebanking.android.R
import com.cyvirel.apmb.app.Global
import com.cyvirel.apmb.app.model.http.abpService.pol.IPolModelService
import com.cyvirel.apmb.app.model.http.abpService.pol.PolInquiryRequestModel
import com.cyvirel.apmb.app.model.http.abpService.pol.PolTransferRequestModel
import com.cyvirel.apmb.app.model.http.abpService.pol.WelneLiaRequestModel
import com.cyvirel.apmb.app.retrofit.web.ApiClient
import com.cyvirel.apmb.app.retrofit.web.PolApiServices
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sends one Pol service request, chosen by the request model's type, and reports through the
 * ServiceCallback. Any other model sends nothing.
 */
class ServiceRequest<ResponseModel>(private val context: Context?, private val requestModel: IPolModelService) {

    /**
     * This value never changes, so every report passes -1 as its id.
     */
    private val requestId = -1L
    private var serviceCallback: ServiceCallback<ResponseModel>? = null
    private val service = ApiClient.getRetrofitPolServicesClient().create(PolApiServices::class.java)

    /**
     * Set the callback before the reply arrives; with none set, the reply is dropped.
     */
    fun setServiceCallback(serviceCallback: ServiceCallback<ResponseModel>) {
        this.serviceCallback = serviceCallback
    }

    @Suppress("UNCHECKED_CAST")
    fun execute() {
        val call: Call<ResponseModel> = when (requestModel) {
            is PolInquiryRequestModel -> service.inquiryIban(requestModel) as Call<ResponseModel>
            is PolTransferRequestModel -> service.transfer(requestModel) as Call<ResponseModel>
            is WelneLiaRequestModel -> service.inquiryHistory(requestModel) as Call<ResponseModel>
            else -> return
        }
        call.enqueue(object : Callback<ResponseModel> {
            override fun onResponse(call: Call<ResponseModel>, response: Response<ResponseModel>) {
                // For a non-2xx reply Retrofit's body() is null, so onComplete gets null in that
                // case.
                serviceCallback?.onComplete(response.body())
                if (response.isSuccessful) {
                    serviceCallback?.onSuccess(requestId, response.body(), response.code())
                } else {
                    serviceCallback?.onError(requestId, Global.getErrorMessage(response, context), response.code(), null)
                }
            }

            override fun onFailure(call: Call<ResponseModel>, t: Throwable) {
                serviceCallback?.onComplete(null)
                // A status of -1 marks a call that got no HTTP reply; with a null context the
                // message is null as well.
                serviceCallback?.onError(requestId, context?.getString(R.string.connection_error), -1, null)
            }
        })
    }
}
