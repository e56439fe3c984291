// Stands in for com.couchbase.lite.CouchbaseLiteException of Couchbase Lite 1.x (not served by
// any public registry): the checked error of a document-store operation.
package com.couchbase.lite;

public class CouchbaseLiteException extends Exception {

    public CouchbaseLiteException(Throwable cause) {
        super(cause);
    }
}
