/*
 * Wraps one GiveBackModel as the body of a give-back cheque request, on top of the shared fields
 * that BaseRequest sets up from the Context.
 */
package com.cyvirel.apmb.app.model.http.abpService.pichak.givebackcheque;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.apmb.app.model.http.abpService.BaseRequest;
import com.cyvirel.apmb.app.model.http.abpService.pichak.IPichakModelService;

public class GiveBackChequeRequestModel extends BaseRequest implements IPichakModelService {

    /**
     * Gson writes this field under the key giveBack, so the Java name can change without changing
     * the JSON.
     */
    @SerializedName("giveBack")
    private GiveBackModel giveBackModel;

    public GiveBackChequeRequestModel(Context context) {
        super(context);
    }

    public GiveBackModel getGiveBackModel() {
        return giveBackModel;
    }

    public void setGiveBackModel(GiveBackModel giveBackModel) {
        this.giveBackModel = giveBackModel;
    }
}
