package com.bellavo.es.search.base;

import com.bellavo.es.search.FilterBoolSearch;

import java.util.ArrayList;
import java.util.List;

import org.elasticsearch.index.query.QueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;

public abstract class FilterBaseMustSearch extends BaseMustSearch {

    protected FilterBoolSearch filterBoolSearch;
    protected List<QueryBuilder> queryBuilders = new ArrayList<QueryBuilder>();

    public FilterBaseMustSearch(FilterBoolSearch baseBoolSearch) {
        this.filterBoolSearch = baseBoolSearch;
    }

    @Override
    public FilterBaseMustSearch match(String field, Object value) {
        queryBuilders.add(QueryBuilders.matchQuery(field, value));
        return this;
    }

    @Override
    public FilterBaseMustSearch conditionMatch(boolean condition, String field, Object value) {
        if (condition) {
            match(field, value);
        }
        return this;
    }

    @Override
    public FilterBaseMustSearch term(String field, Object value) {
        queryBuilders.add(QueryBuilders.termQuery(field, value));
        return this;
    }

    @Override
    public FilterBaseMustSearch conditionTerm(boolean condition, String field, Object value) {
        if (condition) {
            term(field, value);
        }
        return this;
    }

    @Override
    public FilterBoolSearch finish() {
        if (queryBuilders != null && !queryBuilders.isEmpty()) {
            addQueryBuilders();
        }
        return filterBoolSearch;
    }
}
