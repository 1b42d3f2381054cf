/*
 * Builds a commons-pool GenericObjectPool of Elasticsearch RestHighLevelClients from host URLs,
 * passing itself as the pool's configuration because it extends GenericObjectPoolConfig. Each
 * constructor turns every URL into an HttpHost and gives RestHighLevelClientFactory a RestClient
 * builder over all the hosts. query and apply borrow a client, run the caller's function and hand
 * the client back in finally. ElasticSearchUtil.build reads the pool through getPool.
 */
package com.bellavo.es.util;

import com.bellavo.es.pool.RestHighLevelClientFactory;

import java.util.function.Consumer;
import java.util.function.Function;

import org.apache.commons.pool2.impl.GenericObjectPool;
import org.apache.commons.pool2.impl.GenericObjectPoolConfig;
import org.apache.http.HttpHost;
import org.elasticsearch.client.RestClient;
import org.elasticsearch.client.RestHighLevelClient;

public class ElasticsearchChainQueryPoolConfig extends GenericObjectPoolConfig {
    private GenericObjectPool<RestHighLevelClient> pool;
    private RestHighLevelClientFactory restHighLevelClientFactory;

    public ElasticsearchChainQueryPoolConfig(String clusters) {
        // A null, empty or whitespace-only string is rejected before any pool is created.
        if (clusters == null || "".equals(clusters.trim())) {
            throw new IllegalArgumentException("clusters 格式错误");
        }
        String[] urls = clusters.trim().split(",");
        HttpHost[] httpHosts = new HttpHost[urls.length];
        for (int i = 0; i < urls.length; i++) {
            httpHosts[i] = HttpHost.create(urls[i]);
        }
        pool = new GenericObjectPool<>(new RestHighLevelClientFactory(RestClient.builder(httpHosts)), this);
    }

    /**
     * The array gets no null or length check; a null array throws NullPointerException at
     * urls.length.
     */
    public ElasticsearchChainQueryPoolConfig(String[] urls) {
        HttpHost[] httpHosts = new HttpHost[urls.length];
        for (int i = 0; i < urls.length; i++) {
            httpHosts[i] = HttpHost.create(urls[i]);
        }
        pool = new GenericObjectPool<>(new RestHighLevelClientFactory(RestClient.builder(httpHosts)), this);
    }

    public <T> T query(Function<RestHighLevelClient, T> executor) {
        RestHighLevelClient client = null;
        T t = null;
        try {
            client = pool.borrowObject();
            t = executor.apply(client);
        } catch (Exception e) {
            // Checked exceptions are wrapped in RuntimeException, while runtime exceptions are
            // rethrown as they are.
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        } finally {
            try {
                if (null != client) {
                    // An exception from returnObject is ignored so it cannot replace the
                    // executor's result or exception.
                    pool.returnObject(client);
                }
            } catch (Exception e) {
            }
        }
        return t;
    }

    public void apply(Consumer<RestHighLevelClient> executor) {
        RestHighLevelClient client = null;
        try {
            client = pool.borrowObject();
            executor.accept(client);
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        } finally {
            try {
                if (null != client) {
                    pool.returnObject(client);
                }
            } catch (Exception e) {
            }
        }
    }

    public GenericObjectPool<RestHighLevelClient> getPool() {
        return pool;
    }
}
