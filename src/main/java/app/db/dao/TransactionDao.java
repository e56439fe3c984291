/*
 * Persists payment transactions and applies server status updates to them. Both update methods
 * load the row by id, or start a new Transaction, and then apply the new status, time and service
 * details. Depending on the status code, they then save the row, delete it or leave it. The list
 * queries return null instead of throwing when the query fails.
 */
package app.db.dao;

import app.cache.payment.PaymentResponseHandler;

import com.j256.ormlite.stmt.QueryBuilder;
import com.cyvirel.apmb.app.model.other.ServiceDescription;
import com.cyvirel.apmb.app.model.persistent.Transaction;

import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

public class TransactionDao extends BaseDao<Transaction> {

    public TransactionDao() {
        setDao(new DatabaseHelper().getTransactionDao());
    }

    public Collection<Transaction> findDistinctOpcodes(){
        List<Transaction> result = null;
        QueryBuilder queryBuilder = queryBuilder();
        try {
            // Only opcode is selected, so each result holds just its op code, one per distinct
            // value.
            queryBuilder.selectColumns("opcode").distinct();
            result = findWith(queryBuilder.prepare());
        } catch (SQLException e) {}
        return result;
    }

    public Collection<Transaction> findPage(long currentPage,long pageSize){
        List<Transaction> result = null;
        QueryBuilder queryBuilder = queryBuilder();
        // Pages start at zero: page 2 with size 20 skips 40 rows and returns the next 20, newest
        // id first.
        long offset = currentPage * pageSize;
        try {
            queryBuilder.offset(offset).limit(pageSize).orderBy("id",false);
            result = findWith(queryBuilder.prepare());
        } catch (SQLException e) {}
        return result;
    }

    public Transaction updateStatus(Long transactionId,int statusId,long syncTimeStamp,ServiceDescription serviceDescription){
        // A null id is looked up as -1, which gives a new Transaction unless a row really has id
        // -1.
        Transaction transaction = findById(transactionId == null ? -1 : transactionId);
        if(transaction == null){
            transaction = new Transaction();
        }
        try {
            transaction.setStatusType(statusId);
            if(syncTimeStamp > 0){
                transaction.setServerTime(syncTimeStamp);
            }
            if(serviceDescription!=null){
                transaction.setSecure(serviceDescription);
            }
        }catch (Exception ex){
        }
        // Status 0 is stored only for report op codes, and a missing op code counts as -1. Status
        // 2 is always stored and status 1 removes the row. Any other status changes only the
        // returned object.
        if(statusId == 0 && PaymentResponseHandler.isReportOpCode((transaction.getOpCode()==null?-1:transaction.getOpCode().intValue()))){
            save(transaction);
        }else if(statusId == 2){
            save(transaction);
        }else if(statusId == 1){
            delete(transaction);
        }
        return transaction;
    }


    public Transaction updateStatusWithMessage(Long transactionId,int statusId,long syncTimeStamp,String message,String referenceNo){
        Transaction transaction = findById(transactionId == null ? -1 : transactionId);
        if(transaction == null){
            transaction = new Transaction();
        }
        try {
            transaction.setStatusType(statusId);
            if(syncTimeStamp > 0){
                transaction.setServerTime(syncTimeStamp);
            }

            // The message and reference number are merged into the existing service description; a
            // null argument keeps the old value.
            ServiceDescription temp = transaction.getSecure();

            if(temp == null){
                temp = new ServiceDescription();
            }

            if(message != null)
                temp.message = message;
            if(referenceNo != null)
                temp.referenceNo = referenceNo;
            transaction.setSecure(temp);
        }catch (Exception ex){
        }
        if(statusId == 0 && PaymentResponseHandler.isReportOpCode((transaction.getOpCode()==null?-1:transaction.getOpCode().intValue()))){
            save(transaction);
        }else if(statusId == 2){
            save(transaction);
        }else if(statusId == 1){
            delete(transaction);
        }
        return transaction;
    }
}
