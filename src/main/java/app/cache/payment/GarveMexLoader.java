/*
 * Sends one of two loan inquiry requests through Retrofit and reports the outcome to a
 * CommonServiceCallback. It follows the same response rules as the account loader: setResult
 * first, then one onSuccess or onError. The endpoint is chosen by the request's runtime type, and
 * any other type sends nothing. setCallback has to be called before the response arrives, because
 * the callback field is read at that point.
 */
package app.cache.payment;

import android.content.Context;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.http.abpService.samat.ILoanModelService;
import com.cyvirel.apmb.app.model.http.abpService.samat.SamatGuarantorLoansInquiryRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.samat.SamatMyLoansInquiryRequestModel;
import com.cyvirel.apmb.app.retrofit.web.ApiClient;
import com.cyvirel.apmb.app.retrofit.web.LoanApiServices;
import app.input.AppUtils;
import app.db.dao.TransactionDao;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GarveMexLoader<K> {


    public final long requestId = -1L;
    public Context context;
    public TransactionDao serializer;
    public CommonServiceCallback<K> callback;
    public Object request;
    public final PaymentResponseHandler handler;


    public GarveMexLoader(Context context, ILoanModelService request) {
        this.context = context;
        serializer = new TransactionDao();
        this.request = request;
        handler = new PaymentResponseHandler(MyApplication.getCurrentActivity(), callback);

    }

    public void execute() throws Exception {
        // Uses the client from getRetrofitMBSServicesClient rather than the account-info client,
        // with a new proxy on each execute.
        LoanApiServices apiServices = ApiClient.getRetrofitMBSServicesClient().create(LoanApiServices.class);
        Call call = null;

        // Only these two request classes map to an endpoint; any other leaves call null.
        if (request instanceof SamatMyLoansInquiryRequestModel) {
            call = apiServices.inquiryOriginal((SamatMyLoansInquiryRequestModel) request);

        } else if (request instanceof SamatGuarantorLoansInquiryRequestModel) {
            call = apiServices.inquiryGuarantor((SamatGuarantorLoansInquiryRequestModel) request);

        }

        if (call != null) {
            call.enqueue(new Callback<K>() {
                @Override
                public void onResponse(Call<K> call, Response<K> retrofitResponse) {
                    if (retrofitResponse != null) {
                        callback.setResult(retrofitResponse.body());
                        if (retrofitResponse.isSuccessful()) {
                            K response = retrofitResponse.body();

                            // On success with a body, the formatted X-Server-Time header goes
                            // along with it; an empty body is reported as a cancelled operation
                            // with code -1.
                            if (retrofitResponse.body() != null) {
                                String serverTime = AppUtils.formatTimestampPair(retrofitResponse.headers().
                                        get("X-Server-Time"));
                                callback.onSuccess(requestId, response, serverTime);
                            } else {
                                callback.onError(requestId, context.getString(R.string.REQUEST_CANCELED_CHECK_OPERATION), -1, null);
                            }
                        } else if (retrofitResponse.errorBody() != null) {
                            // On a non-2xx status, the message comes from the error body when
                            // there is one, otherwise the cancelled-operation text is used, with
                            // the HTTP status code either way.
                            callback.onError(requestId, Global.getErrorMessage(retrofitResponse, context), retrofitResponse.code(), null);
                        } else {
                            callback.onError(requestId, context.getString(R.string.REQUEST_CANCELED_CHECK_OPERATION), retrofitResponse.code(), null);
                        }
                    } else {

                        callback.setResult(null);
                        callback.onError(requestId, "", -1, null);
                    }
                }

                @Override
                public void onFailure(Call<K> call, Throwable t) {
                    // On a network or conversion failure the result is null, and the
                    // connection-error text is reported with code -1.
                    callback.setResult(null);
                    callback.onError(requestId, context.getString(R.string.connection_error), -1, null);
                }
            });
        }
    }

    public void setCallback(CommonServiceCallback<K> callback) {
        this.callback = callback;
    }
}
