/*
 * Maps each field to a column of the "acc_card" table through ORMLite annotations, with the number
 * as the row's key. Entries built in code get number, title, type and bank at once, and the expiry
 * month and year are filled later through their setters.
 */
package com.cyvirel.apmb.app.model.persistent;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * A stored account (type 1) or card (type 0) of the user, keyed by its number, with its title,
 * bank and the card expiry the user last typed.
 */
@DatabaseTable(tableName = "acc_card")
public class AccCard implements Serializable {

    /**
     * The number is the primary key (id = true), so it must be set before the row is stored, and
     * two entries with the same number refer to one row.
     */
    @DatabaseField(columnName = "acc_card_number", id = true)
    private String id;

    @DatabaseField(columnName = "title")
    private String title;

    @DatabaseField(columnName = "type")
    private Integer type;

    @DatabaseField(columnName = "bank_id")
    private Integer bankId;

    @DatabaseField(columnName = "ex_mm")
    private String expireMM;

    @DatabaseField(columnName = "ex_yy")
    private String expireYY;

    /**
     * ORMLite builds rows through this no-argument constructor when reading them.
     */
    public AccCard() {
    }

    /**
     * Expiry month and year stay null here until setExpireMM and setExpireYY fill them.
     */
    public AccCard(String id, String title, Integer type, Integer bankId) {
        this.id = id;
        this.title = title;
        this.type = type;
        this.bankId = bankId;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getExpireMM() {
        return expireMM;
    }

    public void setExpireMM(String expireMM) {
        this.expireMM = expireMM;
    }

    public String getExpireYY() {
        return expireYY;
    }

    public void setExpireYY(String expireYY) {
        this.expireYY = expireYY;
    }
}
