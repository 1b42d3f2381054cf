/*
 * Puts the collected query builders into the must-not clauses of the bool query held by a
 * FilterBoolSearch.
 */
package com.bellavo.es.search;

import com.bellavo.es.search.base.FilterBaseMustSearch;

public class FilterMustNotSearch extends FilterBaseMustSearch {
    public FilterMustNotSearch(FilterBoolSearch filterBoolSearch) {
        super(filterBoolSearch);
    }

    @Override
    protected void addQueryBuilders() {
        filterBoolSearch.getBoolQueryBuilder().mustNot().addAll(queryBuilders);
    }
}
