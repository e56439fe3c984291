package inquiry

import android.content.Context
import app.service.ServiceCallback
import app.service.ServiceRequest
import com.cyvirel.apmb.app.model.http.abpService.pol.DorsaLinResponseModel
import com.cyvirel.apmb.app.model.http.abpService.pol.IPolModelService

/**
 * Asks the owner of a destination IBAN before a Pol transfer, through ServiceRequest. A successful
 * reply goes to onComplete with its HTTP status (206: the bank answered from its offline copy).
 */
class PolInquiryRequestManager(context: Context?, requestModel: IPolModelService) {

    private val request = ServiceRequest<DorsaLinResponseModel>(context, requestModel)

    fun setListener(listener: PolInquiryCallback<DorsaLinResponseModel>) {
        request.setServiceCallback(object : ServiceCallback<DorsaLinResponseModel> {
            override fun onComplete(result: DorsaLinResponseModel?) = listener.onData(result)

            override fun onError(errorCode: Long?, message: String?, statusCode: Int, error: DorsaLinResponseModel?) =
                listener.onError(errorCode, message, statusCode, error)

            override fun onSuccess(code: Long?, result: DorsaLinResponseModel?, statusCode: Int) =
                listener.onComplete(code!!, result, statusCode)
        })
    }

    fun execute() = request.execute()
}
