/*
 * Bool step inside a filter clause: must and mustNot each open a new clause builder that points
 * back here, and finish returns to the owning FilterSearch, whose bool() already stored the bool
 * query.
 */
package com.bellavo.es.search;

import com.bellavo.es.search.base.BaseBoolSearch;
import com.bellavo.es.search.interfaces.FinishAble;

/**
 * description: 复合查询filter中的bool搜索 <br>
 */
public class FilterBoolSearch extends BaseBoolSearch<FilterSearch> implements FinishAble {
    public FilterBoolSearch(FilterSearch querySearch) {
        super(querySearch);
    }

    @Override
    public FilterMustSearch must() {
        // Each call returns a fresh builder, and its clauses are handed on only when its finish
        // runs.
        return new FilterMustSearch(this);
    }

    @Override
    public FilterMustNotSearch mustNot() {
        return new FilterMustNotSearch(this);
    }

    @Override
    public FilterSearch finish() {
        return querySearch;
    }
}
