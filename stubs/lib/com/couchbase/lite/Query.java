// Stands in for com.couchbase.lite.Query of Couchbase Lite 1.x (not served by any public
// registry): the all-documents query of a Database, optionally narrowed by a post-filter.
package com.couchbase.lite;

import java.util.ArrayList;
import java.util.List;

public class Query {
    private final Database database;
    private Predicate<QueryRow> postFilter;

    Query(Database database) {
        this.database = database;
    }

    public void setPostFilter(Predicate<QueryRow> postFilter) {
        this.postFilter = postFilter;
    }

    public QueryEnumerator run() throws CouchbaseLiteException {
        List<QueryRow> rows = new ArrayList<>();
        try {
            for (Document document : database.allDocuments()) {
                QueryRow row = new QueryRow(document);
                if (postFilter == null || postFilter.apply(row)) {
                    rows.add(row);
                }
            }
        } catch (RuntimeException e) {
            throw new CouchbaseLiteException(e);
        }
        return new QueryEnumerator(rows);
    }
}
