/*
 * Holds the target indices and types plus an optional query step, then runs the request through
 * ElasticSearchUtil.query, which supplies the client. query() creates the QuerySearch whose stored
 * builder becomes the request's query. Without that step, an empty source is sent. searchByPage
 * adds a from/size window and parses the JSON response into a Page of the requested class.
 */
package com.bellavo.es.search;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.bellavo.es.reponse.Result;
import com.bellavo.es.search.interfaces.SearchAble;
import com.bellavo.es.util.ElasticSearchUtil;
import com.bellavo.es.util.Page;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.elasticsearch.action.search.SearchRequest;
import org.elasticsearch.action.search.SearchResponse;
import org.elasticsearch.search.builder.SearchSourceBuilder;

/**
 * description: 查询 <br>
 */
public class SearchObject implements SearchAble {

    /**
     * Because these are sets, an index named twice is sent once, and the order of names in the
     * request is not kept.
     */
    protected Set<String> indices = new HashSet<>();
    protected Set<String> types = new HashSet<>();
    protected QuerySearch querySearch;

    /**
     * 索引支持多个
     */
    public SearchObject indices(String... indices) {
        this.indices.addAll(Arrays.asList(indices));
        return this;
    }

    /**
     * type支持多个
     */
    public SearchObject types(String... types) {
        this.types.addAll(Arrays.asList(types));
        return this;
    }


    public QuerySearch query() {
        // Each call replaces the earlier query step and discards whatever that step had built.
        querySearch = new QuerySearch(this);
        return querySearch;
    }

    @Override
    public SearchResponse search() {
        return search(null, null);
    }

    private SearchResponse search(Integer pn, Integer pageSize) {
        return ElasticSearchUtil.query(client -> {
            SearchRequest searchRequest = new SearchRequest(indices.toArray(new String[0]));
            searchRequest.types(types.toArray(new String[0]));

            SearchSourceBuilder searchSourceBuilder = new SearchSourceBuilder();
            // The source is attached before paging is set; from and size still take effect because
            // the request holds this same builder.
            if (querySearch != null)
                searchRequest.source(searchSourceBuilder.query(querySearch.getQueryBuilder()));
            else
                searchRequest.source(searchSourceBuilder);

            // Paging applies only when both values are given. pn is 1-based, so pn 3 with pageSize
            // 10 gives from 20, and any pn below 1 starts at 0.
            if (pn != null && pageSize != null) {
                if (pn < 1)
                    searchSourceBuilder.from(0);
                else
                    searchSourceBuilder.from((pn - 1) * pageSize);
                searchSourceBuilder.size(pageSize);
            }

            try {
                return client.search(searchRequest);
            } catch (IOException e) {
                // Rethrown unchecked, so the caller of search sees it without a throws clause.
                throw new UncheckedIOException(e);
            }
        });
    }

    @Override
    public <T> Page<T> searchByPage(int pn, int pageSize, Class<T> clazz) {
        SearchResponse searchResponse = search(pn, pageSize);

        // The response's JSON text is parsed into Result, with clazz filling the type argument T.
        Result<T> results = JSON.parseObject(searchResponse.toString(), new TypeReference<Result<T>>(clazz) {
        });
        // The Page receives pn and pageSize as passed, plus the total read from the parsed hits.
        return new Page<>(pn, results.getHits().getTotal(), pageSize, results.list());
    }
}
