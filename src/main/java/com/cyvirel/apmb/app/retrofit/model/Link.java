package com.cyvirel.apmb.app.retrofit.model;

/**
 * The "link" object of a server status message; no field is read yet.
 */
public class Link {
}
