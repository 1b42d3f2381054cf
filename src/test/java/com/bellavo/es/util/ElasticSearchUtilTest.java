/*
 * Checks the static client pool and its config class against the shared node. It covers building
 * from a comma list, an array or a config object, and refusing blank cluster strings. It runs
 * client calls through query and apply, both on the utility and on the config, and checks that
 * thrown exceptions come back unchanged. The ping and createThenExists helpers turn IOException
 * into false so they fit lambdas that cannot throw checked exceptions. A zero active-object count
 * after each run shows every borrowed client was returned, even after failures.
 */
package com.bellavo.es.util;

import com.bellavo.es.EsNode;

import java.io.IOException;

import org.elasticsearch.client.RequestOptions;
import org.elasticsearch.client.RestHighLevelClient;
import org.elasticsearch.client.indices.CreateIndexRequest;
import org.elasticsearch.client.indices.GetIndexRequest;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

public class ElasticSearchUtilTest {

    private static boolean ping(RestHighLevelClient client) {
        try {
            return client.ping(RequestOptions.DEFAULT);
        } catch (IOException e) {
            return false;
        }
    }

    private static boolean createThenExists(RestHighLevelClient client, String index) {
        try {
            client.indices().create(new CreateIndexRequest(index), RequestOptions.DEFAULT);
            return client.indices().exists(new GetIndexRequest(index), RequestOptions.DEFAULT);
        } catch (IOException e) {
            return false;
        }
    }

    @Test
    public void buildConnectsAndCloseClosesThePooledClients() throws Exception {
        String url = EsNode.sharedUrl();
        // The same URL is given twice, so the comma-separated list holds two hosts.
        ElasticSearchUtil.build(url + "," + url);
        assertTrue(ElasticSearchUtil.query(ElasticSearchUtilTest::ping));
        ElasticSearchUtil.close();
        ElasticSearchUtil.build(new String[]{url, url});
        assertTrue(ElasticSearchUtil.query(ElasticSearchUtilTest::ping));
        ElasticSearchUtil.close();

        ElasticSearchUtil.build(new ElasticsearchChainQueryPoolConfig(url));
        // Returning the client itself lets the test keep using it after the pool is closed.
        RestHighLevelClient client = ElasticSearchUtil.query(c -> c);
        assertTrue(ping(client));
        ElasticSearchUtil.close();
        // The leaked client must fail after close(), which shows close() shut the pooled clients
        // themselves.
        assertThrows(IllegalStateException.class, () -> client.ping(RequestOptions.DEFAULT));
    }

    @Test
    public void blankOrNullClustersAreRefused() {
        for (String clusters : new String[]{null, "", "  "}) {
            IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> ElasticSearchUtil.build(clusters));
            // Null, empty and whitespace-only strings all fail with the same message.
            assertEquals("clusters 格式错误", e.getMessage());
        }
    }

    @Test
    public void queryAndApplyRunClientCallsThroughThePool() throws Exception {
        ElasticsearchChainQueryPoolConfig config = new ElasticsearchChainQueryPoolConfig(EsNode.sharedUrl());
        // apply returns nothing and lambdas may only capture effectively final locals, so results
        // are written into array slots.
        boolean[] created = new boolean[2];
        // These calls run before ElasticSearchUtil.build, so the config's own pool serves them.
        config.apply(client -> created[0] = createThenExists(client, "pool-config"));
        assertTrue(config.query(client -> createThenExists(client, "pool-config-query")));

        ElasticSearchUtil.build(config);
        ElasticSearchUtil.apply(client -> created[1] = createThenExists(client, "pool-util"));
        assertTrue(ElasticSearchUtil.query(client -> createThenExists(client, "pool-util-query")));
        assertTrue(created[0] && created[1]);
        // Zero active means every client borrowed by the four calls went back to the pool.
        assertEquals(0, config.getPool().getNumActive());
        ElasticSearchUtil.close();
    }

    @Test
    public void failuresInQueryAndApplyReachTheCaller() throws Exception {
        ElasticsearchChainQueryPoolConfig config = new ElasticsearchChainQueryPoolConfig(EsNode.sharedUrl());
        ElasticSearchUtil.build(config);
        IllegalStateException failure = new IllegalStateException("failed");
        // assertSame requires the very same exception object, not a wrapper around it.
        assertSame(failure, assertThrows(IllegalStateException.class, () -> ElasticSearchUtil.query(client -> { throw failure; })));
        assertSame(failure, assertThrows(IllegalStateException.class, () -> ElasticSearchUtil.apply(client -> { throw failure; })));
        assertSame(failure, assertThrows(IllegalStateException.class, () -> config.query(client -> { throw failure; })));
        assertSame(failure, assertThrows(IllegalStateException.class, () -> config.apply(client -> { throw failure; })));
        // Nothing stays borrowed even after four failing calls.
        assertEquals(0, config.getPool().getNumActive());
        ElasticSearchUtil.close();
    }
}
