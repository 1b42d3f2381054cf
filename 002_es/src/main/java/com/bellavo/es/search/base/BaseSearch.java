package com.bellavo.es.search.base;

import com.bellavo.es.search.SearchObject;
import com.bellavo.es.search.interfaces.Searchable;

import org.elasticsearch.index.query.MatchAllQueryBuilder;
import org.elasticsearch.index.query.MatchQueryBuilder;
import org.elasticsearch.index.query.QueryBuilder;

public abstract class BaseSearch<T> {
    protected SearchObject searchObject;
    protected QueryBuilder queryBuilder;

    public BaseSearch() {
    }

    public BaseSearch(SearchObject searchObject) {
        this.searchObject = searchObject;
    }

    public QueryBuilder getQueryBuilder() {
        return queryBuilder;
    }

    public SearchObject getSearchObject() {
        return searchObject;
    }

    public Searchable matchAll() {
        this.queryBuilder = new MatchAllQueryBuilder();
        System.out.println(this + "--queryBuilder->" + queryBuilder);
        return this.searchObject;
    }

    public Searchable match(String field, Object value) {
        this.queryBuilder = new MatchQueryBuilder(field, value);
        System.out.println(this + "--queryBuilder->" + queryBuilder);
        return this.searchObject;
    }

    public Searchable range(String field, Object value) {

        return this.searchObject;
    }


    public abstract T bool();

}
