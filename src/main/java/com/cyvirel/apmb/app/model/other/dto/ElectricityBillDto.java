/*
 * Extends the shared bill fields with electricity-specific data read by Gson: meter and
 * subscription details, debts, dates and location values. Most getters return the raw field. The
 * customer type, location status, phase, tariff type and voltage type getters instead map a code
 * string to a localized label through MyApplication.context, and the total debt getter appends the
 * rial unit. Those getters need the application context to be set before they run, and the mapping
 * ones return an empty string for codes they do not know.
 */
package com.cyvirel.apmb.app.model.other.dto;

import com.bki.mobilebanking.android.R;
import com.google.gson.annotations.SerializedName;
import com.cyvirel.apmb.app.Global;
import com.cyvirel.apmb.app.annotations.CustomAnnotation;
import com.cyvirel.apmb.app.application.MyApplication;
import com.cyvirel.apmb.app.enums.FieldGroup;

import java.util.Date;

@SuppressWarnings("NullableProblems")
public class ElectricityBillDto extends BillDto {

    /**
     * The JSON key is spelled "customder_type" and must match the server exactly; the stored value
     * is a code that getCustomerType turns into a label.
     */
    @SerializedName("customder_type")
    @CustomAnnotation(value = FieldGroup.EXTRA, title = R.string.customder_type)
    private String customerType;

    @SerializedName("amper")
    @CustomAnnotation(value = FieldGroup.EXTRA, title = R.string.amper)
    private String amper;

    @SerializedName("tariff_type")
    @CustomAnnotation(value = FieldGroup.EXTRA, title = R.string.tariff_type)
    private String tariffType;

    @SerializedName("location_status")
    @CustomAnnotation(value = FieldGroup.EXTRA, title = R.string.location_status)
    private String locationStatus;

    @SerializedName("phase")
    @CustomAnnotation(value = FieldGroup.EXTRA, title = R.string.phase)
    private String phase;

    @SerializedName("voltage_type")
    @CustomAnnotation(value = FieldGroup.EXTRA, title = R.string.voltage_type)
    private String voltageType;


    /**
     * Unlike the surrounding extra fields, the customer family is placed in the MAIN group
     * alongside the inherited customer name.
     */
    @SerializedName("customer_family")
    @CustomAnnotation(value = FieldGroup.MAIN, title = R.string.family)
    private String customerFamily;

    @SerializedName("contract_demand")
    @CustomAnnotation(title = R.string.contract_demand)
    private Double contractDemand;

    @SerializedName("subscription_id")
    @CustomAnnotation(title = R.string.subscription_id)
    private Long subscriptionId;

    @SerializedName("national_code")
    @CustomAnnotation(title = R.string.national_code)
    private String nationalCode;

    @SerializedName("last_gross_amt")
    @CustomAnnotation(title = R.string.last_gross_amt)
    private Double LastGrossAmt;

    @SerializedName("license_expire_date")
    @CustomAnnotation(title = R.string.license_expire_date)
    private Date licenseExpireDate;

    @SerializedName("tel_number")
    @CustomAnnotation(title = R.string.tel_number)
    private String telNumber;

    @SerializedName("mobile_number")
    @CustomAnnotation(title = R.string.mobile_number)
    private String mobileNumber;

    /**
     * The Persian-calendar read date arrives as ready-made text, so it is kept as a String rather
     * than parsed into a Date.
     */
    @SerializedName("last_read_date_persian")
    @CustomAnnotation(title = R.string.last_read_date, value = FieldGroup.EXTRA)
    private String lastReadDatePersian;

    @SerializedName("service_post_code")
    @CustomAnnotation(title = R.string.service_post_code, value = FieldGroup.EXTRA)
    private String servicePostCode;

    @SerializedName("x_degree")
    @CustomAnnotation(title = R.string.x_degree)
    private Double xDegree;

    @SerializedName("y_degree")
    @CustomAnnotation(title = R.string.y_degree)
    private Double yDegree;

    /**
     * Declared as a primitive int, so a missing key leaves it at 0 instead of null; it shares the
     * R.string.type title with the inherited company name.
     */
    @SerializedName("company_code")
    @CustomAnnotation(title = R.string.type)
    private int companyCode;

    @SerializedName("file_serial_number")
    @CustomAnnotation(title = R.string.file_serial_number)
    private Long fileSerialNumber;

    @SerializedName("other_account_debt")
    @CustomAnnotation(title = R.string.other_account_debt)
    private String otherAccountDebt;

    @SerializedName("total_register_debt")
    @CustomAnnotation(title = R.string.total_register_debt)
    private Double totalRegisterDebt;

    /**
     * Gson parses this key into a Date; the same deadline also arrives as Persian text in
     * _07_paymentDeadLinePersian, and only that text field is placed in the MAIN group.
     */
    @SerializedName("payment_dead_line")
    @CustomAnnotation(title = R.string.payment_dead_line)
    private Date paymnetDeadLine;

    /**
     * The serial number is given the meter-number title in its display annotation.
     */
    @SerializedName("serial_number")
    @CustomAnnotation(title = R.string.meter_number, value = FieldGroup.MAIN)
    private String _05_serialNumber;

    @SerializedName("last_sale_prd")
    @CustomAnnotation(title = R.string.last_sale_prd)
    private Double LastSalePrd;

    @SerializedName("ispaid")
    @CustomAnnotation(title = R.string.ispaid)
    private Boolean isPaid;

    @SerializedName("last_sale_year")
    @CustomAnnotation(title = R.string.last_sale_year)
    private Double LastSaleYear;

    /**
     * Kept as a String so get_06_totalBillDebt can hand it to Global.formatAmount unchanged.
     */
    @SerializedName("total_bill_debt")
    @CustomAnnotation(title = R.string.total_bill_debt, value = FieldGroup.MAIN)
    private String _06_totalBillDebt;

    @SerializedName("lastupdatetime")
    @CustomAnnotation(title = R.string.lastupdatetime)
    private Date lastupdatetime;

    @SerializedName("payment_dead_line_persian")
    @CustomAnnotation(title = R.string.payment_dead_line, value = FieldGroup.MAIN)
    private String _07_paymentDeadLinePersian;

    @SerializedName("service_add")
    @CustomAnnotation(title = R.string.service_add, value = FieldGroup.EXTRA)
    private String serviceAdd;

    public String getAmper() {
        return amper;
    }

    public int getCompanyCode() {
        return companyCode;
    }

    public Double getContractDemand() {
        return contractDemand;
    }

    public String getCustomerFamily() {
        return customerFamily;
    }

    /**
     * Maps the code to a string resource id, then resolves it: "1" gives the R.string.real text,
     * "2" the R.string.legal text, and any other value, such as "3", leaves reValue at 0 and
     * returns an empty string.
     */
    public String getCustomerType() {

        int reValue = 0;

        // customerType must be non-null here, because switching on a null String throws
        // NullPointerException; the same precondition holds for the other code-mapping getters
        // below.
        switch (customerType) {
            case "1":
                reValue = R.string.real;
                break;
            case "2":
                reValue = R.string.legal;
                break;
        }

        // 0 serves as the no-match marker because generated resource ids are positive;
        // MyApplication.context must already be set for getString to resolve the label.
        return reValue > 0 ? MyApplication.context.getString(reValue) : "";
    }

    public Long getFileSerialNumber() {
        return fileSerialNumber;
    }

    public Double getLastGrossAmt() {
        return LastGrossAmt;
    }

    public String getLastReadDatePersian() {
        return lastReadDatePersian;
    }

    public Double getLastSalePrd() {
        return LastSalePrd;
    }

    public Double getLastSaleYear() {
        return LastSaleYear;
    }

    public Date getLastUpdateTime() {
        return lastupdatetime;
    }

    public Date getLicenseExpireDate() {
        return licenseExpireDate;
    }

    public String getLocationStatus() {

        int reValue = 0;

        // Three codes are known here, "1", "2" and "3"; for example "2" returns the R.string.rural
        // text, while "0" falls through every case and yields an empty string.
        switch (locationStatus) {
            case "1":
                reValue = R.string.urban;
                break;
            case "2":
                reValue = R.string.rural;
                break;
            case "3":
                reValue = R.string.out_city;
                break;
        }

        return reValue > 0 ? MyApplication.context.getString(reValue) : "";
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public String getNationalCode() {
        return nationalCode;
    }

    public String getOtherAccountDebt() {
        return otherAccountDebt;
    }

    public Boolean getPaid() {
        return isPaid;
    }

    public Date getPaymentDeadLine() {
        return paymnetDeadLine;
    }

    public String getPhase() {
        int reValue = 0;

        // Only "1" and "2" are mapped, to the single-phase and three-phase labels; any other phase
        // code returns an empty string.
        switch (phase) {
            case "1":
                reValue = R.string.single_phase;
                break;
            case "2":
                reValue = R.string.three_phase;
                break;
        }

        return reValue > 0 ? MyApplication.context.getString(reValue) : "";
    }

    public String getServiceAdd() {
        return serviceAdd;
    }

    public String getServicePostCode() {
        return servicePostCode;
    }

    public Long getSubscriptionId() {
        return subscriptionId;
    }

    public String getTariffType() {
        int reValue = 0;

        // Ten codes are recognised, in pairs sharing a tens digit: 10/11, 20/21, 30/31, 40/41 and
        // 50/51, where the code ending in 1 picks the matching _azad resource. A code such as "12"
        // or "60" leaves reValue at 0 and returns an empty string.
        switch (tariffType) {
            case "10":
                reValue = R.string.Khanegi;
                break;
            case "11":
                reValue = R.string.Khanegi_azad;
                break;
            case "20":
                reValue = R.string.omomi;
                break;
            case "21":
                reValue = R.string.omomi_azad;
                break;
            case "30":
                reValue = R.string.keshavarzi;
                break;
            case "31":
                reValue = R.string.keshavarzi_azad;
                break;
            case "40":
                reValue = R.string.sanati;
                break;
            case "41":
                reValue = R.string.sanati_azad;
                break;
            case "50":
                reValue = R.string.tejari;
                break;
            case "51":
                reValue = R.string.tejari_azad;
                break;
        }

        return reValue > 0 ? MyApplication.context.getString(reValue) : "";
    }

    public String getTelNumber() {
        return telNumber;
    }

    public Double getTotalRegisterDebt() {
        return totalRegisterDebt;
    }

    public String getVoltageType() {
        int reValue = 0;

        // Codes "1" and "2" map to the primitive and secondary labels; anything else gives an
        // empty string.
        switch (voltageType) {
            case "1":
                reValue = R.string.primitive;
                break;
            case "2":
                reValue = R.string.secondary;
                break;
        }

        return reValue > 0 ? MyApplication.context.getString(reValue) : "";
    }

    public String get_05_serialNumber() {
        return _05_serialNumber;
    }

    /**
     * Returns display text rather than a number: the result of Global.formatAmount, then a space,
     * then the localized rial word, so a raw "150000" becomes the formatted amount followed by " "
     * and the rial text.
     */
    public String get_06_totalBillDebt() {
        return Global.formatAmount(_06_totalBillDebt) + " " + MyApplication.context.getString(R.string.rial);
    }

    public String get_07_paymentDeadLinePersian() {
        return _07_paymentDeadLinePersian;
    }

    public Double getxDegree() {
        return xDegree;
    }

    public Double getyDegree() {
        return yDegree;
    }
}
