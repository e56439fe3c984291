// Stands in for com.couchbase.lite.TransactionalTask of Couchbase Lite 1.x (not served by any
// public registry): work that Database.runInTransaction keeps only when it returns true.
package com.couchbase.lite;

public interface TransactionalTask {
    boolean run();
}
