/*
 * Parses one semicolon-separated history record into amount, date, balance and description; the
 * account or card mode decides how the third and fourth fields are read. Each field is parsed in
 * its own try block, so a bad part leaves only that field null instead of failing the whole
 * record.
 */
package com.cyvirel.apmb.app.model.other;

import com.cyvirel.apmb.app.Global;

import java.io.Serializable;

public class RollHistory implements Serializable {

    /**
     * Placeholder balance stored for card records, which carry no balance field.
     */
    public static String NOT_SPECIFIED_ITEM = "not_specified";

    public final static int MODE_ACCOUNT = 0;
    public final static int MODE_CARD = 1;

    private Long amount;
    private String date;
    private String Balance;
    private String description;

    /**
     * Any type other than MODE_ACCOUNT is treated as card. In account mode,
     * "+1500;12345678;2000#&text" gives amount 1500, date "1234/56/78", balance
     * Global.formatAmount("2000") and description "text".
     */
    public static RollHistory fromString(final int type, final String string) {
        RollHistory result;
        if (string != null) {
            result = new RollHistory();
            String[] splitted = string.split(";");

            try {
                // The '+' is removed before parsing while '-' is kept, so negative amounts parse;
                // an empty or non-numeric first field leaves amount null.
                result.setAmount(Long.valueOf(splitted[0].replace("+", "")));
            } catch (NumberFormatException e1) {
            }
            try {
                result.setDate(splitted[1].substring(0, 4) + "/" + splitted[1].substring(4, 6) + "/" + splitted[1].substring(6, 8));
            } catch (Exception e) {
            }
            try {
                if (splitted.length > 2) {
                    // Balance is set before description, so a missing "#&" part or a missing
                    // fourth field keeps the balance and leaves description null.
                    if (type == MODE_ACCOUNT) { // ACCOUNT
                        String[] remaining = splitted[2].split("#&");
                        result.setBalance(Global.formatAmount(remaining[0]));
                        result.setDescription(remaining[1]);
                    } else { // CARD
                        result.setBalance(NOT_SPECIFIED_ITEM);
                        result.setDescription(splitted[3]);
                    }
                }
            } catch (Exception e2) {
            }
        } else {
            result = null;
        }
        return result;
    }

    public Long getAmount() {
        return amount;
    }

    public String getBalance() {
        return Balance;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public void setAmount(Long amount) {
        this.amount = amount;
    }

    public void setBalance(String balance) {
        Balance = balance;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
