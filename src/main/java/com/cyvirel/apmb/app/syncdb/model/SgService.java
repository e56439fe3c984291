package com.cyvirel.apmb.app.syncdb.model;

/**
 * A service entry of the sync gateway's data, kept by name in MyApplication.serviceMap; no
 * field is read yet.
 */
public class SgService {
}
