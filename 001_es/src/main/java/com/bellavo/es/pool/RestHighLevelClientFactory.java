package com.bellavo.es.pool;

import org.apache.commons.pool2.BasePooledObjectFactory;
import org.apache.commons.pool2.PooledObject;
import org.apache.commons.pool2.impl.DefaultPooledObject;
import org.elasticsearch.client.RestClientBuilder;
import org.elasticsearch.client.RestHighLevelClient;

/**
 * description: 连接池制造机 <br>
 */
public class RestHighLevelClientFactory extends BasePooledObjectFactory<RestHighLevelClient> {

    private RestClientBuilder restClientBuilder;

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
}
