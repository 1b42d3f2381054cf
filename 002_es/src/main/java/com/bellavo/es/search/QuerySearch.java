package com.bellavo.es.search;

import com.bellavo.es.search.base.BaseSearch;
import com.bellavo.es.search.interfaces.Searchable;
import com.bellavo.es.util.Page;

import org.elasticsearch.action.search.SearchResponse;
import org.elasticsearch.index.query.QueryBuilders;

public class QuerySearch extends BaseSearch<QueryBoolSearch> implements Searchable {
    public QuerySearch() {
    }

    public QuerySearch(SearchObject searchObject) {
        this.searchObject = searchObject;

    }

    @Override
    public QueryBoolSearch bool() {
        this.queryBuilder = QueryBuilders.boolQuery();
        QueryBoolSearch boolSearch = new QueryBoolSearch(this);
        return boolSearch;
    }


    @Override
    public SearchResponse search() {
        return this.searchObject.search();
    }

    @Override
    public <T> Page<T> searchByPage(int pn, int pageSize, Class<T> clazz) {
        return this.searchObject.searchByPage(pn, pageSize, clazz);
    }

}
