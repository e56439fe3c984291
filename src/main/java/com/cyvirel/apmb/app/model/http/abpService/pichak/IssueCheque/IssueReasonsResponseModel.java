/*
 * Response holding a message and a list of Payload entries, each of which pairs a reason code with
 * its description.
 */
package com.cyvirel.apmb.app.model.http.abpService.pichak.IssueCheque;

import java.io.Serializable;
import java.util.List;

public class IssueReasonsResponseModel implements Serializable {

    private String message;
    /**
     * Null when the response has no payload, so callers should check it before iterating.
     */
    private List<Payload> payload;

    public String getMessage() {
        return message;
    }

    public List<Payload> getPayload() {
        return payload;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPayload(List<Payload> payload) {
        this.payload = payload;
    }

    /**
     * Static nested, serializable entry; both of its fields are plain Strings, and nothing here
     * checks that a code has a matching description.
     */
    public static class Payload implements Serializable {
        private String description;
        /**
         * Kept as a String, so leading zeros or non-numeric codes survive unchanged.
         */
        private String reasonCode;


        public String getDescription() {
            return description;
        }

        public String getReasonCode() {
            return reasonCode;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setReasonCode(String reasonCode) {
            this.reasonCode = reasonCode;
        }
    }
}
