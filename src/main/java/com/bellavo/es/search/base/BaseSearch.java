/*
 * Base for a step that picks one query: it holds the current QueryBuilder, which subclasses
 * overwrite, and the SearchObject the chain belongs to, while bool() returns the subclass's type
 * T.
 */
package com.bellavo.es.search.base;

import com.bellavo.es.search.SearchObject;

import org.elasticsearch.index.query.QueryBuilder;

public abstract class BaseSearch<T> {

    protected SearchObject searchObject;
    protected QueryBuilder queryBuilder;

    public BaseSearch() {
    }

    public BaseSearch(SearchObject searchObject) {
        this.searchObject = searchObject;
    }

    /**
     * 获取bool查询
     */
    public abstract T bool();

    public QueryBuilder getQueryBuilder() {
        return queryBuilder;
    }

    public SearchObject getSearchObject() {
        return searchObject;
    }
}
