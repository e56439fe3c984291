/*
 * Maps device operating systems to the short codes 0, 1 and 2, which Gson writes as those digit
 * strings, and offers lookups by code or by name that fall back to Unknown.
 */
package com.cyvirel.apmb.app.model.header;

import com.google.gson.annotations.SerializedName;

public enum DeviceOSEnum {
    @SerializedName("0")
    Unknown((short) 0),
    @SerializedName("1")
    Android((short) 1),
    @SerializedName("2")
    IOS((short) 2);

    private short value;

    private DeviceOSEnum(short value) {
        this.value = value;
    }

    public short getValue() {
        return value;
    }


    public static DeviceOSEnum valueOf(short value) {
        for (DeviceOSEnum deviceOSEnum : DeviceOSEnum.values()) {
            if (deviceOSEnum.getValue() == value) {
                return deviceOSEnum;
            }
        }

        return DeviceOSEnum.Unknown;
    }

	/**
	 * Matching ignores case, so "iOS" and "ANDROID" both match; any other text gives Unknown, and
	 * a null name throws.
	 */
	public static DeviceOSEnum valueOf_Name(String name ) {
		if(name.equalsIgnoreCase("ios"))
			return DeviceOSEnum.IOS;
		else if(name.equalsIgnoreCase("android"))
			return DeviceOSEnum.Android;
		else
			return DeviceOSEnum.Unknown;
	}
}
