/*
 * Adds the payment record of an already paid bill to the shared bill fields: amount, date, bank
 * code, reference number and channel, all filled by Gson. Amount, date and reference number are
 * tagged for the MAIN display group, while bank code and channel carry no CustomAnnotation.
 */
package com.cyvirel.apmb.app.model.other.dto;

import com.bki.mobilebanking.android.R;
import com.google.gson.annotations.SerializedName;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.annotations.CustomAnnotation;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.enums.FieldGroup;

@SuppressWarnings("NullableProblems")
public class PaidBillDto extends BillDto {

    @SerializedName("payment_amt")
    @CustomAnnotation(value = FieldGroup.MAIN, title = R.string.amount)
    private String amount;

    @SerializedName("payment_date")
    @CustomAnnotation(value = FieldGroup.MAIN, title = R.string.date)
    private String date;

    @SerializedName("bank_code")
    private String bankCode;

    @SerializedName("ref_code")
    @CustomAnnotation(value = FieldGroup.MAIN, title = R.string.reference_no)
    private String refNo;

    /**
     * The JSON key is spelled "chanel_type", while the getter is named getChannelType.
     */
    @SerializedName("chanel_type")
    private String chanelType;


    /**
     * Returns display text rather than the raw amount: the result of Global.formatAmount, a space,
     * then the localized rial word from MyApplication.context.
     */
    public String getAmount() {
        return Global.formatAmount(amount) + " " + MyApplication.context.getString(R.string.rial);
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getChannelType() {
        return chanelType;
    }

    public String getDate() {
        return date;
    }

    public String getRefNo() {
        return refNo;
    }
}
