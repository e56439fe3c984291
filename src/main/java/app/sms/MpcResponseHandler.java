/*
 * Routes payment responses, whether parsed from SMS or built locally, to the registered
 * MpcListener and PaymentResponseHandler. init stores the callback, request and transaction id in
 * static fields and must run before handleResponse, which reads them. handleResponse always calls
 * onResponse first. It then sends status 0 to onError, any other status to the sender's response
 * handling, and a null response to connection-error handling. cancelAll empties
 * Global.requestCache and pushes a made-up error response through the same path.
 */
package app.sms;

import app.cache.payment.MpcListener;
import app.cache.payment.PaymentResponseHandler;
import app.timesync.ServerTimeSync;

import com.cyvirel.apmb.app.AppSettings;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.http.Enum_IndexToField;
import com.cyvirel.apmb.app.model.http.MpcRequest;
import com.cyvirel.apmb.app.model.http.MpcResponse;

public class MpcResponseHandler {
    public static Long tranId;
    public static MpcRequest request;
    public static PaymentResponseHandler sender;
    public static MpcListener callback;
    public static MpcResponseHandler instance;

    public static MpcResponseHandler getInstance() {
        if (instance == null) {
            instance = new MpcResponseHandler();
        }
        return instance;
    }

    public static void cancelAll() {
        // Keeps the op code of the last request iterated, or 0 when the cache is empty; it only
        // chooses between the two error statuses.
        int opCode = 0;

        for (MpcRequest aRequest : Global.requestCache.values()) {
            opCode = aRequest.getOpCode();
        }

        // Cleared before handleResponse runs, so later SMS responses for those transactions fail
        // the cache check in handleSmsResponse and are dropped.
        Global.requestCache.clear();
        MpcResponse errorResponse = new MpcResponse();
        if (PaymentResponseHandler.isStatementOpCode(opCode)) {
            errorResponse
                    .setStatus(1000106);
        } else {
            errorResponse
                    .setStatus(1000105);
        }
        handleResponse(errorResponse, null);
    }

    public void init(MpcListener callback,
                     MpcRequest request,
                     Long tranId) {
        // These assignments go to static fields through this, so every caller shares the values
        // and each init replaces them.
        this.callback = callback;
        this.sender = new PaymentResponseHandler(MyApplication.getCurrentActivity(), this.callback);
        this.request = request;
        this.tranId = tranId;
    }

    public static void handleSmsResponse(String[] info) {
        // Parsed before the try, so a non-numeric op code throws to the caller instead of reaching
        // handleResponse(null).
        int code = Integer.parseInt(info[Enum_IndexToField.OP_CODE.getValue()]);
        try {
            MpcResponse response = new MpcResponse();
            if (PaymentResponseHandler.isBalanceOpCode(code)) {
                response = MpcResponse.getFromSMS(code, info);
            } else {
                response = MpcResponse.getFromSMS(code, info);
            }
            // Only responses whose transaction id is still pending in Global.requestCache are
            // handled; all others are dropped.
            if (Global.requestCache.get(response.getTranId()) != null) {
                handleResponse(response, null);
            }
        } catch (Exception e) {
            // A parsing failure is reported as a null response, which becomes a connection error
            // in handleResponse.
            handleResponse(null, null);
        }
    }

    public static void handleResponse(MpcResponse response,
                                      MpcListener externalCallback) {
        // Called before any null check, so the listener also receives a null response.
        callback.onResponse(response);

        if (response != null) {
            // Every non-null response updates the server time, whatever its status.
            ServerTimeSync.getInstance(MyApplication.appContext).applyServerTime(
                    response);
            if (response.getStatus() == 0) {
                String errorMsg = null;
                // A blank or whitespace-only description leaves errorMsg null.
                if (response.getDescription() != null
                        && !response.getDescription().trim().isEmpty()) {
                    errorMsg = response.getDescription();
                }

                if (AppSettings.isSmsMethod()) {
                    int opcode = response.getOpCode();
                    AppSettings.setSmsSrvHasInitData(true);
                    AppSettings.setSmsSrvHasSessionId(true);

                    // Op code 5121 sets the ready-token-2 flag instead of the has-token-2 flag;
                    // the init-data and session-id flags are set in both cases.
                    if (opcode != 5121) {
                        AppSettings.setSmsSrvHasToken2(true);
                    } else {
                        AppSettings.setIsReadyToken2(true);
                    }
                }

                callback.onError(tranId, response, errorMsg);
            } else {
                sender.handleResponse(tranId, request, response);
            }
        } else {
            sender.handleConnectionError(tranId, request,
                    601);
        }
    }
}
