package com.bellavo.es.search;

import com.bellavo.es.search.base.BaseBoolSearch;
import com.bellavo.es.search.interfaces.Finishable;

public class FilterBoolSearch extends BaseBoolSearch<FilterSearch> implements Finishable {


    public FilterBoolSearch(FilterSearch querySearch) {
        super(querySearch);
    }

    @Override
    public FilterMustSearch must() {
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
