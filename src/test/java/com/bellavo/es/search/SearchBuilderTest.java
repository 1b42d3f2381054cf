/*
 * Integration tests for the chained query builder, run against the shared in-process node. Four
 * people are indexed once before any test: Tom Smith (20, paris), Jerry Smith (30, london), Anna
 * Lee (40, paris) and Bob Lee (50, rome). Each test runs a query and compares either the sorted
 * hit ids or a typed Page. The expected results fix the builder's behaviour: every document
 * without a query, skipped clauses on false flags, must, mustNot and filter combinations, echoed
 * page numbers, and UncheckedIOException for a dead cluster.
 */
package com.bellavo.es.search;

import com.bellavo.es.EsNode;
import com.bellavo.es.search.interfaces.SearchAble;
import com.bellavo.es.util.ElasticSearchUtil;
import com.bellavo.es.util.Page;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.apache.commons.pool2.impl.GenericObjectPool;
import org.elasticsearch.action.bulk.BulkRequest;
import org.elasticsearch.action.index.IndexRequest;
import org.elasticsearch.action.support.WriteRequest;
import org.elasticsearch.client.RequestOptions;
import org.elasticsearch.client.RestHighLevelClient;
import org.elasticsearch.search.SearchHit;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

public class SearchBuilderTest {

    public static class Person {
        public String name;
        public int age;
        public String city;
    }

    @BeforeClass
    public static void indexPeople() throws Exception {
        ElasticSearchUtil.build(EsNode.sharedUrl());
        ElasticSearchUtil.apply(client -> {
            // IMMEDIATE refresh lets the first test see all four documents without waiting for a
            // periodic refresh.
            BulkRequest bulk = new BulkRequest().setRefreshPolicy(WriteRequest.RefreshPolicy.IMMEDIATE);
            bulk.add(new IndexRequest("people", "_doc", "1").source("name", "Tom Smith", "age", 20, "city", "paris"));
            bulk.add(new IndexRequest("people", "_doc", "2").source("name", "Jerry Smith", "age", 30, "city", "london"));
            bulk.add(new IndexRequest("people", "_doc", "3").source("name", "Anna Lee", "age", 40, "city", "paris"));
            bulk.add(new IndexRequest("people", "_doc", "4").source("name", "Bob Lee", "age", 50, "city", "rome"));
            try {
                client.bulk(bulk, RequestOptions.DEFAULT);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    @AfterClass
    public static void close() {
        // Only the pooled clients are closed here, and the shared node keeps running until its JVM
        // shutdown hook.
        ElasticSearchUtil.close();
    }

    /** 命中文档的 id, 排序后以逗号连接 */
    private static String ids(SearchAble search) {
        // Sorting makes the result independent of relevance order: hits 3 then 1 give "1,3", and
        // no hits give "".
        return Arrays.stream(search.search().getHits().getHits()).map(SearchHit::getId).sorted().collect(Collectors.joining(","));
    }

    private static List<String> names(Page<Person> page) {
        return page.getEntities().stream().map(p -> p.name).collect(Collectors.toList());
    }

    @Test
    public void searchWithoutQueryReturnsEveryDocument() {
        // Every document matches when no index is named and when a SearchObject is built by hand.
        assertEquals("1,2,3,4", ids(SearchBuilder.build("people")));
        assertEquals("1,2,3,4", ids(SearchBuilder.build()));
        assertEquals("1,2,3,4", ids(new SearchObject().indices("people").types("_doc")));
    }

    @Test
    public void matchAllAndMatch() {
        assertEquals("1,2,3,4", ids(SearchBuilder.build("people").query().matchAll()));
        // Only people 1 and 3 live in paris.
        assertEquals("1,3", ids(SearchBuilder.build("people").query().match("city", "paris")));
    }

    @Test
    public void rangesTakeAMissingBoundAsZero() {
        // Ages 30 and 40 fall inside 25-45, giving people 2 and 3.
        assertEquals("2,3", ids(SearchBuilder.build("people").query().range("age", 25, 45)));
        assertEquals("2,3", ids(SearchBuilder.build("people").query().conditionRange(true, "age", 25, 45)));
        // The upper bound is inclusive, so ages 20 and 30 match, giving 1 and 2. The missing lower
        // bound, taken as 0, excludes no one.
        assertEquals("1,2", ids(SearchBuilder.build("people").query().rangeLte("age", 30)));
        // Expected empty: taking the missing upper bound as 0 makes gte 30 and lte 0 impossible
        // together, although people 2, 3 and 4 are 30 or over.
        assertEquals("", ids(SearchBuilder.build("people").query().rangeGte("age", 30)));
    }

    @Test
    public void boolMustAndMustNot() {
        // smith matches 1 and 2, ages 25-60 match 2, 3 and 4, and only 2 is in both.
        assertEquals("2", ids(SearchBuilder.build("people").query().bool()
                .must().match("name", "smith").range("age", 25, 60).finish().finish()));
        // paris gives 1 and 3, and the age term 40 narrows that to 3.
        assertEquals("3", ids(SearchBuilder.build("people").query().bool()
                .must().conditionMatch(true, "city", "paris").conditionTerm(true, "age", 40).finish().finish()));
        // With no must, exclusion starts from all four: paris removes 1 and 3, and ages 45-60
        // remove 4.
        assertEquals("2", ids(SearchBuilder.build("people").query().bool()
                .mustNot().term("city", "paris").conditionRange(true, "age", 45, 60).finish().finish()));
    }

    @Test
    public void boolFilter() {
        assertEquals("1,3", ids(SearchBuilder.build("people").query().bool().filter().match("city", "paris").finish().finish()));
        assertEquals("1,2,3,4", ids(SearchBuilder.build("people").query().bool().filter().matchAll().finish().finish()));
        assertEquals("3,4", ids(SearchBuilder.build("people").query().bool().filter().range("age", 35, 60).finish().finish()));
        // paris keeps 1 and 3, and ages 30-60 remove 3. The last three finish calls close the
        // inner bool, the filter and the outer bool, in that order.
        assertEquals("1", ids(SearchBuilder.build("people").query().bool().filter().bool()
                .must().match("city", "paris").finish()
                .mustNot().range("age", 30, 60).finish()
                .finish().finish().finish()));
    }

    @Test
    public void searchByPageGivesTypedPage() {
        // Two paris documents match, so the total is 2, well under the page size of 10.
        Page<Person> page = SearchBuilder.build("people").query().bool()
                .must().match("city", "paris").finish().finish().searchByPage(1, 10, Person.class);
        assertEquals(1, page.getCurrentPageNum());
        assertEquals(2, page.getTotalCount());
        assertEquals(10, page.getPerPageSize());
        // Hit order is not guaranteed, so the entities are sorted by age (20, then 40) before
        // comparison.
        page.getEntities().sort((a, b) -> a.age - b.age);
        assertEquals(Arrays.asList("Tom Smith", "Anna Lee"), names(page));
        assertEquals(40, page.getEntities().get(1).age);

        // Page 2 of size 3 over four documents holds the single leftover hit, while the total
        // stays 4.
        Page<Person> second = SearchBuilder.build("people").searchByPage(2, 3, Person.class);
        assertEquals(4, second.getTotalCount());
        assertEquals(1, second.getEntities().size());
    }

    @Test
    public void falseConditionsLeaveTheQueryAsItWas() {
        // The false flag drops the range, leaving a query that matches all four.
        assertEquals("1,2,3,4", ids(SearchBuilder.build("people").query().conditionRange(false, "age", 25, 45)));
        // Had they applied, name tom would have narrowed the result to 1, but with all three flags
        // false only paris counts.
        assertEquals("1,3", ids(SearchBuilder.build("people").query().bool().must().match("city", "paris")
                .conditionMatch(false, "name", "tom").conditionTerm(false, "age", 20).conditionRangeLte(false, "age", 30)
                .finish().finish()));
        // Ages 0-10 would match no one, so skipping that range leaves 35-60, which gives 3 and 4.
        assertEquals("3,4", ids(SearchBuilder.build("people").query().bool().filter().conditionRange(false, "age", 0, 10)
                .range("age", 35, 60).finish().finish()));
    }

    @Test
    public void mustNotExcludesWhatMustIncludes() {
        // smith gives 1 and 2, and london removes 2.
        assertEquals("1", ids(SearchBuilder.build("people").query().bool()
                .must().match("name", "smith").finish()
                .mustNot().match("city", "london").finish().finish()));
    }

    @Test
    public void pageBelowOneGivesTheFirstPage() {
        Page<Person> first = SearchBuilder.build("people").query().matchAll().searchByPage(1, 3, Person.class);
        Page<Person> zero = SearchBuilder.build("people").query().matchAll().searchByPage(0, 3, Person.class);
        // Page 0 is echoed as given, yet it returns the same three of four hits as page 1.
        assertEquals(0, zero.getCurrentPageNum());
        assertEquals(4, zero.getTotalCount());
        assertEquals(3, zero.getEntities().size());
        // These lists are compared unsorted, so both requests must return their hits in the same
        // order.
        assertEquals(names(first), names(zero));
    }

    @Test
    public void anUnreachableClusterFailsTheSearch() throws Exception {
        // The shared pool is saved so it can be put back after this test replaces it.
        GenericObjectPool<RestHighLevelClient> pool = ElasticSearchUtil.POOL;
        int port;
        // Port 0 gets a free loopback port, and the socket closes on leaving the try, so nothing
        // listens there during the search.
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = socket.getLocalPort();
        }
        ElasticSearchUtil.build("http://127.0.0.1:" + port);
        try {
            // The refused connection is expected to reach the caller as UncheckedIOException.
            assertThrows(UncheckedIOException.class, () -> SearchBuilder.build("people").searchByPage(1, 10, Person.class));
        } finally {
            // close() runs while POOL is the dead-port pool. Restoring the saved pool lets later
            // tests and the class teardown reach the shared node again.
            ElasticSearchUtil.close();
            ElasticSearchUtil.POOL = pool;
        }
    }
}
