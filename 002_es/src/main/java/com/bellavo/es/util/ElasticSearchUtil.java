package com.bellavo.es.util;

import com.bellavo.es.pool.RestHighLevelClientFactory;

import java.util.function.Consumer;
import java.util.function.Function;

import org.apache.commons.pool2.ObjectPool;
import org.apache.commons.pool2.impl.GenericObjectPool;
import org.elasticsearch.client.RestHighLevelClient;

/**
 * ElasticSearch工具类
 * <p>
 *
 */
public interface ElasticSearchUtil {

    /**
     * 客户端对象池
     */
    ObjectPool<RestHighLevelClient> CLIENT_OBJECT_POOL = new GenericObjectPool<>(new RestHighLevelClientFactory());


    /**
     * 查询
     *
     * @param executor 执行函数
     * @return T 执行函数返回结果
     */
    static <T> T query(Function<RestHighLevelClient, T> executor) {
        RestHighLevelClient restHighLevelClient = null;
        T result = null;
        try {
            restHighLevelClient = CLIENT_OBJECT_POOL.borrowObject();
            result = executor.apply(restHighLevelClient);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != restHighLevelClient) {
                    CLIENT_OBJECT_POOL.returnObject(restHighLevelClient);
                }
            } catch (Exception ignored) {
            }
        }
        return result;
    }


    /**
     * 应用操作
     *
     * @param executor 执行函数
     */
    static void apply(Consumer<RestHighLevelClient> executor) {
        RestHighLevelClient restHighLevelClient = null;
        try {
            restHighLevelClient = CLIENT_OBJECT_POOL.borrowObject();
            executor.accept(restHighLevelClient);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (null != restHighLevelClient) {
                    CLIENT_OBJECT_POOL.returnObject(restHighLevelClient);
                }
            } catch (Exception ignored) {
            }
        }
    }
}
