/*
 * Statuses, each pairing a one-letter code with a string resource for its description; valueOfName
 * maps a code back to a status.
 */
package com.cyvirel.apmb.app.enums;

import com.bki.mobilebanking.android.R;

public enum ElraTixStatus {

	ACTIVE("A", R.string.active), BLOCKED("B", R.string.blocked), USED("C",
            R.string.used);

	private String value;
	private int descResId;

	private ElraTixStatus(String value, int descResId) {
		this.value = value;
		this.descResId = descResId;
	}

	public int getDescResId() {
		return descResId;
	}

	public String getValue() {
		return value;
	}

    public static void main(String[] args) {
        System.out.println("Hello");
        System.out.println(valueOfName("B"));

    }
	/**
	 * Linear scan by code, so "B" gives BLOCKED; null or an unknown code such as "X" falls back to
	 * USED.
	 */
	public static ElraTixStatus valueOfName(String value) {
		for (ElraTixStatus status : ElraTixStatus.values()) {
			if (status.getValue().equals(value)) {
				return status;
			}
		}
		return USED;
	}
}
