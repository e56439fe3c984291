package com.cyvirel.apmb.app.syncdb.model;

import com.bki.mobilebanking.android.R;
import com.cyvirel.apmb.app.application.MyApplication;

import java.io.Serializable;

import app.cardtype.ProductType;

/**
 * A frequently used input (account, card, IBAN, loan, bill or mobile number) with the user's
 * alias for it; stored by FrequentlyUsedManager.
 */
public class FrequentlyUsed implements Serializable {
    private long id;
    private int type;
    private String value;
    private String alias;
    private String editor;
    private long updateAt;

    public FrequentlyUsed(int type, String value, String alias) {
        this.type = type;
        this.value = value;
        this.alias = alias;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }

    /**
     * Marks this device as the last editor.
     */
    public void setEditor() {
        editor = MyApplication.getDeviceIdentifier();
    }

    /**
     * Stamps the time of the last change.
     */
    public void setUpdateAt() {
        updateAt = System.currentTimeMillis();
    }

    /**
     * The string resource naming this entry's type, or 0 for a type without one.
     */
    public int getResourceName() {
        if (type == ProductType.LOAN.getId())
            return R.string.loan;
        else if (type == ProductType.IBAN.getId())
            return R.string.iban;
        else if (type == ProductType.CARD.getId())
            return R.string.card;
        else if (type == ProductType.ACCOUNT.getId())
            return R.string.account_use_full;
        else if (type == ProductType.MOBILE.getId())
            return R.string.mobile_number;
        else if (type == ProductType.BILL.getId())
            return R.string.bill_id;
        return 0;
    }
}
