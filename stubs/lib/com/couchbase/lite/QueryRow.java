// Stands in for com.couchbase.lite.QueryRow of Couchbase Lite 1.x (not served by any public
// registry): one row of a query result, giving its document.
package com.couchbase.lite;

public class QueryRow {
    private final Document document;

    QueryRow(Document document) {
        this.document = document;
    }

    public Document getDocument() {
        return document;
    }
}
