/*
 * Stores bank branches and answers the branch lookups: free-text search inside one province, rows
 * inside a lat/lon box, the province list and per-province listings. A full refresh goes through
 * replaceAll, which swaps the whole table in one transaction. The raw search query returns an
 * extra joined column, so its rows pass through rawRowMapper before they become BranchInfo
 * objects.
 */
package app.db.dao;

import com.google.android.gms.maps.model.LatLngBounds;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.dao.RawRowMapper;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.QueryBuilder;
import com.cyvirel.apmb.app.model.persistent.BranchInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class BranchInfoDao extends BaseDao<BranchInfo> {

    public static BranchInfoDao instance;

    public BranchInfoDao(){
        setDao(new DatabaseHelper().getBranchInfoDao());
    }

    public static BranchInfoDao getInstance(){
        if(instance == null)
            instance = new BranchInfoDao();
        return instance;
    }

    public final RawRowMapper<BranchInfo> rawRowMapper = new RawRowMapper<BranchInfo>() {
        @Override
        public BranchInfo mapRow(String[] columnNames, String[] resultColumns) throws SQLException {
            // leave out the joined "count" column before mapping
            String[] newColumnNames = new String[columnNames.length - 1];
            // Each name that does not contain "count" is copied to the same index of an array one
            // slot shorter. The values array is passed unchanged, with these names, to the table's
            // own raw mapper.
            for (int i = 0; i < columnNames.length; i++) {
                if(!columnNames[i].contains("count"))
                    newColumnNames[i] = columnNames[i];
            }
            return (BranchInfo) dao.getRawRowMapper().mapRow(newColumnNames, resultColumns);
        }
    };

    public List<BranchInfo> searchBranches(String query) throws SQLException {
        // The query has the form "province;text": cells[0] is the province, and the other cells
        // are joined with the semicolons dropped. For example, "Tehran;12;3" searches for "123"
        // within Tehran. A string with no semicolon makes the pattern "%%".
        String[] cells = query.split(";");
        String ostan = cells[0];
        String q = "";
        for (int i = 1; i < cells.length; i++) {
            q += cells[i];
        }
        // The placeholders bind the pattern three times and the province last, in the order of the
        // ? marks. Rows are sorted by how many branches their province has.
        String sqlQuery = "SELECT * FROM branches as main_table JOIN (SELECT ostan,count(ostan) as count FROM branches GROUP BY ostan) count_table ON count_table.ostan == main_table.ostan WHERE (main_table.mgCode LIKE ? OR main_table.address LIKE ? OR main_table.city LIKE ?) AND main_table.ostan=? ORDER BY count DESC";
        String pattern = "%" + q + "%";
        GenericRawResults<BranchInfo> rawResults =
                dao.queryRaw(sqlQuery,rawRowMapper, pattern, pattern, pattern, ostan);
        return rawResults.getResults();
    }


    public List<BranchInfo> findInBounds(LatLngBounds bounds){
        List<BranchInfo> result = new ArrayList<>();
        QueryBuilder queryBuilder = queryBuilder();
        try {
            // The bounds are strict, so a branch lying exactly on an edge is left out. An
            // SQLException yields an empty list.
            queryBuilder.where()
                    .lt("lat",bounds.northeast.latitude)
                    .and()
                    .gt("lat",bounds.southwest.latitude)
                    .and()
                    .lt("lon",bounds.northeast.longitude)
                    .and()
                    .gt("lon",bounds.southwest.longitude);
            result = findWith(queryBuilder.prepare());
        } catch (SQLException e) {}
        return result;
    }

    public List<String> findProvinces() throws SQLException {
        List<String> result = new ArrayList<>();
        QueryBuilder queryBuilder = dao.queryBuilder();
        queryBuilder.orderBy("ostan", true);
        queryBuilder.distinct();
        // Only the ostan column is selected, so each returned BranchInfo carries just a province
        // name, with duplicates removed and sorted ascending.
        List<BranchInfo> brachInfos =  queryBuilder.selectColumns("ostan").query();
        for(BranchInfo brachInfo:brachInfos) {
            result.add(brachInfo.getOstan());
        }
        return result;
    }

    public List<BranchInfo> findByProvince(String province){
        List<BranchInfo> result = new ArrayList<>();
        QueryBuilder queryBuilder = queryBuilder();
        try {
            queryBuilder.orderBy("name",true);
            queryBuilder.where().eq("ostan",province);
            result = findWith(queryBuilder.prepare());
        } catch (SQLException e) {}
        return result;
    }

    public synchronized void replaceAll(final List<BranchInfo> branchInfoList) throws SQLException {
        TransactionManager.callInTransaction(dao.getConnectionSource(),
                new Callable<Object>() {
                    public Object call() throws Exception {
                        // Throwing inside the callable rolls the transaction back, so a null list
                        // leaves the old rows in place. Likewise, any failed save restores the
                        // deleted rows.
                        if(branchInfoList==null){
                            throw new Exception("exception in sync cards");
                        }
                        dao.executeRaw("DELETE FROM Branches");
                        for (BranchInfo branchInfo: branchInfoList) {
                            if(branchInfo!=null)
                                save(branchInfo);
                        }
                        return null;
                    }
                });
    }
}
