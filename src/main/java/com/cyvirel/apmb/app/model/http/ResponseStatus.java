/*
 * Three outcomes a response can have: success, unknown or failed.
 */
package com.cyvirel.apmb.app.model.http;

public enum ResponseStatus {
	SUCCESS,
	UNKNOWN,
	FAILED;
}
