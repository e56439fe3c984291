// Stands in for com.couchbase.lite.QueryEnumerator of Couchbase Lite 1.x (not served by any
// public registry): the rows a Query returned.
package com.couchbase.lite;

import java.util.Iterator;
import java.util.List;

public class QueryEnumerator implements Iterable<QueryRow> {
    private final List<QueryRow> rows;

    QueryEnumerator(List<QueryRow> rows) {
        this.rows = rows;
    }

    @Override
    public Iterator<QueryRow> iterator() {
        return rows.iterator();
    }
}
