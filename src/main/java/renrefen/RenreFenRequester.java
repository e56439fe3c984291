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

import pa.b_2;
import pa.d_2;
import pa.m_2;
import pa.n_2;

/**
 * Sends one offline OTP inquiry or verify request and reports the result through an
 * RenreFenCallback.
 */
public class RenreFenRequester<T, K> {

    public final n_2 retrofitClient;
    public final RenreFenApiServices renreFenService;
    public RenreFenCallback<K> callback;
    public Context context;
    public TransactionDao helper;
    public b_2<K> pendingCall = null;
    public Object request;
    public final PaymentResponseHandler handler;

    public RenreFenRequester(Context context, IRenreFenModelService request) {
        retrofitClient = com.cyvirel.apmb.app.retrofit.web.ApiClient.getRetrofitMBSServicesClient();
        renreFenService = retrofitClient.d(RenreFenApiServices.class);
        this.context = context;
        helper = new TransactionDao();
        this.request = request;
        // The handler is tied to whichever activity is current when the requester is built.
        handler = new PaymentResponseHandler(MyApplication.getCurrentActivity());
    }

    /**
     * Only inquiry and verify models start a call; any other request type sends nothing and no
     * callback fires.
     */
    public void sendRequest() throws Exception {

        if (request instanceof RenreFenInquiryRequestModel) {
            pendingCall = (b_2<K>) renreFenService.inquiry((RenreFenInquiryRequestModel) this.request);
        } else if (request instanceof RenreFenVerifyRequestModel) {
            pendingCall = (b_2<K>) renreFenService.verify((RenreFenVerifyRequestModel) this.request);
        }

        // The callback must be set before a response or failure arrives.
        if (pendingCall != null) {
            pendingCall.A(new d_2<K>() {
                @Override
                public void onResponse(final b_2<K> call, final m_2<K> response) {
                    if (response.f()) {
                        // Success is reported only when a() is non-null; the loading indicator is
                        // dismissed first.
                        if (response.a() != null) {
                            callback.onDismissLoading(response.a());
                            callback.onSuccess(response.a(), response.b());
                            return;
                        } else {
                            callback.onDismissLoading(null);
                            callback.onError(context.getString(R.string.REQUEST_CANCELED_CHECK_OPERATION), -1, null);
                        }
                    }
                    if (!response.f()) {
                        if (response.d() != null) {
                            // Exceptions thrown while building the message or inside the callback
                            // are swallowed, and the method still returns.
                            try {
                                callback.onDismissLoading(null);
                                callback.onError(Global.getErrorMessage(response, context), response.b(), null);
                            } catch (Exception ignored) {
                            }
                            return;
                        } else {
                            callback.onDismissLoading(null);
                            callback.onError(context.getString(R.string.REQUEST_CANCELED_CHECK_OPERATION), response.b(), null);
                        }
                    }
                    // every path that did not return above also reports a connection error
                    callback.onDismissLoading(null);
                    callback.onError(context.getString(R.string.connection_error), response.b(), null);
                }

                @Override
                public void onFailure(b_2<K> call, Throwable t) {
                    // -1 stands in for a status code because no response was received.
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
