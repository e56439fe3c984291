package com.cyvirel.apmb.app.model.header;

/**
 * Server message section of the MPC server data (MpcServerDataResponse); no field is read yet.
 */
public class ServerMessage {
}
