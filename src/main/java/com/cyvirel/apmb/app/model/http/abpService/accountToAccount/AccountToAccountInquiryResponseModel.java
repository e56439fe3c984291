/*
 * The plain result of an account-to-account inquiry, with no serializer annotations: the account
 * holder's name, a trace number, a dualData string and whether strong authentication is needed.
 * The flag is a primitive, so it reads false when never set, and its accessors are
 * getIsStrongAuthNeeded and setIsStrongAuthNeeded rather than the isX form.
 */
package com.cyvirel.apmb.app.model.http.abpService.accountToAccount;

import java.io.Serializable;

public class AccountToAccountInquiryResponseModel implements Serializable {
    private String accHolderName;
    private String dualData;
    private boolean isStrongAuthNeeded;
    private String traceNumber;

    public String getAccHolderName() {
        return accHolderName;
    }

    public String getDualData() {
        return dualData;
    }

    public boolean getIsStrongAuthNeeded() {
        return isStrongAuthNeeded;
    }

    public String getTraceNumber() {
        return traceNumber;
    }

    public void setAccHolderName(String accHolderName) {
        this.accHolderName = accHolderName;
    }

    public void setDualData(String dualData) {
        this.dualData = dualData;
    }

    public void setIsStrongAuthNeeded(boolean strongAuthNeeded) {
        isStrongAuthNeeded = strongAuthNeeded;
    }

    public void setTraceNumber(String traceNumber) {
        this.traceNumber = traceNumber;
    }
}
