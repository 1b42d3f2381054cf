package com.bellavo.es.search.interfaces;

import com.bellavo.es.util.Page;

import org.elasticsearch.action.search.SearchResponse;

/**
 * 可搜索
 * <p>
 *
 *
 */
public interface Searchable {

    /**
     * 搜索
     * <p>
     *
     */
    SearchResponse search();

    /**
     * 按页搜索
     * <p>
     *
     * @param page 当前页码
     * @param size 分页大小
     * @return Page<T>
     */
    <T> Page<T> searchByPage(int page, int size, Class<T> tClass);
}
