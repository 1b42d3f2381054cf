/*
 * Supplies Elasticsearch high-level REST clients to an Apache Commons Pool: the pool calls create
 * and then wrap when it needs a new client, and calls destroyObject when it discards one, which
 * closes that client.
 */
package com.bellavo.es.pool;

import org.apache.commons.pool2.BasePooledObjectFactory;
import org.apache.commons.pool2.PooledObject;
import org.apache.commons.pool2.impl.DefaultPooledObject;
import org.apache.http.HttpHost;
import org.elasticsearch.client.RestClient;
import org.elasticsearch.client.RestClientBuilder;
import org.elasticsearch.client.RestHighLevelClient;

/**
 * description: 连接池制造机 <br>
 */
public class RestHighLevelClientFactory extends BasePooledObjectFactory<RestHighLevelClient> {

    /**
     * Shared by every client this factory creates, so all pooled clients use the same hosts and
     * settings.
     */
    private RestClientBuilder restClientBuilder;

    public RestHighLevelClientFactory() {
        // With no builder given, the clients connect to two fixed HTTP hosts.
        this(RestClient.builder(
                HttpHost.create("http://10.1.3.8:9200"),
                HttpHost.create("http://192.168.199.224:9200")));
    }

    public RestHighLevelClientFactory(RestClientBuilder restClientBuilder) {
        this.restClientBuilder = restClientBuilder;
    }

    @Override
    public RestHighLevelClient create() {
        return new RestHighLevelClient(restClientBuilder);
    }

    @Override
    public PooledObject<RestHighLevelClient> wrap(RestHighLevelClient restHighLevelClient) {
        return new DefaultPooledObject<>(restHighLevelClient);
    }

    @Override
    public void destroyObject(PooledObject<RestHighLevelClient> p) throws Exception {
        // Any exception from close propagates to the pool.
        p.getObject().close();
    }
}
