/*
 * Receives a gas bill inquiry reply through Gson. Each field has a @SerializedName equal to its
 * own name, so the JSON keys stay fixed even if a Java field is renamed. Every field is a String,
 * including payAmount, tax, currDate and prevDate, so any arithmetic or date handling needs
 * parsing first. A key absent from the JSON leaves its field null. Gson writes the fields directly
 * rather than through the setters. Serializable lets the whole object go through Java
 * serialization.
 */
package com.cyvirel.apmb.app.model.http.abpService.bill;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class InquiryLastGasBillResponseModel implements Serializable {

    /**
     * Gson matches the key exactly. A JSON key that differs in case or spelling, such as
     * "BuildingId", leaves this field null.
     */
    @SerializedName("buildingId")
    private String buildingId;

    @SerializedName("name")
    private String name;

    @SerializedName("villageTax")
    private String villageTax;

    @SerializedName("bankPayId")
    private String bankPayId;

    /**
     * Gson's String adapter also accepts a JSON number or boolean and keeps its text, so 1200
     * arrives as "1200". A JSON array or object here makes parsing fail instead.
     */
    @SerializedName("gasPriceValue")
    private String gasPriceValue;

    @SerializedName("payTimeoutDate")
    private String payTimeoutDate;

    @SerializedName("capacity")
    private String capacity;

    @SerializedName("serialNo")
    private String serialNo;

    /**
     * currRounding, currDate and currValue run parallel to prevRounding, prevDate and prevValue.
     * The class keeps both sets as received text and derives nothing from them.
     */
    @SerializedName("currRounding")
    private String currRounding;

    @SerializedName("assurance")
    private String assurance;

    @SerializedName("currDate")
    private String currDate;

    @SerializedName("tax")
    private String tax;

    @SerializedName("sequenceNumber")
    private String sequenceNumber;

    /**
     * movingAmount, notMovingAmount and payAmount are independent Strings. Nothing here checks
     * that they add up or relate to one another.
     */
    @SerializedName("movingAmount")
    private String movingAmount;

    /**
     * Kept as text, so a value like "12500" has to be parsed before use. Long.parseLong throws on
     * null, on "" and on a decimal such as "12500.0".
     */
    @SerializedName("payAmount")
    private String payAmount;

    @SerializedName("standardConsumption")
    private String standardConsumption;

    @SerializedName("miscCostValue")
    private String miscCostValue;

    @SerializedName("currValue")
    private String currValue;

    @SerializedName("cityName")
    private String cityName;

    @SerializedName("prevDate")
    private String prevDate;

    @SerializedName("abonnmanValue")
    private String abonnmanValue;

    @SerializedName("notMovingAmount")
    private String notMovingAmount;

    @SerializedName("prevRounding")
    private String prevRounding;

    @SerializedName("domainCode")
    private String domainCode;

    @SerializedName("prevValue")
    private String prevValue;

    @SerializedName("unit")
    private String unit;

    /**
     * A single String rather than a list or a count. If the JSON sends an array here, Gson fails
     * the whole parse instead of flattening it.
     */
    @SerializedName("notPayedBills")
    private String notPayedBills;

    @SerializedName("bankBillId")
    private String bankBillId;

    @SerializedName("kind")
    private String kind;


    /**
     * Each getter returns the stored reference unchanged. The result is null when the key was
     * missing from the JSON.
     */
    public String getBuildingId() {
        return buildingId;
    }

    public String getName() {
        return name;
    }

    public String getVillageTax() {
        return villageTax;
    }

    public String getBankPayId() {
        return bankPayId;
    }

    public String getGasPriceValue() {
        return gasPriceValue;
    }

    public String getPayTimeoutDate() {
        return payTimeoutDate;
    }

    public String getCapacity() {
        return capacity;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getCurrRounding() {
        return currRounding;
    }

    public String getAssurance() {
        return assurance;
    }

    public String getCurrDate() {
        return currDate;
    }

    public String getTax() {
        return tax;
    }

    public String getSequenceNumber() {
        return sequenceNumber;
    }

    public String getMovingAmount() {
        return movingAmount;
    }

    public String getPayAmount() {
        return payAmount;
    }

    public String getStandardConsumption() {
        return standardConsumption;
    }

    public String getMiscCostValue() {
        return miscCostValue;
    }

    public String getCurrValue() {
        return currValue;
    }

    public String getCityName() {
        return cityName;
    }

    public String getPrevDate() {
        return prevDate;
    }

    public String getAbonnmanValue() {
        return abonnmanValue;
    }

    public String getNotMovingAmount() {
        return notMovingAmount;
    }

    public String getPrevRounding() {
        return prevRounding;
    }

    public String getDomainCode() {
        return domainCode;
    }

    public String getPrevValue() {
        return prevValue;
    }

    public String getUnit() {
        return unit;
    }

    /**
     * Returns the raw text. A caller wanting a number must parse it and handle null first.
     */
    public String getNotPayedBills() {
        return notPayedBills;
    }

    public String getBankBillId() {
        return bankBillId;
    }

    public String getKind() {
        return kind;
    }


    /**
     * Gson does not call these setters when parsing. Any check added to one would apply only to
     * objects built by hand, not to parsed replies.
     */
    public void setBuildingId(String buildingId) {
        this.buildingId = buildingId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setVillageTax(String villageTax) {
        this.villageTax = villageTax;
    }

    public void setBankPayId(String bankPayId) {
        this.bankPayId = bankPayId;
    }

    public void setGasPriceValue(String gasPriceValue) {
        this.gasPriceValue = gasPriceValue;
    }

    public void setPayTimeoutDate(String payTimeoutDate) {
        this.payTimeoutDate = payTimeoutDate;
    }

    public void setCapacity(String capacity) {
        this.capacity = capacity;
    }

    public void setSerialNo(String serialNo) {
        this.serialNo = serialNo;
    }

    public void setCurrRounding(String currRounding) {
        this.currRounding = currRounding;
    }

    public void setAssurance(String assurance) {
        this.assurance = assurance;
    }

    public void setCurrDate(String currDate) {
        this.currDate = currDate;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public void setSequenceNumber(String sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public void setMovingAmount(String movingAmount) {
        this.movingAmount = movingAmount;
    }

    public void setPayAmount(String payAmount) {
        this.payAmount = payAmount;
    }

    public void setStandardConsumption(String standardConsumption) {
        this.standardConsumption = standardConsumption;
    }

    public void setMiscCostValue(String miscCostValue) {
        this.miscCostValue = miscCostValue;
    }

    public void setCurrValue(String currValue) {
        this.currValue = currValue;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setPrevDate(String prevDate) {
        this.prevDate = prevDate;
    }

    public void setAbonnmanValue(String abonnmanValue) {
        this.abonnmanValue = abonnmanValue;
    }

    public void setNotMovingAmount(String notMovingAmount) {
        this.notMovingAmount = notMovingAmount;
    }

    public void setPrevRounding(String prevRounding) {
        this.prevRounding = prevRounding;
    }

    public void setDomainCode(String domainCode) {
        this.domainCode = domainCode;
    }

    public void setPrevValue(String prevValue) {
        this.prevValue = prevValue;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /**
     * Like the other setters, this stores the reference as given. Passing null clears the value.
     */
    public void setNotPayedBills(String notPayedBills) {
        this.notPayedBills = notPayedBills;
    }

    public void setBankBillId(String bankBillId) {
        this.bankBillId = bankBillId;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }
}
