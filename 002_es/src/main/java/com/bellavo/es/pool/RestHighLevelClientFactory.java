package com.bellavo.es.pool;

import org.apache.commons.pool2.BasePooledObjectFactory;
import org.apache.commons.pool2.PooledObject;
import org.apache.commons.pool2.impl.DefaultPooledObject;
import org.apache.http.HttpHost;
import org.elasticsearch.client.RestClient;
import org.elasticsearch.client.RestHighLevelClient;

public class RestHighLevelClientFactory extends BasePooledObjectFactory<RestHighLevelClient> {
    @Override
    public RestHighLevelClient create() {

        return new RestHighLevelClient(
                RestClient.builder(
                        HttpHost.create("http://10.1.3.8:9200"),
                        HttpHost.create("http://192.168.199.224:9200")));
    }

    @Override
    public PooledObject<RestHighLevelClient> wrap(RestHighLevelClient client) {
        return new DefaultPooledObject<>(client);
    }
}
