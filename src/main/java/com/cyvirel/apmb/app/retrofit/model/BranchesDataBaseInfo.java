package com.cyvirel.apmb.app.retrofit.model;

/**
 * What the server says of its branch list: the checksum that tells whether the stored copy is
 * current.
 */
public class BranchesDataBaseInfo {
    private String md5;

    public String getMd5() {
        return md5;
    }
}
