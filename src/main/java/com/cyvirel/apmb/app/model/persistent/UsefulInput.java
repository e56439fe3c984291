package com.cyvirel.apmb.app.model.persistent;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A saved input of the old store (a card, account, IBAN, bill or mobile number) with its alias;
 * value and alias are kept encrypted with the session key (UsefulInputStore decrypts them).
 */
@DatabaseTable(tableName = "useful")
public class UsefulInput {

    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    @DatabaseField(columnName = "type")
    private int type;

    @DatabaseField(columnName = "value")
    private String value;

    @DatabaseField(columnName = "alias")
    private String alias;

    public UsefulInput() {
    }

    public int getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getAlias() {
        return alias;
    }

    public void setAlias(String alias) {
        this.alias = alias;
    }
}
