/*
 * Device form-factor codes: Phone 1, Tablet 2, Other 99.
 */
package com.cyvirel.apmb.app.model.header;

public enum DeviceTypeEnum {
    Phone((short) 1),
    Tablet((short) 2),
    Other((short) 99);

    private short value;

    private DeviceTypeEnum(short value) {
        this.value = value;
    }

    public short getValue() {
        return value;
    }


    /**
     * Unlike DeviceOSEnum.valueOf, a code with no match, such as 3, returns null and not a default
     * constant.
     */
    public static DeviceTypeEnum valueOf(short value) {
        for (DeviceTypeEnum deviceType : DeviceTypeEnum.values()) {
            if (deviceType.getValue() == value) {
                return deviceType;
            }
        }

        return null;
    }
}
