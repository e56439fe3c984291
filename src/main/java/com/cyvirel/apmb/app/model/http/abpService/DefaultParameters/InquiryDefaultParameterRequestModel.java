/*
 * Holds the inputs of an inquiry request: an int common type and a destination mobile number, next
 * to whatever BaseRequest builds from the Context given to the constructor. The
 * IAccountModelService marker groups it with the other request types, and commonType reads 0 until
 * its setter runs.
 */
package com.cyvirel.apmb.app.model.http.abpService.DefaultParameters;

import android.content.Context;

import com.cyvirel.apmb.app.model.http.abpService.BaseRequest;
import com.cyvirel.apmb.app.model.http.abpService.account.IAccountModelService;

public class InquiryDefaultParameterRequestModel extends BaseRequest
        implements IAccountModelService {
    private int commonType;
    private String destinationMobileNumber;

    public InquiryDefaultParameterRequestModel(Context context) {
        super(context);
    }

    public int getCommonType() {
        return commonType;
    }

    public String getDestinationMobileNumber() {
        return destinationMobileNumber;
    }

    public void setCommonType(int commonType) {
        this.commonType = commonType;
    }

    public void setDestinationMobileNumber(String destinationMobileNumber) {
        this.destinationMobileNumber = destinationMobileNumber;
    }
}
