/*
 * Sends one banking request, chosen by the runtime type of requestModel, to the Satna, Paya or
 * Pichak Retrofit service, and reports the outcome to an optional ServiceCallback. A caller
 * constructs the object, sets the callback with setServiceCallback, then calls execute, which
 * assigns call and enqueues it. On a successful HTTP response the callback gets onComplete and
 * then onSuccess. On an unsuccessful one it gets only onError with the parsed server error, and on
 * a transport failure it gets onComplete and then onError. Satna and Paya submission and inquiry
 * responses also get the server time header copied into them first.
 */
package app.evvador

import android.content.Context
import app.cache.payment.ServiceCallback
import com.bki.mobilebanking.android.R
import com.cyvirel.apmb.app.Global
import com.cyvirel.apmb.app.model.http.abpService.pichak.IssueCheque.IssueReasonsRequestModel
import com.cyvirel.apmb.app.model.http.abpService.evvador.AuthenticationRequestModel
import com.cyvirel.apmb.app.model.http.abpService.evvador.GenerateAuthenticationCodeRequestModel
import com.cyvirel.apmb.app.model.http.abpService.evvador.InquirePayaTrackingCodeRequestModel
import com.cyvirel.apmb.app.model.http.abpService.evvador.InquirePayaTrackingCodeResponseModel
import com.cyvirel.apmb.app.model.http.abpService.evvador.SatnaOrPayaRequestModel
import com.cyvirel.apmb.app.model.http.abpService.evvador.SatnaOrPayaResponseModel
import com.cyvirel.apmb.app.retrofit.web.ApiClient
import com.cyvirel.apmb.app.retrofit.web.PichakApiServices
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * ResponseModel must match the response type of the endpoint that requestModel selects, because
 * the casts below are unchecked and a mismatch only fails where the value is later used.
 */
class EvvaDorCall<RequestModel, ResponseModel> constructor(
    context: Context,
    requestModel: Any,
    satnaOrPaya: String
) {

    val context: Context = context
    /**
     * Never changes, so every callback receives -1 as the request id.
     */
    val requestId: Long = -1
    val requestModel: Any = requestModel
    val satnaOrPaya: String = satnaOrPaya

    /**
     * All three services come from this one client, so their paths resolve against the same base
     * URL.
     */
    val retrofitClient = ApiClient.getRetrofitClient()
    val payaService = retrofitClient.create(PayaApi::class.java)
    val satnaService = retrofitClient.create(SatnaApi::class.java)
    val pichakService = retrofitClient.create(PichakApiServices::class.java)
    /**
     * Stays null until execute runs, and each execute assigns a new call from the chosen service.
     */
    var call: Call<ResponseModel>? = null
    /**
     * Read only when the response or failure arrives, so it must be set before then; while it is
     * null every result is dropped.
     */
    private var serviceCallback: ServiceCallback<ResponseModel>? = null

    /**
     * Returns at once and reports through the callback later. If requestModel is none of the
     * listed types, the first execute leaves call null, nothing is sent, and no callback fires.
     */
    fun execute() {
        // Smart casts on requestModel let each branch pass it to a typed service method;
        // IssueReasonsRequestModel always goes to the Pichak service, whatever satnaOrPaya holds.
        when (requestModel) {
            is IssueReasonsRequestModel -> call = pichakService.getReasonListForIssueCheque(
                requestModel
            ) as Call<ResponseModel>
            is AuthenticationRequestModel -> {
                // Only the exact text "satna" picks SatnaApi; any other value, including "Satna"
                // or "paya", picks PayaApi.
                call = if (satnaOrPaya == "satna") {
                    satnaService.authenticateSatna(requestModel)
                } else {
                    payaService.authenticatePaya(requestModel)
                } as Call<ResponseModel>
            }
            is GenerateAuthenticationCodeRequestModel -> {
                call = if (satnaOrPaya == "satna") {
                    satnaService.generateAuthenticationCode(requestModel)
                } else {
                    payaService.generateAuthenticationCode(requestModel)
                } as Call<ResponseModel>
            }
            is SatnaOrPayaRequestModel -> {
                call = if (satnaOrPaya == "satna") {
                    satnaService.submitSatna(requestModel)
                } else {
                    payaService.submitPaya(requestModel)
                } as Call<ResponseModel>
            }
            is InquirePayaTrackingCodeRequestModel -> {
                // Both branches yield Call<InquirePayaTrackingCodeResponseModel>, so the handler
                // below treats Satna and Paya inquiries alike.
                call = if (satnaOrPaya == "satna") {
                    satnaService.inquireSatnaTrackingCode(requestModel)
                } else {
                    payaService.inquirePayaTrackingCode(requestModel)
                } as Call<ResponseModel>
            }
        }

        call?.enqueue(object : Callback<ResponseModel> {
            override fun onResponse(
                call: Call<ResponseModel>,
                response: Response<ResponseModel>
            ) {
                // Kotlin's toString on a missing header gives the text "null", so a response
                // without X-Server-Time stores "null" as serverTime.
                var serverDateStr: String = ""
                try {
                    serverDateStr = response.headers()["X-Server-Time"].toString()
                } catch (ex: Exception) {
                }
                // isSuccessful covers HTTP 200 to 299; only this branch and onFailure send
                // onComplete, and here it comes before onSuccess.
                if (response.isSuccessful) {
                    if (serviceCallback != null)
                        serviceCallback!!.onComplete(null)
                    // A null body matches neither type check and reaches the final else, which
                    // passes null to onSuccess.
                    if (response.body() is SatnaOrPayaResponseModel) {
                        try {
                            val model: SatnaOrPayaResponseModel? =
                                if (response.body() is SatnaOrPayaResponseModel) response.body() as SatnaOrPayaResponseModel else null
                            // serverTime is written into the response object before it is handed
                            // over, so the callback sees the header value.
                            model?.serverTime = serverDateStr
                            if (serviceCallback != null) {
                                serviceCallback!!.onSuccess(requestId, model as ResponseModel?)
                            }
                        } catch (ex: Exception) {
                            // The reported code is the successful HTTP status, such as 200, even
                            // though onError is called.
                            val errorMessage = context.getString(R.string.anErrorHasOccurred)
                            //handle error
                            if (serviceCallback != null) {
                                serviceCallback!!.onError(
                                    requestId,
                                    errorMessage,
                                    response.code(),
                                    null
                                )
                            }
                        }
                    } else if (response.body() is InquirePayaTrackingCodeResponseModel) {
                        try {
                            val model: InquirePayaTrackingCodeResponseModel? =
                                if (response.body() is InquirePayaTrackingCodeResponseModel) response.body() as InquirePayaTrackingCodeResponseModel else null
                            model?.serverTime = serverDateStr
                            if (serviceCallback != null) {
                                serviceCallback!!.onSuccess(requestId, model as ResponseModel?)
                            }
                        } catch (ex: Exception) {
                            val errorMessage = context.getString(R.string.anErrorHasOccurred)
                            //handle error
                            if (serviceCallback != null) {
                                serviceCallback!!.onError(
                                    requestId,
                                    errorMessage,
                                    response.code(),
                                    null
                                )
                            }
                        }
                    } else
                        if (serviceCallback != null) {
                            // Any other body, such as an authentication or Pichak reasons
                            // response, is passed on unchanged.
                            serviceCallback!!.onSuccess(
                                requestId,
                                response.body()
                            )
                        }
                } else {
                    //handle error
                    val errorModel = Global.parseErrorModel(response)
                    // A missing error or missing code yields 0, so 0 here means the server gave no
                    // code.
                    val errorCode = if (errorModel.error?.code != null) {
                        errorModel.error!!.code!!.toInt()
                    } else 0
                    if (serviceCallback != null) {
                        // The message is whatever parseErrorModel found and may be null.
                        serviceCallback!!.onError(
                            requestId,
                            errorModel.error?.message,
                            errorCode,
                            null
                        )
                    }
                }
            }

            // Reached when no HTTP response was obtained, such as on a network error; the -1 code
            // and the connection_error message set this case apart from server errors.
            override fun onFailure(call: Call<ResponseModel>, t: Throwable) {
                //handle error
                if (serviceCallback != null)
                    serviceCallback!!.onComplete(null)

                if (serviceCallback != null) {
                    serviceCallback!!.onError(
                        requestId,
                        context.getString(R.string.connection_error),
                        -1,
                        null
                    )
                }
            }
        })
    }

    /**
     * Replaces any earlier callback; passing null drops all later results.
     */
    fun setServiceCallback(serviceCallback: ServiceCallback<ResponseModel>?) {
        this.serviceCallback = serviceCallback
    }

}
