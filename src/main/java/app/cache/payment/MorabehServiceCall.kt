/*
 * Picks the Elmetra API method that matches the runtime type of requestModel (card and facility,
 * billing report, loan details or installment inquiry), enqueues it, and passes the result to an
 * optional ServiceCallback. execute does the dispatch and the enqueue together. The anonymous
 * Callback turns each Retrofit outcome into onComplete followed by onSuccess or onError, always
 * with requestId -1.
 */
package app.cache.payment

import android.content.Context

import com.bki.mobilebanking.android.R
import com.cyvirel.apmb.app.Global
import com.cyvirel.apmb.app.model.http.abpService.elmetra.GetBillingReportRequestModel
import com.cyvirel.apmb.app.model.http.abpService.elmetra.GetCardAndFacilityRequestModel
import com.cyvirel.apmb.app.model.http.abpService.elmetra.InquiryInstallmentRequestModel
import com.cyvirel.apmb.app.model.http.abpService.elmetra.InquiryLoanDetailsRequestModel
import com.cyvirel.apmb.app.retrofit.web.ApiClient
import com.cyvirel.apmb.app.retrofit.web.ElmetraApiServices

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class MorabehServiceCall<ResponseModel>(
    private val context: Context, private val requestModel: Any
) {
    /**
     * Nullable, so results are dropped quietly if setServiceCallback has not run before the
     * response arrives.
     */
    private var serviceCallback: ServiceCallback<ResponseModel>? = null
    private var call: Call<ResponseModel>? = null
    /**
     * A fixed -1 is passed as requestId in every callback from this class.
     */
    private val requestId = -1L

    private val retrofit: Retrofit = ApiClient.getRetrofitClient()
    private val apiServices: ElmetraApiServices =
        retrofit.create(ElmetraApiServices::class.java)

    /**
     * If requestModel matches none of the four types, call stays null and nothing is sent; each
     * run builds a fresh Call.
     */
    fun execute() {
        when (requestModel) {
            is GetCardAndFacilityRequestModel -> {
                call = apiServices.getCardAndFacility(requestModel) as Call<ResponseModel>
            }

            is GetBillingReportRequestModel -> {
                call = apiServices.getBillingReport(requestModel) as Call<ResponseModel>
            }

            is InquiryLoanDetailsRequestModel -> {
                call = apiServices.inquiryLoanDetails(requestModel) as Call<ResponseModel>
            }

            is InquiryInstallmentRequestModel -> {
                call = apiServices.inquiryInstallment(requestModel) as Call<ResponseModel>
            }
        }
        // The response type of the chosen API method must match ResponseModel, because the casts
        // above are not checked.
        call?.enqueue(object : Callback<ResponseModel> {
            override fun onFailure(call: Call<ResponseModel>, t: Throwable) {
                serviceCallback?.onComplete(null)
                serviceCallback?.onError(
                    requestId, context.getString(R.string.connection_error), -1, null
                )
            }

            override fun onResponse(
                call: Call<ResponseModel>, response: Response<ResponseModel>
            ) {
                if (response.isSuccessful) {
                    // A successful response can still have a null body, and it is passed on as it
                    // is to both callbacks.
                    serviceCallback?.onComplete(response.body())
                    serviceCallback?.onSuccess(requestId, response.body())
                } else {
                    serviceCallback?.onComplete(null)
                    // When a failed response has no error body, only onComplete(null) is reported.
                    if (response.errorBody() != null) {
                        serviceCallback?.onError(
                            requestId, Global.getErrorMessage(response, context), response.code(), null
                        )
                    }
                }
            }
        })
    }

    fun setServiceCallback(serviceCallback: ServiceCallback<ResponseModel>) {
        this.serviceCallback = serviceCallback
    }
}
