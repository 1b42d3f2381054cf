/*
 * Sets the top-level query of a SearchObject request. matchAll, match and range store a query
 * builder and return the owning SearchObject, so the caller can go straight to search or
 * searchByPage. bool instead stores an empty bool query and opens a QueryBoolSearch for its
 * clauses. SearchObject reads the stored builder only when the search runs, and each call here
 * replaces the previous choice.
 */
package com.bellavo.es.search;

import com.bellavo.es.search.base.BaseSearch;
import com.bellavo.es.search.interfaces.RangeAble;
import com.bellavo.es.search.interfaces.SearchAble;
import com.bellavo.es.util.Page;

import org.elasticsearch.action.search.SearchResponse;
import org.elasticsearch.index.query.MatchAllQueryBuilder;
import org.elasticsearch.index.query.MatchQueryBuilder;
import org.elasticsearch.index.query.QueryBuilders;

/**
 * description: 复合查询query的查询条件实现 <br>
 */
public class QuerySearch extends BaseSearch<QueryBoolSearch> implements SearchAble, RangeAble<SearchAble> {

    public QuerySearch() {
    }

    public QuerySearch(SearchObject searchObject) {
        this.searchObject = searchObject;
    }

    @Override
    public QueryBoolSearch bool() {
        // Created first so the returned bool step can add clauses to the same builder that
        // SearchObject will send.
        this.queryBuilder = QueryBuilders.boolQuery();
        return new QueryBoolSearch(this);
    }

    public SearchAble matchAll() {
        queryBuilder = new MatchAllQueryBuilder();
        return searchObject;
    }

    public SearchAble match(String field, Object value) {
        queryBuilder = new MatchQueryBuilder(field, value);
        return searchObject;
    }

    @Override
    public SearchAble range(String field, Object from, Object to) {
        this.queryBuilder = RangeAble.rangeCommon(field, from, to);
        return searchObject;
    }

    @Override
    public SearchAble conditionRange(boolean condition, String field, Object from, Object to) {
        // A false condition keeps any earlier query and still returns the SearchObject.
        if (condition)
            return range(field, from, to);
        return searchObject;
    }

    @Override
    public SearchResponse search() {
        // Delegates so a caller can run the search without first returning to SearchObject.
        return searchObject.search();
    }

    @Override
    public <T> Page<T> searchByPage(int pn, int pageSize, Class<T> clazz) {
        return searchObject.searchByPage(pn, pageSize, clazz);
    }
}
