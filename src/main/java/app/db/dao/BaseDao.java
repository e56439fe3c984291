/*
 * Generic base that each entity DAO fills through setDao. Every method delegates to an ORMLite
 * RuntimeExceptionDao, which turns SQLExceptions into unchecked exceptions.
 */
package app.db.dao;

import com.j256.ormlite.dao.RuntimeExceptionDao;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.util.List;

public abstract class BaseDao <T>{
    public RuntimeExceptionDao dao;

    public void save(T t){
        // createOrUpdate inserts when no row has this object's id and updates that row otherwise.
        dao.createOrUpdate(t);
    }

    public void delete(T t){
        dao.delete(t);
    }

    public List<T> findAll(){
        return dao.queryForAll();
    }

    public QueryBuilder queryBuilder(){
        return dao.queryBuilder();
    }

    public List<T> findWith(PreparedQuery q){
        return dao.query(q);
    }

    public T findFirst(PreparedQuery q){
        return (T) dao.queryForFirst(q);
    }

    public T findById(Object id){
        return (T) dao.queryForId(id);
    }

    public void setDao(RuntimeExceptionDao dao) {
        this.dao = dao;
    }
}
