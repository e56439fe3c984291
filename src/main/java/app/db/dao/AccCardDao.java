/*
 * Reads account cards from the acc_card table through the ORMLite DAO that BaseDao holds. Each
 * finder builds a one-condition where clause, prepares it and runs it. Lookups by card number
 * return one row, and lookups by type return all matching rows.
 */
package app.db.dao;

import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;
import com.cyvirel.apmb.app.model.persistent.AccCard;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AccCardDao extends BaseDao<AccCard>{

    public static AccCardDao instance;

    public AccCardDao() {
        setDao(new DatabaseHelper().getAccCardDao());
    }

    /**
     * Creates the shared instance on the first call and returns that same object afterwards, so
     * all callers go through one DAO.
     */
    public static AccCardDao getInstance(){
        if(instance == null)
            instance = new AccCardDao();
        return instance;
    }

    public AccCard findByCardNumber(String accCardNumber) throws SQLException {

        QueryBuilder<AccCard, Integer> queryBuilder =
                dao.queryBuilder();

        Where where = queryBuilder.where();

        where.eq("acc_card_number", accCardNumber);

        PreparedQuery<AccCard> preparedQuery = queryBuilder.prepare();

        // queryForFirst gives null when no card has this number; with duplicates, only the first
        // row the database returns comes back.
        return (AccCard) dao.queryForFirst(preparedQuery);
    }

    public List<AccCard> findCardsOfType1() throws SQLException {
        QueryBuilder<AccCard, Integer> queryBuilder =
                dao.queryBuilder();

        Where where = queryBuilder.where();

        where.eq("type", 1);

        PreparedQuery<AccCard> preparedQuery = queryBuilder.prepare();

        return dao.query(preparedQuery);
    }

    /**
     * Same query as findCardsOfType1 but with type 0; an empty list, not null, means no match.
     */
    public List<AccCard> findCardsOfType0() throws SQLException {
        QueryBuilder<AccCard, Integer> queryBuilder =
                dao.queryBuilder();

        Where where = queryBuilder.where();

        where.eq("type", 0);

        PreparedQuery<AccCard> preparedQuery = queryBuilder.prepare();

        return dao.query(preparedQuery);
    }

    /**
     * The user's accounts (the type-1 rows); empty when the lookup fails.
     */
    public List<AccCard> getMyAccounts() {
        try {
            return findCardsOfType1();
        } catch (SQLException e) {
            return new ArrayList<>();
        }
    }
}
