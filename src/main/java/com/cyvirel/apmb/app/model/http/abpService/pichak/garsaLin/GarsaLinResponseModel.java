/*
 * Holds one paged history reply: a status code, a message, a count and a list of HistoryData
 * entries, each describing one recorded request and its response. Both classes are plain holders
 * whose setters store exactly what they get, with no checks, so values stay null until set.
 */
package com.cyvirel.apmb.app.model.http.abpService.pichak.garsaLin;

import java.io.Serializable;
import java.util.List;

public class GarsaLinResponseModel implements Serializable {


    /**
     * Stored by reference in setData, so later changes to the caller's list show through here.
     * Java serialization of this object also needs the runtime list implementation to be
     * serializable, since List itself is not.
     */
    private List<HistoryData> data;
    /**
     * This is an Integer, while HistoryData keeps its own statusCode as a String, so the two
     * cannot be compared without a conversion.
     */
    private Integer statusCode;
    private String message;
    /**
     * Held independently of data, and nothing here keeps it equal to data.size(), so the two can
     * differ.
     */
    private Integer count;

    public Integer getCount() {
        return count;
    }

    public List<HistoryData> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Integer getStatusCode() {
        return statusCode;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setData(List<HistoryData> historyData) {
        this.data = historyData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public static class HistoryData implements Serializable {
        private Integer id;
        /**
         * Kept alongside registerDateTime as a separate field. Each has its own accessors and
         * neither setter updates the other, so a reader must check which one the data fills.
         */
        private String regiserDateTime;
        private String registerDateTime;
        private String requestTraceId;
        private Integer requestType;
        private String requestTypeDesc;
        private String responseCode;
        private String responseDateTime;
        private String responseMessage;
        private String belnotixId;
        private String statusCode;
        private String statusCodeDesc;

        /**
         * This is the only constructor, so every entry is built with an id. The int is boxed into
         * the Integer field, and setId can later set it to null.
         */
        public HistoryData(int id) {
            this.setId(id);
        }

        public Integer getId() {
            return id;
        }

        public void setId(Integer id) {
            this.id = id;
        }

        public String getRegiserDateTime() {
            return regiserDateTime;
        }

        public void setRegiserDateTime(String regiserDateTime) {
            this.regiserDateTime = regiserDateTime;
        }

        public String getRegisterDateTime() {
            return registerDateTime;
        }

        public void setRegisterDateTime(String registerDateTime) {
            this.registerDateTime = registerDateTime;
        }

        public String getRequestTraceId() {
            return requestTraceId;
        }

        public void setRequestTraceId(String requestTraceId) {
            this.requestTraceId = requestTraceId;
        }

        public Integer getRequestType() {
            return requestType;
        }

        public void setRequestType(Integer requestType) {
            this.requestType = requestType;
        }

        public String getRequestTypeDesc() {
            return requestTypeDesc;
        }

        public void setRequestTypeDesc(String requestTypeDesc) {
            this.requestTypeDesc = requestTypeDesc;
        }

        public String getResponseCode() {
            return responseCode;
        }

        public void setResponseCode(String responseCode) {
            this.responseCode = responseCode;
        }

        public String getResponseDateTime() {
            return responseDateTime;
        }

        public void setResponseDateTime(String responseDateTime) {
            this.responseDateTime = responseDateTime;
        }

        public String getResponseMessage() {
            return responseMessage;
        }

        public void setResponseMessage(String responseMessage) {
            this.responseMessage = responseMessage;
        }

        public String getBelnotixId() {
            return belnotixId;
        }

        public void setBelnotixId(String belnotixId) {
            this.belnotixId = belnotixId;
        }

        public String getStatusCode() {
            return statusCode;
        }

        public void setStatusCode(String statusCode) {
            this.statusCode = statusCode;
        }

        public String getStatusCodeDesc() {
            return statusCodeDesc;
        }

        public void setStatusCodeDesc(String statusCodeDesc) {
            this.statusCodeDesc = statusCodeDesc;
        }
    }


}
