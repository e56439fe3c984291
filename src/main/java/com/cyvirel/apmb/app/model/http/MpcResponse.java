/*
 * Holds one server reply and can be built three ways: by Gson through the short SerializedName
 * keys, from a JSONObject through fromJSON, or from the already split parts of an SMS through
 * getFromSMS. The common fields (transaction id, status, op code, security code, description,
 * server time, advertisement) are filled the same way by all three paths. extraData carries a
 * per-operation payload whose length and order depend on opCode. Parcelable support lets the
 * object pass between Android components, and getServetFlatTime and isBusinessError derive values
 * from the stored server time and status.
 */
package com.cyvirel.apmb.app.model.http;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.cyvirel.apmb.app.model.other.dto.PichackResponseDto;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class MpcResponse implements Parcelable {
	@SerializedName("tr")
	public long tranId;
	@SerializedName("st")
	public int status;
	@SerializedName("op")
	public int opCode;
	@SerializedName("sc")
	public int securityCode;
	@SerializedName("ds")
	public String description;
	@SerializedName("sm")
	public String serverTime;
	@SerializedName("ad")
	public String advertisement;
	/**
	 * The order and length of extraData are set per opCode by getFromSMS, while fromJSON copies
	 * the "ed" array element by element.
	 */
	@SerializedName("ed")
	public String[] extraData;
	/**
	 * pichackData is filled only by Gson or its setter, since neither builder reads it;
	 * referenceNumber is set by Gson, its setter or getFromSMS, but never by fromJSON.
	 */
	@SerializedName("pichack")
	private PichackResponseDto pichackData;

	@SerializedName("rn")
	private String referenceNumber;
	

	/**
	 * Keeps the caller's array reference as extraData; every other field keeps its Java default of
	 * 0 or null.
	 */
	public MpcResponse(String[] extraData) {
		super();
		this.extraData = extraData;
	}
	
	public MpcResponse() {
		
	}
	
	/**
	 * Reads the keys in a fixed order and stops at the first missing or mistyped one, because the
	 * exception is swallowed; the partly filled object is still returned. For example, a reply
	 * without "ad" keeps tranId through serverTime but leaves advertisement and extraData null.
	 * The "pichack" and "rn" keys are never read here.
	 */
	public static MpcResponse fromJSON(JSONObject jObject){
		MpcResponse response = new MpcResponse();
		try{
		response.tranId = jObject.getLong("tr");
		response.status = jObject.getInt("st");
		response.opCode = jObject.getInt("op");
		response.securityCode = jObject.getInt("sc");
		response.description = jObject.getString("ds");
		response.serverTime = jObject.getString("sm");
		response.advertisement = jObject.getString("ad");
		JSONArray ed=jObject.getJSONArray("ed");
		  List<String> list = new ArrayList<String>();
		    for (int i = 0; i < ed.length(); i++) {
		        list.add(ed.getString(i));
		    }
		response.extraData = list.toArray(new String[list.size()]);
		}catch (Exception ex){
			
		}
		return response;
	}

	/**
	 * Builds a response from SMS fields already split into extractedInfo, taking the positions of
	 * the common fields from Enum_IndexToField. These common parses run outside the try block, so
	 * a short array or a non-numeric tran id, security or status part throws to the caller.
	 * Failures in the opCode-specific part are swallowed instead and leave extraData null.
	 */
	public static MpcResponse getFromSMS(int opCode,	String[] extractedInfo) {
		MpcResponse responseContent = new MpcResponse();
		responseContent.setServerTime(extractedInfo[Enum_IndexToField.SERVER_TIME.getValue()]);
		responseContent.setOpCode(opCode);
		responseContent.setTranId(Long
				.parseLong(extractedInfo[Enum_IndexToField.TRAN_ID.getValue()]));
		responseContent.setAdvertisement(extractedInfo[Enum_IndexToField.ADVERTISE
		           				.getValue()]);
		responseContent.setSecurityCode(Integer.parseInt(extractedInfo[Enum_IndexToField.SECURITY_STATUS
				   				.getValue()]));
		responseContent.setStatus(Integer.parseInt(extractedInfo[Enum_IndexToField.STATUS
		   				.getValue()]));
		responseContent.setDescription(extractedInfo[Enum_IndexToField.DESCRIPTION
		           				.getValue()]);
		responseContent.setReferenceNumber(extractedInfo[Enum_IndexToField.REFERENCE_NUMBER
		           				.getValue()]);
		// Two separate if chains run one after the other; each opCode value appears only once
		// across them, so at most one branch assigns extraData, and an unlisted opCode leaves it
		// null.
		try {
			// operation-specific fields start at index 10 or 11 of the SMS parts
			if(opCode == 5111){
				// The last two parts are wrapped into a JSON object string without quotes, so
				// parts "500" and "10" yield {"bal_lim":500,"stm_lim":10} as the ninth element.
				String[] extraData = {extractedInfo[10],
						extractedInfo[11],extractedInfo[12],
						extractedInfo[13],extractedInfo[14],
						extractedInfo[15],extractedInfo[16],
						extractedInfo[17],"{\"bal_lim\":"+extractedInfo[18]+
						",\"stm_lim\":"+extractedInfo[19]+"}"
				};
				responseContent.setExtraData(extraData);
			}else if(opCode == 5121){
				// Here the JSON pair sits fourth, between part 12 and part 15, so readers must
				// take the five entries by position.
				String[] extraData = {extractedInfo[10],
						extractedInfo[11],extractedInfo[12],
						"{\"bal_lim\":"+extractedInfo[13]+
						",\"stm_lim\":"+extractedInfo[14]+"}"
				,extractedInfo[15]};
				responseContent.setExtraData(extraData);
			}else if(opCode == 5112){
				String[] extraData = {extractedInfo[10],
						extractedInfo[11],extractedInfo[12]};
				responseContent.setExtraData(extraData);
			}else if(opCode == 5113){
				String[] extraData = {extractedInfo[10]};
				responseContent.setExtraData(extraData);
			}else if(opCode == 5325){
				String[] extraData = {extractedInfo[10],
						extractedInfo[11],extractedInfo[12],
						extractedInfo[13],extractedInfo[14]};
				responseContent.setExtraData(extraData);
			}else if(opCode == 5310){
				String[] extraData = {extractedInfo[10],
						extractedInfo[11]};
				responseContent.setExtraData(extraData);
			}else if(opCode == 5320){
				String[] extraData = {extractedInfo[10],
						extractedInfo[11],extractedInfo[12]};
				responseContent.setExtraData(extraData);
			}else if(opCode == 5125){
				String[] extraData = {extractedInfo[10],
						extractedInfo[11]};
				responseContent.setExtraData(extraData);
			}else if(opCode == 5211){
				String[] extraData = {extractedInfo[10]};
				responseContent.setExtraData(extraData);
			}else if(opCode == 5210){
				String[] extraData = {extractedInfo[10],
						extractedInfo[11]};
				responseContent.setExtraData(extraData);
			}
			if(opCode == 5510){
				String[] extraData = {extractedInfo[11],
						extractedInfo[12],extractedInfo[13]};
				responseContent.setExtraData(extraData);
			}else if(opCode == 5710){
				String[] extraData = {extractedInfo[11]};
				responseContent.setExtraData(extraData);
			}else if(opCode == 5511){
				String[] extraData = {extractedInfo[11],
						extractedInfo[12]};
				responseContent.setExtraData(extraData);
			}else if(opCode == 5523){
				String[] extraData = {extractedInfo[11]};
				responseContent.setExtraData(extraData);
			}else if(opCode == 5524){
				String[] extraData = {extractedInfo[11]};
				responseContent.setExtraData(extraData);
			}else if(opCode == 5525){
				String[] extraData = {extractedInfo[11]};
				responseContent.setExtraData(extraData);
			}else if(opCode == 5521){
				String[] extraData = {extractedInfo[11],
						extractedInfo[12]};
				responseContent.setExtraData(extraData);
			}else if(opCode == 5541){
				String[] extraData = {extractedInfo[11],
						extractedInfo[12],extractedInfo[13],
						extractedInfo[14]};
				responseContent.setExtraData(extraData);
			}else if(opCode == 5655){
				String[] extraData = {extractedInfo[11]};
				responseContent.setExtraData(extraData);
			}else if(opCode == 5664){
				String[] extraData = {extractedInfo[11]};
				responseContent.setExtraData(extraData);
			}else if(opCode == 5544){
				String[] extraData = {extractedInfo[11]};
				responseContent.setExtraData(extraData);
			}else if(opCode == 5611){
				String[] extraData = {extractedInfo[11]};
				responseContent.setExtraData(extraData);
			}else if(opCode == 5514){
				String[] extraData = {extractedInfo[11],
						extractedInfo[12],extractedInfo[13]};
				responseContent.setExtraData(extraData);
			}else if(opCode == 5621){
				String[] extraData = {extractedInfo[11],
						extractedInfo[12],extractedInfo[13]};
				responseContent.setExtraData(extraData);
			}else if(opCode == 5662){
				String[] extraData = {extractedInfo[11],
						extractedInfo[12],extractedInfo[13]};
				responseContent.setExtraData(extraData);
			}else if(opCode == 5512){
				// Every '$' in the third part becomes '|', so "a$b" turns into "a|b".
				String[] extraData = {extractedInfo[11],
						extractedInfo[12],
						extractedInfo[13].replace('$', '|')};
				responseContent.setExtraData(extraData);
			}else if(opCode == 5612){
				// The same '$' to '|' swap is applied, here to the second element.
				String[] extraData = {extractedInfo[11],
						extractedInfo[12].replace('$', '|')};
				responseContent.setExtraData(extraData);
			}else if(opCode == 5542){
				String[] extraData = {extractedInfo[11],
						extractedInfo[12],extractedInfo[13],
						extractedInfo[14],extractedInfo[15],
						extractedInfo[16],};
				responseContent.setExtraData(extraData);
			}else if(opCode == 5590){
				String[] extraData = {extractedInfo[11],
						extractedInfo[12],extractedInfo[13]
						};
				responseContent.setExtraData(extraData);
			}else if(opCode == 5580){
				String[] extraData = {extractedInfo[11],
						extractedInfo[12],extractedInfo[13],
						extractedInfo[14]};
				responseContent.setExtraData(extraData);
			}else  if(opCode == 5562){
				// All three parts are quoted as JSON strings, even numeric ones, and the whole
				// object goes in as the single element.
				String jsonResp = "{\"bill_identifier\":\""+extractedInfo[11]+
						"\",\"payment_identifier\":\""+extractedInfo[12]+
						"\",\"total_bill_debt\":\""+extractedInfo[13]+"\"}";
				String[] extraData = { jsonResp };
				responseContent.setExtraData(extraData);
			}else if(opCode == 5563){
				String[] extraData = {extractedInfo[11]
						};
				responseContent.setExtraData(extraData);
			}else if(opCode == 5557){
				String[] extraData = {extractedInfo[11]
						};
				responseContent.setExtraData(extraData);
			}else if(opCode == 5565){
				String[] extraData = {extractedInfo[11]
						};
				responseContent.setExtraData(extraData);
			}
		} catch (Exception ex) {
		}

		return responseContent;
	}



	public String getAdvertisement() {
		return advertisement;
	}

	public String getDescription() {
		return description;
	}

	public String[] getExtraData() {
		return extraData;
	}

	public int getOpCode() {
		return opCode;
	}
	
	

	public PichackResponseDto getPichackData() {
		return pichackData;
	}

	public String getReferenceNumber() {
		return referenceNumber;
	}

	public int getSecurityCode() {
		return securityCode;
	}

	public String getServerTime() {
		return serverTime;
	}

	/**
	 * Expects serverTime as two integers separated by ';', with any '+' signs stripped. It adds
	 * them and scales seconds to milliseconds: "1000;+30" gives (1000 + 30) * 1000 = 1030000. A
	 * null time, a missing second part or a non-number makes it return 0.
	 */
	public long getServetFlatTime(){
    	try{
    		String[]  serverFullTime = getServerTime().split(";");
    		long systemTime = Long.parseLong(serverFullTime[0].replace("+", ""));
    		long serverTime = Long.parseLong(serverFullTime[1].replace("+", ""));
			long milis = (systemTime + serverTime) * 1000;
			return milis;
    	}catch(Exception ex){
    		return 0;
    	}
    }
	public int getStatus() {
		return status;
	}

	public long getTranId() {
		return tranId;
	}

	/**
	 * آیا پاسخ دریافت شده از سمت سرور تحت عنوان خطای کاربر می باشد یا خیر
	 */
	public boolean isBusinessError(){
		// The cutoff is strict: status 9999 gives true, while 10000 and above give false.
		return this.getStatus() < 10000;
	}

	public void setAdvertisement(String advertisement) {
		this.advertisement = advertisement;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setExtraData(String[] extraData) {
		this.extraData = extraData;
	}

	public void setOpCode(int opCode) {
		this.opCode = opCode;
	}
	
	

	public void setPichackData(PichackResponseDto pichackData) {
		this.pichackData = pichackData;
	}

	public void setReferenceNumber(String referenceNumber) {
		this.referenceNumber = referenceNumber;
	}

	public void setSecurityCode(int securityCode) {
		this.securityCode = securityCode;
	}

	public void setServerTime(String serverTime) {
		this.serverTime = serverTime;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTranId(long tranId) {
		this.tranId = tranId;
	}

	@Override
	public int describeContents() {
		// No file descriptors are written, so no content flags are reported.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Only these seven fields are written, and the private Parcel constructor must read them
		// back in exactly this order; advertisement, referenceNumber and pichackData come back
		// null after a parcel round trip.
		dest.writeLong(tranId);
		dest.writeInt(status);
		dest.writeInt(opCode);
		dest.writeInt(securityCode);
		dest.writeString(description);
		dest.writeString(serverTime);
		dest.writeStringArray(extraData);
	}

	/**
	 * Android looks up this static CREATOR field to rebuild instances from a Parcel.
	 */
	public static final Creator<MpcResponse> CREATOR = new Creator<MpcResponse>() {
		@Override
		public MpcResponse createFromParcel(Parcel in) {
			return new MpcResponse(in);
		}

		@Override
		public MpcResponse[] newArray(int size) {
			return new MpcResponse[size];
		}
	};

	private MpcResponse(Parcel in) {
		tranId = in.readLong();
		status = in.readInt();
		opCode = in.readInt();
		securityCode = in.readInt();
		description = in.readString();
		serverTime = in.readString();
		// createStringArray returns null when writeStringArray was given null, so a missing
		// payload survives the round trip as null.
		extraData = in.createStringArray();
	}	
	public final static int SECURITY_MODE_WIPE = 10;
	public final static int SECURITY_MODE_NORMAL = 1;
	public final static int SECURITY_MODE_NORMAL_WITH_UPDATE = 2;
	

}
