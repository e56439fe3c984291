package com.cyvirel.apmb.app.model.header;

/**
 * Request body of the NFC init call: the device information of this installation.
 */
public class MobileApplication {
    private DeviceInfo deviceInfo;

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
