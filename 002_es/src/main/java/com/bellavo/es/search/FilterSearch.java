package com.bellavo.es.search;

import com.bellavo.es.search.base.BaseSearch;
import com.bellavo.es.search.interfaces.Finishable;

import org.elasticsearch.index.query.QueryBuilders;

public class FilterSearch extends BaseSearch<FilterBoolSearch> implements Finishable {
    protected QueryBoolSearch boolSearch;
    public FilterSearch(){
    }
    public FilterSearch(QueryBoolSearch boolSearch){
        this.boolSearch=boolSearch;
    }
    @Override
    public FilterBoolSearch bool() {
        this.queryBuilder = QueryBuilders.boolQuery();
        FilterBoolSearch boolSearch=new FilterBoolSearch(this);
        return boolSearch;
    }


    @Override
    public QueryBoolSearch finish() {
        boolSearch.getBoolQueryBuilder().filter(this.queryBuilder);
        return boolSearch;
    }

}
