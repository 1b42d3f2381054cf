/*
 * Puts the collected query builders into the must clauses of the bool query held by a
 * QueryBoolSearch.
 */
package com.bellavo.es.search;

import com.bellavo.es.search.base.QueryBaseMustSearch;

public class QueryMustSearch extends QueryBaseMustSearch {


    public QueryMustSearch(QueryBoolSearch queryBoolSearch) {
        super(queryBoolSearch);
    }

    @Override
    protected void addQueryBuilders() {
        queryBoolSearch.getBoolQueryBuilder().must().addAll(queryBuilders);
    }
}
