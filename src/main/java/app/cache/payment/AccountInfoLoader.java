/*
 * Sends one account-service request through Retrofit and reports the outcome to a
 * ResponseCallback. execute picks the endpoint from the request's runtime type and enqueues the
 * call asynchronously. The Retrofit callback then calls setResult with the body (or null),
 * followed by exactly one onSuccess or onError. setCallback must be called before the response
 * arrives, because the Retrofit callback reads the field at that time. A request of any other type
 * sends nothing, and no callback fires.
 */
package app.cache.payment;

import android.content.Context;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.http.abpService.DefaultParameters.InquiryDefaultParameterRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.account.ChequeAccountInfoRequest;
import com.cyvirel.apmb.app.model.http.abpService.account.IAccountModelService;
import com.cyvirel.apmb.app.model.http.abpService.accountToAccount.AccountToAccountInquiryRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.accountToAccount.AccountToAccountTransferRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.accountToCard.AccountToCardInquiryRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.accountToCard.AccountToCardTransferRequestModel;
import com.cyvirel.apmb.app.retrofit.web.AccountInfoApiServices;
import com.cyvirel.apmb.app.retrofit.web.ApiClient;
import app.input.AppUtils;
import app.db.dao.TransactionDao;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AccountInfoLoader<T, K> {


    /**
     * Constant passed as the request id to every callback call.
     */
    public final long requestId = -1L;
    public Context context;
    public TransactionDao serializer;
    public ResponseCallback<K> callback;
    public Object request;
    public final PaymentResponseHandler handler;


    public AccountInfoLoader(Context context, IAccountModelService request) {
        this.context = context;
        serializer = new TransactionDao();
        this.request = request;
        handler = new PaymentResponseHandler(MyApplication.getCurrentActivity(), callback);

    }

    public void execute() throws Exception {
        // A new service proxy is created on every execute.
        AccountInfoApiServices apiServices = ApiClient.getRetrofitMpcAccountInfoServicesClient().create(AccountInfoApiServices.class);
        Call call = null;

        // The instanceof chain decides the endpoint; request types not listed here leave call
        // null.
        if (request instanceof ChequeAccountInfoRequest) {
            call = apiServices.getCheckAccountsInfo((ChequeAccountInfoRequest) request);

        } else if (request instanceof AccountToCardInquiryRequestModel) {
            call = apiServices.accountToCardInquiry((AccountToCardInquiryRequestModel) request);

        } else if (request instanceof AccountToCardTransferRequestModel) {
            call = apiServices.accountToCardTransfer((AccountToCardTransferRequestModel) request);

        } else if (request instanceof AccountToAccountInquiryRequestModel) {
            call = apiServices.accountToAccountInquiry((AccountToAccountInquiryRequestModel) request);

        } else if (request instanceof AccountToAccountTransferRequestModel) {
            call = apiServices.accountToAccountTransfer((AccountToAccountTransferRequestModel) request);

        } else if (request instanceof InquiryDefaultParameterRequestModel) {
            call = apiServices.inquiryDefaultParameterByMobile((InquiryDefaultParameterRequestModel) request);

        }

        if (call != null) {
            call.enqueue(new Callback<K>() {
                @Override
                public void onResponse(Call<K> call, Response<K> retrofitResponse) {
                    if (retrofitResponse != null) {
                        // The body is handed over before the status is checked, so on an HTTP
                        // error it is whatever body() returns, which Retrofit leaves null.
                        callback.setResult(retrofitResponse.body());
                        if (retrofitResponse.isSuccessful()) {
                            K response = retrofitResponse.body();

                            if (retrofitResponse.body() != null) {
                                // The X-Server-Time header is formatted by AppUtils and passed
                                // along with the body.
                                String serverTime = AppUtils.formatTimestampPair(retrofitResponse.headers().
                                        get("X-Server-Time"));
                                callback.onSuccess(requestId, response, serverTime);
                            } else {
                                // A successful status with an empty body is reported as a
                                // cancelled operation with code -1.
                                callback.onError(requestId, context.getString(R.string.REQUEST_CANCELED_CHECK_OPERATION), -1, null);
                            }
                        } else if (retrofitResponse.errorBody() != null) {
                            // With an error body, the message comes from Global.getErrorMessage;
                            // without one, the generic cancelled-operation text is used. The HTTP
                            // status code is passed on in both cases.
                            callback.onError(requestId, Global.getErrorMessage(retrofitResponse, context), retrofitResponse.code(), null);
                        } else {
                            callback.onError(requestId, context.getString(R.string.REQUEST_CANCELED_CHECK_OPERATION), retrofitResponse.code(), null);
                        }
                    } else {

                        // A null Response gives an empty message and code -1.
                        callback.setResult(null);
                        callback.onError(requestId, "", -1, null);
                    }
                }

                @Override
                public void onFailure(Call<K> call, Throwable t) {
                    // Failures such as no connection, a timeout or a response that cannot be
                    // converted report the connection-error text with code -1; the throwable is
                    // not passed on.
                    callback.setResult(null);
                    callback.onError(requestId, context.getString(R.string.connection_error), -1, null);
                }
            });
        }
    }

    public void setCallback(ResponseCallback<K> callback) {
        this.callback = callback;
    }
}
