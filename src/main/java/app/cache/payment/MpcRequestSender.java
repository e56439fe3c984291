/*
 * Sends an MpcRequest either as an SMS or over HTTP, as chosen by AppSettings.isSmsMethod. send
 * first gives the request a fresh tracking id. For report op codes it also saves or reuses a
 * Transaction record, whose id is passed to every handler and listener call. SMS replies are
 * matched later through MpcResponseHandler, while HTTP calls run in RequestTask off the main
 * thread and their results go through PaymentResponseHandler and the MpcListener. setCallback
 * should come before send, because it rebuilds the handler around the listener.
 */
package app.cache.payment;

import android.content.Context;
import android.os.AsyncTask;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.http.MpcRequest;
import com.cyvirel.apmb.app.model.http.MpcResponse;
import com.cyvirel.apmb.app.model.other.ServiceDescription;
import com.cyvirel.apmb.app.model.persistent.Transaction;
import com.cyvirel.apmb.app.retrofit.web.ApiClient;
import com.cyvirel.apmb.app.retrofit.web.MpcApiServices;
import com.cyvirel.apmb.app.retrofit.web.BelnotixApiServices;
import app.input.AppUtils;
import app.crypto2.CryptoHelper;
import app.account.AccountManager;
import app.crypto.AesCipher;
import app.db.dao.TransactionDao;
import app.sms.MpcResponseHandler;
import app.sms.SmsSender;
import app.timesync.ServerTimeSync;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class MpcRequestSender {
    /**
     * Stays -1 until a report op code saves a Transaction; a positive value makes later sends
     * reuse that record instead of creating a new one.
     */
    public long transactionId = -1L;
    public Context context;
    public MpcRequest request;
    public MpcListener callback;
    public PaymentResponseHandler handler;
    public TransactionDao serializer;

    public MpcRequestSender(Context context, MpcRequest request, String[] responseExtras) {
        this.context = context;
        serializer = new TransactionDao();
        // Built before any listener is set; setCallback replaces it.
        handler = new PaymentResponseHandler(MyApplication.getCurrentActivity(), callback);
        setRequest(request, responseExtras);
    }

    public MpcRequest getRequest() {
        return request;
    }

    public final void setRequest(MpcRequest req, String[] responseExtras) {
        // A null request is ignored, and the current request keeps its old extras.
        if (req != null) {
            this.request = req;
            this.request.setExtraData(responseExtras);
        }
    }

    public void send() throws Exception {
        // Op code 5122 clears the account manager, the session key and the stored setting before
        // anything is sent.
        if (request.getOpCode() == 5122) {
            AccountManager.getInstance().clear();
            CryptoHelper.getInstance().setSessionKey(null);
            AppSettings.setSe(null);
        }
        // Each send takes a new counter value, so sending the same request again gives it a new
        // tranId.
        long tranId = AppSettings.nextTrackingCounter(context);
        request.setTranId(tranId);

        long opCode = request.getOpCode();
        Transaction t = null;

        if (PaymentResponseHandler.isReportOpCode(request.getOpCode())) {
            Long requestTime = request.getRequestTimeInMilis();
            ServiceDescription serviceDescription;
            // Without a supplied description, one is built from the request's source, destination
            // and amount; a supplied one is reused, and its title and mode are overwritten below.
            if (request.getServiceDescription() == null) {
                serviceDescription = new ServiceDescription();
                if (request instanceof MpcRequest) {
                    serviceDescription.source = request.getSourceAccountCardNumber();
                    serviceDescription.destination = request.getDestinationAccountCardNumber();
                    serviceDescription.amount = String.valueOf(request.getAmount());
                }

            } else {
                serviceDescription = request.getServiceDescription();
            }

            serviceDescription.title = MyApplication.context.getString(AppUtils.getOpcodeStringId(MyApplication.appContext, request.getOpCode()));
            if (request instanceof MpcRequest) {
                try {
                    // If no mode matches the op code, the exception is swallowed and mode keeps
                    // its previous value.
                    serviceDescription.mode = ServiceDescription.modeByOpCode(request.getOpCode());
                } catch (Exception ex) {
                }
            }

            if (transactionId > 0)
                t = serializer.findById(transactionId);

            // Server time is read every time, but a new record is created only when none was found
            // for transactionId.
            Long serverTime = ServerTimeSync.getInstance(context).getServerTime2().getTime();

            if (t == null)
                t = new Transaction(requestTime, serverTime, 2, opCode, null, serviceDescription);
            // The record is saved even when it was reused, and the tranId is then mapped to the
            // record id in AppSettings.
            serializer.save(t);
            transactionId = t.getId();
            AppSettings.setTdbId(request.getTranId() + "", transactionId + "");
        }


        if (opCode == 5510) {
            AppSettings.setIsReadyToken2(true);
        }

        if (AppSettings.isSmsMethod()) {

            // The message id is the last two digits of tranId, zero padded (1234 gives "34", 7
            // gives "07"), then converted to English digits.
            String msgID = AppUtils.toEnglishDigits(String.format("%02d", request.getTranId() % 100));
            // Op code 5122 is never sent by SMS; only the local clearing above runs for it.
            if (opCode != 5122) {
                // Registers the listener, the request and the record id so that the reply SMS can
                // be matched.
                MpcResponseHandler.getInstance().init(callback, this.request, transactionId);
                // A tranId already in the cache is not sent again; afterwards the cache holds only
                // this request.
                if (Global.requestCache.get(this.request.getTranId()) == null) {
                    if (!AppSettings.isSmsSrvHasInitData()) {
                        this.request.setApplicationToken2(AppSettings.getApplicationToken2());
                    }

                    // 5111 clears the init-data flag, and 5121 or 5124 clears the session-id flag.
                    // Every branch sends the same text and differs only in the last sendSms flag,
                    // which is true unless a key exists and the SMS server has a session id.
                    if (opCode == 5111) {
                        AppSettings.setSmsSrvHasInitData(false);
                        String text = request.serializeMainDataToFormatSMS() + request.serializeExtraDataToFormatSMS();
                        SmsSender.getInstance().sendSms(msgID, text, true);
                    } else if (opCode == 5121 || opCode == 5124) {
                        AppSettings.setSmsSrvHasSessionId(false);
                        String text = request.serializeMainDataToFormatSMS() + request.serializeExtraDataToFormatSMS();
                        SmsSender.getInstance().sendSms(msgID, text, true);

                    } else if (AesCipher.getInstance().getKey() == null) {
                        String text = request.serializeMainDataToFormatSMS() + request.serializeExtraDataToFormatSMS();
                        SmsSender.getInstance().sendSms(msgID, text, true);

                    } else {
                        String text = request.serializeMainDataToFormatSMS() + request.serializeExtraDataToFormatSMS();
                        SmsSender.getInstance().sendSms(msgID, text, !AppSettings.isSmsSrvHasSessionId());

                    }
                }
                Global.requestCache.clear();
                Global.requestCache.put(this.request.getTranId(), this.request);

                if (opCode == 5510) {
                    // Over SMS, 5510 marks the session id as present after sending; over HTTP the
                    // flag is cleared before sending.
                    AppSettings.setSmsSrvHasSessionId(true);
                }
            }
        } else {
            if (opCode == 5510) {
                AppSettings.setSmsSrvHasSessionId(false);
            }
            Call<MpcResponse> call = null;
            // A Retrofit client is built for this particular request.
            Retrofit retrofit = ApiClient.getRetrofitMpcAccountServicesClient(request);

            int opCod = request.getOpCode();
            // These four op codes use BelnotixApiServices and read extra data entry 0, so the extra
            // data must have at least one element.
            if (opCod == 7000 || opCod == 7001
                    || opCod == 7004 || opCod == 7005) {
                BelnotixApiServices apiServices = retrofit.create(BelnotixApiServices.class);
                // The four endpoints take the same arguments: mobile number, source account or
                // card, the first extra-data entry, the request as the body, and the stored
                // application token.
                switch (request.getOpCode()) {
                    case 7004:
                        call = apiServices.issue(request.getMobileNumber(),
                                request.getSourceAccountCardNumber(), request.getExtraData()[0], request, AppSettings.getApplicationToken2());
                        break;
                    case 7001:
                        call = apiServices.accept(request.getMobileNumber(),
                                request.getSourceAccountCardNumber(), request.getExtraData()[0], request, AppSettings.getApplicationToken2());
                        break;
                    case 7000:
                        call = apiServices.inquiry(request.getMobileNumber(),
                                request.getSourceAccountCardNumber(), request.getExtraData()[0], request, AppSettings.getApplicationToken2());
                        break;
                    case 7005:
                        call = apiServices.inquiryIissuer(request.getMobileNumber(),
                                request.getSourceAccountCardNumber(), request.getExtraData()[0], request, AppSettings.getApplicationToken2());
                        break;
                }
            } else {
                MpcApiServices apiSerices;
                if (AppSettings.isPrimaryCode(request.getOpCode()) || request.getOpCode() == 5111 ||
                        request.getOpCode() == 6710 || request.getOpCode() == 5590 ||
                        request.getOpCode() == 5580 || request.getOpCode() == 5581 || request.getOpCode() == 5582) {
                    apiSerices = retrofit.create(MpcApiServices.class);
                } else if (AppSettings.isSecondaryCode(request.getOpCode())) {
                    apiSerices = retrofit.create(MpcApiServices.class);

                } else {
                    apiSerices = retrofit.create(MpcApiServices.class);
                }
                // The request's postfix selects the path, and the request itself is the body.
                call = apiSerices.launch(request.getPostfix(), request);

            }
            if (call != null) new RequestTask().execute(call);
        }


    }

    public void setExtraData(String[] extraData) {
        request.setExtraData(extraData);
    }

    /**
     * Runs the Retrofit call synchronously on a background thread and reports on the main thread.
     * A thrown exception is reported to the handler from the background thread and leaves the
     * response null.
     */
    public class RequestTask extends AsyncTask<Call<MpcResponse>, Void, Response<MpcResponse>> {
        @Override
        public Response<MpcResponse> doInBackground(Call<MpcResponse>... params) {
            Response<MpcResponse> response = null;
            try {
                response = params[0].execute();
            } catch (Exception ex) {
                // An IOException maps to code 400; any other exception maps to 601 for op code
                // 5121 and to 602 otherwise.
                if (ex instanceof IOException) {
                    handler.handleConnectionError(transactionId, request, 400);
                } else {
                    if (request.getOpCode() == 5121) {
                        handler.handleConnectionError(transactionId, request, 601);
                    } else {
                        handler.handleConnectionError(transactionId, request, 602);
                    }
                }
            }
            return response;
        }

        @Override
        public void onPostExecute(Response<MpcResponse> response) {
            try {
                // The listener's finish hook runs before the outcome is reported.
                callback.onResponse(null);
                // A failed execute also leads here with a null response, so in that case the
                // listener gets onRetryable in addition to the handler's connection error.
                if (response == null || (response.isSuccessful() && response.body() == null)) {
                    callback.onRetryable(transactionId, context.getString(R.string.UNKNOWN_ERROR_STATUS), -1, null);
                    return;
                }
                if (response.isSuccessful()) {

                    MpcResponse mpcResponse = response.body();
                    // A status of 0 goes straight to onError with the server's description; any
                    // other status is interpreted by the handler.
                    if (mpcResponse.getStatus() == 0) {
                        callback.onError(transactionId, mpcResponse, mpcResponse.getDescription());
                    } else {
                        handler.handleResponse(transactionId, request, mpcResponse);

                    }


                } else {
                    // Op code 5514 skips the handler on HTTP errors but still gets onRetryable,
                    // with an empty message and code -1.
                    if (request.getOpCode() != 5514)
                        handler.handleConnectionError(transactionId, request, response.code());

                    callback.onRetryable(transactionId, "", -1, null);
                }
            } catch (Exception ex) {
                // Any exception here, including one thrown by the listener, calls onResponse again
                // before onRetryable, so the finish hook can run twice.
                callback.onResponse(null);
                callback.onRetryable(transactionId, context.getString(R.string.UNKNOWN_ERROR_STATUS), -1, null);
            }
        }
    }

    /**
     * Rebuilds the handler so it reports to the new listener; call this before send, since
     * RequestTask and MpcResponseHandler read these fields.
     */
    public void setCallback(MpcListener callback) {
        this.callback = callback;
        handler = new PaymentResponseHandler(MyApplication.getCurrentActivity(), callback);
    }
}
