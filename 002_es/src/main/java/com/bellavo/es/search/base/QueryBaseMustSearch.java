package com.bellavo.es.search.base;

import com.bellavo.es.search.QueryBoolSearch;

import java.util.ArrayList;
import java.util.List;

import org.elasticsearch.index.query.QueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;

public abstract class QueryBaseMustSearch extends BaseMustSearch {
   
    protected QueryBoolSearch queryBoolSearch;
    protected List<QueryBuilder> queryBuilders = new ArrayList<QueryBuilder>();


    public QueryBaseMustSearch(QueryBoolSearch queryBoolSearch) {
        this.queryBoolSearch = queryBoolSearch;
    }

    @Override
    public QueryBaseMustSearch match(String field, Object value) {
        queryBuilders.add(QueryBuilders.matchQuery(field, value));
        return this;
    }

    @Override
    public QueryBaseMustSearch conditionMatch(boolean condition, String field, Object value) {
        if (condition) {
            match(field, value);
        }
        return this;
    }

    @Override
    public QueryBaseMustSearch term(String field, Object value) {
        queryBuilders.add(QueryBuilders.termQuery(field, value));
        return this;
    }

    @Override
    public QueryBaseMustSearch conditionTerm(boolean condition, String field, Object value) {
        if (condition) {
            term(field, value);
        }
        return this;
    }

    @Override
    public QueryBoolSearch finish() {
        if (queryBuilders != null && !queryBuilders.isEmpty()) {
            addQueryBuilders();
        }
        return queryBoolSearch;
    }


}
