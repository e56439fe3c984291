/*
 * Manages the user's saved inputs, each a value plus an alias grouped by an int type, directly
 * through an ORMLite RuntimeExceptionDao. Rows hold the value and alias encrypted with the
 * CryptoHelper session key, and the list reads decrypt both fields in place on the returned
 * objects. The single-entry read comes from AppSettings instead.
 */
package app.db.dao;

import com.cyvirel.apmb.app.AppSettings;

import app.crypto2.CryptoHelper;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.cyvirel.apmb.app.model.persistent.UsefulInput;

import java.sql.SQLException;
import java.util.List;

public class UsefulInputStore {


    public RuntimeExceptionDao<UsefulInput, Integer> dao;

    public UsefulInputStore() {
        dao = new DatabaseHelper().getUsefulInputDao();
    }


    public void deleteInput(UsefulInput input){
        dao.delete(input);
    }

    public void deleteByType(int type) throws SQLException {
        DeleteBuilder<UsefulInput, Integer> deleteBuilder = dao.deleteBuilder();

        // Removes every row with this type in one statement; finding no matching rows is not an
        // error.
        deleteBuilder.where().eq("type", type);

        deleteBuilder.delete();
    }

    /** The entry of this type that the user made the default (AppSettings.setDefaultUseful), else null. */
    public UsefulInput findById(int id) throws SQLException {
        // The value comes from settings, not from the table, and is used as stored without
        // session-key decryption. The returned object has only its value set.
        String value = AppSettings.getDefaultUseful(id);
        if (value.isEmpty()) {
            return null;
        }
        UsefulInput usefulInput = new UsefulInput();
        usefulInput.setValue(value);
        return usefulInput;
    }

    public List<UsefulInput> findAll() throws SQLException {
        PreparedQuery<UsefulInput> query = dao.queryBuilder().prepare();
        List<UsefulInput> usefulInputList = null;
        usefulInputList = dao.query(query);
        if(usefulInputList != null){
            for(UsefulInput usefulInput:usefulInputList){
                if(usefulInput != null) {
                    try {
                        // A failed decryption is ignored and leaves that entry as it is, with its
                        // value already replaced if only the alias failed. The rest of the list
                        // still comes back.
                        usefulInput.setValue(CryptoHelper.getInstance().decryptWithSessionKey(usefulInput.getValue()));
                        usefulInput.setAlias(CryptoHelper.getInstance().decryptWithSessionKey(usefulInput.getAlias()));
                    }catch (Exception ex){
                    }
                }
            }
        }
        return usefulInputList;
    }

    public List<UsefulInput> findByType(int type) throws SQLException {
        PreparedQuery<UsefulInput> query = dao.queryBuilder().where().eq("type", type).prepare();
        List<UsefulInput> usefulInputList = null;
        usefulInputList = dao.query(query);
        if(usefulInputList != null){
            for(UsefulInput usefulInput:usefulInputList){
                if(usefulInput != null) {
                    try {
                        usefulInput.setValue(CryptoHelper.getInstance().decryptWithSessionKey(usefulInput.getValue()));
                        usefulInput.setAlias(CryptoHelper.getInstance().decryptWithSessionKey(usefulInput.getAlias()));
                    }catch (Exception ex){
                        // Unlike findAll, a single entry that fails to decrypt fails the whole
                        // call.
                        throw new SQLException("Could not decrypt entry", ex);
                    }
                }
            }
        }
        return usefulInputList;
    }

}
