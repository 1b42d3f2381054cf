/*
 * Wraps a QuerySearch and hands out clause builders for its bool query: must, must-not, or a
 * filter section.
 */
package com.bellavo.es.search;

import com.bellavo.es.search.base.BaseBoolSearch;

public class QueryBoolSearch extends BaseBoolSearch<QuerySearch> {
    public QueryBoolSearch(QuerySearch querySearch) {
        super(querySearch);
    }

    @Override
    public QueryMustSearch must() {
        // Each call returns a new builder bound to this object.
        return new QueryMustSearch(this);
    }

    @Override
    public QueryMustNotSearch mustNot() {
        return new QueryMustNotSearch(this);
    }

    public FilterSearch filter(){
        return new FilterSearch(this);
    }
}
