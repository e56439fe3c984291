package com.cyvirel.apmb.app.model.http;

/**
 * The "distribution" section of MpcServerDataResponse; no field is read yet.
 */
public class DistributionConfig {
}
