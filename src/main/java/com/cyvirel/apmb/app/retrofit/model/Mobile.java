/*
 * Gson-mapped mobile entity holding a mobile number plus the groups and fuseds arrays.
 */
package com.cyvirel.apmb.app.retrofit.model;

import com.google.gson.annotations.SerializedName;

public class Mobile  extends AbstractUpdatableEntity {


    /**
     * Gson reads and writes this field under the JSON key "mobile-no"; the arrays use their field
     * names as keys.
     */
    @SerializedName("mobile-no")
    private Long mobileNo;

    private Group[] groups;

    private FUsed[] fuseds;

    public Mobile() {
    }

    public Group[] getGroups() {
        return groups;
    }

    public void setGroups(Group[] groups) {
        this.groups = groups;
    }

    public FUsed[] getfUseds() {
        return fuseds;
    }

    public void setfUseds(FUsed[] fuseds) {
        this.fuseds = fuseds;
    }

    public void setMobileNo(Long mobileNo) {
        this.mobileNo = mobileNo;
    }
}
