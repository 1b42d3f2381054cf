package com.bellavo.es.util;

import java.util.function.Consumer;
import java.util.function.Function;

import org.apache.commons.pool2.impl.GenericObjectPool;
import org.elasticsearch.client.RestHighLevelClient;

public abstract class ElasticSearchUtil {
    public static GenericObjectPool<RestHighLevelClient> POOL;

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

    public static <T> T query(Function<RestHighLevelClient, T> executor) {
        RestHighLevelClient client = null;
        T t = null;
        try {
            client = POOL.borrowObject();
            t = executor.apply(client);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != client) {
                    POOL.returnObject(client);
                }
            } catch (Exception e) {
            }
        }
        return t;
    }

    public static void apply(Consumer<RestHighLevelClient> executor) {
        RestHighLevelClient client = null;
        try {
            client = POOL.borrowObject();
            executor.accept(client);
        } catch (Exception e) {
            e.printStackTrace();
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
