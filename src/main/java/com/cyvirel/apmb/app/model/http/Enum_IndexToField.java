/*
 * Names the positions 0 to 10 of an indexed field list, from server time at 0 to reference number
 * at 10; getValue returns that position.
 */
package com.cyvirel.apmb.app.model.http;

public enum Enum_IndexToField {
    SERVER_TIME(0),
    OP_CODE(1),
    TRAN_ID(2),
    ADVERTISE(3),
    SECURITY_STATUS(4),
    STATUS(5),
    DESCRIPTION(6),
    RESERVE_1(7),
    RESERVE_2(8),
    RESERVE_3(9),
    REFERENCE_NUMBER(10),;

    private int value;

    Enum_IndexToField(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
