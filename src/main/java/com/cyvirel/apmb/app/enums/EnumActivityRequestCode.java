/*
 * Fixed integer request codes, 100, 200 and 300, read through getValue.
 */
package com.cyvirel.apmb.app.enums;

public enum EnumActivityRequestCode {

	GET_MOBILE_NUMBER(100), GET_BRANCH(200), GET_GPS_STATUS(300);

	private int value;

	private EnumActivityRequestCode(int value) {
		this.value = value;
	}

	public int getValue() {
		return value;
	}
}
