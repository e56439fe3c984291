/*
 * Extends the base reply with a reference number and builds it from JSON (fromTranJson) or a split
 * field array (fromTranFields), following the same patterns as the base factories. Here extra data
 * starts at index 11 instead of 10. It has its own Parcel layout, with the reference number
 * written first, and its own CREATOR.
 */
package com.cyvirel.apmb.app.model.http;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TranResponseObject extends ResponseObject {
    /**
     * Filled from "rn" in JSON, from the REFERENCE_NUMBER index in field arrays, or from the
     * Parcel; null by default.
     */
    private String referenceNumber;

    public TranResponseObject() {
    }

    /**
     * Mirrors writeToParcel below field for field, starting with referenceNumber, so both must
     * change together.
     */
    private TranResponseObject(Parcel in) {
        this.referenceNumber = in.readString();
        this.tranId = in.readLong();
        this.status = in.readInt();
        this.operation = in.readInt();
        this.scCode = in.readInt();
        this.description = in.readString();
        this.statusMessage = in.readString();
        this.extraData = in.createStringArray();
    }

    /**
     * Behaves like ResponseObject.fromJson, but reads "rn" into referenceNumber where the base
     * reads "ad", so advertise stays null here. A missing key stops parsing at that point and the
     * partly filled object is returned.
     */
    public static TranResponseObject fromTranJson(JSONObject jsonObject) {
        TranResponseObject $this = new TranResponseObject();
        try {
            $this.tranId = jsonObject.getLong("tr");
            $this.status = jsonObject.getInt("st");
            $this.operation = jsonObject.getInt("op");
            $this.scCode = jsonObject.getInt("sc");
            $this.description = jsonObject.getString("ds");
            $this.statusMessage = jsonObject.getString("sm");
            $this.referenceNumber = jsonObject.getString("rn");
            JSONArray edArray = jsonObject.getJSONArray("ed");
            List<String> ed = new ArrayList<>();
            for (int i = 0; i < edArray.length(); i++) {
                ed.add(edArray.getString(i));
            }

            $this.extraData = ed.toArray(new String[ed.size()]);
        } catch (Exception ex) {
        }
        return $this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // referenceNumber goes first because the private constructor reads it first; this order
        // must not change on one side only.
        dest.writeString(this.referenceNumber);
        dest.writeLong(this.tranId);
        dest.writeInt(this.status);
        dest.writeInt(this.operation);
        dest.writeInt(this.scCode);
        dest.writeString(this.description);
        dest.writeString(this.statusMessage);
        dest.writeStringArray(this.extraData);
    }

    /**
     * This static field hides the base CREATOR, so unparceling a TranResponseObject builds this
     * type through the private constructor above, not a plain ResponseObject.
     */
    public static final Parcelable.Creator<TranResponseObject> CREATOR = new Parcelable.Creator<TranResponseObject>() {
        @Override
        public TranResponseObject createFromParcel(Parcel in) {
            return new TranResponseObject(in);
        }

        @Override
        public TranResponseObject[] newArray(int size) {
            return new TranResponseObject[size];
        }
    };

    public String getReferenceNumber() {
        return referenceNumber;
    }

    public void setReferenceNumber(String referenceNumber) {
        this.referenceNumber = referenceNumber;
    }

    /**
     * The shared fields plus referenceNumber are set outside the try, so a short array or a bad
     * number throws to the caller; only extraData failures are swallowed.
     */
    public static TranResponseObject fromTranFields(int operation, String[] rawFields) {
        TranResponseObject responseObject = new TranResponseObject();
        responseObject.setStatusMessage(rawFields[Enum_IndexToField.SERVER_TIME.getValue()]);
        responseObject.setOperation(operation);
        responseObject.setTranId(Long.parseLong(rawFields[Enum_IndexToField.TRAN_ID.getValue()]));
        responseObject.setAdvertise(rawFields[Enum_IndexToField.ADVERTISE.getValue()]);
        responseObject.setScCode(Integer.parseInt(rawFields[Enum_IndexToField.SECURITY_STATUS.getValue()]));
        responseObject.setStatus(Integer.parseInt(rawFields[Enum_IndexToField.STATUS.getValue()]));
        responseObject.setDescription(rawFields[Enum_IndexToField.DESCRIPTION.getValue()]);
        responseObject.setReferenceNumber(rawFields[Enum_IndexToField.REFERENCE_NUMBER.getValue()]);

        // Each listed operation copies a fixed run of fields starting at index 11; unknown
        // operations, or arrays too short for the indices, leave extraData null.
        try {
            if (operation == 5510) {
                responseObject.setExtraData(new String[] {rawFields[11], rawFields[12], rawFields[13]});
            } else if (operation == 5710) {
                responseObject.setExtraData(new String[] {rawFields[11]});
            } else if (operation == 5511) {
                responseObject.setExtraData(new String[] {rawFields[11]});
            } else if (operation == 5523) {
                responseObject.setExtraData(new String[] {rawFields[11]});
            } else if (operation == 5524) {
                responseObject.setExtraData(new String[] {rawFields[11]});
            } else if (operation == 5525) {
                responseObject.setExtraData(new String[] {rawFields[11]});
            } else if (operation == 5521) {
                responseObject.setExtraData(new String[] {rawFields[11], rawFields[12]});
            } else if (operation == 5541) {
                responseObject.setExtraData(new String[] {rawFields[11], rawFields[12], rawFields[13], rawFields[14]});
            } else if (operation == 5655) {
                responseObject.setExtraData(new String[] {rawFields[11]});
            } else if (operation == 5544) {
                responseObject.setExtraData(new String[] {rawFields[11]});
            } else if (operation == 5611) {
                responseObject.setExtraData(new String[] {rawFields[11]});
            } else if (operation == 5514) {
                responseObject.setExtraData(new String[] {rawFields[11], rawFields[12], rawFields[13]});
            } else if (operation == 5621) {
                responseObject.setExtraData(new String[] {rawFields[11], rawFields[12], rawFields[13]});
            } else if (operation == 5512) {
                // Every '$' in the last field becomes '|', so "a$b$c" turns into "a|b|c"; 5612
                // does the same to its second field.
                responseObject.setExtraData(new String[] {
                        rawFields[11],
                        rawFields[12],
                        rawFields[13].replace('$', '|')
                });
            } else if (operation == 5612) {
                responseObject.setExtraData(new String[] {rawFields[11], rawFields[12].replace('$', '|')});
            } else if (operation == 5542) {
                responseObject.setExtraData(new String[] {
                        rawFields[11],
                        rawFields[12],
                        rawFields[13],
                        rawFields[14],
                        rawFields[15],
                        rawFields[16]
                });
            }
        } catch (Exception e) {
            // this might not contain extra data
        }

        return responseObject;
    }
}
