/*
 * Puts the collected query builders into the must-not clauses of the bool query held by a
 * QueryBoolSearch.
 */
package com.bellavo.es.search;

import com.bellavo.es.search.base.QueryBaseMustSearch;

public class QueryMustNotSearch extends QueryBaseMustSearch {
    public QueryMustNotSearch(QueryBoolSearch baseBoolSearch) {
        super(baseBoolSearch);
    }

    @Override
    protected void addQueryBuilders() {
        queryBoolSearch.getBoolQueryBuilder().mustNot().addAll(queryBuilders);
    }
}
