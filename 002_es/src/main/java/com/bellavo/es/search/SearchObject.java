package com.bellavo.es.search;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bellavo.es.reponse.Result;
import com.bellavo.es.search.interfaces.Searchable;
import com.bellavo.es.util.ElasticSearchUtil;
import com.bellavo.es.util.Page;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.elasticsearch.action.search.SearchRequest;
import org.elasticsearch.action.search.SearchResponse;
import org.elasticsearch.client.RestHighLevelClient;
import org.elasticsearch.search.builder.SearchSourceBuilder;

public class SearchObject implements Searchable {

    protected Set<String> indices = new HashSet<String>();
    protected Set<String> types = new HashSet<String>();
    private QuerySearch querySearch;

    public SearchObject indices(String... indices) {
        this.indices.addAll(Arrays.asList(indices));
        return this;
    }

    public SearchObject types(String... types) {
        this.types.addAll(Arrays.asList(types));
        return this;
    }

    public QuerySearch query() {
        QuerySearch querySearch = new QuerySearch(this);
        this.querySearch = querySearch;
        return querySearch;
    }

    @Override
    public SearchResponse search() {

        return search(null);
    }

    private SearchResponse search(Page page) {
        SearchResponse response = ElasticSearchUtil.query((RestHighLevelClient client) -> {
            SearchRequest searchRequest = new SearchRequest(indices.toArray(new String[]{}));
            searchRequest.types(types.toArray(new String[]{}));
            SearchSourceBuilder searchSourceBuilder = new SearchSourceBuilder();
            if (querySearch != null) {
                System.out.println(querySearch.getQueryBuilder());
                searchRequest.source(searchSourceBuilder.query(querySearch.getQueryBuilder()));
            } else {
                searchRequest.source(searchSourceBuilder);
            }
            if (page != null) {
                if (page.getCurrentPageNum() < 1) {
                    searchSourceBuilder.from(0);
                } else {
                    searchSourceBuilder.from((page.getCurrentPageNum() - 1) * page.getPerPageSize());
                }
                searchSourceBuilder.size(page.getPerPageSize());
            }

            try {
                return client.search(searchRequest);
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        });
        return response;
    }

    @Override
    public <T> Page<T> searchByPage(int pn, int pageSize, Class<T> clazz) {
        Page<T> page = new Page<>();
        page.setCurrentPageNum(pn);
        page.setPerPageSize(pageSize);
        SearchResponse searchResponse = search(page);
        Result<T> results = JSON.parseObject(searchResponse.toString(), new TypeReference<Result<T>>(clazz) {
        });
        page.setTotalCount(results.getHits().getTotal());
        page.setEntities(results.list());
        return page;
    }
}
