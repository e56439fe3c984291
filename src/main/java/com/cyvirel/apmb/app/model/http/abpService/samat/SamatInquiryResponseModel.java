/*
 * Serializable holder for a person's nationalCd, fName and lName, plus a list of Payloads, each a
 * flat record of twelve strings. Nothing is parsed or checked, so amounts and dates stay strings
 * as given. Every field starts null until its setter runs.
 */
package com.cyvirel.apmb.app.model.http.abpService.samat;

import java.io.Serializable;
import java.util.List;

public class SamatInquiryResponseModel implements Serializable {

    private String nationalCd;
    private String fName;
    private String lName;
    /**
     * The setter accepts a list of Payloads or of any subclass. Code reading through getPayloads
     * can take elements as Payloads but cannot add anything except null. The list is kept by
     * reference, so outside changes to it show through.
     */
    private List<? extends Payloads> payloads;

    /**
     * getFName and setFName name the JavaBeans property FName, because a name whose first two
     * letters are capitals is not lower-cased, while the field itself is fName. Tools that bind by
     * accessor and tools that bind by field therefore see different names; the same holds for
     * LName.
     */
    public String getFName() {
        return fName;
    }

    public String getLName() {
        return lName;
    }

    public String getNationalCd() {
        return nationalCd;
    }

    public List<? extends Payloads> getPayloads() {
        return payloads;
    }

    public void setFName(String fName) {
        this.fName = fName;
    }

    public void setLName(String lName) {
        this.lName = lName;
    }

    public void setNationalCd(String nationalCd) {
        this.nationalCd = nationalCd;
    }

    public void setPayloads(List<? extends Payloads> payloads) {
        this.payloads = payloads;
    }

    /**
     * Static nested, so a Payloads needs no enclosing instance and can be built and serialized on
     * its own. It implements Serializable itself, which its elements in payloads need when the
     * outer object is serialized.
     */
    public static class Payloads implements Serializable {

        /**
         * All twelve fields are strings, including the am-prefixed ones and both dates, so summing
         * or sorting by them needs parsing first.
         */
        private String shobeName;
        private String dateSarResid;
        private String amOriginal;
        private String amDirkard;
        private String amSarResid;
        private String amMoavagh;
        private String amBedehiKol;
        private String amBenefit;
        private String amMashkuk;
        private String amEltezam;
        private String date;
        private String arzCode;

        public String getAmBedehiKol() {
            return amBedehiKol;
        }

        public String getAmBenefit() {
            return amBenefit;
        }

        public String getAmDirkard() {
            return amDirkard;
        }

        public String getAmEltezam() {
            return amEltezam;
        }

        public String getAmMashkuk() {
            return amMashkuk;
        }

        public String getAmMoavagh() {
            return amMoavagh;
        }

        public String getAmOriginal() {
            return amOriginal;
        }

        public String getAmSarResid() {
            return amSarResid;
        }

        public String getArzCode() {
            return arzCode;
        }

        public String getDate() {
            return date;
        }

        public String getDateSarResid() {
            return dateSarResid;
        }

        public String getShobeName() {
            return shobeName;
        }

        public void setAmBedehiKol(String amBedehiKol) {
            this.amBedehiKol = amBedehiKol;
        }

        public void setAmBenefit(String amBenefit) {
            this.amBenefit = amBenefit;
        }

        public void setAmDirkard(String amDirkard) {
            this.amDirkard = amDirkard;
        }

        public void setAmEltezam(String amEltezam) {
            this.amEltezam = amEltezam;
        }

        public void setAmMashkuk(String amMashkuk) {
            this.amMashkuk = amMashkuk;
        }

        public void setAmMoavagh(String amMoavagh) {
            this.amMoavagh = amMoavagh;
        }

        public void setAmOriginal(String amOriginal) {
            this.amOriginal = amOriginal;
        }

        public void setAmSarResid(String amSarResid) {
            this.amSarResid = amSarResid;
        }

        public void setArzCode(String arzCode) {
            this.arzCode = arzCode;
        }

        public void setDate(String date) {
            this.date = date;
        }

        public void setDateSarResid(String dateSarResid) {
            this.dateSarResid = dateSarResid;
        }

        public void setShobeName(String shobeName) {
            this.shobeName = shobeName;
        }
    }
}
