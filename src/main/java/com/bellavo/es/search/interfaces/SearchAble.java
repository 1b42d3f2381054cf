package com.bellavo.es.search.interfaces;

import com.bellavo.es.util.Page;

import org.elasticsearch.action.search.SearchResponse;

/**
 * search returns the raw SearchResponse; searchByPage returns a Page typed by clazz.
 */
public interface SearchAble {
    /**
     * @description:查询
     * @param: []
     * @return: org.elasticsearch.action.search.SearchResponse
     */
    SearchResponse search();

    /**
     * @description:按分页查询
     * @param: [pageNum, pageSize, clazz]
     * @return: com.bellavo.es.util.Page<T>
     */
    <T> Page<T> searchByPage(int pageNum, int pageSize, Class<T> clazz);
}
