/*
 * Sends one Pichak cheque request through Retrofit and reports the outcome to a ChequeCallback,
 * with the request object's runtime type choosing the endpoint. submitCheque sends an operation
 * and reads back a registration id. sendRequest and StatusPoller then poll the matching status
 * endpoint every POLL_DELAY_MILLIS until the answer stops being pending or maxRetries repeats are
 * used up. fetchRequestData is a single call whose body goes straight to the listener. Both paths
 * share pendingCall, retryCount and listener, so setListener has to be called before either entry
 * point.
 */
package app.cache.payment;

import android.content.Context;
import android.os.Handler;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.http.abpService.pichak.AskCommonResponseModel;
import com.cyvirel.apmb.app.model.http.abpService.pichak.IPichakModelService;
import com.cyvirel.apmb.app.model.http.abpService.pichak.IssueCheque.AskIssueChequeRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.pichak.IssueCheque.IssueChequeRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.pichak.IssueCheque.IssueReasonsRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.pichak.PichakRegistrationCodeResponseModel;
import com.cyvirel.apmb.app.model.http.abpService.pichak.beneficiaryinfo.InquiryBeneficiaryInfoRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.pichak.confirm.AskBelnotixConfirmRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.pichak.confirm.BelnotixConfirmRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.pichak.getBelnotixInfo.BelnotixChequeInfoRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.pichak.givebackcheque.GiveBackChequeRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.pichak.givebackcheque.InquiryGiveBackChequeRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.pichak.inquirycheck.AskInquiryChequeRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.pichak.inquirycheck.InquiryChequeRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.pichak.issuerInquiry.AskIssuerInquiryChequeRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.pichak.issuerInquiry.IssuerInquiryChequeRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.pichak.garsaLin.GarsaLinRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.pichak.transfercheque.InquiryTransferChequeRequestModel;
import com.cyvirel.apmb.app.model.http.abpService.pichak.transfercheque.TransferChequeRequestModel;
import com.cyvirel.apmb.app.retrofit.web.ApiClient;
import com.cyvirel.apmb.app.retrofit.web.PichakApiServices;

import app.db.dao.TransactionDao;
import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

public class ChequeRequestManager<K> {
    /**
     * Wait before each status poll. With maxRetries at 3, a request that stays pending is polled
     * four times, about 12 seconds of delay in all, before onExhausted.
     */
    public static final Long POLL_DELAY_MILLIS = 3000L;
    private final PaymentResponseHandler sessionStore;
    private final PichakApiServices apiServices;
    /**
     * Number of extra polls allowed after pending answers. StatusPollCallback compares it with
     * retryCount each time a pending answer arrives.
     */
    private final Integer maxRetries = 3;
    private final Retrofit retrofit = ApiClient.getRetrofitPichakServicesClient();
    /**
     * Id passed to every listener method that takes one; no call in this class passes any other
     * value.
     */
    private final long noValueId = -1l;
    private Context context;
    private TransactionDao jsonHelper;
    /**
     * Request model whose runtime type selects the endpoint in submitCheque, sendRequest and
     * fetchRequestData. In submitCheque, a type that matches no branch sends nothing and reports
     * nothing.
     */
    private Object request;
    /**
     * Call that StatusPoller enqueues. sendRequest replaces it before every poll because a
     * Retrofit Call can be executed only once. fetchRequestData also stores its call here.
     */
    private Call<K> pendingCall = null;
    /**
     * Counts repeated polls over the lifetime of this manager. It is only ever incremented, so a
     * second submitCheque on the same instance starts from the count the first one left.
     */
    private Integer retryCount = 0;
    /**
     * The response paths call this without a null check, so it has to be set before any response
     * can arrive.
     */
    private ChequeCallback<K> listener;

    /**
     * The Pichak Retrofit client comes from the field initializer, which runs before this body.
     * The request is stored as given, and nothing is sent until submitCheque or fetchRequestData
     * is called.
     */
    public ChequeRequestManager(Context context, IPichakModelService t) {
        this.apiServices = retrofit.create(PichakApiServices.class);
        this.context = context;
        this.jsonHelper = new TransactionDao();
        this.request = t;
        this.sessionStore = new PaymentResponseHandler(MyApplication.getCurrentActivity());
    }

    /**
     * Builds the status request that matches the request type for the given registration id,
     * stores it in pendingCall and schedules a StatusPoller after POLL_DELAY_MILLIS. It runs once
     * from submitCheque and again from StatusPollCallback for every repeat, so each poll gets a
     * fresh Call.
     */
    private void sendRequest(String registrationId) throws Exception {

        if (this.request instanceof InquiryChequeRequestModel) {
            AskInquiryChequeRequestModel askCustomerModel = new AskInquiryChequeRequestModel(this.context);
            askCustomerModel.setRegistrationId(registrationId);
            this.pendingCall = (Call<K>) this.apiServices.askInquiryChequeData(askCustomerModel);
        } else if (this.request instanceof IssuerInquiryChequeRequestModel) {
            AskIssuerInquiryChequeRequestModel askIssuerCustomerModel = new AskIssuerInquiryChequeRequestModel(this.context);
            askIssuerCustomerModel.setRegistrationId(registrationId);
            this.pendingCall = (Call<K>) this.apiServices.askIssuerInquiryChequeData(askIssuerCustomerModel);
        } else if (this.request instanceof IssueChequeRequestModel) {
            AskIssueChequeRequestModel askIssueChequeRequestModel = new AskIssueChequeRequestModel(this.context, registrationId);
            askIssueChequeRequestModel.setRegistrationId(registrationId);
            this.pendingCall = (Call<K>) this.apiServices.askIssueCheque(askIssueChequeRequestModel);
        } else if (this.request instanceof BelnotixConfirmRequestModel) {
            AskBelnotixConfirmRequestModel askBelnotixConfirmRequestModel = new AskBelnotixConfirmRequestModel(this.context, registrationId);
            askBelnotixConfirmRequestModel.setRegistrationId(registrationId);
            this.pendingCall = (Call<K>) this.apiServices.askAcceptCheque(askBelnotixConfirmRequestModel);
        } else if (this.request instanceof TransferChequeRequestModel) {
            InquiryTransferChequeRequestModel inquiryTransferChequeRequestModel = new InquiryTransferChequeRequestModel(this.context);
            inquiryTransferChequeRequestModel.setRegistrationId(registrationId);
            this.pendingCall = (Call<K>) this.apiServices.inquiryTransferCheque(inquiryTransferChequeRequestModel);
        } else if (this.request instanceof GiveBackChequeRequestModel) {
            InquiryGiveBackChequeRequestModel inquiryGiveBackChequeRequestModel = new InquiryGiveBackChequeRequestModel(this.context);
            inquiryGiveBackChequeRequestModel.setRegistrationId(registrationId);
            this.pendingCall = (Call<K>) this.apiServices.inquiryGiveBackCheque(inquiryGiveBackChequeRequestModel);
        }


        if (this.pendingCall != null) {

            // new Handler() binds to the Looper of the calling thread. Its callers are Retrofit
            // callbacks, which Android delivers on the main thread by default.
            new Handler().postDelayed(new StatusPoller(this, registrationId), ChequeRequestManager.POLL_DELAY_MILLIS);
        }
    }

    /**
     * Sends the cheque operation and expects a PichakRegistrationCodeResponseModel, whose
     * registration id starts the status polling in sendRequest. Failures before polling reach the
     * listener as onError with noValueId and either code -1 or the HTTP status.
     */
    public void submitCheque() throws Exception {
        Call<PichakRegistrationCodeResponseModel> call = null;
        // These six branches mirror those in sendRequest, so every operation sent here has a
        // status endpoint there. A type that matches none leaves call null, and nothing is sent or
        // reported.
        if (this.request instanceof InquiryChequeRequestModel) {
            call = this.apiServices.rollInquiryCheque((InquiryChequeRequestModel) this.request);
        } else if (this.request instanceof IssuerInquiryChequeRequestModel) {
            call = this.apiServices.rollIssuerInquiryCheque((IssuerInquiryChequeRequestModel) this.request);
        } else if (this.request instanceof IssueChequeRequestModel) {
            call = this.apiServices.rollIssueCheque((IssueChequeRequestModel) this.request);
        } else if (this.request instanceof BelnotixConfirmRequestModel) {
            call = this.apiServices.rollAcceptCheque((BelnotixConfirmRequestModel) this.request);
        } else if (this.request instanceof TransferChequeRequestModel) {
            call = this.apiServices.transferCheque((TransferChequeRequestModel) this.request);
        } else if (this.request instanceof GiveBackChequeRequestModel) {
            call = this.apiServices.giveBackCheque((GiveBackChequeRequestModel) this.request);
        }

        if (call != null) {
            call.enqueue(new retrofit2.Callback<PichakRegistrationCodeResponseModel>() {
                @Override
                public void onResponse(Call<PichakRegistrationCodeResponseModel> calls, Response<PichakRegistrationCodeResponseModel> response) {
                    if (response.isSuccessful()) {

                        if (response.body() != null) {
                            try {
                                // The id is converted with toString(), so a null registration id
                                // throws here. The listener then gets onData(null) and onError.
                                sendRequest(response.body().getRegistrationId().toString());

                            } catch (Exception e) {
                                listener.onData(null);
                                listener.onError(noValueId, context.getString(R.string.REQUEST_CANCELED_CHECK_OPERATION), -1, null);
                            }
                        } else {
                            // A successful status with no body goes to onError with code -1 and no
                            // onData(null) before it. onData(null) is sent only if building the
                            // message throws.
                            try {

                                String errorData;
                                errorData = Global.getErrorMessage(response, context);

                                listener.onError(noValueId, errorData, -1, null);
                            } catch (Exception e) {
                                listener.onData(null);
                            }
                        }

                    } else {
                        // A failed status always sends onData(null) first. onError then follows
                        // with the HTTP code, carrying the server message when an error body
                        // exists and the generic cancel text otherwise.
                        listener.onData(null);
                        if (response.errorBody() != null) {

                            String errorData = Global.getErrorMessage(response, context);

                            listener.onError(noValueId, errorData, response.code(), null);
                        } else {
                            String errorData = context.getString(R.string.REQUEST_CANCELED_CHECK_OPERATION);
                            listener.onError(noValueId, errorData, response.code(), null);
                        }
                    }
                }

                @Override
                public void onFailure(Call<PichakRegistrationCodeResponseModel> call, Throwable t) {
                    // Network or conversion failures get code -1 and the connection error text.
                    listener.onData(null);
                    listener.onError(noValueId, context.getString(R.string.connection_error), -1, null);
                }
            });
        }

    }

    /**
     * One-shot lookup with no polling. For the five request types below, a body goes to the
     * listener as onData and then onComplete. The cheque inquiry's submit call is delivered
     * directly here, without going through a registration id.
     */
    public void fetchRequestData() throws Exception {
        if (this.request instanceof InquiryChequeRequestModel) {
            this.pendingCall = (Call<K>) this.apiServices.rollInquiryCheque((InquiryChequeRequestModel) this.request);
        } else if (this.request instanceof IssueReasonsRequestModel) {
            this.pendingCall = (Call<K>) this.apiServices.getReasonListForIssueCheque((IssueReasonsRequestModel) this.request);
        } else if (this.request instanceof GarsaLinRequestModel) {
            this.pendingCall = (Call<K>) this.apiServices.getHistoryBelnotixCheque((GarsaLinRequestModel) this.request);
        } else if (this.request instanceof BelnotixChequeInfoRequestModel) {
            this.pendingCall = (Call<K>) this.apiServices.getBelnotixChequeInfo((BelnotixChequeInfoRequestModel) this.request);
        } else if (this.request instanceof InquiryBeneficiaryInfoRequestModel) {
            this.pendingCall = (Call<K>) this.apiServices.inquiryBeneficiaryInfo((InquiryBeneficiaryInfoRequestModel) this.request);
        }


        if (this.pendingCall != null) {
            this.pendingCall.enqueue(new retrofit2.Callback<K>() {
                @Override
                public void onFailure(Call<K> call, Throwable t) {
                    listener.onData(null);
                    listener.onError(noValueId, context.getString(R.string.connection_error), -1, null);
                }


                @Override
                public void onResponse(Call<K> call, Response<K> response) {
                    // A successful status with a body gives onData(body) then onComplete(body).
                    // With no body, it gives onData(null) and onError with code -1.
                    if (response.isSuccessful()) {

                        if (response.body() != null) {
                            ChequeRequestManager.this.listener.onData(response.body());
                            listener.onComplete(noValueId, response.body());
                        } else {
                            ChequeRequestManager.this.listener.onData(null);
                            listener.onError(noValueId, context.getString(R.string.REQUEST_CANCELED_CHECK_OPERATION), -1, null);
                        }

                    } else {
                        // A failed status always gives onData(null) followed by onError with the
                        // HTTP code. The message comes from Global.getErrorMessage when there is
                        // an error body, and falls back to the generic cancel text when that call
                        // throws or there is no error body.
                        if (response.errorBody() != null && !String.valueOf(response.errorBody()).isEmpty()) {
                            try {
                                ChequeRequestManager.this.listener.onData(null);

                                String errorData = Global.getErrorMessage(response, context);


                                listener.onError(noValueId, errorData, response.code(), null);

                            } catch (Exception e) {
                                ChequeRequestManager.this.listener.onData(null);
                                listener.onError(noValueId, context.getString(R.string.REQUEST_CANCELED_CHECK_OPERATION), response.code(), null);
                            }
                        } else {
                            ChequeRequestManager.this.listener.onData(null);
                            listener.onError(noValueId, context.getString(R.string.REQUEST_CANCELED_CHECK_OPERATION), response.code(), null);
                        }
                    }
                }


            });
        }
    }

    /**
     * Must come before submitCheque or fetchRequestData. Replacing it during a request sends later
     * events to the new listener.
     */
    public void setListener(ChequeCallback<K> callback) {
        this.listener = callback;
    }

    /**
     * Runnable posted by sendRequest that enqueues the manager's current pendingCall when the
     * delay ends. As a non-static inner class it also uses the outer instance's context and
     * sendRequest, and that outer instance is the same object as manager.
     */
    private class StatusPoller implements Runnable {

        private final ChequeRequestManager manager;
        private final String registrationID;

        public StatusPoller(ChequeRequestManager manager, String registrationID) {
            this.manager = manager;
            this.registrationID = registrationID;
        }

        @Override
        public void run() {

            // Reads pendingCall when the poller runs, not when it was posted. sendRequest sets it
            // just before posting, so it is the call built for this registration id.
            manager.pendingCall.enqueue(new StatusPollCallback(this));
        }

        /**
         * Handles one status answer. A pending answer repeats the poll while retries remain, a
         * final answer completes, and a pending answer after the last retry ends with onExhausted.
         * Raw types are used, so the body is cast to AskCommonResponseModel and to K.
         */
        private class StatusPollCallback implements retrofit2.Callback {

            private final StatusPoller poller;

            StatusPollCallback(StatusPoller p) {
                this.poller = p;
            }


            @Override
            public void onResponse(Call call, Response response) {
                if (response.isSuccessful()) {

                    if (response.body() != null) {

                        // Every status endpoint used in sendRequest has to answer with an
                        // AskCommonResponseModel. This cast is outside the try, so a different
                        // body type throws from this callback.
                        if (((AskCommonResponseModel) response.body()).getIsPending()) {
                            try {
                                // keep polling until the retry limit is reached
                                if (poller.manager.retryCount < poller.manager.maxRetries) {
                                    // sendRequest builds a new call and posts a new poller. The
                                    // count rises only after it returns, so if it throws, the
                                    // catch ends this poll chain with no listener call.
                                    sendRequest(poller.registrationID);

                                    // Trace with maxRetries 3: pending answers at counts 0, 1 and
                                    // 2 each schedule another poll and raise the count to 3, so
                                    // the fourth pending answer takes the else branch.
                                    manager.retryCount = poller.manager.retryCount + 1;
                                } else {
                                    ((ChequeCallback<K>) manager.listener).onData((K) response.body());
                                    // The last pending body still goes through onData before
                                    // onExhausted, so the listener sees the final server state.
                                    manager.listener.onExhausted(noValueId);
                                }
                            } catch (Exception e) {
                            }
                        } else {
                            ((ChequeCallback<K>) manager.listener).onData((K) response.body());
                            ((ChequeCallback<K>) manager.listener).onComplete(noValueId, (K) response.body());
                        }

                    } else {
                        ((ChequeCallback<K>) manager.listener).onData((K) response.body());
                        // body() is null here, so onData receives null before the generic cancel
                        // error with code -1.
                        manager.listener.onError(noValueId, context.getString(R.string.REQUEST_CANCELED_CHECK_OPERATION), -1, null);
                    }

                } else {
                    // With an error body, a failed status gives onData(null), then onError with
                    // the parsed message and the HTTP code.
                    if (response.errorBody() != null) {
                        manager.listener.onData(null);
                        manager.listener.onError(noValueId, Global.getErrorMessage(response, context), response.code(), null);

                    }
                }
            }


            @Override
            public void onFailure(Call call, Throwable t) {
                // A transport failure on any poll ends the chain without scheduling a new poller.
                // The listener gets onData(null) and the connection error with code -1.
                manager.listener.onData(null);
                manager.listener.onError(noValueId, context.getString(R.string.connection_error), -1, null);
            }
        }
    }
}
