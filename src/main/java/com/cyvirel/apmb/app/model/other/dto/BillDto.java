/*
 * Holds the bill identifier, customer name, company name and payment identifier that the
 * electricity, phone and paid bill DTOs inherit. Gson fills them from the JSON keys named in
 * @SerializedName. Each field also carries a CustomAnnotation with FieldGroup.MAIN and a
 * string-resource title. The class declares no setters, so its values come from deserialization
 * and are read back through plain getters.
 */
package com.cyvirel.apmb.app.model.other.dto;

import com.bki.mobilebanking.android.R;
import com.google.gson.annotations.SerializedName;
import com.cyvirel.apmb.app.annotations.CustomAnnotation;
import com.cyvirel.apmb.app.enums.FieldGroup;
import com.cyvirel.apmb.app.syncdb.serializer.GSONModel;

import java.io.Serializable;

@SuppressWarnings("NullableProblems")
public class BillDto extends GSONModel implements Serializable {

    /**
     * Gson reads this value from either "bill_identifier" or "bill_id", and writes it back under
     * "bill_identifier" when serializing; the payment identifier below follows the same two-key
     * rule.
     */
    @SerializedName(value = "bill_identifier", alternate = {"bill_id"})
    @CustomAnnotation(value = FieldGroup.MAIN, title = R.string.bill_id)
    private String _03_billIdentifier;

    @SerializedName("customer_name")
    @CustomAnnotation(value = FieldGroup.MAIN, title = R.string.name)
    private String _02_customerName;

    @SerializedName("company_name")
    @CustomAnnotation(value = FieldGroup.MAIN, title = R.string.type)
    private String _01_companyName;

    @SerializedName(value = "payment_identifier", alternate = {"payment_id"})
    @CustomAnnotation(value = FieldGroup.MAIN, title = R.string.payment_id)
    private String _04_paymentIdentifier;

    public String get_04_paymentIdentifier() {
        return _04_paymentIdentifier;
    }

    public String get_01_companyName() {
        return _01_companyName;
    }

    public String get_03_billIdentifier() {
        return _03_billIdentifier;
    }

    public String get_02_customerName() {
        return _02_customerName;
    }
}
