/*
 * Sends bounced-cheque inquiry requests through Retrofit and reports each outcome to a
 * ServiceCallback, which must be set before any response arrives. sendAskInquiry builds a call
 * from an AskInquiryBouncedChequeRequestModel and enqueues it after a 3000 ms delay on the main
 * looper. AskInquiryCallback sends the ask again while the response is still pending, until
 * retryCount reaches 3, and then gives up with an error. sendInquiry sends an
 * InquiryBouncedChequeRequestModel at once, with no delay or retry. Both paths store their request
 * in the shared call field, and each new send replaces it.
 */
package app.cache.payment

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.bki.mobilebanking.android.R
import com.cyvirel.apmb.app.Global
import com.cyvirel.apmb.app.model.http.abpService.mybouncedcheque.AskInquiryBouncedChequeRequestModel
import com.cyvirel.apmb.app.model.http.abpService.mybouncedcheque.AskInquiryBouncedChequeResponseModel
import com.cyvirel.apmb.app.model.http.abpService.mybouncedcheque.InquiryBouncedChequeRequestModel
import com.cyvirel.apmb.app.retrofit.web.ApiClient
import com.cyvirel.apmb.app.retrofit.web.InquiryBouncedChequeApiServices

import app.db.dao.TransactionDao

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class BouncedChequeServiceCall<I, O>(
    private val context: Context, private val requestModel: Any
) {
    /**
     * Holds the request most recently built, typed by the caller's O; if requestModel matches
     * neither send method, it stays null and nothing is sent.
     */
    private var call: Call<O>? = null
    private val retrofit: Retrofit = ApiClient.getRetrofitMyBouncedChequeServicesClient()
    /**
     * Counts pending re-sends on the ask path, and keeps that count across sends on this instance.
     */
    private var retryCount = 0
    private val apiServices: InquiryBouncedChequeApiServices =
        retrofit.create(InquiryBouncedChequeApiServices::class.java)
    private val state = TransactionDao()

    /**
     * lateinit, so setServiceCallback must run before any response comes back, or reading it
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var serviceCallback: ServiceCallback<O>

    fun sendAskInquiry() {
        when (requestModel) {
            is AskInquiryBouncedChequeRequestModel -> {
                // The unchecked cast relies on O being the ask response type; AskInquiryCallback
                // later casts the body to AskInquiryBouncedChequeResponseModel.
                call = apiServices.askInquiryBouncedCheque(requestModel) as Call<O>
            }
        }
        call?.let {
            // Each send, retries included, waits 3000 ms before it is enqueued, so four pending
            // answers in a row add at least 12 s of delay.
            Handler(Looper.getMainLooper()).postDelayed({
                it.enqueue(AskInquiryCallback())
            }, 3000)
        }
    }

    /**
     * Restarts the ask path through sendAskInquiry, which builds a new call and again waits 3000
     * ms.
     */
    fun onRetry(retryCount: Int) {
        sendAskInquiry()
    }

    fun sendInquiry() {
        when (requestModel) {
            is InquiryBouncedChequeRequestModel -> {
                call = apiServices.inquiryBouncedCheque(requestModel) as Call<O>
            }
        }
        if (call != null) {
            call!!.enqueue(object : Callback<O> {
                override fun onFailure(call: Call<O>, t: Throwable) {
                    // onComplete(null) is reported before onError, so the caller can finish its
                    // waiting state before it handles the failure.
                    serviceCallback.onComplete(null)
                    serviceCallback.onError(
                        -1,
                        context.getString(R.string.connection_error),
                        -1,
                        null
                    )
                }

                override fun onResponse(call: Call<O>, response: Response<O>) {
                    serviceCallback.onComplete(null)
                    // A successful response with a body goes to onSuccess; with an empty body, it
                    // is reported as an error with code -1.
                    if (response.isSuccessful) {
                        if (response.body() != null) {
                            serviceCallback.onSuccess(-1, response.body())
                            return
                        } else {
                            serviceCallback.onError(
                                -1,
                                context.getString(R.string.REQUEST_CANCELED_CHECK_OPERATION),
                                -1,
                                null
                            )
                            return
                        }
                    }
                    if (!response.isSuccessful) {
                        if (response.errorBody() != null) {
                            // An HTTP error with a body takes its message from
                            // Global.getErrorMessage and passes the real HTTP status code.
                            serviceCallback.onError(
                                -1,
                                Global.getErrorMessage(response, context),
                                response.code(),
                                null
                            )
                            return
                        } else {
                            // Without an error body, the fixed cancel message is sent, still with
                            // the HTTP status code.
                            serviceCallback.onError(
                                -1,
                                context.getString(R.string.REQUEST_CANCELED_CHECK_OPERATION),
                                response.code(),
                                null
                            )
                            return
                        }
                    }
                    serviceCallback.onError(
                        -1,
                        context.getString(R.string.connection_error),
                        -1,
                        null
                    )
                }
            })
        }
    }

    fun setServiceCallback(serviceCallback: ServiceCallback<O>) {
        this.serviceCallback = serviceCallback
    }

    /**
     * An inner class, so it can reach serviceCallback, retryCount and context of the enclosing
     * instance.
     */
    private inner class AskInquiryCallback : Callback<O> {
        override fun onFailure(call: Call<O>, t: Throwable) {
            serviceCallback.onComplete(null)
            serviceCallback.onError(-1, context.getString(R.string.connection_error), -1, null)
        }

        override fun onResponse(call: Call<O>, response: Response<O>) {

            if (response.isSuccessful) {
                // Only a non-null body that is marked isPending takes the retry branch; any other
                // successful body goes to onSuccess or to the empty-body error.
                if (response.body() != null && (response.body() as AskInquiryBouncedChequeResponseModel).isPending) {
                    try {

                        // while the inquiry is still pending, ask again up to three times
                        if (retryCount < 3) {
                            // A new call is built and enqueued each time, because a Retrofit Call
                            // can be enqueued only once; onComplete is not reported while a retry
                            // is under way.
                            sendAskInquiry()
                            retryCount++
                        } else {
                            // Starting from retryCount 0, pending answers raise it to 1, 2 and 3
                            // through three re-sends, and the fourth pending answer lands here,
                            // giving four requests in all.
                            serviceCallback.onComplete(response.body())
                            // Reports the final pending state with an empty message and code 0,
                            // not the -1 used on the other error paths.
                            serviceCallback.onError(-1, "", 0, null)
                        }
                    } catch (ignored: Exception) {
                    }

                } else {
                    if (response.body() != null) {
                        // A finished answer passes the body to both onComplete and onSuccess.
                        serviceCallback.onComplete(response.body())
                        serviceCallback.onSuccess(-1, response.body())
                    } else {
                        serviceCallback.onComplete(null)
                        serviceCallback.onError(
                            -1,
                            context.getString(R.string.REQUEST_CANCELED_CHECK_OPERATION),
                            -1,
                            null
                        )
                    }

                }
            } else if (response.errorBody() != null) {
                // An HTTP error with an error body reports onComplete(null), then the parsed
                // message and status code.
                serviceCallback.onComplete(null)
                serviceCallback.onError(
                    -1,
                    Global.getErrorMessage(response, context),
                    response.code(),
                    null
                )
            }
        }
    }

    companion object {
    }
}
