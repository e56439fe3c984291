package com.cyvirel.apmb.app.model.http;

/**
 * The "receipt" section of MpcServerDataResponse; no field is read yet.
 */
public class ReceiptConfig {
}
