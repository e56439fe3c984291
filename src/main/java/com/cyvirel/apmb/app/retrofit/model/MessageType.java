package com.cyvirel.apmb.app.retrofit.model;

import com.google.gson.annotations.SerializedName;

/**
 * Level of a server status message ("msg-level"): its number, and the alert-dialog type it is
 * shown with (AlertDialogController: 0 info, 1 error).
 */
public enum MessageType {
    @SerializedName("1")
    INFO(1, 0),
    @SerializedName("2")
    ERROR(2, 1),
    @SerializedName("3")
    FATAL(3, 1);

    private final int value;
    private final int dialogType;

    MessageType(int value, int dialogType) {
        this.value = value;
        this.dialogType = dialogType;
    }

    public int getValue() {
        return value;
    }

    public int getDialogType() {
        return dialogType;
    }
}
