package com.bellavo.es.search.base;

import com.bellavo.es.search.interfaces.Finishable;

import org.elasticsearch.index.query.BoolQueryBuilder;

public abstract class BaseBoolSearch<T extends BaseSearch> implements Finishable {

    protected T querySearch;

    public BaseBoolSearch(T querySearch) {
        this.querySearch = querySearch;
    }

    public abstract BaseMustSearch must();

    public abstract BaseMustSearch mustNot();

    @Override
    public T finish() {
        return querySearch;
    }

    public BoolQueryBuilder getBoolQueryBuilder() {
        return (BoolQueryBuilder) querySearch.getQueryBuilder();
    }
}
