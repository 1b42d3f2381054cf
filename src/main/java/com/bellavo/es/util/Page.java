/*
 * Holds one page of query results: the page number asked for, the match count over all pages, the
 * page size and that page's entities, all set in the constructor and read through getters only.
 */
package com.bellavo.es.util;

import java.util.List;

/**
 * description: 分页查询结果 <br>
 */
public class Page<T> {

    private int currentPageNum;
    /**
     * This counts matches across all pages, so it can exceed the size of entities.
     */
    private int totalCount;
    private int perPageSize;
    private List<T> entities;

    public Page(int currentPageNum, int totalCount, int perPageSize, List<T> entities) {
        this.currentPageNum = currentPageNum;
        this.totalCount = totalCount;
        this.perPageSize = perPageSize;
        this.entities = entities;
    }

    public int getCurrentPageNum() {
        return currentPageNum;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getPerPageSize() {
        return perPageSize;
    }

    /**
     * Returns the stored list itself, so a caller that sorts it reorders the page.
     */
    public List<T> getEntities() {
        return entities;
    }
}
