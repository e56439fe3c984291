/*
 * Turns a request model into one Retrofit call and maps its outcome onto a RenreFenCallback. The
 * constructor builds the MBS client and service. sendRequest picks the inquiry or verify endpoint
 * from the model's runtime type and enqueues the call. Each reply path calls onDismissLoading
 * before onSuccess or onError. setCallback has to run before the reply arrives, because the
 * enqueued handler reads the callback field at that moment.
 */
package renrefen;

import android.content.Context;

import app.cache.payment.PaymentResponseHandler;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.http.abpService.renreFen.IRenreFenModelService;
import com.cyvirel.apmb.app.model.http.abpService.renreFen.RenreFenInquiryRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.renreFen.RenreFenVerifyRequestModel;
import com.cyvirel.apmb.app.retrofit.web.renreFen.RenreFenApiServices;

import app.db.dao.TransactionDao;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Sends one offline OTP inquiry or verify request and reports the result through an
 * RenreFenCallback.
 */
public class RenreFenRequester<T, K> {

    public final Retrofit retrofitClient;
    public final RenreFenApiServices renreFenService;
    public RenreFenCallback<K> callback;
    public Context context;
    public TransactionDao helper;
    /**
     * Holds the call created by the last sendRequest. It stays null when the request is neither an
     * inquiry nor a verify model, and then nothing is sent or reported.
     */
    public Call<K> pendingCall = null;
    public Object request;
    public final PaymentResponseHandler handler;

    public RenreFenRequester(Context context, IRenreFenModelService request) {
        retrofitClient = com.cyvirel.apmb.app.retrofit.web.ApiClient.getRetrofitMBSServicesClient();
        renreFenService = retrofitClient.create(RenreFenApiServices.class);
        this.context = context;
        helper = new TransactionDao();
        this.request = request;
        handler = new PaymentResponseHandler(MyApplication.getCurrentActivity());
    }

    public void sendRequest() throws Exception {

        // The runtime type decides the endpoint: an inquiry model goes to inquiry, a verify model
        // to verify.
        if (request instanceof RenreFenInquiryRequestModel) {
            pendingCall = (Call<K>) renreFenService.inquiry((RenreFenInquiryRequestModel) this.request);
        } else if (request instanceof RenreFenVerifyRequestModel) {
            pendingCall = (Call<K>) renreFenService.verify((RenreFenVerifyRequestModel) this.request);
        }

        if (pendingCall != null) {
            // enqueue sends the request asynchronously; on Android, Retrofit delivers onResponse
            // and onFailure on the main thread.
            pendingCall.enqueue(new Callback<K>() {
                @Override
                public void onResponse(final Call<K> call, final Response<K> response) {
                    if (response.isSuccessful()) {
                        // Success is reported only when body() is non-null; the loading indicator is
                        // dismissed first.
                        if (response.body() != null) {
                            callback.onDismissLoading(response.body());
                            callback.onSuccess(response.body(), response.code());
                            return;
                        } else {
                            // A 2xx reply without a body is reported as an error with code -1
                            // instead of the HTTP code; for example, a 204 is reported as -1.
                            callback.onDismissLoading(null);
                            callback.onError(context.getString(R.string.REQUEST_CANCELED_CHECK_OPERATION), -1, null);
                            return;
                        }
                    }
                    if (!response.isSuccessful()) {
                        // For a non-2xx reply with an error body, the message comes from
                        // Global.getErrorMessage and carries the HTTP code, such as 400.
                        if (response.errorBody() != null) {
                            try {
                                callback.onDismissLoading(null);
                                callback.onError(Global.getErrorMessage(response, context), response.code(), null);
                            } catch (Exception ignored) {
                            }
                            return;
                        } else {
                            // Without an error body, the generic canceled message is sent with the
                            // real HTTP code, such as 500.
                            callback.onDismissLoading(null);
                            callback.onError(context.getString(R.string.REQUEST_CANCELED_CHECK_OPERATION), response.code(), null);
                            return;
                        }
                    }
                    // every path that did not return above also reports a connection error
                    callback.onDismissLoading(null);
                    callback.onError(context.getString(R.string.connection_error), response.code(), null);
                }

                @Override
                public void onFailure(Call<K> call, Throwable t) {
                    // Transport failures, such as no connection or a timeout, report the
                    // connection error with code -1 and no response.
                    callback.onDismissLoading(null);
                    callback.onError(context.getString(R.string.connection_error), -1, null);
                }
            });
        }
    }

    public void setCallback(RenreFenCallback<K> callback) {
        this.callback = callback;
    }
}
