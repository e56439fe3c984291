/*
 * Sends one OTP request, chosen by the runtime type of requestModel, through the OTP Retrofit
 * client, and reports the common OTP response to an optional ServiceCallback. sendRequest maps the
 * model to an API call and enqueues it. The anonymous Callback then reports onComplete, followed
 * by onSuccess or onError with requestId -1.
 */
package app.cache.payment

import android.content.Context

import com.cyvirel.apmb.app.model.http.otp.ActiveTokenModel
import com.cyvirel.apmb.app.model.http.otp.CheckTokenStatusModel
import com.cyvirel.apmb.app.model.http.otp.GetChannelsInfoRequestModel
import com.cyvirel.apmb.app.model.http.otp.OneTimePasswordCommonResponseModel
import com.cyvirel.apmb.app.model.http.otp.RemovePhoneModel
import com.cyvirel.apmb.app.retrofit.web.ApiClient
import com.cyvirel.apmb.app.retrofit.web.OtpApiServices

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class OtpServiceCall(
    private val context: Context, private val requestModel: Any
) {
    /**
     * Nullable; results are dropped quietly if no callback has been set when the response arrives.
     */
    private var serviceCallback: ServiceCallback<OneTimePasswordCommonResponseModel>? = null
    private var call: Call<OneTimePasswordCommonResponseModel>? = null

    private val requestId = -1L
    /**
     * Uses the dedicated OTP client, not the general one used by MorabehServiceCall.
     */
    private val retrofit: Retrofit = ApiClient.getOtpServicesClient()
    private val apiServices: OtpApiServices = retrofit.create(OtpApiServices::class.java)

    /**
     * The enqueue runs only when the chosen branch left a non-null call.
     */
    fun sendRequest() {
        when (requestModel) {
            is ActiveTokenModel -> {
                call = apiServices.activeToken(requestModel)

            }

            is RemovePhoneModel -> {
                call = apiServices.removePhone(requestModel)
            }

            is CheckTokenStatusModel -> {
                // no request is built for this model; the current call is left as it is
            }

            is GetChannelsInfoRequestModel -> {
                call = apiServices.getChannelsInfo(requestModel)
            }

            else -> {
                // Unknown model types reset call to null, so nothing is enqueued.
                call = null
            }
        }

        call?.enqueue(object : Callback<OneTimePasswordCommonResponseModel> {
            override fun onFailure(call: Call<OneTimePasswordCommonResponseModel>, t: Throwable) {
                // The message comes from the throwable's cause; if there is no cause, or its
                // message is null or blank, a fixed fallback message is used.
                val errorMessage = if (t.cause?.message.isNullOrBlank())
                    "خطایی رخ داده است"
                else t.cause?.message
                serviceCallback?.onComplete(null)
                serviceCallback?.onError(requestId, errorMessage, -1, null)
            }

            override fun onResponse(
                call: Call<OneTimePasswordCommonResponseModel>,
                response: Response<OneTimePasswordCommonResponseModel>,
            ) {
                if (response.isSuccessful) {
                    // A successful response passes its body, which may be null, to both onComplete
                    // and onSuccess.
                    serviceCallback?.onComplete(response.body())
                    serviceCallback?.onSuccess(requestId, response.body())
                } else {
                    serviceCallback?.onComplete(null)
                    // Failed responses always get the same fixed message with the HTTP status
                    // code; the error body is not read.
                    serviceCallback?.onError(requestId, "خطایی رخ داده است", response.code(), null)
                }
            }
        })
    }

    fun setServiceCallback(serviceCallback: ServiceCallback<OneTimePasswordCommonResponseModel>) {
        this.serviceCallback = serviceCallback
    }
}
