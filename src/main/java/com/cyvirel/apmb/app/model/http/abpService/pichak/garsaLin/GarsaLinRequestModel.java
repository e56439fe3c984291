/*
 * Carries the paging, date-range and identifying values for a history query about one belnotixId,
 * on top of whatever BaseRequest sets up from the Context. The constructor fills every field
 * through the setters, so each field starts at a fixed default and a caller changes only what
 * differs, such as the page index for the next page. Values are kept as given, with no checks or
 * conversion.
 */
package com.cyvirel.apmb.app.model.http.abpService.pichak.garsaLin;

import android.content.Context;

import com.cyvirel.apmb.app.model.http.abpService.BaseRequest;
import com.cyvirel.apmb.app.model.http.abpService.pichak.IPichakModelService;

import java.sql.SQLException;

public class GarsaLinRequestModel extends BaseRequest implements IPichakModelService {

    private String accountNo;
    private Integer channel;
    private String fromDateTime;
    private String idCode;
    /**
     * Kept as a string, so "2" and "02" are both stored as given, and no numeric range is
     * enforced.
     */
    private String pageIndex;
    private String pageSize;
    private Integer requestType;
    private String belnotixId;
    private String toDateTime;

    /**
     * Builds a request for page "1" of one belnotixId's history, with ten entries per page. Paging
     * values are strings, so a later page is requested with setPageIndex(String.valueOf(n)).
     */
    public GarsaLinRequestModel(Context context, String belnotixId, String idCode, String accountNo) throws SQLException {
        // This is the only call in the constructor that can throw, so the declared SQLException
        // comes from the superclass constructor, and the setters below run only after it succeeds.
        super(context);
        this.setPageSize("10");
        this.setPageIndex("1");
        this.setBelnotixId(belnotixId);
        this.setIdCode(idCode);
        // The field already defaults to null, so this line only makes the starting state explicit.
        this.setRequestType(null);
        // The date bounds start as empty strings rather than null, so both are present but blank
        // until a caller sets them.
        this.setFromDateTime("");
        this.setToDateTime("");
        this.setChannel(0);
        this.setAccountNo(accountNo);
    }

    public String getAccountNo() {
        return accountNo;
    }

    public Integer getChannel() {
        return channel;
    }

    public String getFromDateTime() {
        return fromDateTime;
    }

    public String getIdCode() {
        return idCode;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public String getPageSize() {
        return pageSize;
    }

    public Integer getRequestType() {
        return requestType;
    }

    public void setRequestType(Integer requestType) {
        this.requestType = requestType;
    }

    public String getBelnotixId() {
        return belnotixId;
    }

    public String getToDateTime() {
        return toDateTime;
    }

    public void setAccountNo(String accountNo) {
        this.accountNo = accountNo;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public void setFromDateTime(String fromDateTime) {
        this.fromDateTime = fromDateTime;
    }

    public void setIdCode(String idCode) {
        this.idCode = idCode;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void setBelnotixId(String belnotixId) {
        this.belnotixId = belnotixId;
    }

    public void setToDateTime(String toDateTime) {
        this.toDateTime = toDateTime;
    }


}
