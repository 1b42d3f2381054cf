/*
 * Picks the single query that becomes one filter clause of an enclosing bool query. bool,
 * matchAll, match and range each replace the stored query builder, so only the last choice counts.
 * The chainable methods return this so more choices can follow, and finish appends the stored
 * query to the parent's bool query as a filter and returns that parent.
 */
package com.bellavo.es.search;

import com.bellavo.es.search.base.BaseSearch;
import com.bellavo.es.search.interfaces.FinishAble;
import com.bellavo.es.search.interfaces.RangeAble;

import org.elasticsearch.index.query.MatchAllQueryBuilder;
import org.elasticsearch.index.query.MatchQueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;

/**
 * description: 复合查询filter的查询条件实现 <br>
 */
public class FilterSearch extends BaseSearch<FilterBoolSearch> implements FinishAble, RangeAble<FilterSearch> {

    /**
     * The bool step one level up, given through the constructor; finish adds the filter to its
     * bool query.
     */
    protected QueryBoolSearch boolSearch;

    public FilterSearch() {
    }

    public FilterSearch(QueryBoolSearch boolSearch) {
        this.boolSearch = boolSearch;
    }

    @Override
    public FilterBoolSearch bool() {
        // Set before the FilterBoolSearch is returned so that step can reach this bool query
        // through getQueryBuilder.
        this.queryBuilder = QueryBuilders.boolQuery();
        return new FilterBoolSearch(this);
    }

    public FilterSearch matchAll() {
        queryBuilder = new MatchAllQueryBuilder();
        return this;
    }

    public FilterSearch match(String field, Object value) {
        queryBuilder = new MatchQueryBuilder(field, value);
        return this;
    }

    @Override
    public FilterSearch range(String field, Object from, Object to) {
        this.queryBuilder = RangeAble.rangeCommon(field, from, to);
        return this;
    }

    @Override
    public FilterSearch conditionRange(boolean condition, String field, Object from, Object to) {
        // A false condition leaves the stored query as it was.
        if (condition)
            return range(field, from, to);
        return this;
    }

    @Override
    public QueryBoolSearch finish() {
        boolSearch.getBoolQueryBuilder().filter(queryBuilder);
        return boolSearch;
    }
}
