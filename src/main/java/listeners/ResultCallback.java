package listeners;

import com.cyvirel.apmb.app.model.http.abpService.bill.InquiryLastGasBillResponseModel;

/**
 * Implemented by callers that take a gas-bill inquiry result through handleResult.
 */
public abstract class ResultCallback {
    public abstract void handleResult(InquiryLastGasBillResponseModel result);
}
