/*
 * Request that answers a confirmation: it carries a belnotixId, an accept code and an accompanying
 * description on top of BaseRequest state, and all three are set in the constructor once
 * super(context) has returned.
 */
package com.cyvirel.apmb.app.model.http.abpService.pichak.confirm;

import android.content.Context;

import com.cyvirel.apmb.app.model.http.abpService.BaseRequest;
import com.cyvirel.apmb.app.model.http.abpService.pichak.IPichakModelService;

import java.sql.SQLException;

public class BelnotixConfirmRequestModel extends BaseRequest implements IPichakModelService {

    /**
     * Arguments are stored as given, with no check of the accept code or of null; super(context)
     * may throw SQLException before any of them is stored.
     */
    public BelnotixConfirmRequestModel(Context context, String belnotixId,
                                    Integer accept, String acceptDescription) throws SQLException {
        super(context);
        setBelnotixId(belnotixId);
        setAccept(accept);
        setAcceptDescription(acceptDescription);
    }

    /**
     * Integer, so a null accept code is possible and would throw NullPointerException if unboxed.
     */
    private Integer accept;
    private String acceptDescription;
    private String belnotixId;

    public Integer getAccept() {
        return accept;
    }

    public String getAcceptDescription() {
        return acceptDescription;
    }

    public String getBelnotixId() {
        return belnotixId;
    }

    public void setAccept(Integer accept) {
        this.accept = accept;
    }

    public void setAcceptDescription(String acceptDescription) {
        this.acceptDescription = acceptDescription;
    }

    public void setBelnotixId(String belnotixId) {
        this.belnotixId = belnotixId;
    }
}
