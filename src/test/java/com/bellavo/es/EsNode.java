/*
 * Runs a real Elasticsearch node inside the test JVM, bound to loopback with Netty4 for both
 * transport and HTTP and homed in a new temporary directory on each start. sharedUrl starts one
 * node lazily for the whole JVM on a port from 9250-9299 and registers a shutdown hook that closes
 * it. url asks the running node's HTTP transport which port it actually bound, so a port range
 * still yields a concrete address.
 */
package com.bellavo.es;

import java.nio.file.Files;
import java.util.Collections;

import org.elasticsearch.common.settings.Settings;
import org.elasticsearch.common.transport.TransportAddress;
import org.elasticsearch.http.HttpServerTransport;
import org.elasticsearch.node.InternalSettingsPreparer;
import org.elasticsearch.node.Node;
import org.elasticsearch.transport.Netty4Plugin;

/**
 * description: 测试与示例所用的真实 Elasticsearch 6.8 节点, 在本进程内启动, 只绑定 127.0.0.1 <br>
 */
public class EsNode extends Node {

    private static EsNode shared;

    private EsNode(Settings settings) {
        super(InternalSettingsPreparer.prepareEnvironment(settings, null), Collections.singletonList(Netty4Plugin.class), true);
    }

    /**
     * Left empty so the node does not hand its derived name to the logger.
     */
    @Override
    protected void registerDerivedNodeNameWithLogger(String nodeName) {
    }

    /**
     * @description:启动节点
     * @param: [httpPort] 端口或端口范围
     * @return: com.bellavo.es.EsNode
     */
    public static EsNode start(String httpPort) throws Exception {
        Settings settings = Settings.builder()
                .put("path.home", Files.createTempDirectory("es-home").toString())
                .put("network.host", "127.0.0.1")
                .put("http.port", httpPort)
                .put("discovery.type", "single-node")
                .put("transport.type", "netty4")
                .put("http.type", "netty4")
                .build();
        EsNode node = new EsNode(settings);
        node.start();
        return node;
    }

    /**
     * @description:整个测试运行共用一个节点, 进程退出时关闭
     * @param: []
     * @return: java.lang.String 节点的 http 地址
     */
    public static synchronized String sharedUrl() throws Exception {
        // The synchronized method and the null check together let only the first caller start a
        // node, and the hook is registered just once.
        if (shared == null) {
            shared = start("9250-9299");
            Runtime.getRuntime().addShutdownHook(new Thread(() -> {
                try {
                    shared.close();
                } catch (Exception ignored) {
                }
            }));
        }
        return shared.url();
    }

    public String url() {
        // With a range such as 9250-9299 given, the published address holds the single port the
        // node picked.
        TransportAddress address = injector().getInstance(HttpServerTransport.class).boundAddress().publishAddress();
        return "http://127.0.0.1:" + address.getPort();
    }
}
