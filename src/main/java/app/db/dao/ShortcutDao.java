/*
 * Lists saved shortcuts in their stored display order.
 */
package app.db.dao;

import com.j256.ormlite.stmt.QueryBuilder;
import com.cyvirel.apmb.app.model.persistent.Shortcut;

import java.sql.SQLException;
import java.util.List;

public class ShortcutDao extends BaseDao<Shortcut>{

    public ShortcutDao() {
        setDao(new DatabaseHelper().getShortcutDao());
    }

    public List<Shortcut> findAllOrdered() throws SQLException {
        QueryBuilder queryBuilder = queryBuilder();
        // Sorts ascending on the order column, so the lowest order value comes first. A
        // SQLException from prepare is passed to the caller.
        queryBuilder.orderBy("order",true);
        return findWith(queryBuilder.prepare());
    }
}
