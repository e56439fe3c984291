/*
 * Holds one server reply (transaction id, status, operation, security code, texts and a variable
 * extra-data array) and builds it from either a JSON object (fromJson) or a split field array
 * (fromFields). The factories swallow some or all parse failures and return a partly filled
 * object, so callers must expect zeros and nulls. Instances cross Android components as a
 * Parcelable, where writeToParcel and the private Parcel constructor must keep one field order.
 */
package com.cyvirel.apmb.app.model.http;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ResponseObject implements Parcelable {
    /**
     * Fields are protected so TranResponseObject can fill them directly in its own parsers and
     * Parcel constructor.
     */
    protected long tranId;
    protected int status;
    protected int operation;
    protected int scCode;
    protected String description;
    protected String statusMessage;
    protected String advertise;
    protected String[] extraData;

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in ResponseObject(Parcel); a new field
        // goes at the same position in both.
        dest.writeLong(this.tranId);
        dest.writeInt(this.status);
        dest.writeInt(this.operation);
        dest.writeInt(this.scCode);
        dest.writeString(this.description);
        dest.writeString(this.statusMessage);
        dest.writeString(this.advertise);
        dest.writeStringArray(this.extraData);
    }

    public ResponseObject() {
    }

    /**
     * Reads fields back in the exact order writeToParcel wrote them; a mismatch misassigns every
     * later value.
     */
    private ResponseObject(Parcel in) {
        this.tranId = in.readLong();
        this.status = in.readInt();
        this.operation = in.readInt();
        this.scCode = in.readInt();
        this.description = in.readString();
        this.statusMessage = in.readString();
        this.advertise = in.readString();
        this.extraData = in.createStringArray();
    }

    /**
     * Splits statusMessage on ';', strips '+' from the first two parts, multiplies each by 1000
     * and sums them: "+3;+5" gives 3000 + 5000 = 8000. A null message, fewer than two parts or a
     * non-numeric part lands in the catch and returns 0.
     */
    public long getTotalDurationMillis() {
        long totalTime = 0;
        try {
            String[] liveTimeAttribs = getStatusMessage().split(";");
            Long requestTime = Long.parseLong(liveTimeAttribs[0].replace("+", "")) * 1000;
            Long responseTime = Long.parseLong(liveTimeAttribs[1].replace("+", "")) * 1000;
            totalTime = responseTime + requestTime;
        } catch (Exception ex) {
        }

        return totalTime;
    }

    /**
     * Keys are read in order inside one try, so the first missing or mistyped key stops parsing.
     * If "ad" is absent, advertise and extraData stay null while earlier fields keep their values.
     * No exception reaches the caller.
     */
    public static ResponseObject fromJson(JSONObject jsonObject) {
        ResponseObject $this = new ResponseObject();
        try {
            $this.tranId = jsonObject.getLong("tr");
            $this.status = jsonObject.getInt("st");
            $this.operation = jsonObject.getInt("op");
            $this.scCode = jsonObject.getInt("sc");
            $this.description = jsonObject.getString("ds");
            $this.statusMessage = jsonObject.getString("sm");
            $this.advertise = jsonObject.getString("ad");
            JSONArray edArray = jsonObject.getJSONArray("ed");
            List<String> ed = new ArrayList<>();
            // An empty "ed" array yields an empty, non-null extraData.
            for (int i = 0; i < edArray.length(); i++) {
                ed.add(edArray.getString(i));
            }

            $this.extraData = ed.toArray(new String[ed.size()]);
        } catch (Exception ex) {
        }
        return $this;
    }

    public long getTranId() {
        return tranId;
    }

    public void setTranId(long tranId) {
        this.tranId = tranId;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Any status below 10000 counts as success, including 0 and negative values; 10000 and above
     * is failure.
     */
    public boolean isSuccessful() {
        return getStatus() < 10000;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public int getScCode() {
        return scCode;
    }

    public void setScCode(int scCode) {
        this.scCode = scCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getStatusMessage() {
        return statusMessage;
    }

    public void setStatusMessage(String statusMessage) {
        this.statusMessage = statusMessage;
    }

    public String getAdvertise() {
        return advertise;
    }

    public void setAdvertise(String advertise) {
        this.advertise = advertise;
    }

    public String[] getExtraData() {
        return extraData;
    }

    public void setExtraData(String[] extraData) {
        this.extraData = extraData;
    }

    public static final Parcelable.Creator<ResponseObject> CREATOR = new Parcelable.Creator<ResponseObject>() {
        @Override
        public ResponseObject createFromParcel(Parcel in) {
            return new ResponseObject(in);
        }

        @Override
        public ResponseObject[] newArray(int size) {
            return new ResponseObject[size];
        }
    };

    /**
     * The base fields are parsed outside the try, so a short rawFields array or a non-numeric tran
     * id, security status or status throws to the caller. The operation comes from the argument,
     * not from rawFields.
     */
    public static ResponseObject fromFields(int operation, String[] rawFields) {
        ResponseObject responseObject = new ResponseObject();
        responseObject.setStatusMessage(rawFields[Enum_IndexToField.SERVER_TIME.getValue()]);
        responseObject.setOperation(operation);
        responseObject.setTranId(Long.parseLong(rawFields[Enum_IndexToField.TRAN_ID.getValue()]));
        responseObject.setAdvertise(rawFields[Enum_IndexToField.ADVERTISE.getValue()]);
        responseObject.setScCode(Integer.parseInt(rawFields[Enum_IndexToField.SECURITY_STATUS.getValue()]));
        responseObject.setStatus(Integer.parseInt(rawFields[Enum_IndexToField.STATUS.getValue()]));
        responseObject.setDescription(rawFields[Enum_IndexToField.DESCRIPTION.getValue()]);
        // Only the listed operation codes get extraData, copied from index 10 onward; any other
        // code, or an array too short for the chosen indices, leaves extraData null.
        try {
            if (operation == 5111) {
                // The last element wraps two fields into a JSON-style string: rawFields[18] =
                // "500" and rawFields[19] = "20" give {"bal_lim":500,"stm_lim":20}, with the
                // values inserted unquoted.
                responseObject.setExtraData(new String[] {rawFields[10], rawFields[11], rawFields[12], rawFields[13], rawFields[14], rawFields[15], rawFields[16], rawFields[17],
                        "{\"bal_lim\":" + rawFields[18] + ",\"stm_lim\":" + rawFields[19] + "}"});
            } else if (operation == 5121) {
                responseObject.setExtraData(new String[] {rawFields[10], rawFields[11], rawFields[12],
                        "{\"bal_lim\":" + rawFields[13] + ",\"stm_lim\":" + rawFields[14] + "}"});
            } else if (operation == 5112) {
                responseObject.setExtraData(new String[] {rawFields[10], rawFields[11], rawFields[12]});
            } else if (operation == 5113) {
                responseObject.setExtraData(new String[] {rawFields[10]});
            } else if (operation == 5325) {
                responseObject.setExtraData(new String[] {rawFields[10], rawFields[11], rawFields[12], rawFields[13], rawFields[14]});
            } else if (operation == 5310) {
                responseObject.setExtraData(new String[] {rawFields[10], rawFields[11]});
            } else if (operation == 5320) {
                responseObject.setExtraData(new String[] {rawFields[10], rawFields[11], rawFields[12]});
            } else if (operation == 5125) {
                responseObject.setExtraData(new String[] {rawFields[10], rawFields[11]});
            }
        } catch (Exception e) {
            // no extra data
        }

        return responseObject;
    }
}
