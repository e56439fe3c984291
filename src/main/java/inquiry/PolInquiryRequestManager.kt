package inquiry

import android.content.Context
import com.bki.mobilebanking.android.R
import com.cyvirel.apmb.app.Global
import com.cyvirel.apmb.app.model.http.abpService.pol.DorsaLinResponseModel
import com.cyvirel.apmb.app.model.http.abpService.pol.IPolModelService
import com.cyvirel.apmb.app.model.http.abpService.pol.PolInquiryRequestModel
import com.cyvirel.apmb.app.retrofit.web.ApiClient
import com.cyvirel.apmb.app.retrofit.web.PolApiServices
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Asks the owner of a destination IBAN before a Pol transfer. A successful reply goes to onComplete
 * with its HTTP status (206: the bank answered from its offline copy). Any other model sends
 * nothing.
 */
class PolInquiryRequestManager(private val context: Context?, private val requestModel: IPolModelService) {

    private val requestId = -1L
    private var listener: PolInquiryCallback<DorsaLinResponseModel>? = null
    private val service = ApiClient.getRetrofitPolServicesClient().create(PolApiServices::class.java)

    fun setListener(listener: PolInquiryCallback<DorsaLinResponseModel>) {
        this.listener = listener
    }

    fun execute() {
        val call = when (requestModel) {
            is PolInquiryRequestModel -> service.inquiryIban(requestModel)
            else -> return
        }
        call.enqueue(object : Callback<DorsaLinResponseModel> {
            override fun onResponse(call: Call<DorsaLinResponseModel>, response: Response<DorsaLinResponseModel>) {
                listener?.onData(response.body())
                if (response.isSuccessful) {
                    listener?.onComplete(requestId, response.body(), response.code())
                } else {
                    listener?.onError(requestId, Global.getErrorMessage(response, context), response.code(), null)
                }
            }

            override fun onFailure(call: Call<DorsaLinResponseModel>, t: Throwable) {
                listener?.onData(null)
                listener?.onError(requestId, context?.getString(R.string.connection_error), -1, null)
            }
        })
    }
}
