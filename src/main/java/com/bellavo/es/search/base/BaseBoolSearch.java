/*
 * Common base for the bool step of a query or a filter. It keeps the search step that created it,
 * reaches that step's bool query through a cast, and finish returns to that step.
 */
package com.bellavo.es.search.base;

import com.bellavo.es.search.interfaces.FinishAble;

import org.elasticsearch.index.query.BoolQueryBuilder;

/**
 * description: 复合查询中的bool的实现 <br>
 */
public abstract class BaseBoolSearch<T extends BaseSearch> implements FinishAble {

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

    public BoolQueryBuilder getBoolQueryBuilder(){
        // Relies on the parent's bool() having stored a BoolQueryBuilder; any other stored query
        // makes this cast fail.
        return (BoolQueryBuilder) querySearch.getQueryBuilder();
    }

}
