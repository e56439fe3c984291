/*
 * Request model that adds one Transfer payload to BaseRequest and is tagged with
 * IPichakModelService; the transfer stays null until setTransfer is called.
 */
package com.cyvirel.apmb.app.model.http.abpService.pichak.transfercheque;

import android.content.Context;

import com.cyvirel.apmb.app.model.http.abpService.BaseRequest;
import com.cyvirel.apmb.app.model.http.abpService.pichak.IPichakModelService;

import java.sql.SQLException;

public class TransferChequeRequestModel extends BaseRequest implements IPichakModelService {

    /**
     * Held by reference, so edits made to the Transfer after setTransfer show up in this request.
     */
    private Transfer transfer;

    public TransferChequeRequestModel(Context context) throws SQLException {
        super(context);
    }

    public Transfer getTransfer() {
        return transfer;
    }

    public void setTransfer(Transfer transfer) {
        this.transfer = transfer;
    }


}
