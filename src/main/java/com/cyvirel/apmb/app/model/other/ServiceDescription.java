/*
 * Builds a summary of one operation from an MpcRequest and an optional MpcResponse, or from stored
 * JSON, and turns it back into JSON. The request-based init fills mode, title, date, source,
 * destination and amount and leaves status at 2. The response step then sets status to 0 only when
 * the response status is 0, and copies the reference number and, if no message is set, the
 * description. toJson and fromJson carry mode, title, accounts, amount, reference, message and
 * others, but not status, date or frequentlyUsed.
 */
package com.cyvirel.apmb.app.model.other;

import android.content.Context;

import com.cyvirel.apmb.app.AppSettings;

import app.cache.payment.PaymentResponseHandler;

import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.model.http.MpcRequest;
import com.cyvirel.apmb.app.model.http.MpcResponse;
import com.cyvirel.apmb.app.syncdb.model.FrequentlyUsed;
import com.cyvirel.apmb.app.ui.activity.main.ReportsActivity;

import java.io.Serializable;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;

import org.json.JSONException;
import org.json.JSONObject;

import app.input.AppUtils;

public class ServiceDescription implements Serializable {
    /**
     * Holds one of the ReportsActivity report types, as chosen by modeByOpCode.
     */
    public int mode;
    public String title;
    public String source;
    public String destination;
    public String amount;
    public String referenceNo;
    public String date;
    public String message;
    /**
     * 0 means the response status was 0; 2 covers a non-zero status, a missing response and the
     * initial value.
     */
    public int status;
    /**
     * Additional infos to show in details
     */
    public LinkedHashMap<String, String> others = new LinkedHashMap<>();
    public FrequentlyUsed frequentlyUsed;

    {
        // Runs before every constructor, so a new instance starts in mode 0 with status 2.
        mode = 0;
        status = 2;
    }

    public ServiceDescription() {
    }

    public static ServiceDescription init(Context context, MpcRequest mpcRequest, MpcResponse response) {
        ServiceDescription sink = init(context, mpcRequest);

        if (response != null) {
            sink.status = response.getStatus() == 0 ? 0 : 2;
            sink.referenceNo = response.getReferenceNumber();
            // The sink comes from the two-argument init, which never sets message, so when a
            // response is present its description is always copied here.
            if (sink.message == null || sink.message.isEmpty()) {
                sink.message = response.getDescription();
            }
        } else {
            sink.status = 2;
        }
        return sink;
    }

    /**
     * Updates and returns the given object rather than a copy. Unlike init, the description is
     * copied only when the response status is non-zero and no message is set.
     */
    public static ServiceDescription initByInstance(ServiceDescription sink, MpcResponse mpcResponse) {
        if (mpcResponse != null) {
            sink.status = mpcResponse.getStatus() == 0 ? 0 : 2;
            sink.referenceNo = mpcResponse.getReferenceNumber();
            if ((sink.message == null || sink.message.isEmpty()) && mpcResponse.getStatus() != 0) {
                sink.message = mpcResponse.getDescription();
            }
        } else {
            sink.status = 2;
        }
        return sink;
    }

    public static ServiceDescription init(Context context, MpcRequest mpcRequest) {
        ServiceDescription sink = new ServiceDescription();

        if (mpcRequest != null) {
            sink.mode = modeByOpCode(mpcRequest.getOpCode());

            try {
                // The string id is resolved through the passed context, but the text is read from
                // MyApplication.context; any failure is swallowed and leaves title null.
                sink.title = MyApplication.context.getString(AppUtils.getOpcodeStringId(context, mpcRequest.getOpCode()));
            } catch (Exception e) {
            }

            long absoluteDateTime = mpcRequest.getRequestTimeInMilis();
            // A non-positive request time leaves date null; the format call is told whether the
            // app language is "fa".
            if (absoluteDateTime > 0) {
                sink.date = AppUtils.formatDateTime(new Date(absoluteDateTime),
                        AppSettings.getLanguage().equals("fa"));
            }
            sink.source = mpcRequest.getSourceAccountCardNumber();

            // Transfers and deposits take the destination from the first extra-data entry instead
            // of the destination account field.
            if (sink.mode == ReportsActivity.reportTypeTransfer || sink.mode == ReportsActivity.reportTypeDeposit) {
                sink.destination = mpcRequest.getExtraData()[0];
            } else {
                sink.destination = mpcRequest.getDestinationAccountCardNumber();
            }
            if (mpcRequest.getAmount() != null) {
                sink.amount = String.valueOf(mpcRequest.getAmount());
            }
        }

        // Set even when mpcRequest is null, so a result from this method always has status 2 until
        // a response is applied.
        sink.status = 2;
        return sink;
    }

    /**
     * Every key is optional, so missing ones keep their defaults. Status stays 2 after parsing,
     * and every value under others is read as a string.
     */
    public static ServiceDescription fromJson(String json) throws JSONException {
        ServiceDescription result = new ServiceDescription();

        JSONObject jsonObject = new JSONObject(json);
        if (jsonObject.has("mode")) {
            result.mode = jsonObject.getInt("mode");
        }
        if (jsonObject.has("title")) {
            result.title = jsonObject.getString("title");
        }
        if (jsonObject.has("source")) {
            result.source = jsonObject.getString("source");
        }
        // The key is spelled "destionation" here and in toJson; both must change together or the
        // destination stops round-tripping.
        if (jsonObject.has("destionation")) {
            result.destination = jsonObject.getString("destionation");
        }
        if (jsonObject.has("amount")) {
            result.amount = jsonObject.getString("amount");
        }
        if (jsonObject.has("reference_no")) {
            result.referenceNo = jsonObject.getString("reference_no");
        }

        if (jsonObject.has("message")) {
            result.message = jsonObject.getString("message");
        }
        if (jsonObject.has("others")) {
            JSONObject others_ = jsonObject.getJSONObject("others");
            Iterator<String> keys = others_.keys();
            if (keys != null) {
                while (keys.hasNext()) {
                    String current = keys.next();
                    result.others.put(current, others_.getString(current));
                }
            }
        }
        return result;
    }

    public static int modeByOpCode(int opCode) {
        // Checks run in order. The four fixed codes are matched before
        // PaymentResponseHandler.isRollOpCode is asked, 15526 maps to deposit only when that check
        // rejects it, and any other code falls to reportTypeService. For example, 5511 gives
        // reportTypeBill.
        if (opCode == 5523) {
            return ReportsActivity.reportTypeTransfer;
        } else if (opCode == 5511) {
            return ReportsActivity.reportTypeBill;
        } else if (opCode == 5663) {
            return ReportsActivity.reportTypeCard;
        } else if (opCode == 5531) {
            return ReportsActivity.reportTypeLoan;
        } else if (PaymentResponseHandler.isRollOpCode(opCode)) {
            return ReportsActivity.reportTypeNone;
        } else if (opCode == 15526) {
            return ReportsActivity.reportTypeDeposit;
        } else {
            return ReportsActivity.reportTypeService;
        }
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String toJson() throws JSONException {
        JSONObject result = new JSONObject();
        // Null fields are left out, since JSONObject.put with a null value removes the key;
        // fromJson's has checks then leave those fields null.
        result.put("mode", mode);
        result.put("title", title);
        result.put("source", source);
        result.put("destionation", destination);
        result.put("amount", amount);
        result.put("reference_no", referenceNo);
        result.put("message", message);
        result.put("others", new JSONObject(others));
        return result.toString();
    }
}
