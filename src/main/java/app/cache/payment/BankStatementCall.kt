/*
 * Sends one bank-statement request through Retrofit and relays the outcome to a ServiceCallback.
 * The caller passes a request model to the constructor, registers a callback with setCallback,
 * then calls execute. execute chooses the service method by the model's runtime type and enqueues
 * the call asynchronously. When Retrofit delivers the reply, the callback gets onComplete followed
 * by onSuccess or onError.
 */
package app.cache.payment

import android.content.Context
import com.bki.mobilebanking.android.R
import com.cyvirel.apmb.app.Global
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.GetCategoriesRequestModel
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.InquiryBankStatementRequestModel
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.InquiryLastFiveTransactionRequestModel1
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.InquiryTotalAmountsBaseCategoryRequestModel
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.InquiryTotalAmountsOfDepositAndEnduranceRequestModel
import com.cyvirel.apmb.app.model.http.abpService.bankstatement.StoreCategoryAndNoteRequestModel
import com.cyvirel.apmb.app.retrofit.web.ApiClient
import com.cyvirel.apmb.app.retrofit.web.BankStatementServices
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BankStatementCall   <ResponseModel>(private val context: Context, val requestModel: Any) {

    private var callback: ServiceCallback<ResponseModel>? = null
    /**
     * Constant -1, passed as the request id to every callback, so callers cannot tell requests
     * apart by it.
     */
    private val requestId = -1L

    private val retrofit = ApiClient.retrofitClient
    private val service = retrofit.create(BankStatementServices::class.java)
    private var call: Call<ResponseModel>? = null

    fun execute() {
        // Six model types map to six service methods; an unmatched type leaves call null and
        // execute does nothing.
        when (requestModel) {
            is InquiryLastFiveTransactionRequestModel1 -> {
                // The unchecked cast relies on the caller's ResponseModel matching the service
                // method's response type; a mismatch only fails later, where the body is used as
                // ResponseModel.
                call = service.inquiryLastFiveTransaction(requestModel) as Call<ResponseModel>
            }
            is GetCategoriesRequestModel -> {
                call = service.getCategories(requestModel) as Call<ResponseModel>
            }
            is StoreCategoryAndNoteRequestModel -> {
                call = service.updateCategoryAndNote(requestModel) as Call<ResponseModel>
            }
            is InquiryBankStatementRequestModel -> {
                call = service.inquiryBankStatement(requestModel) as Call<ResponseModel>
            }
            is InquiryTotalAmountsOfDepositAndEnduranceRequestModel -> {
                call = service.inquiryTotalAmountsOfDepositAndEndurance(requestModel) as Call<ResponseModel>
            }
            is InquiryTotalAmountsBaseCategoryRequestModel -> {
                call = service.inquiryTotalAmountsBaseCategory(requestModel) as Call<ResponseModel>
            }
        }
        // Each callback invocation uses a safe call, so a reply that arrives before setCallback is
        // simply dropped.
        call?.enqueue(object : Callback<ResponseModel> {

            override fun onResponse(call: Call<ResponseModel>, response: Response<ResponseModel>) {
                //handle result
                if (response.isSuccessful()) {
                    //SUCCESSFUL
                    callback?.onComplete(response.body())
                    callback?.onSuccess(requestId, response.body())
                } else {
                    // onComplete precedes the outcome method in every branch and receives null
                    // whenever there is no successful body.
                    callback?.onComplete(null)
                    callback?.onError(requestId,Global.getErrorMessage(response , context) ,  response.code(),null)
                }
            }

            override fun onFailure(call: Call<ResponseModel>, t: Throwable) {
                //Request failed
                callback?.onComplete(null)
                // Network or conversion failures use code -1, which sets them apart from HTTP
                // status codes.
                callback?.onError(requestId, context.getString(R.string.connection_error), -1,null)

            }
        })
    }

    fun setCallback(serviceCallback: ServiceCallback<ResponseModel>) {
        callback = serviceCallback
    }

}
