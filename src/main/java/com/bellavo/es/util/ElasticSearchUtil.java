/*
 * Holds one process-wide pool of Elasticsearch RestHighLevelClients and runs caller functions
 * against a client borrowed from it. The build overloads replace the shared POOL field with the
 * pool of a new ElasticsearchChainQueryPoolConfig, so they must run before query or apply for
 * those calls to reach the intended hosts; until then POOL uses a factory made with no arguments.
 * query and apply borrow a client, run the function and hand the client back in finally.
 */
package com.bellavo.es.util;

import com.bellavo.es.pool.RestHighLevelClientFactory;

import java.util.function.Consumer;
import java.util.function.Function;

import org.apache.commons.pool2.impl.GenericObjectPool;
import org.elasticsearch.client.RestHighLevelClient;

/**
 * ElasticSearch工具类
 * <p>
 *
 */
public abstract class ElasticSearchUtil {
    /**
     * 客户端对象池
     */
    public static GenericObjectPool<RestHighLevelClient> POOL = new GenericObjectPool<>(new RestHighLevelClientFactory());

    public static void build(ElasticsearchChainQueryPoolConfig elasticsearchChainQueryPoolConfig) {
        POOL = elasticsearchChainQueryPoolConfig.getPool();
    }

    public static void build(String clusters) {
        POOL = new ElasticsearchChainQueryPoolConfig(clusters).getPool();
    }

    public static void build(String[] urls) {
        POOL = new ElasticsearchChainQueryPoolConfig(urls).getPool();
    }

    public static void close() {
        POOL.close();
    }

    /**
     * 查询
     *
     * @param executor 执行函数
     * @return T 执行函数返回结果
     */
    public static <T> T query(Function<RestHighLevelClient, T> executor) {
        RestHighLevelClient client = null;
        T t = null;
        try {
            client = POOL.borrowObject();
            t = executor.apply(client);
        } catch (Exception e) {
            // Runtime exceptions pass through unchanged, while checked ones, such as one from
            // borrowObject, are wrapped so that neither method declares throws.
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        } finally {
            try {
                if (null != client) {
                    // The client is handed back only if borrowing succeeded, and an exception from
                    // returnObject is discarded so it cannot replace the executor's result or
                    // exception.
                    POOL.returnObject(client);
                }
            } catch (Exception e) {
            }
        }
        return t;
    }

    /**
     * 应用操作
     *
     * @param executor 执行函数
     */
    public static void apply(Consumer<RestHighLevelClient> executor) {
        RestHighLevelClient client = null;
        try {
            client = POOL.borrowObject();
            executor.accept(client);
        } catch (Exception e) {
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        } finally {
            try {
                if (null != client) {
                    POOL.returnObject(client);
                }
            } catch (Exception e) {
            }
        }
    }
}
