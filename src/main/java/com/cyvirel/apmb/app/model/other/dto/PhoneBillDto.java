/*
 * Adds a phone bill's cycle id, bill type and amount to the shared bill fields, with only the
 * amount tagged for display.
 */
package com.cyvirel.apmb.app.model.other.dto;

import com.bki.mobilebanking.android.R;
import com.google.gson.annotations.SerializedName;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.annotations.CustomAnnotation;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.enums.FieldGroup;

@SuppressWarnings("NullableProblems")
public class PhoneBillDto extends BillDto {


    /**
     * Primitive ints, so keys absent from the JSON leave 0 rather than null.
     */
    @SerializedName("cycle_id")
    private int cycleId;

    @SerializedName("bill_type")
    private int billType;

    @SerializedName("amount")
    @CustomAnnotation(value = FieldGroup.MAIN, title = R.string.amount)
    private String amount;


    /**
     * Formats the amount string and appends a space and the localized rial word, in the same way
     * as the other bill DTOs.
     */
    public String getAmount() {
        return Global.formatAmount(amount) + " " + MyApplication.context.getString(R.string.rial);
    }

    public int getBillType() {
        return billType;
    }

    public int getCycleId() {
        return cycleId;
    }
}
