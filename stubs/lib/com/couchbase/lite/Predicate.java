// Stands in for com.couchbase.lite.Predicate of Couchbase Lite 1.x (not served by any public
// registry): a test on a value, used as a query's post-filter.
package com.couchbase.lite;

public interface Predicate<T> {
    boolean apply(T type);
}
