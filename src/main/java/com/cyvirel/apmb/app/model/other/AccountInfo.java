/*
 * Serializable holder of five account values, all kept as public strings, balances included.
 */
package com.cyvirel.apmb.app.model.other;

import java.io.Serializable;

public class AccountInfo implements Serializable{
    public String accountBalance;
    public String accountOwner;
    public String accountTotalBalance;
    public String accountStatus;
    public String accountType;
}
