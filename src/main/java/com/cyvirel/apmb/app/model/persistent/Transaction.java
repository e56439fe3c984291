/*
 * Persists a transaction through ORMLite, with times, status, op code and type in plain columns
 * and the ServiceDescription only as ciphertext in the "secure" column. setSecure turns the
 * description into JSON and encrypts it with CryptoHelper's session key. getSecure decrypts and
 * parses it again on every call. The unannotated serviceDescription field is a separate in-memory
 * value that neither method touches.
 */
package com.cyvirel.apmb.app.model.persistent;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.cyvirel.apmb.app.model.other.ServiceDescription;

import app.crypto2.CryptoHelper;

@DatabaseTable(tableName = "transactions")
public class Transaction {

    /**
     * Assigned by the database on insert, so it reads 0 on an object that has not been stored yet.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private long id;

    @DatabaseField(columnName = "ctime")
    private Long clientTime;

    @DatabaseField(columnName = "stime")
    private Long serverTime;

    @DatabaseField(columnName = "status")
    private Integer statusType;

    @DatabaseField(columnName = "opcode")
    private Long opCode;

    @DatabaseField(columnName = "type")
    private Long type;

    @DatabaseField(columnName = "secure")
    private String secure;

    /**
     * Carries no DatabaseField annotation, so it is never written to or read from the table.
     */
    private ServiceDescription serviceDescription;

    /**
     * ORMLite calls this constructor when rebuilding a row, then fills in the annotated fields.
     */
    public Transaction() {
    }

    public Long getClientTime() {
        return clientTime;
    }

    public long getId() {
        return id;
    }

    public Long getOpCode() {
        return opCode;
    }

    public ServiceDescription getSecure() throws Exception {
        return ServiceDescription.fromJson(CryptoHelper.getInstance().decryptWithSessionKey(secure));
    }

    public Long getServerTime() {
        return serverTime;
    }

    public ServiceDescription getServiceDescription() {
        return serviceDescription;
    }

    public Integer getStatusType() {
        return statusType;
    }

    public Long getType() {
        return type;
    }

    public void setSecure(ServiceDescription secure) throws Exception {
        this.secure = CryptoHelper.getInstance().encryptWithSessionKey(secure.toJson());
    }

    public void setServerTime(Long serverTime) {
        this.serverTime = serverTime;
    }

    public void setServiceDescription(ServiceDescription serviceDescription) {
        this.serviceDescription = serviceDescription;
    }

    public void setStatusType(Integer statusType) {
        this.statusType = statusType;
    }

    public Transaction(Long clientTime, Long serverTime, Integer statusType, Long opCode, Long type, ServiceDescription description) throws Exception {
        this.clientTime = clientTime;
        this.serverTime = serverTime;
        this.statusType = statusType;
        this.opCode = opCode;
        this.type = type;
        // Encryption runs inside the constructor, so any exception from CryptoHelper stops the
        // object from being created.
        setSecure(description);
    }
}
