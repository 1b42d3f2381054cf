/*
 * Puts the collected query builders into the must clauses of the bool query held by a
 * FilterBoolSearch.
 */
package com.bellavo.es.search;

import com.bellavo.es.search.base.FilterBaseMustSearch;

public class FilterMustSearch extends FilterBaseMustSearch {
    public FilterMustSearch(FilterBoolSearch filterBoolSearch) {
        super(filterBoolSearch);
    }

    @Override
    protected void addQueryBuilders() {
        filterBoolSearch.getBoolQueryBuilder().must().addAll(queryBuilders);
    }
}
