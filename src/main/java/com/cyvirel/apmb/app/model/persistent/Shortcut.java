/*
 * Maps one row of the ORMLite "shortcuts" table, keyed by action ID and carrying a sort order.
 */
package com.cyvirel.apmb.app.model.persistent;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "shortcuts")
public class Shortcut {
    /**
     * id = true makes the caller-supplied action ID the primary key, not a generated one, so each
     * action has at most one row.
     */
    @DatabaseField(columnName = "id", id = true)
    private int actionId;

    @DatabaseField(columnName = "order")
    private int order;

    /**
     * ORMLite needs the no-argument constructor to build instances from query results.
     */
    public Shortcut() {
    }

    public int getActionId() {
        return actionId;
    }

    public int getOrder() {
        return order;
    }

    public void setActionId(int actionId) {
        this.actionId = actionId;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public Shortcut(int actionId) {
        this.actionId = actionId;
    }

    public Shortcut(int actionId, int order) {
        this.actionId = actionId;
        this.order = order;
    }
}
