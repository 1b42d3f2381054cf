/*
 * Shows the whole flow end to end. It starts a node on a fixed port, points the static client pool
 * at it and bulk-indexes four books. It then runs a nested bool query and a paged match query and
 * prints both. It closes the pool and then the node.
 */
package com.bellavo.es;

import com.bellavo.es.search.SearchBuilder;
import com.bellavo.es.util.ElasticSearchUtil;
import com.bellavo.es.util.Page;

import java.io.IOException;

import org.elasticsearch.action.bulk.BulkRequest;
import org.elasticsearch.action.index.IndexRequest;
import org.elasticsearch.action.search.SearchResponse;
import org.elasticsearch.action.support.WriteRequest;
import org.elasticsearch.client.RequestOptions;
import org.elasticsearch.search.SearchHit;

/**
 * description: 示例: 在 127.0.0.1:9200 启动节点, 写入几条文档, 用链式查询检索并分页 <br>
 */
public class Example {

    public static class Book {
        public String title;
        public String author;
        public int year;

        @Override
        public String toString() {
            return title + " (" + author + ", " + year + ")";
        }
    }

    public static void main(String[] args) throws Exception {
        EsNode node = EsNode.start("9200");
        ElasticSearchUtil.build("http://127.0.0.1:9200");

        ElasticSearchUtil.apply(client -> {
            // IMMEDIATE refresh makes the four books searchable as soon as bulk returns, so the
            // searches below see them.
            BulkRequest bulk = new BulkRequest().setRefreshPolicy(WriteRequest.RefreshPolicy.IMMEDIATE);
            bulk.add(new IndexRequest("books", "_doc", "1").source("title", "Java in Action", "author", "Lee", "year", 2014));
            bulk.add(new IndexRequest("books", "_doc", "2").source("title", "Java Puzzlers", "author", "Bloch", "year", 2005));
            bulk.add(new IndexRequest("books", "_doc", "3").source("title", "Effective Java", "author", "Bloch", "year", 2018));
            bulk.add(new IndexRequest("books", "_doc", "4").source("title", "Learning Python", "author", "Lutz", "year", 2013));
            // The lambda cannot throw the checked IOException, so the failure is rethrown as an
            // unchecked exception.
            try {
                client.bulk(bulk, RequestOptions.DEFAULT);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });

        // Trace: title java matches books 1, 2 and 3. Author lee removes book 1. Year 2000-2015
        // keeps 2005 and drops 2018, so only book 2 is printed.
        SearchResponse response = SearchBuilder.build("books").query().bool()
                .must().match("title", "java").finish()
                .mustNot().term("author", "lee").finish()
                .filter().range("year", 2000, 2015).finish()
                .finish().search();
        System.out.println("bool hits: " + response.getHits().getTotalHits());
        for (SearchHit hit : response.getHits().getHits()) {
            System.out.println("  " + hit.getId() + " " + hit.getSourceAsString());
        }

        // Bloch wrote books 2 and 3, which both fit on page 1 of size 10, so the total and the
        // entity count are both 2.
        Page<Book> page = SearchBuilder.build("books").query().match("author", "bloch").searchByPage(1, 10, Book.class);
        System.out.println("page " + page.getCurrentPageNum() + " of size " + page.getPerPageSize() + ", total " + page.getTotalCount());
        for (Book book : page.getEntities()) {
            System.out.println("  " + book);
        }

        ElasticSearchUtil.close();
        node.close();
    }
}
