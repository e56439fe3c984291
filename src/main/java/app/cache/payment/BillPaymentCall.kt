/*
 * Sends a gas-bill inquiry, or a bill payment by account or by card, through the bill-payment
 * Retrofit client and reports the outcome to a CommonServiceCallback. setCallback must run before
 * execute's reply arrives, because both handlers dereference the callback with !!. setCallback
 * also wraps the callback in a PaymentResponseHandler for the current activity. Every reply first
 * calls setResult(null), then either onSuccess with the body and the formatted X-Server-Time
 * header, or onError.
 */
package app.cache.payment

import android.annotation.SuppressLint
import android.content.Context
import com.cyvirel.apmb.app.Global
import com.cyvirel.apmb.app.application.MyApplication
import com.cyvirel.apmb.app.model.http.abpService.bill.AccountBillPayRequestModel
import com.cyvirel.apmb.app.model.http.abpService.bill.CardBillPayRequestModel
import com.cyvirel.apmb.app.model.http.abpService.bill.InquiryLastGasBillRequestModel
import com.cyvirel.apmb.app.retrofit.web.ApiClient
import com.cyvirel.apmb.app.retrofit.web.BillPaymentApiService
import app.db.dao.TransactionDao
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import app.input.AppUtils

@SuppressLint("StaticFieldLeak")
class BillPaymentCall <T,K>(private val context: Context, val requestModel: Any) {

    private var callback: CommonServiceCallback<K>? = null
    private var progressDialog: PaymentResponseHandler? = null

    /**
     * Typed by K, the response type the caller expects; the service calls are cast to it
     * unchecked.
     */
    private var call: Call<K>? = null
    private var helper = TransactionDao()

    /**
     * Fixed at -1 and reported as the request id in every callback.
     */
    private val requestId = -1L
    
    private val retrofit = ApiClient.retrofitBillPaymentServiceClient
    private val service = retrofit.create(BillPaymentApiService::class.java)


    fun execute() {

        // Other model types leave call null, so no request is sent and no callback runs.
        when (requestModel ) {
            is InquiryLastGasBillRequestModel -> {
                call = service.inquiryLastGasBill(requestModel) as Call<K>
            }
            is AccountBillPayRequestModel -> {
                call = service.payBillWithAccount(requestModel) as Call<K>
            }
            is CardBillPayRequestModel -> {
                call = service.payBillWithCard(requestModel) as Call<K>
            }
        }


        call?.enqueue(object : Callback<K> {

            // A transport or conversion failure reports an empty message and code -1.
            override fun onFailure(call: Call<K>, t: Throwable) {


                val responseHandler = this@BillPaymentCall.callback!!
                responseHandler.setResult(null)

                val callback = this@BillPaymentCall.callback!!
                callback.onError(requestId, "", -1, null)
             }

            override fun onResponse(call: Call<K>, response: Response<K>) {

                // setResult(null) runs before any branch, so the handler receives it even when the
                // body is later delivered through onSuccess.
                val responseHandler = this@BillPaymentCall.callback!!
                responseHandler.setResult(null)

                //handle result
                if (response.body() != null) {
                            if (response.isSuccessful ) {
                                if (response.body() != null) {
                                    val responseModel = response.body()!!
                                    val serverTime = AppUtils.formatTimestampPair(response.headers().get("X-Server-Time").toString())
                                    val responseHandler = this@BillPaymentCall.callback!!
                                    responseHandler.onSuccess(requestId, responseModel, serverTime)
                                }
                            } else {
                                val responseModel = response.body()
                                val callback = this@BillPaymentCall.callback!!
                                callback.onError(requestId, "", response.code(), null)
                        }
                } else {
                    val callback = this@BillPaymentCall.callback!!
                    callback.onError(requestId, Global.getErrorMessage(response , context) , response.code(), null)
                            }
            }
        })
    }


    fun setCallback(callback: CommonServiceCallback<K>) {
        this.callback = callback
        val activity = MyApplication.getCurrentActivity()
        progressDialog = PaymentResponseHandler(activity, this.callback!!)
    }


}
